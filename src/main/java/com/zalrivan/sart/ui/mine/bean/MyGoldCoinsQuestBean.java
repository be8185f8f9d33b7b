/*
 * Request body for one page of coin records, combining team, account type, the credit/debit filter
 * and paging fields, each set by the caller through its setter.
 */
package com.zalrivan.sart.ui.mine.bean;

/**
 * Coin records page: creditdebitflg "C" rewards, "D" deductions, "" all; offset is the start
 * answered by the previous page.
 */
public class MyGoldCoinsQuestBean {

    private String teamid;
    /**
     * accounttype reads 0 until set.
     */
    private int accounttype;
    private String creditdebitflg;
    /**
     * This is a start position taken from the previous answer, not a page number as in
     * MyWorkListQuestBean. It reads 0 until set, which asks for the first records.
     */
    private int offset;
    private int pageSize;

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public String getCreditdebitflg() {
        return creditdebitflg;
    }

    public void setCreditdebitflg(String creditdebitflg) {
        this.creditdebitflg = creditdebitflg;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

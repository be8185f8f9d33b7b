/*
 * Request body for a paged query of payment records: a student id, a status filter and the page
 * position, set through setters and read back through getters.
 */
package com.zalrivan.sart.ui.mine.bean;

/**
 * One page of payment records with the given status.
 */
public class PaymentRecordListQuestBean {

    private String teamcustid;
    /**
     * An int, so status, pageNum and pageSize read as 0 when never set, while the String id stays
     * null.
     */
    private int status;
    private int pageNum;
    private int pageSize;

    public String getTeamcustid() {
        return teamcustid;
    }

    public void setTeamcustid(String teamcustid) {
        this.teamcustid = teamcustid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Request body for one page of works. teamid reads null and pageNum and pageSize read 0 until the
 * caller sets them, and nothing here checks their values.
 */
package com.zalrivan.sart.ui.mine.bean;

/**
 * One page of the student's submitted works.
 */
public class MyWorkListQuestBean {

    private String teamid;
    private int pageNum;
    private int pageSize;

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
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

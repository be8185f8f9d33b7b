/*
 * Request body for StudyApi.getClassList. Gson writes each field under its own name; pageNum and
 * pageSize pick the page, and unset strings stay null.
 */
package com.zalrivan.sart.bean;

/**
 * One page of the student's classes, optionally filtered by course attribute and class status.
 */
public class GetClassListQuestBean {

    private String teamcustid;
    private int pageNum;
    private int pageSize;
    /**
     * With Gson's default settings a null filter leaves the key out of the JSON, so the server
     * gets no attributevalue at all.
     */
    private String attributevalue;
    /**
     * Behaves like attributevalue: null sends no status key.
     */
    private String status;

    public String getTeamcustid() {
        return teamcustid;
    }

    public void setTeamcustid(String teamcustid) {
        this.teamcustid = teamcustid;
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

    public String getAttributevalue() {
        return attributevalue;
    }

    public void setAttributevalue(String attributevalue) {
        this.attributevalue = attributevalue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

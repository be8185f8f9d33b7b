/*
 * Request body for StudyApi.getCalendar. The Gson converter writes each field under its own name,
 * so startDate, endDate and teamcustid are the JSON keys.
 */
package com.zalrivan.sart.bean;

/**
 * Lessons between startDate and endDate (milliseconds).
 */
public class GetCalendarQuestBean {

    /**
     * Unset bounds stay 0 and are still sent, because Gson writes primitive fields.
     */
    private long startDate;
    private long endDate;
    private String teamcustid;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getTeamcustid() {
        return teamcustid;
    }

    public void setTeamcustid(String teamcustid) {
        this.teamcustid = teamcustid;
    }
}

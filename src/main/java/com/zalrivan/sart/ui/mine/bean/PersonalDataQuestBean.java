/*
 * Request body for a profile edit: plain String fields, set by the caller before sending; nothing
 * here checks which fields are set or how they are formatted.
 */
package com.zalrivan.sart.ui.mine.bean;

/**
 * Profile change: the student ids plus the one field that changed (the others stay null and are
 * not sent).
 */
public class PersonalDataQuestBean {

    /**
     * Identifiers of the student the edit applies to; the fields after them carry the new profile
     * values.
     */
    private String teamcustid;
    private String teamid;
    private String headerimg;
    private String custname;
    /**
     * Gender, birth date and grade are all Strings, so no parsing or format check happens here and
     * the caller decides the exact text sent.
     */
    private String gender;
    private String borndate;
    private String grade;
    private String schoolname;

    public String getTeamcustid() {
        return teamcustid;
    }

    public void setTeamcustid(String teamcustid) {
        this.teamcustid = teamcustid;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBorndate() {
        return borndate;
    }

    public void setBorndate(String borndate) {
        this.borndate = borndate;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }
}

/*
 * Request parameters for selecting a student: five string fields, each exposed through a plain
 * getter and setter that stores or returns the value unchanged, with no validation.
 */
package com.zalrivan.sart.ui.mine.bean;

public class SelectStudentsQuestBean {

    /**
     * credentials (string): 证件号码, 	证件号码	 ,
     * countrycode (string): 国家代码, 	国家代码	 ,
     * teamclassid: 班级teamclassid
     * teamcustid: 企业classroom中的customid
     * custchildid: 艺校下的customid
     */

    private String credentials;
    /**
     * All five fields stay null until set, and nothing here checks that any of them is present or
     * well-formed before the object is sent.
     */
    private String countrycode;

    private String teamclassid;
    private String teamcustid;
    private String custchildid;

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getTeamclassid() {
        return teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }

    public String getTeamcustid() {
        return teamcustid;
    }

    public void setTeamcustid(String teamcustid) {
        this.teamcustid = teamcustid;
    }

    public String getCustchildid() {
        return custchildid;
    }

    public void setCustchildid(String custchildid) {
        this.custchildid = custchildid;
    }
}

/*
 * Holds five values with plain getters and setters and no logic. Four of them, credentials,
 * countrycode, captcha and accounttype, share names and types with the top-level fields of
 * BindBean and BindPhoneBean; teamclassid is extra, and the class does not extend BaseBean.
 */
package com.zalrivan.sart.ui.other.bean;

public class BindPhoneQuestBean {

    private String credentials;
    private String countrycode;
    private String captcha;
    /**
     * An unset accounttype reads as 0, and the string fields read as null.
     */
    private int accounttype;
    private String teamclassid;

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

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public String getTeamclassid() {
        return teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }
}

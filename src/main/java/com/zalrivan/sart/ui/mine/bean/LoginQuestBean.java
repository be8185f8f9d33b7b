/*
 * Holds the four values that also appear at the top of LoginBean, with plain accessors that store
 * each value as given.
 */
package com.zalrivan.sart.ui.mine.bean;

public class LoginQuestBean {
    private String credentials;
    private String countrycode;
    private String captcha;
    /**
     * An int that defaults to 0 when never set. LoginBean keeps the same type for this field.
     */
    private int accounttype;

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
}

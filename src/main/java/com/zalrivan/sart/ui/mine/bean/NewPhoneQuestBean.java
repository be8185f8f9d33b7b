package com.zalrivan.sart.ui.mine.bean;

/**
 * Phone number with its SMS code: new number (change phone) or current number (cancel account).
 */
public class NewPhoneQuestBean {

    private String countrycode;
    private String mobilenumber;
    /**
     * The SMS code for mobilenumber, so both go in the same request.
     */
    private String captcha;

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}

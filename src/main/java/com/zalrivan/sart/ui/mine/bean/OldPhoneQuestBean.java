package com.zalrivan.sart.ui.mine.bean;

/**
 * Check of the current phone number with its SMS code before a change.
 */
public class OldPhoneQuestBean {

    /**
     * Gson maps fields by name, so renaming a field changes its JSON key in the request.
     */
    private String country;
    private String mobilenumber;
    /**
     * The SMS code that was sent to this current number.
     */
    private String captcha;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

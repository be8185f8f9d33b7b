package com.zalrivan.sart.ui.other.bean;

/**
 * Request for an SMS code: country code (e.g. "+86") and mobile number.
 */
public class VerificationCodeQuestBean {

    /**
     * Includes the "+" as in "+86"; it is sent apart from mobilenumber, not joined to it.
     */
    private String countrycode;
    private String mobilenumber;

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
}

/*
 * Plain data holder for the profile shown on the mine screens, read and written through matching
 * getters and setters with no checks or conversions. Unset Strings read null and the one int reads
 * 0.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

/**
 * The current student's profile for the mine screens; gender "M"/"F", pushstatus 1000 = push on,
 * reading = grade name, goldCount = coin balance.
 */
public class MineBean extends BaseBean {

    private String custrelationid;
    private String mobilenumber;
    private String headerimg;
    private String custname;
    /**
     * A free String, so values other than "M" or "F" are stored exactly as given.
     */
    private String gender;
    /**
     * A String, not a date type, so its format is whatever the sender supplies, and parsing it is
     * left to the caller.
     */
    private String borndate;
    private String reading;
    private String schoolname;
    /**
     * Reads 0 when unset, which is not the push-on code, so an unfilled profile looks like push is
     * off.
     */
    private int pushstatus;
    /**
     * The balance is a String, not a number, so any arithmetic or comparison needs parsing first,
     * and parsing fails on null or non-numeric text.
     */
    private String goldCount;

    public String getCustrelationid() {
        return custrelationid;
    }

    public void setCustrelationid(String custrelationid) {
        this.custrelationid = custrelationid;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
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

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public int getPushstatus() {
        return pushstatus;
    }

    public void setPushstatus(int pushstatus) {
        this.pushstatus = pushstatus;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(String goldCount) {
        this.goldCount = goldCount;
    }
}

/*
 * Plain data holders with no logic: BindBean carries account fields, one nested CustDtoBean and a
 * list of CustRelationsBean. Each getter returns the stored field and each setter overwrites it,
 * with no checks. BindPhoneBean holds the same fields, but it uses an ArrayList and has a
 * Parcelable relation class. These classes are separate types from the ones in BindPhoneBean, so
 * an instance of one can't be assigned where the other is expected.
 */
package com.zalrivan.sart.ui.other.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

public class BindBean extends BaseBean{

    /**
     * accounttype and customertype are plain ints, so an unset value reads as 0, and callers can't
     * tell it apart from an explicit 0.
     */
    private int accounttype;
    private String captcha;
    private String countrycode;
    /**
     * credentials, captcha and countrycode are kept exactly as set, with no trimming or format
     * check, and stay null until set.
     */
    private String credentials;
    /**
     * Null until setCustDto is called, so callers must check it before reading its fields.
     */
    private CustDtoBean custDto;
    private String customerid;
    private int customertype;
    /**
     * Null until set; the field is typed as List, so any List implementation can be stored.
     */
    private List<CustRelationsBean> custRelations;

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public CustDtoBean getCustDto() {
        return custDto;
    }

    public void setCustDto(CustDtoBean custDto) {
        this.custDto = custDto;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public int getCustomertype() {
        return customertype;
    }

    public void setCustomertype(int customertype) {
        this.customertype = customertype;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who adds or removes entries changes
     * this bean's contents too.
     */
    public List<CustRelationsBean> getCustRelations() {
        return custRelations;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up here; null is accepted
     * and simply stored.
     */
    public void setCustRelations(List<CustRelationsBean> custRelations) {
        this.custRelations = custRelations;
    }

    /**
     * Static nested, so it can be created without an outer BindBean; it has twelve fields, and
     * reference fields default to null and numeric ones to 0.
     */
    public static class CustDtoBean {

        private String city;
        private String countrycode;
        private String createdbyname;
        /**
         * Both timestamps are held as raw longs; no unit conversion or formatting happens here.
         */
        private long createdtimestamp;
        /**
         * This customerid is separate from the outer BindBean's customerid, and nothing here keeps
         * the two equal.
         */
        private String customerid;
        private String customername;
        private int customertype;
        private String gender;
        private String headerimg;
        private long lastmodifiedtimestamp;
        private String mobilenumber;
        private int status;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public void setCountrycode(String countrycode) {
            this.countrycode = countrycode;
        }

        public String getCreatedbyname() {
            return createdbyname;
        }

        public void setCreatedbyname(String createdbyname) {
            this.createdbyname = createdbyname;
        }

        public long getCreatedtimestamp() {
            return createdtimestamp;
        }

        public void setCreatedtimestamp(long createdtimestamp) {
            this.createdtimestamp = createdtimestamp;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public int getCustomertype() {
            return customertype;
        }

        public void setCustomertype(int customertype) {
            this.customertype = customertype;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeaderimg() {
            return headerimg;
        }

        public void setHeaderimg(String headerimg) {
            this.headerimg = headerimg;
        }

        public long getLastmodifiedtimestamp() {
            return lastmodifiedtimestamp;
        }

        public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
            this.lastmodifiedtimestamp = lastmodifiedtimestamp;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public void setMobilenumber(String mobilenumber) {
            this.mobilenumber = mobilenumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Holds seventeen fields; unlike the class of the same name in BindPhoneBean, it does not
     * implement Parcelable, so it can't be written to a Parcel.
     */
    public static class CustRelationsBean {

        /**
         * age and borndate are both strings: nothing parses them, and nothing keeps age consistent
         * with borndate.
         */
        private String age;
        private String borndate;
        private String createdbyname;
        private long createdtimestamp;
        private String custchildid;
        private String custname;
        private String customerid;
        private String custrelationid;
        private String gender;
        private String headerimg;
        private long lastmodifiedtimestamp;
        private String mobilenumber;
        /**
         * An unset status reads as 0.
         */
        private int status;
        private String teamcustcontactid;
        private String teamcustid;
        private String teamid;
        private String teamname;

        /**
         * The accessors are listed in a different order than the fields; order has no effect here,
         * because this class has no Parcel code that depends on it.
         */
        public String getCustchildid() {
            return custchildid;
        }

        public void setCustchildid(String custchildid) {
            this.custchildid = custchildid;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeaderimg() {
            return headerimg;
        }

        public void setHeaderimg(String headerimg) {
            this.headerimg = headerimg;
        }

        public String getBorndate() {
            return borndate;
        }

        public void setBorndate(String borndate) {
            this.borndate = borndate;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCreatedbyname() {
            return createdbyname;
        }

        public void setCreatedbyname(String createdbyname) {
            this.createdbyname = createdbyname;
        }

        public long getCreatedtimestamp() {
            return createdtimestamp;
        }

        public void setCreatedtimestamp(long createdtimestamp) {
            this.createdtimestamp = createdtimestamp;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCustrelationid() {
            return custrelationid;
        }

        public void setCustrelationid(String custrelationid) {
            this.custrelationid = custrelationid;
        }

        public long getLastmodifiedtimestamp() {
            return lastmodifiedtimestamp;
        }

        public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
            this.lastmodifiedtimestamp = lastmodifiedtimestamp;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public void setMobilenumber(String mobilenumber) {
            this.mobilenumber = mobilenumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTeamcustcontactid() {
            return teamcustcontactid;
        }

        public void setTeamcustcontactid(String teamcustcontactid) {
            this.teamcustcontactid = teamcustcontactid;
        }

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

        public String getTeamname() {
            return teamname;
        }

        public void setTeamname(String teamname) {
            this.teamname = teamname;
        }
    }
}

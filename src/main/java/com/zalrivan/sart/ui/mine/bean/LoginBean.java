/*
 * Mirrors the four LoginQuestBean fields and adds a customer id and type, one nested CustDtoBean
 * and a list of CustRelationsBean entries. Every accessor stores or returns its field unchanged,
 * without checks or copies. Nothing keeps the ids and types that repeat across the three levels in
 * step.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

public class LoginBean extends BaseBean {
    /**
     * This is an int here and in LoginQuestBean but a String in MyGoldCoinsInfoBean, so moving the
     * value between them needs a conversion.
     */
    private int accounttype;
    /**
     * Like every reference field in this file, this is null until set. The int and long fields
     * start at 0, which cannot be told apart from an explicit 0.
     */
    private String captcha;
    /**
     * Kept as a String, so characters such as a leading plus sign or leading zeros are kept
     * exactly.
     */
    private String countrycode;
    /**
     * Credentials are stored and returned as given, and this class does no trimming or encoding.
     */
    private String credentials;
    /**
     * Null until set, so callers must check it before reading any nested field.
     */
    private CustDtoBean custDto;
    /**
     * CustDtoBean and each CustRelationsBean hold their own customerid, and setting one copy does
     * not change the others.
     */
    private String customerid;
    /**
     * Separate from CustDtoBean's customertype, so the two can disagree.
     */
    private int customertype;
    /**
     * May be null or empty. The setter stores the given list itself and the getter returns it, so
     * edits by any holder change this bean.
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

    /**
     * Returns the stored object itself, so changes made through it update this LoginBean.
     */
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

    public List<CustRelationsBean> getCustRelations() {
        return custRelations;
    }

    public void setCustRelations(List<CustRelationsBean> custRelations) {
        this.custRelations = custRelations;
    }

    /**
     * A static nested class, so it can be built without a LoginBean instance. Its fields follow
     * the same null and 0 defaults as the outer ones.
     */
    public static class CustDtoBean {
        private String city;
        private String countrycode;
        private String createdbyname;
        /**
         * Both timestamps are long, so values above the int maximum of 2147483647 still fit.
         */
        private long createdtimestamp;
        private String customerid;
        private String customername;
        private int customertype;
        /**
         * Gender is a free String, not an enum, so any text is accepted.
         */
        private String gender;
        private String headerimg;
        private long lastmodifiedtimestamp;
        private String mobilenumber;
        /**
         * Distinct from the status in each CustRelationsBean, and nothing links the two.
         */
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
     * One entry of custRelations. It is static nested, so it is created independently of
     * LoginBean.
     */
    public static class CustRelationsBean {
        private String createdbyname;
        private long createdtimestamp;
        /**
         * Spelled custname, unlike customername in CustDtoBean, so code that reads one will not
         * find the other.
         */
        private String custname;
        private String customerid;
        private String custrelationid;
        private long lastmodifiedtimestamp;
        /**
         * mobilenumber is a String here and in CustDtoBean, which keeps any formatting characters.
         */
        private String mobilenumber;
        private int status;
        /**
         * The three team ids are plain Strings with no format check. teamname sits beside teamid,
         * and nothing keeps them consistent.
         */
        private String teamcustcontactid;
        private String teamcustid;
        private String teamid;
        private String teamname;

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

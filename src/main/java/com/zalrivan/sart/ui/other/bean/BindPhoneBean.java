/*
 * Data holders with the same fields as BindBean, with two differences. The relation list is an
 * ArrayList, and CustRelationsBean implements Parcelable, so relation entries can be written to a
 * Parcel and rebuilt from one. The CustDtoBean and the outer bean are not Parcelable. Accessors
 * only store and return fields. In CustRelationsBean, the Parcel constructor and writeToParcel
 * must handle the same fields in the same order and with the same types, or the fields get wrong
 * values.
 */
package com.zalrivan.sart.ui.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrivan.sart.base.bean.BaseBean;

import java.util.ArrayList;

public class BindPhoneBean extends BaseBean{

    private int accounttype;
    private String captcha;
    private String countrycode;
    private String credentials;
    private CustDtoBean custDto;
    private String customerid;
    private int customertype;
    /**
     * Typed as ArrayList rather than List; since its elements are Parcelable, it can go directly
     * to Bundle.putParcelableArrayList, which requires an ArrayList.
     */
    private ArrayList<CustRelationsBean> custRelations;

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
     * Returns the stored list itself, not a copy, so changes made through the result affect this
     * bean; it is null until set.
     */
    public ArrayList<CustRelationsBean> getCustRelations() {
        return custRelations;
    }

    public void setCustRelations(ArrayList<CustRelationsBean> custRelations) {
        this.custRelations = custRelations;
    }

    /**
     * Not Parcelable, unlike CustRelationsBean, and a separate type from BindBean.CustDtoBean even
     * though the fields match.
     */
    public static class CustDtoBean {

        private String city;
        private String countrycode;
        private String createdbyname;
        private long createdtimestamp;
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
     * The only Parcelable type in this file; its only declared constructor is the protected Parcel
     * one, so code outside the package and subclasses gets instances through CREATOR.
     */
    public static class CustRelationsBean implements Parcelable {

        private String createdbyname;
        private long createdtimestamp;
        private String custchildid;
        private String custname;
        private String customerid;
        private String custrelationid;
        private String gender;
        private String headerimg;
        private String borndate;
        private String age;
        private long lastmodifiedtimestamp;
        private String mobilenumber;
        private int status;
        private String teamcustcontactid;
        private String teamcustid;
        private String teamid;
        private String teamname;

        /**
         * Reads values back in exactly the order writeToParcel wrote them, which is not field
         * declaration order: the third value read is custname, although custchildid is declared
         * third. Reordering either method alone shifts every later field.
         */
        protected CustRelationsBean(Parcel in) {
            createdbyname = in.readString();
            // readLong pairs with writeLong at the same position in writeToParcel; reading it as
            // an int or string would misalign all the fields after it.
            createdtimestamp = in.readLong();
            custname = in.readString();
            customerid = in.readString();
            custrelationid = in.readString();
            custchildid = in.readString();
            gender = in.readString();
            headerimg = in.readString();
            borndate = in.readString();
            age = in.readString();
            lastmodifiedtimestamp = in.readLong();
            mobilenumber = in.readString();
            // status is the only int, read with readInt to match writeInt; an unset status
            // round-trips as 0.
            status = in.readInt();
            teamcustcontactid = in.readString();
            teamcustid = in.readString();
            teamid = in.readString();
            teamname = in.readString();
        }

        /**
         * Android rebuilds Parcelable objects through a public static final field named CREATOR;
         * without it, unmarshalling this class fails.
         */
        public static final Creator<CustRelationsBean> CREATOR = new Creator<CustRelationsBean>() {
            @Override
            public CustRelationsBean createFromParcel(Parcel in) {
                return new CustRelationsBean(in);
            }

            @Override
            public CustRelationsBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the caller fills
                // it.
                return new CustRelationsBean[size];
            }
        };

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

        @Override
        public int describeContents() {
            // 0 means the Parcel holds no file descriptors, which holds because only strings,
            // longs and an int are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdbyname);
            dest.writeLong(createdtimestamp);
            dest.writeString(custname);
            dest.writeString(customerid);
            dest.writeString(custrelationid);
            dest.writeString(custchildid);
            dest.writeString(gender);
            dest.writeString(headerimg);
            dest.writeString(borndate);
            dest.writeString(age);
            dest.writeLong(lastmodifiedtimestamp);
            dest.writeString(mobilenumber);
            dest.writeInt(status);
            dest.writeString(teamcustcontactid);
            dest.writeString(teamcustid);
            dest.writeString(teamid);
            dest.writeString(teamname);
        }
    }
}

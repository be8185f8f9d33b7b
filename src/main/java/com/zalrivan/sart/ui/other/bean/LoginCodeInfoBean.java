/*
 * Holds one class record's codes, names, people, counts, dates and status, and lets Android pass
 * it between components through a Parcel. writeToParcel flattens the fields in a fixed order, and
 * CREATOR rebuilds an object through the protected Parcel constructor, which must read them back
 * in exactly that order and with the same types. The getters and setters only store and return
 * fields; nothing checks or derives a value. The teachers list is not part of the parcel, so it
 * comes back null after a round trip.
 */
package com.zalrivan.sart.ui.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

/**
 * writeToParcel writes only the fields declared in this class and calls nothing on BaseBean.
 */
public class LoginCodeInfoBean extends BaseBean implements Parcelable {

    private String classcode;
    private int classmode;
    private String classname;
    private int createdby;
    private String createdbyname;
    /**
     * The creation and modification times and the start and end dates are longs and travel as
     * writeLong and readLong pairs; changing one to int on only one side would shift every later
     * field in the parcel.
     */
    private long createdtimestamp;
    private long enddate;
    private int finishednum;
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;
    private int limitnum;
    private int periodclass;
    private int reservenum;
    private long startdate;
    private int status;
    private String teacherid;
    private String teachername;
    private String teamclassid;
    private String teamcourseid;
    private String teamcoursename;
    private String teamid;
    private String teamname;
    private int teamtype;
    private String timeinfo;
    private int totalperiod;
    private int unitprice;
    /**
     * Kept only in memory: the parcel code neither writes nor reads it, so an object rebuilt from
     * a Parcel has teachers == null.
     */
    private List<?> teachers;
    /**
     * Sent with writeStringList and rebuilt as a new ArrayList by createStringArrayList; a null
     * list stays null across the parcel.
     */
    private List<String> attributevaluecns;

    /**
     * Reads fields in the same sequence writeToParcel wrote them. A Parcel has no field names, so
     * adding, removing or reordering a read here without the matching write there makes every
     * following value come from the wrong slot. For example, swapping the reads of classmode and
     * classname would read an int where a string was written.
     */
    protected LoginCodeInfoBean(Parcel in) {
        classcode = in.readString();
        classmode = in.readInt();
        classname = in.readString();
        createdby = in.readInt();
        createdbyname = in.readString();
        createdtimestamp = in.readLong();
        enddate = in.readLong();
        finishednum = in.readInt();
        lastmodifiedby = in.readInt();
        lastmodifiedbyname = in.readString();
        lastmodifiedtimestamp = in.readLong();
        limitnum = in.readInt();
        periodclass = in.readInt();
        reservenum = in.readInt();
        startdate = in.readLong();
        status = in.readInt();
        teacherid = in.readString();
        teachername = in.readString();
        teamclassid = in.readString();
        teamcourseid = in.readString();
        teamcoursename = in.readString();
        teamid = in.readString();
        teamname = in.readString();
        teamtype = in.readInt();
        timeinfo = in.readString();
        totalperiod = in.readInt();
        unitprice = in.readInt();
        attributevaluecns = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates a typed
     * array of nulls.
     */
    public static final Creator<LoginCodeInfoBean> CREATOR = new Creator<LoginCodeInfoBean>() {
        @Override
        public LoginCodeInfoBean createFromParcel(Parcel in) {
            return new LoginCodeInfoBean(in);
        }

        @Override
        public LoginCodeInfoBean[] newArray(int size) {
            return new LoginCodeInfoBean[size];
        }
    };

    public List<String> getAttributevaluecns() {
        return attributevaluecns;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setAttributevaluecns(List<String> attributevaluecns) {
        this.attributevaluecns = attributevaluecns;
    }

    public String getClasscode() {
        return classcode;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public int getClassmode() {
        return classmode;
    }

    public void setClassmode(int classmode) {
        this.classmode = classmode;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getCreatedby() {
        return createdby;
    }

    public void setCreatedby(int createdby) {
        this.createdby = createdby;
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

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public int getFinishednum() {
        return finishednum;
    }

    public void setFinishednum(int finishednum) {
        this.finishednum = finishednum;
    }

    public int getLastmodifiedby() {
        return lastmodifiedby;
    }

    public void setLastmodifiedby(int lastmodifiedby) {
        this.lastmodifiedby = lastmodifiedby;
    }

    public String getLastmodifiedbyname() {
        return lastmodifiedbyname;
    }

    public void setLastmodifiedbyname(String lastmodifiedbyname) {
        this.lastmodifiedbyname = lastmodifiedbyname;
    }

    public long getLastmodifiedtimestamp() {
        return lastmodifiedtimestamp;
    }

    public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
        this.lastmodifiedtimestamp = lastmodifiedtimestamp;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public int getPeriodclass() {
        return periodclass;
    }

    public void setPeriodclass(int periodclass) {
        this.periodclass = periodclass;
    }

    public int getReservenum() {
        return reservenum;
    }

    public void setReservenum(int reservenum) {
        this.reservenum = reservenum;
    }

    public long getStartdate() {
        return startdate;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeamclassid() {
        return teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }

    public String getTeamcourseid() {
        return teamcourseid;
    }

    public void setTeamcourseid(String teamcourseid) {
        this.teamcourseid = teamcourseid;
    }

    public String getTeamcoursename() {
        return teamcoursename;
    }

    public void setTeamcoursename(String teamcoursename) {
        this.teamcoursename = teamcoursename;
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

    public int getTeamtype() {
        return teamtype;
    }

    public void setTeamtype(int teamtype) {
        this.teamtype = teamtype;
    }

    public String getTimeinfo() {
        return timeinfo;
    }

    public void setTimeinfo(String timeinfo) {
        this.timeinfo = timeinfo;
    }

    public int getTotalperiod() {
        return totalperiod;
    }

    public void setTotalperiod(int totalperiod) {
        this.totalperiod = totalperiod;
    }

    public int getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(int unitprice) {
        this.unitprice = unitprice;
    }

    public List<?> getTeachers() {
        return teachers;
    }

    /**
     * The only way teachers gets a value, and that value is lost when the object passes through a
     * Parcel.
     */
    public void setTeachers(List<?> teachers) {
        this.teachers = teachers;
    }

    /**
     * Zero means the parcel carries no file descriptors; none of the fields is one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and each field is written in declaration order except teachers, which is
     * skipped. Any new field must be added here and to the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classcode);
        dest.writeInt(classmode);
        dest.writeString(classname);
        dest.writeInt(createdby);
        dest.writeString(createdbyname);
        dest.writeLong(createdtimestamp);
        dest.writeLong(enddate);
        dest.writeInt(finishednum);
        dest.writeInt(lastmodifiedby);
        dest.writeString(lastmodifiedbyname);
        dest.writeLong(lastmodifiedtimestamp);
        dest.writeInt(limitnum);
        dest.writeInt(periodclass);
        dest.writeInt(reservenum);
        dest.writeLong(startdate);
        dest.writeInt(status);
        dest.writeString(teacherid);
        dest.writeString(teachername);
        dest.writeString(teamclassid);
        dest.writeString(teamcourseid);
        dest.writeString(teamcoursename);
        dest.writeString(teamid);
        dest.writeString(teamname);
        dest.writeInt(teamtype);
        dest.writeString(timeinfo);
        dest.writeInt(totalperiod);
        dest.writeInt(unitprice);
        dest.writeStringList(attributevaluecns);
    }
}

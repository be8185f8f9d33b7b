/*
 * Holds one sign-in and course schedule record: chapter, class and course ids, planned day and
 * times, period counts, sign-in time and audit fields. It is a flat bean with one getter and
 * setter per field and no logic, so every rule about values lies in the data. A field never set
 * stays 0, or null for strings and the list. It extends BaseBean and implements Serializable, so
 * instances can be passed on with Java serialization.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生签到、课程安排实体
 */
public class SignDataBean extends BaseBean implements Serializable {

    /**
     * Three separate chapter and class ids are kept. teamclassid and teamchapterid match the two
     * fields CourseSignQuestBean is constructed with.
     */
    private String classchapterid;
    private String teamcourseid;
    private String chaptername;
    private int laveperiod;
    private int periodclass;
    /**
     * planTime is a String, planclassday a long, and planclasstime and planclassendtime ints. No
     * method derives one from another, so they can disagree when set separately.
     */
    private String planTime;
    private long planclassday;
    /**
     * Stored as int, so a value with a fraction or beyond int range fails parsing. Their unit is
     * not fixed by this class.
     */
    private int planclassendtime;
    private int planclasstime;
    private int status;
    /**
     * alreadyperiod, laveperiod and periodclass are stored independently, and setting one never
     * recomputes another.
     */
    private int alreadyperiod;
    private String teamclassid;
    private String teamchapterid;
    private int number;
    /**
     * A String, not a number, so ordering or comparing by week depends on how the caller reads its
     * text.
     */
    private String week;
    /**
     * Stored and returned by reference and null when unset, so callers check before iterating.
     */
    private List<String> attributevaluecns;

    /**
     * Java serialization derives this class's serialVersionUID from its members, so changing this
     * set of fields breaks reading instances serialized before the change.
     */
    private String teachername;
    private String coursename;
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;
    /**
     * A long like the other timestamps here. It stays 0 when unset, which readers cannot tell
     * apart from a 0 actually sent.
     */
    private long signtime;
    private int createdby;
    private String createdbyname;
    private long createdtimestamp;

    public long getSigntime() {
        return signtime;
    }

    public void setSigntime(long signtime) {
        this.signtime = signtime;
    }

    public int getAlreadyperiod() {
        return alreadyperiod;
    }

    public void setAlreadyperiod(int alreadyperiod) {
        this.alreadyperiod = alreadyperiod;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getClasschapterid() {
        return classchapterid;
    }

    public void setClasschapterid(String classchapterid) {
        this.classchapterid = classchapterid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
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

    public int getLaveperiod() {
        return laveperiod;
    }

    public void setLaveperiod(int laveperiod) {
        this.laveperiod = laveperiod;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPeriodclass() {
        return periodclass;
    }

    public void setPeriodclass(int periodclass) {
        this.periodclass = periodclass;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public long getPlanclassday() {
        return planclassday;
    }

    public void setPlanclassday(long planclassday) {
        this.planclassday = planclassday;
    }

    public int getPlanclassendtime() {
        return planclassendtime;
    }

    public void setPlanclassendtime(int planclassendtime) {
        this.planclassendtime = planclassendtime;
    }

    public int getPlanclasstime() {
        return planclasstime;
    }

    public void setPlanclasstime(int planclasstime) {
        this.planclasstime = planclasstime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeamchapterid() {
        return teamchapterid;
    }

    public void setTeamchapterid(String teamchapterid) {
        this.teamchapterid = teamchapterid;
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

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<String> getAttributevaluecns() {
        return attributevaluecns;
    }

    public void setAttributevaluecns(List<String> attributevaluecns) {
        this.attributevaluecns = attributevaluecns;
    }
}

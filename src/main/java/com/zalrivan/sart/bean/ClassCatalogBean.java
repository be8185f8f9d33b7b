/*
 * Models one class-catalog chapter entry with several groups of fields. These are chapter and
 * course ids and names, creation and modification records, the planned schedule as numbers plus
 * planTime and week text, a sign time, a status and the chapter's student tasks. Alongside these
 * it keeps isSelect, a local selection flag toggled through isSelect and setSelect. Every level
 * implements Serializable, so an entry can be passed in an Intent or Bundle if the assigned task
 * list is serializable.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ClassCatalogBean extends BaseBean implements Serializable {
    private String chaptername;
    private String classchapterid;
    private int classperiod;
    /**
     * Null until set, since no list is created here; readers must check before iterating.
     */
    private List<ClassstudenttasksBean> classstudenttasks;
    private String coursename;
    /**
     * createdby and lastmodifiedby are int values kept apart from the createdbyname and
     * lastmodifiedbyname strings. Nothing here keeps each pair in step.
     */
    private int createdby;
    private String createdbyname;
    private long createdtimestamp;
    /**
     * Because the accessors are isSelect and setSelect, accessor-based tools see a property named
     * select, while field-based ones see isSelect. A fresh instance starts unselected.
     */
    private boolean isSelect;
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;
    private int number;
    /**
     * The schedule sits both in planclassday, planclasstime and planclassendtime and in the
     * planTime and week strings. Nothing here derives one from the other, so updating one form
     * leaves the other unchanged.
     */
    private String planTime;
    private long planclassday;
    private int planclassendtime;
    private int planclasstime;
    private long signtime;
    /**
     * status and every other numeric field are primitives, so a missing value reads as 0 and
     * cannot be told apart from a real 0.
     */
    private int status;
    private String teamchapterid;
    private String teamclassid;
    private String teamcourseid;
    private String week;

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public String getChaptername() {
        return this.chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getClasschapterid() {
        return this.classchapterid;
    }

    public void setClasschapterid(String classchapterid) {
        this.classchapterid = classchapterid;
    }

    public int getClassperiod() {
        return this.classperiod;
    }

    public void setClassperiod(int classperiod) {
        this.classperiod = classperiod;
    }

    public String getCoursename() {
        return this.coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public int getCreatedby() {
        return this.createdby;
    }

    public void setCreatedby(int createdby) {
        this.createdby = createdby;
    }

    public String getCreatedbyname() {
        return this.createdbyname;
    }

    public void setCreatedbyname(String createdbyname) {
        this.createdbyname = createdbyname;
    }

    public long getCreatedtimestamp() {
        return this.createdtimestamp;
    }

    public void setCreatedtimestamp(long createdtimestamp) {
        this.createdtimestamp = createdtimestamp;
    }

    public int getLastmodifiedby() {
        return this.lastmodifiedby;
    }

    public void setLastmodifiedby(int lastmodifiedby) {
        this.lastmodifiedby = lastmodifiedby;
    }

    public String getLastmodifiedbyname() {
        return this.lastmodifiedbyname;
    }

    public void setLastmodifiedbyname(String lastmodifiedbyname) {
        this.lastmodifiedbyname = lastmodifiedbyname;
    }

    public long getLastmodifiedtimestamp() {
        return this.lastmodifiedtimestamp;
    }

    public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
        this.lastmodifiedtimestamp = lastmodifiedtimestamp;
    }

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPlanTime() {
        return this.planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public long getPlanclassday() {
        return this.planclassday;
    }

    public void setPlanclassday(long planclassday) {
        this.planclassday = planclassday;
    }

    public int getPlanclassendtime() {
        return this.planclassendtime;
    }

    public void setPlanclassendtime(int planclassendtime) {
        this.planclassendtime = planclassendtime;
    }

    public int getPlanclasstime() {
        return this.planclasstime;
    }

    public void setPlanclasstime(int planclasstime) {
        this.planclasstime = planclasstime;
    }

    public long getSigntime() {
        return this.signtime;
    }

    public void setSigntime(long signtime) {
        this.signtime = signtime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeamchapterid() {
        return this.teamchapterid;
    }

    public void setTeamchapterid(String teamchapterid) {
        this.teamchapterid = teamchapterid;
    }

    public String getTeamclassid() {
        return this.teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }

    public String getTeamcourseid() {
        return this.teamcourseid;
    }

    public void setTeamcourseid(String teamcourseid) {
        this.teamcourseid = teamcourseid;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<ClassstudenttasksBean> getClassstudenttasks() {
        return this.classstudenttasks;
    }

    /**
     * Keeps the caller's list reference, so later edits made through that reference appear here.
     */
    public void setClassstudenttasks(List<ClassstudenttasksBean> classstudenttasks) {
        this.classstudenttasks = classstudenttasks;
    }

    /**
     * Holds only the five task fields with accessors. It is a separate type from
     * CalendarListBean's task class of the same name, so values must be copied between them.
     */
    public static class ClassstudenttasksBean implements Serializable {
        private String classstudenttaskid;
        private int filterType;
        private int points;
        private int status;
        private int tasktype;

        public String getClassstudenttaskid() {
            return this.classstudenttaskid;
        }

        public void setClassstudenttaskid(String classstudenttaskid) {
            this.classstudenttaskid = classstudenttaskid;
        }

        public int getFilterType() {
            return this.filterType;
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
        }

        public int getPoints() {
            return this.points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTasktype() {
            return this.tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }
    }
}

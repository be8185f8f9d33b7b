/*
 * Holds the data of one class record as plain fields with paired getters and setters, with no
 * logic or validation anywhere in it. The top-level type carries scalar fields plus two lists,
 * chapter entries (ClasschapterDTOsBean) and teachers (TeachersBean), and each chapter entry
 * carries its own list of ClassstudenttasksBean. Every type here implements Serializable and the
 * nested ones are static, so one bean with its chapters, their tasks and its teachers can be
 * serialized as a single tree. No constructor sets anything, so each field stays at its Java
 * default (0, false or null) until something assigns it.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseBean and implements Serializable. If BaseBean is not itself Serializable, Java
 * serialization skips BaseBean's fields and needs an accessible no-argument BaseBean constructor
 * when reading back. No serialVersionUID is declared, so the runtime derives one from the class
 * structure, and adding, removing or retyping a field makes copies serialized before the change
 * fail to deserialize.
 */
public class ClassDetailsBean extends BaseBean implements Serializable {

    private String assistantid;
    private String assistantname;

    private String attributevaluecn;
    private String classcode;
    private int classmode;
    private String classname;
    private int classperiod;
    private String classstudentid;
    /**
     * createdby and lastmodifiedby are ints, unlike String identifier fields such as assistantid
     * and teamid. They read 0 when never assigned, and that cannot be told apart from a real 0.
     */
    private int createdby;
    private String createdbyname;
    /**
     * createdtimestamp, enddate, lastmodifiedtimestamp and startdate are longs whose unit this
     * class does not fix. Each reads 0 until set.
     */
    private long createdtimestamp;
    private long enddate;
    private int finishednum;
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;
    /**
     * finishednum, laveperiod, totalperiod, classperiod and the other counters are stored
     * independently. No setter derives one from another or checks them against the size of
     * classchapterDTOs, so any consistency between them rests on whoever assigns them.
     */
    private int laveperiod;
    private int limitnum;
    private int periodclass;
    private int reservenum;
    private long startdate;
    /**
     * classmode, teamtype and status are bare ints with no constants or range checks here. Any
     * value is accepted, and a bean whose fields were never set reports 0.
     */
    private int status;

    private String teachername;
    private String teamclassid;
    private String teamcourseid;
    private String teamcoursename;
    private String teamid;
    private String teamname;
    private int teamtype;
    private int totalperiod;
    private int unitprice;
    /**
     * Null until setClasschapterDTOs is called, so code that iterates it must handle null as well
     * as an empty list.
     */
    private List<ClasschapterDTOsBean> classchapterDTOs;
    /**
     * Same null-until-set rule as classchapterDTOs.
     */
    private List<TeachersBean> teachers;

    public String getAssistantid() {
        return assistantid;
    }

    public void setAssistantid(String assistantid) {
        this.assistantid = assistantid;
    }

    public String getAssistantname() {
        return assistantname;
    }

    public void setAssistantname(String assistantname) {
        this.assistantname = assistantname;
    }

    public String getAttributevaluecn() {
        return attributevaluecn;
    }

    public void setAttributevaluecn(String attributevaluecn) {
        this.attributevaluecn = attributevaluecn;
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

    public int getClassperiod() {
        return classperiod;
    }

    public void setClassperiod(int classperiod) {
        this.classperiod = classperiod;
    }

    public String getClassstudentid() {
        return classstudentid;
    }

    public void setClassstudentid(String classstudentid) {
        this.classstudentid = classstudentid;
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

    public int getLaveperiod() {
        return laveperiod;
    }

    public void setLaveperiod(int laveperiod) {
        this.laveperiod = laveperiod;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean's contents. Returns null when no list was set.
     */
    public List<ClasschapterDTOsBean> getClasschapterDTOs() {
        return classchapterDTOs;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that list show
     * through this bean. Serializing the bean succeeds only if the list implementation passed in
     * is itself serializable, as ArrayList is.
     */
    public void setClasschapterDTOs(List<ClasschapterDTOsBean> classchapterDTOs) {
        this.classchapterDTOs = classchapterDTOs;
    }

    /**
     * Like getClasschapterDTOs, this returns the live list or null and never makes a copy.
     */
    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    /**
     * Keeps the given reference without copying it, and the same rule applies: the list must be
     * serializable for the bean to serialize.
     */
    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    /**
     * Element type of the teachers list. Being static, its instances need no enclosing
     * ClassDetailsBean, and unlike the outer class it does not extend BaseBean. It repeats
     * teachername and teamcourseid, which the outer class also holds, and nothing here keeps those
     * copies in step.
     */
    public static class TeachersBean implements Serializable {

        /**
         * chaptercount and videocount are plain ints with no link to any list. Nothing recomputes
         * them, so they keep whatever value was last assigned.
         */
        private int chaptercount;
        private String courseteacherid;
        private int createdby;
        private String createdbyname;
        private long createdtimestamp;
        /**
         * iconimg and image are separate fields with separate accessors, and setting one leaves
         * the other unchanged.
         */
        private String iconimg;
        private String image;
        private int lastmodifiedby;
        private String lastmodifiedbyname;
        private long lastmodifiedtimestamp;
        private String mainlecture;
        private String teacherid;
        private String teachername;
        private String teamcourseid;
        private int videocount;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getChaptercount() {
            return chaptercount;
        }

        public void setChaptercount(int chaptercount) {
            this.chaptercount = chaptercount;
        }

        public String getCourseteacherid() {
            return courseteacherid;
        }

        public void setCourseteacherid(String courseteacherid) {
            this.courseteacherid = courseteacherid;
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

        public String getIconimg() {
            return iconimg;
        }

        public void setIconimg(String iconimg) {
            this.iconimg = iconimg;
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

        public String getMainlecture() {
            return mainlecture;
        }

        public void setMainlecture(String mainlecture) {
            this.mainlecture = mainlecture;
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

        public String getTeamcourseid() {
            return teamcourseid;
        }

        public void setTeamcourseid(String teamcourseid) {
            this.teamcourseid = teamcourseid;
        }

        public int getVideocount() {
            return videocount;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }
    }

    /**
     * Element type of classchapterDTOs, also static and Serializable. It keeps its own
     * classperiod, teamclassid and teamcourseid apart from the outer fields of the same names, and
     * it owns the task list for the chapter.
     */
    public static class ClasschapterDTOsBean implements Serializable {
        private int classperiod;
        private long signtime;//签到 时间 毫秒
        private String chaptername;
        private String classchapterid;
        /**
         * classday and planclassday are longs, while classtime, planclasstime and planclassendtime
         * are ints. An int cannot go above 2,147,483,647, so any value that needs more range must
         * go into a long field.
         */
        private long classday;
        private int classtime;
        private String coursename;
        private int createdby;
        private String createdbyname;
        private long createdtimestamp;
        /**
         * Defaults to false. Its getter is named isCurrentFlag, the JavaBeans form for a boolean,
         * so introspection-based tools see a property called currentFlag.
         */
        private boolean currentFlag;
        private int lastmodifiedby;
        private String lastmodifiedbyname;
        private long lastmodifiedtimestamp;
        private int number;
        /**
         * planTime is a String kept beside the numeric plan fields. Nothing here parses it or
         * derives it from them, so it can differ from them.
         */
        private String planTime;
        private long planclassday;
        private int planclassendtime;
        private int planclasstime;
        private int status;
        private String teamchapterid;
        private String teamclassid;
        private String teamcourseid;
        private String week;//星期几
        /**
         * Tasks for this chapter. Like the outer lists, it is null until set and is stored and
         * returned by reference.
         */
        private List<ClassstudenttasksBean> classstudenttasks;

        public int getClassperiod() {
            return classperiod;
        }

        public void setClassperiod(int classperiod) {
            this.classperiod = classperiod;
        }


        /**
         * Kept as a long because a millisecond count passes Integer.MAX_VALUE quickly:
         * 2,147,483,647 ms is only about 24.8 days. It reads 0 if never set.
         */
        public long getSigntime() {
            return signtime;
        }

        public void setSigntime(long signtime) {
            this.signtime = signtime;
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

        public long getClassday() {
            return classday;
        }

        public void setClassday(long classday) {
            this.classday = classday;
        }

        public int getClasstime() {
            return classtime;
        }

        public void setClasstime(int classtime) {
            this.classtime = classtime;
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

        public boolean isCurrentFlag() {
            return currentFlag;
        }

        public void setCurrentFlag(boolean currentFlag) {
            this.currentFlag = currentFlag;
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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        /**
         * Returns the stored list directly, or null when unset.
         */
        public List<ClassstudenttasksBean> getClassstudenttasks() {
            return classstudenttasks;
        }

        public void setClassstudenttasks(List<ClassstudenttasksBean> classstudenttasks) {
            this.classstudenttasks = classstudenttasks;
        }

        /**
         * Nested statically inside ClasschapterDTOsBean, so it is referenced as
         * ClassDetailsBean.ClasschapterDTOsBean.ClassstudenttasksBean and needs no instance of
         * either enclosing type.
         */
        public static class ClassstudenttasksBean implements Serializable {

            private String classstudenttaskid;
            /**
             * filterType, status and tasktype are bare ints with no constants or validation here,
             * so any int is accepted.
             */
            private int filterType;
            private int points;//积分
            private int status;
            private int tasktype;

            public String getClassstudenttaskid() {
                return classstudenttaskid;
            }

            public void setClassstudenttaskid(String classstudenttaskid) {
                this.classstudenttaskid = classstudenttaskid;
            }

            public int getFilterType() {
                return filterType;
            }

            public void setFilterType(int filterType) {
                this.filterType = filterType;
            }

            public int getPoints() {
                return points;
            }

            /**
             * Accepts any int, including negatives and zero, without checking it.
             */
            public void setPoints(int points) {
                this.points = points;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTasktype() {
                return tasktype;
            }

            public void setTasktype(int tasktype) {
                this.tasktype = tasktype;
            }
        }
    }
}

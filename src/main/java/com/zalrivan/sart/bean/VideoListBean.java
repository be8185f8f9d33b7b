/*
 * Describes one chapter-level entry with its schedule fields, plus a list of per-lesson entries
 * held in the static nested TeamlessonDtoListBean. Both levels are plain data holders: getters
 * return stored values and setters overwrite them, with no checks, copies or derived values. The
 * outer object holds the lesson list only by reference, so it shares that list with whoever
 * supplied it. Each lesson also carries fields for video length, played length, a percentage and a
 * playing flag. Nothing here computes or reconciles these, so callers must keep them consistent.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the lesson list, so the list implementation and its
 * TeamlessonDtoListBean elements must be serializable too. Neither level declares a
 * serialVersionUID, so changing the fields breaks reading data serialized before the change.
 */
public class VideoListBean extends BaseBean implements Serializable {
    private String chaptername;
    private String classchapterid;
    private String coursename;
    private int createdby;
    private String createdbyname;
    private long createdtimestamp;
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;
    /**
     * Reads 0 when never set, so 0 also stands in for an absent number.
     */
    private int number;
    /**
     * planclassday is a long while the two time fields below are int, so a value above
     * 2,147,483,647 fits only in planclassday.
     */
    private long planclassday;
    private int planclassendtime;
    private int planclasstime;
    private int status;
    private String teamchapterid;
    private String teamclassid;
    private String teamcourseid;
    /**
     * Null until set. Nothing substitutes an empty list, so callers must check for null before
     * iterating.
     */
    private List<TeamlessonDtoListBean> teamlessonDtoList;

    /**
     * These two ids sit apart from the block above, and the same pair also appears on each lesson
     * entry. The class never keeps the chapter-level values and the per-lesson values in step.
     */
    private String studyclasschapterid;
    private String studylasslessonid;

    public String getStudylasslessonid() {
        return studylasslessonid;
    }

    public void setStudylasslessonid(String studylasslessonid) {
        this.studylasslessonid = studylasslessonid;
    }

    public String getStudyclasschapterid() {
        return studyclasschapterid;
    }

    public void setStudyclasschapterid(String studyclasschapterid) {
        this.studyclasschapterid = studyclasschapterid;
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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's contents.
     */
    public List<TeamlessonDtoListBean> getTeamlessonDtoList() {
        return teamlessonDtoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setTeamlessonDtoList(List<TeamlessonDtoListBean> teamlessonDtoList) {
        this.teamlessonDtoList = teamlessonDtoList;
    }

    /**
     * Static, so an instance holds no hidden reference to an enclosing VideoListBean and can be
     * created, stored or serialized on its own. Unlike the outer class, it does not extend
     * BaseBean.
     */
    public static class TeamlessonDtoListBean implements Serializable {

        private String chaptername;
        private String classchapterid;
        private String classlessonid;
        private String coursename;
        private int createdby;
        private String createdbyname;
        private long createdtimestamp;
        private int lastmodifiedby;
        private String lastmodifiedbyname;
        private long lastmodifiedtimestamp;
        private String lessonname;
        private int number;
        private int status;
        /**
         * teacherid is a String while createdby and lastmodifiedby are int, so these ids cannot be
         * compared without converting one side.
         */
        private String teacherid;
        private String teachername;
        private String teamchapterid;
        private String teamclassid;
        private String teamcourseid;
        private String teamlessonid;

        /**
         * Same pair of ids as on the outer class, stored again for each lesson and set
         * independently of it.
         */
        private String studylasslessonid;
        private String studyclasschapterid;

        public String getStudylasslessonid() {
            return studylasslessonid;
        }

        public void setStudylasslessonid(String studylasslessonid) {
            this.studylasslessonid = studylasslessonid;
        }

        public String getStudyclasschapterid() {
            return studyclasschapterid;
        }

        public void setStudyclasschapterid(String studyclasschapterid) {
            this.studyclasschapterid = studyclasschapterid;
        }

        //课时时长,观看时长,百分比,是否正在播放
        private int videolength;
        /**
         * The three ints are independent and nothing checks one against another. A playlength
         * above videolength is accepted, and so is a percentage outside 0 to 100. Nothing derives
         * percentage from the other two: for 30 played out of 120, a caller who wants 25 must set
         * 25 itself.
         */
        private int playlength;
        private int percentage;

        /**
         * Starts false. Setting it on one lesson leaves every other lesson in the list unchanged,
         * so only one lesson playing at a time must be enforced by the caller. The accessors name
         * the bean property play, not isPlay.
         */
        private boolean isPlay;

        public int getVideolength() {
            return videolength;
        }

        public void setVideolength(int videolength) {
            this.videolength = videolength;
        }

        public int getPlaylength() {
            return playlength;
        }

        public void setPlaylength(int playlength) {
            this.playlength = playlength;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public int getPercentage() {
            return percentage;
        }

        /**
         * Stores any int, negatives included, with no clamping.
         */
        public void setPercentage(int percentage) {
            this.percentage = percentage;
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

        public String getClasslessonid() {
            return classlessonid;
        }

        public void setClasslessonid(String classlessonid) {
            this.classlessonid = classlessonid;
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

        public String getLessonname() {
            return lessonname;
        }

        public void setLessonname(String lessonname) {
            this.lessonname = lessonname;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        public String getTeamlessonid() {
            return teamlessonid;
        }

        /**
         * Overwrites the stored id as given, and null is accepted like everywhere else in this
         * class.
         */
        public void setTeamlessonid(String teamlessonid) {
            this.teamlessonid = teamlessonid;
        }
    }
}

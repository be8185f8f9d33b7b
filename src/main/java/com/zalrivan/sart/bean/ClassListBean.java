/*
 * Holds one page of class records read from JSON: a SearchBean, a total count and a list of
 * RowsBean rows, where each row carries its own list of TeachersBean entries. Gson matches fields
 * by their Java names, and two fields are renamed through @SerializedName. ClassListBean and all
 * three nested classes implement Serializable, so a decoded instance can be handed on with Java
 * serialization. No method checks or derives anything. Each accessor only reads or replaces one
 * field, so any range or null rule comes from the parsed data.
 */
package com.zalrivan.sart.bean;

import com.google.gson.annotations.SerializedName;
import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级信息实体
 */
public class ClassListBean extends BaseBean implements Serializable {

    /**
     * Java serialization derives this class's serialVersionUID from its members, so adding,
     * removing or retyping a field makes copies serialized before the change fail to deserialize.
     * This field stays null when the JSON has no search object.
     */
    private SearchBean search;
    /**
     * Count reported by the response and kept apart from rows. Nothing here ties it to
     * rows.size(), so total can be 45 while rows holds 10 entries.
     */
    private int total;
    /**
     * Typed as List<RowsBean>, so Gson builds RowsBean objects from the array. It is null if the
     * key is absent or null, and empty if the array is empty.
     */
    private List<RowsBean> rows;

    public SearchBean getSearch() {
        return search;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean. Callers
     * must handle null.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show through getRows().
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so it can be created without an enclosing ClassListBean. None of its fields
     * has an accessor, so once Gson has set them by reflection they are carried and serialized but
     * not readable through methods of this class.
     */
    public static class SearchBean implements Serializable {

        private String teamcustid;
        private int pageNum;
        private int pageSize;
        private int offset;
        /**
         * Gson reads and writes this field under the JSON key "rtnmsg". The Java name can change
         * freely, but dropping the annotation would move it to the key "rtnmsgX".
         */
        @SerializedName("rtnmsg")
        private String rtnmsgX;
        /**
         * Same mapping for "rtncode". A JSON value that is not a whole number within int range
         * makes Gson fail the whole parse.
         */
        @SerializedName("rtncode")
        private int rtncodeX;
        private int status;
        /**
         * Declared List<?>, so Gson has no element type and fills it with untyped values (maps for
         * JSON objects) rather than TeachersBean instances. Those values must also be Serializable
         * when this bean is serialized.
         */
        private List<?> teachers;
    }

    /**
     * One class record. Every field except teachers is a primitive or a String, so a missing JSON
     * key leaves a number at 0 and a string at null. A reader cannot tell that 0 from a value
     * actually sent as 0.
     */
    public static class RowsBean implements Serializable {

        /**
         * Declared apart from the other fields, but Gson matches by name, so its position has no
         * effect.
         */
        private String classstudentid;

        public String getClassstudentid() {
            return classstudentid;
        }

        public void setClassstudentid(String classstudentid) {
            this.classstudentid = classstudentid;
        }


        private String teamclassid;
        private String classcode;
        private String classname;
        private int totalperiod;
        private int laveperiod;
        private int limitnum;
        private int reservenum;
        private int finishednum;
        private int classmode;
        private String teamcourseid;
        private String teamcoursename;
        private String teamid;
        private String teamname;
        private int teamtype;
        private String teachername;
        /**
         * Held as long, as are enddate and both timestamp fields. A JSON number above 2147483647
         * fits here but would make Gson fail on an int field.
         */
        private long startdate;
        private long enddate;
        private int classperiod;
        private int periodclass;
        private String attributevaluecn;
        /**
         * Independent of SearchBean.status; both stay 0 when absent.
         */
        private int status;
        private String assistantid;
        private String assistantname;
        /**
         * An int, so Gson rejects a fractional JSON value such as 12.5 for this field and fails
         * the whole parse rather than rounding.
         */
        private int unitprice;
        private int createdby;
        private String createdbyname;
        private long createdtimestamp;
        private int lastmodifiedby;
        private String lastmodifiedbyname;
        private long lastmodifiedtimestamp;

        /**
         * A typed list, so Gson builds TeachersBean objects here, unlike the untyped list in
         * SearchBean. It is also separate from the single teachername string, and nothing keeps
         * the two in step.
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
         * Returns the live list, or null when the row had no teachers array, so check for null
         * before iterating.
         */
        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        /**
         * Static, so Gson needs no outer instance. Serializable because serializing a RowsBean
         * walks into each element of its teachers list, which would throw NotSerializableException
         * otherwise.
         */
        public static class TeachersBean implements Serializable {

            /**
             * chaptercount and videocount are plain ints not derived from any list here. They hold
             * whatever the response sent, or 0 if absent.
             */
            private int chaptercount;
            private String courseteacherid;
            private int createdby;
            private String createdbyname;
            private long createdtimestamp;
            /**
             * iconimg and image are separate strings with their own accessors, and nothing here
             * falls back from one to the other.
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
    }
}

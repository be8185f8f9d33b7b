/*
 * Holds one record as a tree of plain mutable objects. The top level carries a long endtime, one
 * TeacherWorkdescBean, one TeamblogDTOBean and a list of StudentWorkResourcesBean, and the first
 * two of these nest lists of their own leaf types. Every class only stores and returns fields
 * through getter and setter pairs, with no checks, conversions or defaults beyond Java's zero and
 * null. Each nested class is static and implements Serializable, so the whole tree can go through
 * Java serialization as long as the lists placed in it are serializable too. Setters keep the
 * exact references passed in, so objects and lists are shared with whoever supplied or fetched
 * them.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so after new StudentWorkBean() endtime is 0 and the three object
 * fields are null until their setters run. Code that reads getTeacherWorkdesc() or
 * getTeamblogDTO() must handle null before going deeper. No serialVersionUID is declared here or
 * in any nested class, so Java derives one from each class's shape; adding, removing or retyping a
 * member changes it, and copies serialized before the change then fail to deserialize.
 */
public class StudentWorkBean extends BaseBean implements Serializable {

    /**
     * A primitive long, so it reads 0 rather than null when unset, and a missing value cannot be
     * told apart from an explicit 0.
     */
    private long endtime;
    private TeacherWorkdescBean teacherWorkdesc;
    private TeamblogDTOBean teamblogDTO;
    /**
     * Its element type declares the same eight fields as
     * TeacherWorkdescBean.WorkresourcesDTOSBean, yet the two classes are unrelated. A list of one
     * cannot be passed where the other is expected without copying each element across.
     */
    private List<StudentWorkResourcesBean> studentWorkResources;

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    /**
     * Returns the live nested object, so setting fields on the result changes this bean without
     * another call to setTeacherWorkdesc.
     */
    public TeacherWorkdescBean getTeacherWorkdesc() {
        return teacherWorkdesc;
    }

    public void setTeacherWorkdesc(TeacherWorkdescBean teacherWorkdesc) {
        this.teacherWorkdesc = teacherWorkdesc;
    }

    public TeamblogDTOBean getTeamblogDTO() {
        return teamblogDTO;
    }

    /**
     * Stores the reference only. The same TeamblogDTOBean may be attached to several
     * StudentWorkBean objects, and an edit made through one shows in all of them.
     */
    public void setTeamblogDTO(TeamblogDTOBean teamblogDTO) {
        this.teamblogDTO = teamblogDTO;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean. The result is null if the setter was never called.
     */
    public List<StudentWorkResourcesBean> getStudentWorkResources() {
        return studentWorkResources;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setStudentWorkResources(List<StudentWorkResourcesBean> studentWorkResources) {
        this.studentWorkResources = studentWorkResources;
    }

    /**
     * Static nested type, so it can be built without an enclosing instance, for example new
     * StudentWorkBean.TeacherWorkdescBean(), and then attached with setTeacherWorkdesc. It carries
     * identifier strings, two long timestamps, an int worktype and its own list of
     * WorkresourcesDTOSBean.
     */
    public static class TeacherWorkdescBean implements Serializable {
        private String classstudentid;
        private String classstudentworkdescid;
        private String classstudentworkid;
        /**
         * createdtimestamp and lastmodifiedtimestamp are independent longs; nothing here keeps the
         * second at or after the first.
         */
        private long createdtimestamp;
        private String imageurl;
        private long lastmodifiedtimestamp;
        private String remarks;
        private String teamclassid;
        private String teamcustid;
        /**
         * No range check is made, so any int is stored as given, and the field is 0 when unset.
         */
        private int worktype;
        /**
         * Null until setWorkresourcesDTOS is called. The getter hands back this same list, so code
         * that iterates it must check for null first.
         */
        private List<WorkresourcesDTOSBean> workresourcesDTOS;

        public String getClassstudentid() {
            return classstudentid;
        }

        public void setClassstudentid(String classstudentid) {
            this.classstudentid = classstudentid;
        }

        public String getClassstudentworkdescid() {
            return classstudentworkdescid;
        }

        public void setClassstudentworkdescid(String classstudentworkdescid) {
            this.classstudentworkdescid = classstudentworkdescid;
        }

        public String getClassstudentworkid() {
            return classstudentworkid;
        }

        public void setClassstudentworkid(String classstudentworkid) {
            this.classstudentworkid = classstudentworkid;
        }

        public long getCreatedtimestamp() {
            return createdtimestamp;
        }

        public void setCreatedtimestamp(long createdtimestamp) {
            this.createdtimestamp = createdtimestamp;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public long getLastmodifiedtimestamp() {
            return lastmodifiedtimestamp;
        }

        public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
            this.lastmodifiedtimestamp = lastmodifiedtimestamp;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTeamclassid() {
            return teamclassid;
        }

        public void setTeamclassid(String teamclassid) {
            this.teamclassid = teamclassid;
        }

        public String getTeamcustid() {
            return teamcustid;
        }

        public void setTeamcustid(String teamcustid) {
            this.teamcustid = teamcustid;
        }

        public int getWorktype() {
            return worktype;
        }

        public void setWorktype(int worktype) {
            this.worktype = worktype;
        }

        public List<WorkresourcesDTOSBean> getWorkresourcesDTOS() {
            return workresourcesDTOS;
        }

        /**
         * The list is kept by reference, so adding or removing elements through the caller's copy
         * changes what getWorkresourcesDTOS returns.
         */
        public void setWorkresourcesDTOS(List<WorkresourcesDTOSBean> workresourcesDTOS) {
            this.workresourcesDTOS = workresourcesDTOS;
        }

        /**
         * Nested two levels deep, so its full name is
         * StudentWorkBean.TeacherWorkdescBean.WorkresourcesDTOSBean. It repeats
         * classstudentworkdescid as a String, but nothing ties that value to the enclosing
         * object's field of the same name; whoever fills the objects must keep the two equal.
         */
        public static class WorkresourcesDTOSBean implements Serializable {
            private String classstudentworkdescid;
            private long createdtimestamp;
            private long lastmodifiedtimestamp;
            /**
             * number, status and resourcestype are ints, so each reads 0 when absent, and no named
             * constants for their values are declared in this class.
             */
            private int number;
            private String sourcesurl;
            private int status;
            private int resourcestype;
            /**
             * A String that stays null until set.
             */
            private String workresourcesid;

            public String getClassstudentworkdescid() {
                return classstudentworkdescid;
            }

            public void setClassstudentworkdescid(String classstudentworkdescid) {
                this.classstudentworkdescid = classstudentworkdescid;
            }

            public long getCreatedtimestamp() {
                return createdtimestamp;
            }

            public void setCreatedtimestamp(long createdtimestamp) {
                this.createdtimestamp = createdtimestamp;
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

            public String getSourcesurl() {
                return sourcesurl;
            }

            public void setSourcesurl(String sourcesurl) {
                this.sourcesurl = sourcesurl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getResourcestype() {
                return resourcestype;
            }

            public void setResourcestype(int resourcestype) {
                this.resourcestype = resourcestype;
            }

            public String getWorkresourcesid() {
                return workresourcesid;
            }

            public void setWorkresourcesid(String workresourcesid) {
                this.workresourcesid = workresourcesid;
            }
        }
    }

    /**
     * The largest nested type, with eighteen scalar fields plus two lists, audioList and
     * imageList, whose element types are its own nested classes.
     */
    public static class TeamblogDTOBean implements Serializable {
        private String blogname;
        private int blogorigin;
        private int blogtype;
        private String chaptername;
        private String content;
        private String coursename;
        /**
         * createdby and lastmodifiedby are ints, while createdbyname and lastmodifiedbyname are
         * Strings. Each id and its name are set separately, and nothing keeps a pair consistent.
         */
        private int createdby;
        private String createdbyname;
        private long createdtimestamp;
        private int lastmodifiedby;
        private String lastmodifiedbyname;
        private long lastmodifiedtimestamp;
        private int number;
        private int status;
        private String teachername;
        /**
         * teamblogid is also declared in AudioListBean and ImageListBean. These classes neither
         * copy nor compare it, so an element in audioList may carry a different teamblogid than
         * this object.
         */
        private String teamblogid;
        private String teamchapterid;
        private String teamcourseid;
        /**
         * The two lists are independent. Setting one leaves the other untouched, and each stays
         * null until its own setter runs.
         */
        private List<AudioListBean> audioList;
        private List<ImageListBean> imageList;

        public String getBlogname() {
            return blogname;
        }

        public void setBlogname(String blogname) {
            this.blogname = blogname;
        }

        public int getBlogorigin() {
            return blogorigin;
        }

        public void setBlogorigin(int blogorigin) {
            this.blogorigin = blogorigin;
        }

        public int getBlogtype() {
            return blogtype;
        }

        public void setBlogtype(int blogtype) {
            this.blogtype = blogtype;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getTeamblogid() {
            return teamblogid;
        }

        public void setTeamblogid(String teamblogid) {
            this.teamblogid = teamblogid;
        }

        public String getTeamchapterid() {
            return teamchapterid;
        }

        public void setTeamchapterid(String teamchapterid) {
            this.teamchapterid = teamchapterid;
        }

        public String getTeamcourseid() {
            return teamcourseid;
        }

        public void setTeamcourseid(String teamcourseid) {
            this.teamcourseid = teamcourseid;
        }

        /**
         * Returns the stored list, or null if it was never set; changes made through the result
         * change this object.
         */
        public List<AudioListBean> getAudioList() {
            return audioList;
        }

        public void setAudioList(List<AudioListBean> audioList) {
            this.audioList = audioList;
        }

        /**
         * Like getAudioList, this returns the same list the setter received, not a copy.
         */
        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * Unlike ImageListBean, it has an int length and lacks createdby and createdbyname. The
         * two classes share their other thirteen fields but have no common supertype, so code
         * handling both must treat them separately.
         */
        public static class AudioListBean implements Serializable {
            /**
             * An int with no unit attached in the code; the setter stores zero or negative values
             * unchanged.
             */
            private int length;
            private long createdtimestamp;
            private int lastmodifiedby;
            private String lastmodifiedbyname;
            private long lastmodifiedtimestamp;
            private String name;
            private int number;
            private String profile;
            private int resourcesorigin;
            private int resourcestype;
            /**
             * Kept as a plain String, with no parsing or validation, so malformed or null values
             * pass straight through.
             */
            private String sourcesurl;
            private int status;
            private String teamblogid;
            private String teamresourcesid;

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getProfile() {
                return profile;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public int getResourcesorigin() {
                return resourcesorigin;
            }

            public void setResourcesorigin(int resourcesorigin) {
                this.resourcesorigin = resourcesorigin;
            }

            public int getResourcestype() {
                return resourcestype;
            }

            public void setResourcestype(int resourcestype) {
                this.resourcestype = resourcestype;
            }

            public String getSourcesurl() {
                return sourcesurl;
            }

            public void setSourcesurl(String sourcesurl) {
                this.sourcesurl = sourcesurl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTeamblogid() {
                return teamblogid;
            }

            /**
             * Accepts any String, null included, without checking it against the parent
             * TeamblogDTOBean's teamblogid.
             */
            public void setTeamblogid(String teamblogid) {
                this.teamblogid = teamblogid;
            }

            public String getTeamresourcesid() {
                return teamresourcesid;
            }

            public void setTeamresourcesid(String teamresourcesid) {
                this.teamresourcesid = teamresourcesid;
            }

        }

        /**
         * All of its fields are scalars, so unlike its parent it holds no nested list, and
         * serializing it writes only Strings and primitives.
         */
        public static class ImageListBean implements Serializable {
            private int createdby;
            private String createdbyname;
            private long createdtimestamp;
            private int lastmodifiedby;
            private String lastmodifiedbyname;
            private long lastmodifiedtimestamp;
            private String name;
            private int number;
            private String profile;
            private int resourcesorigin;
            private int resourcestype;
            private String sourcesurl;
            private int status;
            private String teamblogid;
            private String teamresourcesid;

            public int getCreatedby() {
                return createdby;
            }

            /**
             * Stores the int as given; the matching createdbyname is set on its own through
             * setCreatedbyname.
             */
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getProfile() {
                return profile;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public int getResourcesorigin() {
                return resourcesorigin;
            }

            public void setResourcesorigin(int resourcesorigin) {
                this.resourcesorigin = resourcesorigin;
            }

            public int getResourcestype() {
                return resourcestype;
            }

            public void setResourcestype(int resourcestype) {
                this.resourcestype = resourcestype;
            }

            public String getSourcesurl() {
                return sourcesurl;
            }

            public void setSourcesurl(String sourcesurl) {
                this.sourcesurl = sourcesurl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTeamblogid() {
                return teamblogid;
            }

            public void setTeamblogid(String teamblogid) {
                this.teamblogid = teamblogid;
            }

            public String getTeamresourcesid() {
                return teamresourcesid;
            }

            public void setTeamresourcesid(String teamresourcesid) {
                this.teamresourcesid = teamresourcesid;
            }
        }
    }

    /**
     * Declared directly under StudentWorkBean rather than under TeacherWorkdescBean; it is the
     * element type of studentWorkResources.
     */
    public static class StudentWorkResourcesBean implements Serializable{
        private String classstudentworkdescid;
        private long createdtimestamp;
        private long lastmodifiedtimestamp;
        /**
         * int fields such as number read 0 when the value was never set.
         */
        private int number;
        private String sourcesurl;
        private int status;
        private int resourcestype;
        private String workresourcesid;

        public String getClassstudentworkdescid() {
            return classstudentworkdescid;
        }

        public void setClassstudentworkdescid(String classstudentworkdescid) {
            this.classstudentworkdescid = classstudentworkdescid;
        }

        public long getCreatedtimestamp() {
            return createdtimestamp;
        }

        public void setCreatedtimestamp(long createdtimestamp) {
            this.createdtimestamp = createdtimestamp;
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

        /**
         * Returns whatever String was last set, or null; no URL handling happens here.
         */
        public String getSourcesurl() {
            return sourcesurl;
        }

        public void setSourcesurl(String sourcesurl) {
            this.sourcesurl = sourcesurl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getResourcestype() {
            return resourcestype;
        }

        public void setResourcestype(int resourcestype) {
            this.resourcestype = resourcestype;
        }

        public String getWorkresourcesid() {
            return workresourcesid;
        }

        /**
         * Accepts null, and like every setter in this file it does nothing beyond the single
         * assignment.
         */
        public void setWorkresourcesid(String workresourcesid) {
            this.workresourcesid = workresourcesid;
        }
    }


}

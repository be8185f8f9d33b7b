/*
 * Models a paged result made of a SearchBean with page number and size, a total, and rows. Each
 * row carries a list of WorkresourcesDTOSBean entries. Under Gson, fields map to same-named JSON
 * keys, except rtncodeX and rtnmsgX, which the annotations bind to rtncode and rtnmsg. Accessors
 * store and return values as given, with no checks or copies, and every nested class is static.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

/**
 * Unlike MyGoldCoinsListBean, this list has no top-level offset, and paging is described only by
 * pageNum and pageSize inside SearchBean.
 */
public class MyWorkListBean extends BaseBean {

    private SearchBean search;
    /**
     * Stored as given and never checked against rows.size(), so it may exceed the number of rows
     * in one page.
     */
    private int total;
    /**
     * Null when absent. The getter returns the stored list, so check for null before iterating.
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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One work item. Its ids are Strings, createdby and lastmodifiedby are ints, and the matching
     * names are kept in separate String fields.
     */
    public static class RowsBean {
        /**
         * length is a bare int that defaults to 0 when absent, and this class gives it no unit.
         */
        private int length;
        private String teamchapterid;
        private String teamcourseid;
        private String teamlessonid;
        /**
         * workstatus is an int and reads as 0 when its key is absent.
         */
        private int workstatus;
        private String workname;
        private String teamclassid;
        private String teamcustid;
        private String teamblogid;
        /**
         * resourcestype appears here and in each WorkresourcesDTOSBean, and the row value and the
         * resource values are independent.
         */
        private int resourcestype;
        private String lastmodifiedbyname;
        private String createdbyname;
        /**
         * These are ints while createdbyname and lastmodifiedbyname are Strings, and nothing keeps
         * an id and its name consistent.
         */
        private int lastmodifiedby;
        private int createdby;
        /**
         * endtime and worktime are longs, so values above the int maximum of 2147483647 fit.
         * Nothing checks their order.
         */
        private long endtime;

        private long worktime;

        private String classstudentworkid;
        /**
         * imageurl is stored as a plain String and is not validated or parsed here.
         */
        private String imageurl;
        private String classstudentid;
        /**
         * Null when absent. The setter keeps the caller's list itself rather than a copy.
         */
        private List<WorkresourcesDTOSBean> workresourcesDTOS;

        /**
         * Accessors appear in a different order than the fields. Gson maps by field, so that order
         * has no effect.
         */
        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getClassstudentid() {
            return classstudentid;
        }

        public void setClassstudentid(String classstudentid) {
            this.classstudentid = classstudentid;
        }

        public String getClassstudentworkid() {
            return classstudentworkid;
        }

        public void setClassstudentworkid(String classstudentworkid) {
            this.classstudentworkid = classstudentworkid;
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

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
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

        public int getResourcestype() {
            return resourcestype;
        }

        public void setResourcestype(int resourcestype) {
            this.resourcestype = resourcestype;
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

        public String getTeamcustid() {
            return teamcustid;
        }

        public void setTeamcustid(String teamcustid) {
            this.teamcustid = teamcustid;
        }

        public String getWorkname() {
            return workname;
        }

        public void setWorkname(String workname) {
            this.workname = workname;
        }

        public int getWorkstatus() {
            return workstatus;
        }

        public void setWorkstatus(int workstatus) {
            this.workstatus = workstatus;
        }

        public long getWorktime() {
            return worktime;
        }

        public void setWorktime(long worktime) {
            this.worktime = worktime;
        }

        public String getTeamlessonid() {
            return teamlessonid;
        }

        public void setTeamlessonid(String teamlessonid) {
            this.teamlessonid = teamlessonid;
        }


        public List<WorkresourcesDTOSBean> getWorkresourcesDTOS() {
            return workresourcesDTOS;
        }

        public void setWorkresourcesDTOS(List<WorkresourcesDTOSBean> workresourcesDTOS) {
            this.workresourcesDTOS = workresourcesDTOS;
        }

        /**
         * One resource attached to a work row. number is an int that reads 0 when absent, and
         * nothing here checks that numbers are unique or ordered.
         */
        public static class WorkresourcesDTOSBean {

            private String classstudentworkdescid;
            /**
             * Both timestamps are long, matching the other beans in this package.
             */
            private long createdtimestamp;
            private long lastmodifiedtimestamp;
            private int number;
            private int resourcestype;
            /**
             * sourcesurl is a plain String, and this class does not check that it is a well-formed
             * address.
             */
            private String sourcesurl;
            /**
             * status is an int separate from the row's workstatus, and the two are not linked.
             */
            private int status;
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

            public String getWorkresourcesid() {
                return workresourcesid;
            }

            public void setWorkresourcesid(String workresourcesid) {
                this.workresourcesid = workresourcesid;
            }
        }
    }

    /**
     * Holds paging values. pageNum and pageSize are ints with no range check, so 0 or negative
     * values are kept as given.
     */
    public static class SearchBean {
        /**
         * teamcustid is declared first, but its accessors come last. Field order has no effect on
         * Gson mapping.
         */
        private String teamcustid;

        private int pageNum;
        private int pageSize;
        /**
         * Gson binds this field to the JSON key rtncode. Renaming the Java field keeps the key,
         * while changing the annotation changes it.
         */
        @SerializedName("rtncode")
        private int rtncodeX;
        /**
         * rtnmsgX is bound to the key rtnmsg in the same way.
         */
        @SerializedName("rtnmsg")
        private String rtnmsgX;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getRtncodeX() {
            return rtncodeX;
        }

        public void setRtncodeX(int rtncodeX) {
            this.rtncodeX = rtncodeX;
        }

        public String getRtnmsgX() {
            return rtnmsgX;
        }

        public void setRtnmsgX(String rtnmsgX) {
            this.rtnmsgX = rtnmsgX;
        }

        public String getTeamcustid() {
            return teamcustid;
        }

        public void setTeamcustid(String teamcustid) {
            this.teamcustid = teamcustid;
        }
    }
}

/*
 * Response payload for the message center. It holds a list of message rows plus an unread count,
 * and each row carries the codes that decide how it is shown and what a tap on it opens. No checks
 * or conversions happen in the setters.
 */
package com.zalrivan.sart.ui.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

/**
 * One page of messages and the number of unread ones (mssagecount).
 */
public class MessageCenterBean extends BaseBean {

    /**
     * Null until set. The getter returns the stored list as it is, with no empty default.
     */
    private List<RowsBean> rows;
    /**
     * The field is spelled mssagecount, and its getter and setter share that spelling, so renaming
     * one means renaming all three.
     */
    private int mssagecount;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getMssagecount() {
        return mssagecount;
    }

    public void setMssagecount(int mssagecount) {
        this.mssagecount = mssagecount;
    }

    /**
     * One message: status 1000 unread, 1001 read; msgtype 1000 system, 1001 study, else class;
     * businesstype 1000 opens url, 1002/1003 open the class businessid.
     */
    public static class RowsBean {
        private String custmessageid;
        private String title;
        private String subtitle;
        /**
         * The status, msgtype and businesstype codes listed above are not enforced here. An unset
         * status or businesstype reads 0, which matches none of those codes, while an unset
         * msgtype falls into the last, class group.
         */
        private int status;
        private int msgtype;
        private int businesstype;
        /**
         * A String id, only meaningful when businesstype is one of the class-opening codes.
         */
        private String businessid;
        private String url;
        /**
         * A long, so it holds values beyond int range. Its unit is not fixed by this class.
         */
        private long createdtimestamp;

        public String getCustmessageid() {
            return custmessageid;
        }

        public void setCustmessageid(String custmessageid) {
            this.custmessageid = custmessageid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }

        public int getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(int businesstype) {
            this.businesstype = businesstype;
        }

        public String getBusinessid() {
            return businessid;
        }

        public void setBusinessid(String businessid) {
            this.businessid = businessid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getCreatedtimestamp() {
            return createdtimestamp;
        }

        public void setCreatedtimestamp(long createdtimestamp) {
            this.createdtimestamp = createdtimestamp;
        }
    }
}

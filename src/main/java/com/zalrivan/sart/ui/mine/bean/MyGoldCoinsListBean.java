/*
 * Models a paged result made of a SearchBean of paging and filter fields, a total and an offset,
 * and rows. Each row groups a list of TransactionDetailsDTOBean under one dateAndWeek label. Under
 * Gson, fields map to JSON keys of the same name, except the two SerializedName fields in
 * SearchBean. All accessors store and return values unchanged, and the nested classes are static,
 * so each can be built on its own.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

/**
 * Each row holds a list, so the detail count is the sum of the list sizes, not rows.size(). For
 * example, rows with 3 and 2 details give 5 details while rows.size() is 2. total is stored as
 * given and never derived from rows here.
 */
public class MyGoldCoinsListBean extends BaseBean {

    private SearchBean search;
    private int total;
    /**
     * offset appears both here and in SearchBean as two separate fields, and they may differ.
     */
    private int offset;
    /**
     * Null when absent. The getter returns the list itself, so callers should null-check before
     * iterating.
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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Holds paging and filter values. offset and pageSize are plain ints with no range check, so 0
     * or negative values are kept as given.
     */
    public static class SearchBean {
        private int accounttype;
        /**
         * creditdebitflg is a String, so any flag text is accepted and compared as text.
         */
        private String creditdebitflg;
        private String custchildid;
        private int offset;
        private int pageSize;
        /**
         * Gson reads and writes this field under the JSON key rtncode. Renaming the Java field
         * leaves the key alone, but editing the annotation value changes it.
         */
        @SerializedName("rtncode")
        private int rtncodeX;
        /**
         * rtnmsg maps the same way, so the JSON key comes from the annotation and not from the
         * name rtnmsgX.
         */
        @SerializedName("rtnmsg")
        private String rtnmsgX;
        private String teamid;

        public int getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(int accounttype) {
            this.accounttype = accounttype;
        }

        public String getCreditdebitflg() {
            return creditdebitflg;
        }

        public void setCreditdebitflg(String creditdebitflg) {
            this.creditdebitflg = creditdebitflg;
        }

        public String getCustchildid() {
            return custchildid;
        }

        public void setCustchildid(String custchildid) {
            this.custchildid = custchildid;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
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

        public String getTeamid() {
            return teamid;
        }

        public void setTeamid(String teamid) {
            this.teamid = teamid;
        }
    }

    /**
     * One group of details that share a dateAndWeek label, which is a String and is not parsed
     * here.
     */
    public static class RowsBean {
        private String dateAndWeek;
        private List<TransactionDetailsDTOBean> transactionDetailsDTO;

        public String getDateAndWeek() {
            return dateAndWeek;
        }

        public void setDateAndWeek(String dateAndWeek) {
            this.dateAndWeek = dateAndWeek;
        }

        public List<TransactionDetailsDTOBean> getTransactionDetailsDTO() {
            return transactionDetailsDTO;
        }

        public void setTransactionDetailsDTO(List<TransactionDetailsDTOBean> transactionDetailsDTO) {
            this.transactionDetailsDTO = transactionDetailsDTO;
        }

        public static class TransactionDetailsDTOBean {
            private int accounttype;
            private long createdtimestamp;
            private String creditdebitflg;
            private String custchildid;
            private String custtransactiondetailsid;
            /**
             * Each detail also carries its own dateAndWeek, separate from the enclosing RowsBean's
             * label, and nothing keeps them equal.
             */
            private String dateAndWeek;
            private long lastmodifiedtimestamp;
            /**
             * referencetype is a bare int that defaults to 0 when absent.
             */
            private int referencetype;
            private String teamid;
            private String teamname;
            private String title;
            /**
             * This is an int, and adding many amounts into an int total wraps past 2147483647, so
             * large sums need a long accumulator.
             */
            private int transactionamount;
            /**
             * transactiondate is a long like the two timestamps, so values beyond int range fit.
             */
            private long transactiondate;

            public int getAccounttype() {
                return accounttype;
            }

            public void setAccounttype(int accounttype) {
                this.accounttype = accounttype;
            }

            public long getCreatedtimestamp() {
                return createdtimestamp;
            }

            public void setCreatedtimestamp(long createdtimestamp) {
                this.createdtimestamp = createdtimestamp;
            }

            public String getCreditdebitflg() {
                return creditdebitflg;
            }

            public void setCreditdebitflg(String creditdebitflg) {
                this.creditdebitflg = creditdebitflg;
            }

            public String getCustchildid() {
                return custchildid;
            }

            public void setCustchildid(String custchildid) {
                this.custchildid = custchildid;
            }

            public String getCusttransactiondetailsid() {
                return custtransactiondetailsid;
            }

            public void setCusttransactiondetailsid(String custtransactiondetailsid) {
                this.custtransactiondetailsid = custtransactiondetailsid;
            }

            public String getDateAndWeek() {
                return dateAndWeek;
            }

            public void setDateAndWeek(String dateAndWeek) {
                this.dateAndWeek = dateAndWeek;
            }

            public long getLastmodifiedtimestamp() {
                return lastmodifiedtimestamp;
            }

            public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
                this.lastmodifiedtimestamp = lastmodifiedtimestamp;
            }

            public int getReferencetype() {
                return referencetype;
            }

            public void setReferencetype(int referencetype) {
                this.referencetype = referencetype;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTransactionamount() {
                return transactionamount;
            }

            public void setTransactionamount(int transactionamount) {
                this.transactionamount = transactionamount;
            }

            public long getTransactiondate() {
                return transactiondate;
            }

            public void setTransactiondate(long transactiondate) {
                this.transactiondate = transactiondate;
            }
        }
    }

}

/*
 * Paged request for the students of one customer: customerid selects the customer, pageNum and
 * pageSize choose the slice.
 */
package com.zalrivan.sart.ui.mine.bean;

/**
 * One page of the customer's students.
 */
public class SwitchStudentsListQuestBean {

    private String customerid;
    /**
     * Both ints read as 0 when never set.
     */
    private int pageNum;
    private int pageSize;

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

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
}

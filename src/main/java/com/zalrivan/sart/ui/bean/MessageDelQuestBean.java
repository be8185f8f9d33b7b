/*
 * Holds message id strings and an int status through plain accessors.
 */
package com.zalrivan.sart.ui.bean;

import java.util.List;

public class MessageDelQuestBean {
    private List<String> custmessageids;

    private int status;//消息状态

    public List<String> getCustmessageids() {
        return custmessageids;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through.
     */
    public void setCustmessageids(List<String> custmessageids) {
        this.custmessageids = custmessageids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

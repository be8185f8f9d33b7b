package com.zalrivan.sart.base.bean;

import java.io.Serializable;

/**
 * Common part of the server's answers: rtncode 1 is success, rtnmsg the message or a token.
 */
public class BaseBean implements Serializable {
    /**
     * Gson leaves rtncode at 0 when the answer lacks it, and 0 is not success.
     */
    private int rtncode;
    private String rtnmsg;

    public int getRtncode() {
        return rtncode;
    }

    public void setRtncode(int rtncode) {
        this.rtncode = rtncode;
    }

    public String getRtnmsg() {
        return rtnmsg;
    }

    public void setRtnmsg(String rtnmsg) {
        this.rtnmsg = rtnmsg;
    }
}

/*
 * Holds one int accounttype, which reads as 0 if never set.
 */
package com.zalrivan.sart.ui.mine.bean;

public class MyGoldCoinsInfoQuestBean {
    private int accounttype;

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }
}

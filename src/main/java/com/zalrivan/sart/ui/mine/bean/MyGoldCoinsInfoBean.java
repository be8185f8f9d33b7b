/*
 * Extends BaseBean with an account type, a child id and an int balance, all read and written
 * unchanged.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

public class MyGoldCoinsInfoBean extends BaseBean {
    /**
     * A String here, although MyGoldCoinsInfoQuestBean sends accounttype as an int.
     */
    private String accounttype;
    private String custchildid;
    /**
     * An int, so it holds whole numbers only, with no fractional part.
     */
    private int effectivebalance;

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getCustchildid() {
        return custchildid;
    }

    public void setCustchildid(String custchildid) {
        this.custchildid = custchildid;
    }

    public int getEffectivebalance() {
        return effectivebalance;
    }

    public void setEffectivebalance(int effectivebalance) {
        this.effectivebalance = effectivebalance;
    }
}

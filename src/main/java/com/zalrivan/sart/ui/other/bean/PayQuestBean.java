/*
 * Holds a trade type and an order id as two independent strings with plain accessors; both stay
 * null until their setters are called.
 */
package com.zalrivan.sart.ui.other.bean;

public class PayQuestBean {

    /**
     * tradetype : 交易编码
     * orderid : 订单编码
     */

    private String tradetype;
    private String orderid;

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}

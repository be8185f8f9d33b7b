/*
 * Request model carrying one server-issued relation identifier through a plain getter and setter;
 * the identifier is null until it is set.
 */
package com.zalrivan.sart.ui.mine.bean;

public class SwitchStudentsConfirmQuestBean {


    /**
     * custrelationid (string): 关联标识, 由服务端加密返回	
     */

    private String custrelationid;

    public String getCustrelationid() {
        return custrelationid;
    }

    public void setCustrelationid(String custrelationid) {
        this.custrelationid = custrelationid;
    }
}

/*
 * Request data wrapping one tabtype string, set through the constructor or the setter.
 */
package com.zalrivan.sart.bean;

/**
 * 获取tab请求数据
 */

public class GetClassTabQuestBean {

    private String tabtype;

    public GetClassTabQuestBean(String tabtype) {
        this.tabtype = tabtype;
    }

    public String getTabtype() {
        return tabtype;
    }

    public void setTabtype(String tabtype) {
        this.tabtype = tabtype;
    }
}

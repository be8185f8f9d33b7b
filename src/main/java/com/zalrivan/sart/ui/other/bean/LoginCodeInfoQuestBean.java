/*
 * Holds a single classcode string with plain getter and setter access; null until set.
 */
package com.zalrivan.sart.ui.other.bean;

public class LoginCodeInfoQuestBean {


    /**
     * classcode : 二维码编码
     */

    private String classcode;

    public String getClasscode() {
        return classcode;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }
}

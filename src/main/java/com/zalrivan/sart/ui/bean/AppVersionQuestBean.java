/*
 * Holds the one int apptype that MainPresenter puts in the version query.
 */
package com.zalrivan.sart.ui.bean;

public class AppVersionQuestBean {
    private int apptype;

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }
}

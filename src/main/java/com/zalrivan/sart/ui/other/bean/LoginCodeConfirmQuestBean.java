/*
 * Holds two strings, teamcustid and teamclassid, with plain getters and setters and no checks;
 * each stays null until set, and the class does not extend BaseBean.
 */
package com.zalrivan.sart.ui.other.bean;

public class LoginCodeConfirmQuestBean {

    private String teamcustid;
    private String teamclassid;

    public String getTeamcustid() {
        return teamcustid;
    }

    public void setTeamcustid(String teamcustid) {
        this.teamcustid = teamcustid;
    }

    public String getTeamclassid() {
        return teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }
}

/*
 * Bundles teamclassid and teamid into one object, and its only constructor takes both values.
 * Either value may still be null, because neither the constructor nor the setters check their
 * arguments.
 */
package com.zalrivan.sart.bean;

public class ClassDetailsQuestBean {

    public ClassDetailsQuestBean(String teamclassid, String teamid) {
        this.teamclassid = teamclassid;
        this.teamid = teamid;
    }

    private String teamclassid;
    private String teamid;

    public String getTeamclassid() {
        return teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }
}

/*
 * Bundles three id strings that are given together at construction, with setters to replace any
 * one of them later and no checks on their values.
 */
package com.zalrivan.sart.bean;

public class VideoListQuestBean {
    private String teamcourseid;
    private String teamchapterid;
    private String classchapterid;

    /**
     * The only constructor, so every instance starts with all three ids exactly as passed, nulls
     * included. All three parameters are String, so arguments passed in the wrong order still
     * compile.
     */
    public VideoListQuestBean(String teamcourseid, String teamchapterid, String classchapterid) {
        this.teamcourseid = teamcourseid;
        this.teamchapterid = teamchapterid;
        this.classchapterid = classchapterid;
    }

    public String getClasschapterid() {
        return classchapterid;
    }

    public void setClasschapterid(String classchapterid) {
        this.classchapterid = classchapterid;
    }

    public String getTeamcourseid() {
        return teamcourseid;
    }

    public void setTeamcourseid(String teamcourseid) {
        this.teamcourseid = teamcourseid;
    }

    public String getTeamchapterid() {
        return teamchapterid;
    }

    public void setTeamchapterid(String teamchapterid) {
        this.teamchapterid = teamchapterid;
    }
}

/*
 * Bundles the team class, student and chapter ids into one value, set through the constructor and
 * changeable through setters.
 */
package com.zalrivan.sart.bean;

public class ClassCatalogQuestBean {
    private String classchapterid;
    private String classstudentid;
    private String teamclassid;

    /**
     * Arguments run team class, student, chapter, unlike the field order. Swapping two strings
     * still compiles but mixes up the ids.
     */
    public ClassCatalogQuestBean(String teamclassID, String studentID, String chapterID) {
        this.teamclassid = teamclassID;
        this.classstudentid = studentID;
        this.classchapterid = chapterID;
    }

    public String getClasschapterid() {
        return this.classchapterid;
    }

    public void setClasschapterid(String classchapterid) {
        this.classchapterid = classchapterid;
    }

    public String getTeamclassid() {
        return this.teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }

    public String getClassstudentid() {
        return this.classstudentid;
    }

    public void setClassstudentid(String classstudentid) {
        this.classstudentid = classstudentid;
    }
}

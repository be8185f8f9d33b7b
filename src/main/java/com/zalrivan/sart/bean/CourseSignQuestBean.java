/*
 * Request data for a course sign-in, holding a class id and a chapter id. The only constructor
 * sets both at once, though either may be passed as null.
 */
package com.zalrivan.sart.bean;

/**
 * 课程签到请求实体
 */

public class CourseSignQuestBean {

    private String teamclassid;
    private String teamchapterid;

    public CourseSignQuestBean(String teamclassid, String teamchapterid) {
        this.teamclassid = teamclassid;
        this.teamchapterid = teamchapterid;
    }

    public String getTeamclassid() {
        return teamclassid;
    }

    public void setTeamclassid(String teamclassid) {
        this.teamclassid = teamclassid;
    }

    public String getTeamchapterid() {
        return teamchapterid;
    }

    public void setTeamchapterid(String teamchapterid) {
        this.teamchapterid = teamchapterid;
    }
}

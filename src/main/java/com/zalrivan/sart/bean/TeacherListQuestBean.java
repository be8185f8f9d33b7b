/*
 * Carries a String array of teacher ids, which the constructor and setter store and the getter
 * returns as the same array, without copying.
 */
package com.zalrivan.sart.bean;

public class TeacherListQuestBean {

    private String[] teacherids;

    public TeacherListQuestBean(String[] teacherids) {
        this.teacherids = teacherids;
    }

    public String[] getTeacherids() {
        return teacherids;
    }

    public void setTeacherids(String[] teacherids) {
        this.teacherids = teacherids;
    }
}

/*
 * Wraps one String, classstudenttaskid, in an object whose only constructor requires it; it
 * neither extends BaseBean nor implements Serializable.
 */
package com.zalrivan.sart.bean;

public class StudentWorkQuestBean {

    private String classstudenttaskid;

    public StudentWorkQuestBean(String classstudenttaskid) {
        this.classstudenttaskid = classstudenttaskid;
    }

    public String getClassstudenttaskid() {
        return classstudenttaskid;
    }

    public void setClassstudenttaskid(String classstudenttaskid) {
        this.classstudenttaskid = classstudenttaskid;
    }
}

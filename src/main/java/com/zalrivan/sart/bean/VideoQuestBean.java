/*
 * Groups four strings supplied together in one constructor call, exposed through plain getters and
 * setters with no validation or defaults.
 */
package com.zalrivan.sart.bean;

public class VideoQuestBean {
    /**
     * The field and its accessors are spelled platfrom. A mapper that takes keys from field or
     * accessor names emits that spelling, so renaming it changes the key.
     */
    private String platfrom;   //来源
    private String businessid;
    private String classchapterid;   //班级章节ID
    private String classlessonid;  //班级课时ID

    /**
     * The arguments go in the order platfrom, businessid, classchapterid, classlessonid. All four
     * are String, so swapped arguments compile without error and only show up as wrong values.
     */
    public VideoQuestBean(String platfrom, String businessid, String classchapterid, String classlessonid) {
        this.platfrom = platfrom;
        this.businessid = businessid;
        this.classchapterid = classchapterid;
        this.classlessonid = classlessonid;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getClasschapterid() {
        return classchapterid;
    }

    public void setClasschapterid(String classchapterid) {
        this.classchapterid = classchapterid;
    }

    public String getClasslessonid() {
        return classlessonid;
    }

    public void setClasslessonid(String classlessonid) {
        this.classlessonid = classlessonid;
    }
}

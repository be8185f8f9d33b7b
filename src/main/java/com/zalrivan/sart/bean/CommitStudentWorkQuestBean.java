/*
 * Carries the fields of a student work submission request. With no constructor arguments, callers
 * create it empty and set each field, and any field left unset stays null, or 0 for resourcestype.
 * imageurl holds one string while sourcesUrls holds a list, and both are independent. The list is
 * stored and returned by reference.
 */
package com.zalrivan.sart.bean;

import java.util.List;

/**
 * 学生提交作业请求实体
 */

public class CommitStudentWorkQuestBean {
    private String classstudenttaskid;
    private String remarks;
    private int resourcestype;
    private String imageurl;
    private List<String> sourcesUrls;

    public String getClassstudenttaskid() {
        return classstudenttaskid;
    }

    public void setClassstudenttaskid(String classstudenttaskid) {
        this.classstudenttaskid = classstudenttaskid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getResourcestype() {
        return resourcestype;
    }

    public void setResourcestype(int resourcestype) {
        this.resourcestype = resourcestype;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public List<String> getSourcesUrls() {
        return sourcesUrls;
    }

    public void setSourcesUrls(List<String> sourcesUrls) {
        this.sourcesUrls = sourcesUrls;
    }
}

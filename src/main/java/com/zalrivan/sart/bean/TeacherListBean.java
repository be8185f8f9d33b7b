/*
 * Holds one flat record of fourteen fields, read and written through getter and setter pairs with
 * no logic, checks or derived values. It extends BaseBean and implements Serializable.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;

/**
 * No constructor or serialVersionUID is declared. Every String is null and every number is 0 until
 * set, and Java derives the serial id from the class shape, so changing fields breaks reading
 * copies serialized earlier.
 */
public class TeacherListBean extends BaseBean implements Serializable {

    /**
     * createdby and lastmodifiedby are ints, set separately from their String name fields, with
     * nothing keeping each pair consistent.
     */
    private int createdby;
    private String createdbyname;
    private long createdtimestamp;
    /**
     * Any text or null is accepted; the value is not mapped to a fixed set.
     */
    private String gender;
    private String iconimg;
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;
    private String profile;
    /**
     * A plain int that nothing here sorts by or checks; it is 0 when unset.
     */
    private int seqencing;
    private int status;
    /**
     * A String, the same element type as the array held by TeacherListQuestBean.
     */
    private String teacherid;
    private String teachername;
    private String title;

    public int getCreatedby() {
        return createdby;
    }

    public void setCreatedby(int createdby) {
        this.createdby = createdby;
    }

    public String getCreatedbyname() {
        return createdbyname;
    }

    public void setCreatedbyname(String createdbyname) {
        this.createdbyname = createdbyname;
    }

    public long getCreatedtimestamp() {
        return createdtimestamp;
    }

    public void setCreatedtimestamp(long createdtimestamp) {
        this.createdtimestamp = createdtimestamp;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconimg() {
        return iconimg;
    }

    public void setIconimg(String iconimg) {
        this.iconimg = iconimg;
    }

    public int getLastmodifiedby() {
        return lastmodifiedby;
    }

    public void setLastmodifiedby(int lastmodifiedby) {
        this.lastmodifiedby = lastmodifiedby;
    }

    public String getLastmodifiedbyname() {
        return lastmodifiedbyname;
    }

    public void setLastmodifiedbyname(String lastmodifiedbyname) {
        this.lastmodifiedbyname = lastmodifiedbyname;
    }

    public long getLastmodifiedtimestamp() {
        return lastmodifiedtimestamp;
    }

    public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
        this.lastmodifiedtimestamp = lastmodifiedtimestamp;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public int getSeqencing() {
        return seqencing;
    }

    public void setSeqencing(int seqencing) {
        this.seqencing = seqencing;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

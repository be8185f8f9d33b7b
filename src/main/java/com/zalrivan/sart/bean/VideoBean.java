/*
 * Holds one video record's metadata and a set of source strings, with one plain getter and setter
 * per field and no logic of its own. Values go in only through the setters and come back unchanged
 * through the getters. Nothing is validated, copied or derived along the way. Alongside the record
 * fields the class keeps a boolean, isPlay, which any holder can flip through setPlay.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives the version id from the class
 * shape. Adding, removing or retyping a field makes instances serialized before the change
 * unreadable afterwards. Fields that are never set keep Java defaults: null for the Strings and 0
 * for the ints and longs.
 */
public class VideoBean extends BaseBean implements Serializable {
    private String anglename;
    private String businessid;
    /**
     * Numeric fields like this one read 0 when never set, so a stored 0 cannot be told apart from
     * a missing value.
     */
    private int businesstype;
    private String classlessonid;
    private String context;
    private String coverimg;
    private int createdby;
    private String createdbyname;
    /**
     * Both timestamps are long, unlike the int fields, so values above 2,147,483,647 are held
     * without wrapping.
     */
    private long createdtimestamp;
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;
    private int length;
    private String masterv;
    private int size;
    private String soundtrack;
    private int status;
    private String videoid;
    /**
     * Four families of source strings start here, each with a plain form and an eee-suffixed form.
     * The class treats all eight alike and never chooses among them, so any fallback from one to
     * another is up to the caller.
     */
    private String videolow;
    private String videoloweee;
    private String videomid;
    private String videomideee;
    private String videosrc4k;
    private String videosrc4keee;
    private String videosrchd;
    private String videosrchdeee;

    /**
     * The accessors below name the JavaBean property play, while the field is named isPlay. A
     * mapper that reads getters and one that reads fields would therefore use different keys. The
     * flag starts false.
     */
    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Only writes this instance's flag and never clears it on any other VideoBean, so keeping a
     * single item marked as playing is the caller's job.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getAnglename() {
        return anglename;
    }

    public void setAnglename(String anglename) {
        this.anglename = anglename;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public int getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(int businesstype) {
        this.businesstype = businesstype;
    }

    public String getClasslessonid() {
        return classlessonid;
    }

    public void setClasslessonid(String classlessonid) {
        this.classlessonid = classlessonid;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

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

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getMasterv() {
        return masterv;
    }

    public void setMasterv(String masterv) {
        this.masterv = masterv;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSoundtrack() {
        return soundtrack;
    }

    public void setSoundtrack(String soundtrack) {
        this.soundtrack = soundtrack;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideolow() {
        return videolow;
    }

    public void setVideolow(String videolow) {
        this.videolow = videolow;
    }

    public String getVideoloweee() {
        return videoloweee;
    }

    public void setVideoloweee(String videoloweee) {
        this.videoloweee = videoloweee;
    }

    public String getVideomid() {
        return videomid;
    }

    public void setVideomid(String videomid) {
        this.videomid = videomid;
    }

    public String getVideomideee() {
        return videomideee;
    }

    public void setVideomideee(String videomideee) {
        this.videomideee = videomideee;
    }

    public String getVideosrc4k() {
        return videosrc4k;
    }

    public void setVideosrc4k(String videosrc4k) {
        this.videosrc4k = videosrc4k;
    }

    public String getVideosrc4keee() {
        return videosrc4keee;
    }

    public void setVideosrc4keee(String videosrc4keee) {
        this.videosrc4keee = videosrc4keee;
    }

    public String getVideosrchd() {
        return videosrchd;
    }

    public void setVideosrchd(String videosrchd) {
        this.videosrchd = videosrchd;
    }

    public String getVideosrchdeee() {
        return videosrchdeee;
    }

    /**
     * Like every setter in this class, it stores the reference as given, with no null or format
     * check.
     */
    public void setVideosrchdeee(String videosrchdeee) {
        this.videosrchdeee = videosrchdeee;
    }
}

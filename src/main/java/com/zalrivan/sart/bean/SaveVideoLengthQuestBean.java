/*
 * Request data for saving how long a video was played, bundling a lesson id, a video id and the
 * play length, all set together by the constructor. The length is a String, so the caller formats
 * the number, and nothing here checks that it is numeric.
 */
package com.zalrivan.sart.bean;

/**
 * 保存视频播放时长请求数据实体
 */

public class SaveVideoLengthQuestBean {

    private String classlessonid;
    private String teamvideoid;
    private String playlength;

    public SaveVideoLengthQuestBean(String classlessonid, String teamvideoid, String playlength) {
        this.classlessonid = classlessonid;
        this.teamvideoid = teamvideoid;
        this.playlength = playlength;
    }

    public String getClasslessonid() {
        return classlessonid;
    }

    public void setClasslessonid(String classlessonid) {
        this.classlessonid = classlessonid;
    }

    public String getTeamvideoid() {
        return teamvideoid;
    }

    public void setTeamvideoid(String teamvideoid) {
        this.teamvideoid = teamvideoid;
    }

    public String getPlaylength() {
        return playlength;
    }

    public void setPlaylength(String playlength) {
        this.playlength = playlength;
    }
}

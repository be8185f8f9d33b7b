/*
 * Read-only share data: there are getters but no setters or constructor, so from outside the
 * fields can only be filled by reflection, as JSON libraries such as Gson do.
 */
package com.zalrivan.sart.ui.other.bean;

/**
 * 网页发起分享时传来的分享信息
 */
public class ShareBean {

    /**
     * title : 分享标题
     * content : 分享描述
     * imgUrl : 分享缩略图
     * url : 分享链接
     * type : -1 弹出分享弹窗
     * shareType : 分享内容的类型
     * id : 分享内容的id
     */

    private String title;
    private String content;
    private String imgUrl;
    private String url;
    /**
     * type and shareType are ints, so a value absent from the input reads as 0.
     */
    private int type;
    private int shareType;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getShareType() {
        return shareType;
    }

    public String getId() {
        return id;
    }
}

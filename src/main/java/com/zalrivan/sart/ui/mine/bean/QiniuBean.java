package com.zalrivan.sart.ui.mine.bean;

/**
 * Upload policy answered by the media host: the key to store under and the upload token.
 */
public class QiniuBean {

    /**
     * Key to upload under; the matching token must go with the same upload.
     */
    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

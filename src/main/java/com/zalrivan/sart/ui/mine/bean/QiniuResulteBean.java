package com.zalrivan.sart.ui.mine.bean;

/**
 * Qiniu's answer to a finished upload.
 */
public class QiniuResulteBean {

    /**
     * Key the stored file got, as Qiniu reports it after the upload.
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

/*
 * Wraps one imgSource string, documented as an img element's src value, with plain get and set.
 */
package com.zalrivan.sart.ui.other.bean;

public class SavePictureBean {

    /**
     * imgSource : img 的 src 属性值
     */

    private String imgSource;

    public String getImgSource() {
        return imgSource;
    }

    public void setImgSource(String imgSource) {
        this.imgSource = imgSource;
    }
}

/*
 * Plain data holder for the version-check answer, read and written through matching getters and
 * setters with no checks or conversions.
 */
package com.zalrivan.sart.ui.bean;

import com.zalrivan.sart.base.bean.BaseBean;

/**
 * Latest version of the app for the asked apptype.
 */
public class AppVersionBean extends BaseBean {

    /**
     * Unset ints here read 0 and unset Strings read null.
     */
    private int apptype;
    private String versionname;
    private String downloadurl;
    private String content;
    /**
     * forceupdate is an int flag, not a boolean. Nothing here limits it to particular values, so
     * callers must compare it to the backend's codes themselves.
     */
    private int forceupdate;

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(int forceupdate) {
        this.forceupdate = forceupdate;
    }
}

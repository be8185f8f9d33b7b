/*
 * Holds a single teamcustid string on top of BaseBean; it stays null until setTeamcustid is
 * called.
 */
package com.zalrivan.sart.ui.other.bean;

import com.zalrivan.sart.base.bean.BaseBean;

public class CommonQuestBean extends BaseBean{

    private String teamcustid;

    public String getTeamcustid() {
        return teamcustid;
    }

    public void setTeamcustid(String teamcustid) {
        this.teamcustid = teamcustid;
    }
}

/*
 * Holds one String teamid through plain accessors, null until set.
 */
package com.zalrivan.sart.ui.mine.bean;

public class MineQuestBean {
    private String teamid;

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }
}

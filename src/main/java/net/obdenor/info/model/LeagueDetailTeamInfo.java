/*
 * Describes one team of a league by id, letter abbreviation, picture and address. As a
 * MultiItemEntity it always reports view type 0, so every team row reports the same type in a
 * multi-type list.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：球队
 */

public class LeagueDetailTeamInfo implements MultiItemEntity {
    private String teamAddr;        //球队地址
    /**
     * teamId is an int and reads as 0 when never set, while the string fields read as null.
     */
    private int teamId;             //球队id
    private String teamInitials;    //球队字母简写
    private String teamPic;         //球队图片

    @Override
    public int getItemType() {
        return 0;
    }

    public String getTeamAddr() {
        return teamAddr;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamInitials() {
        return teamInitials;
    }

    public String getTeamPic() {
        return teamPic;
    }

    public void setTeamAddr(String teamAddr) {
        this.teamAddr = teamAddr;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamInitials(String teamInitials) {
        this.teamInitials = teamInitials;
    }

    public void setTeamPic(String teamPic) {
        this.teamPic = teamPic;
    }
}

/*
 * Describes one match by name, date and the two team names, and serves as a quick adapter item
 * through MultiItemEntity.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class TeamMatchInfo implements MultiItemEntity {

    private String matchName;
    private String date;
    private String vTeam;
    private String hTeam;

    public String getMatchName() {
        return matchName;
    }

    public String getDate() {
        return date;
    }

    public String getvTeam() {
        return vTeam;
    }

    public String gethTeam() {
        return hTeam;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setvTeam(String vTeam) {
        this.vTeam = vTeam;
    }

    public void sethTeam(String hTeam) {
        this.hTeam = hTeam;
    }

    /**
     * Fixed at 0, the same type RecentRecordInfo reports, so both kinds of row read as one item
     * type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

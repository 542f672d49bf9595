/*
 * Describes one past match row with date, match, score, status and the two team names, and plugs
 * into the quick adapter through MultiItemEntity.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class RecentRecordInfo implements MultiItemEntity {

    private String date;
    private String match;
    private String score;
    private String status;
    private String hTeam;
    private String vTeam;

    public String getDate() {
        return date;
    }

    public String getMatch() {
        return match;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accessor names keep the lowercase h and v after get and set, matching the field names hTeam
     * and vTeam.
     */
    public String gethTeam() {
        return hTeam;
    }

    public String getvTeam() {
        return vTeam;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void sethTeam(String hTeam) {
        this.hTeam = hTeam;
    }

    public void setvTeam(String vTeam) {
        this.vTeam = vTeam;
    }

    /**
     * Always reports type 0, so every instance falls under the same item type whatever its field
     * values.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

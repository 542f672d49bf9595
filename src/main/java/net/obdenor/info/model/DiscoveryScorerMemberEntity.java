/*
 * Holds one scorer row: player name, team, season id, and the fields sort and inNum. All are kept
 * as text, so ordering by sort or inNum needs parsing first.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class DiscoveryScorerMemberEntity implements MultiItemEntity {
    private String inNum;
    /**
     * last reads false until setLast(true) is called. Nothing here derives it from the other
     * fields, so whoever builds the list must mark the final row.
     */
    private boolean last;
    private String matchSeasonId;
    private String playerName;
    private String playerTeam;
    private String sort;

    public String getInNum() {
        return this.inNum;
    }

    /**
     * Always 0, so every scorer row shares one view type.
     */
    public int getItemType() {
        return 0;
    }

    public String getMatchSeasonId() {
        return this.matchSeasonId;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public String getPlayerTeam() {
        return this.playerTeam;
    }

    public String getSort() {
        return this.sort;
    }

    public boolean isLast() {
        return this.last;
    }

    public void setInNum(String inNum) {
        this.inNum = inNum;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setMatchSeasonId(String matchSeasonId) {
        this.matchSeasonId = matchSeasonId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerTeam(String playerTeam) {
        this.playerTeam = playerTeam;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}

/*
 * Holds one row of a league's top-scorer table: goals, season id, player name, player team and
 * rank. As a MultiItemEntity it reports whatever view type is stored in type.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：射手榜数据
 */

public class LeagueDetailShooterInfo implements MultiItemEntity{
    private int inNum;              //进球数
    private int matchSeasonId;      //赛季id
    private String playerName;      //球员姓名
    private String playerTeam;      //球员球队
    /**
     * sort holds the rank as delivered; nothing in this class orders a list by it.
     */
    private int sort;               //排名
    /**
     * Defaults to 0x12111110, the same default as in LeagueDetailTeamScorer and
     * LeagueFutureMatchInfoEntity.
     */
    private int type = 0x12111110;

    public int getInNum() {
        return inNum;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getMatchSeasonId() {
        return matchSeasonId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerTeam() {
        return playerTeam;
    }

    public int getSort() {
        return sort;
    }

    public void setInNum(int inNum) {
        this.inNum = inNum;
    }

    public void setMatchSeasonId(int matchSeasonId) {
        this.matchSeasonId = matchSeasonId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerTeam(String playerTeam) {
        this.playerTeam = playerTeam;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Changes what getItemType reports, so call it before the row goes into a list that picks
     * layouts by type.
     */
    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Groups three TeamScoreInfoItem lines under one team id and name, along with a host flag, and
 * serves as a quick adapter item. The three lines are independent references, and nothing here
 * ties their teamId values to this model's teamId.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class TeamScoreInfoModel implements MultiItemEntity {

    /**
     * A primitive boolean, so it reads false until setHost(true) is called.
     */
    private boolean host;
    private TeamScoreInfoItem hteamScore;
    private TeamScoreInfoItem lteamScore;
    private String teamId;
    private String teamName;
    private TeamScoreInfoItem tteamScore;

    public TeamScoreInfoItem getHteamScore() {
        return hteamScore;
    }

    /**
     * Returns a fixed constant that differs from the 0 returned by RecentRecordInfo,
     * ServerListEntity, ShopListEntity and TeamMatchInfo, so these rows report a separate item
     * type.
     */
    @Override
    public int getItemType() {
        return 0x44444444;
    }

    public TeamScoreInfoItem getLteamScore() {
        return lteamScore;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public TeamScoreInfoItem getTteamScore() {
        return tteamScore;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setHteamScore(TeamScoreInfoItem hteamScore) {
        this.hteamScore = hteamScore;
    }

    public void setLteamScore(TeamScoreInfoItem lteamScore) {
        this.lteamScore = lteamScore;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTteamScore(TeamScoreInfoItem tteamScore) {
        this.tteamScore = tteamScore;
    }
}

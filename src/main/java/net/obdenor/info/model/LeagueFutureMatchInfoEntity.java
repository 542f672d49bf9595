/*
 * Holds one match row: group name, league abbreviation, home and visitor team abbreviations, match
 * time and score, all as strings. It sits at the bottom of the match tree, inside a
 * LeagueMatchGroupEntity, and as a MultiItemEntity it reports the view type stored in type.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：赛事
 */

public class LeagueFutureMatchInfoEntity implements MultiItemEntity {
    private String groupName;//分组名称
    private String homeTeamAbbr;//主队
    private String leagueAbbr;//赛事简称
    /**
     * Score and time stay strings, so this class does no parsing, time ordering or formatting.
     */
    private String matchScore;//比分
    private String matchTime;//比赛时间
    private String visitorTeamAbbr;//客队
    private int type = 0x12111110;

    public String getGroupName() {
        return groupName;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getLeagueAbbr() {
        return leagueAbbr;
    }

    public String getMatchScore() {
        return matchScore;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getVisitorTeamAbbr() {
        return visitorTeamAbbr;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setLeagueAbbr(String leagueAbbr) {
        this.leagueAbbr = leagueAbbr;
    }

    public void setMatchScore(String matchScore) {
        this.matchScore = matchScore;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Changes what getItemType reports; the default is 0x12111110, which the scorer and shooter
     * rows share.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVisitorTeamAbbr(String visitorTeamAbbr) {
        this.visitorTeamAbbr = visitorTeamAbbr;
    }
}

/*
 * Represents one upcoming fixture as a multi-item list row: home and visitor team ids, names and
 * abbreviations; league id, name and abbreviation; date and time strings; and a host flag. Two
 * members are not in the sample: noData, which starts false and is only stored, and type, which
 * getItemType returns and setType can change. Ids, dates and times are strings, so sorting by date
 * or comparing ids is text-based unless parsed first.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MatchTeamFutureInfo implements MultiItemEntity {


    /**
     * homeTeamAbbr : 赫罗纳
     * homeTeamId : 85
     * homeTeamName : 赫罗纳
     * host : false
     * leagueAbbr : 德甲
     * leagueId : 6
     * leagueName : 德甲
     * matchDate : 2019-01-20
     * matchId : 875413
     * matchTime : 22:30
     * visitorTeamAbbr : 多特蒙德
     * visitorTeamId : 161
     * visitorTeamName : 多特蒙德
     */

    private String homeTeamAbbr;
    private String homeTeamId;
    private String homeTeamName;
    /**
     * host is stored on its own. Nothing in the class derives it from, or checks it against, the
     * home and visitor team ids.
     */
    private boolean host;
    private String leagueAbbr;
    private String leagueId;
    private String leagueName;
    private String matchDate;
    private String matchId;
    private String matchTime;
    private String visitorTeamAbbr;
    private String visitorTeamId;
    private String visitorTeamName;
    /**
     * Starts false, and setNoData can mark a row. The class itself never reads the flag.
     */
    private boolean noData = false;

    /**
     * Default item type. setType replaces it per instance, so rows built from this class can
     * report different types.
     */
    private int type = 0x44444445;

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getLeagueAbbr() {
        return leagueAbbr;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getVisitorTeamAbbr() {
        return visitorTeamAbbr;
    }

    public String getVisitorTeamId() {
        return visitorTeamId;
    }

    public String getVisitorTeamName() {
        return visitorTeamName;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setLeagueAbbr(String leagueAbbr) {
        this.leagueAbbr = leagueAbbr;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisitorTeamAbbr(String visitorTeamAbbr) {
        this.visitorTeamAbbr = visitorTeamAbbr;
    }

    public void setVisitorTeamId(String visitorTeamId) {
        this.visitorTeamId = visitorTeamId;
    }

    public void setVisitorTeamName(String visitorTeamName) {
        this.visitorTeamName = visitorTeamName;
    }


}

/*
 * Carries one match as an entry in a multi-type list. Team names, abbreviations and logos, league,
 * date and time strings, minute, half and whole values, and the collect flag are all kept as
 * strings exactly as set. getItemType reports the current type number, so the list can tell this
 * entry apart from other kinds. The type starts at a fixed value and can be replaced with setType.
 * Nothing here parses, checks or links the string fields to each other.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MatchingItem implements MultiItemEntity {
    /**
     * Default type returned by getItemType for every new instance. A mixed list classifies the
     * entry only by this number, so changing it changes how the entry is treated unless setType
     * replaces it.
     */
    private int type = 286331140;
    private String changci;
    private String firstHalf;
    private String homeTeamAbbr;
    private String homeTeamLogo;
    private String homeTeamName;
    /**
     * The collect state is a string, not a boolean, so callers must compare text; null means it
     * was never set and must be handled apart from any real value.
     */
    private String isCollect;
    private String leagueAddr;
    private String leagueName;
    private String matchDateStr;
    private String matchFinish;
    private String matchId;
    private String matchSn;


    /**
     * matchTime, matchTimeStart, minute and showTime are independent strings; nothing keeps them
     * consistent, so a caller that updates one must update the others itself.
     */
    private String matchTime;
    private String matchTimeStart;
    private String minute;
    private String showTime;
    private String visitingTeamAbbr;
    private String visitingTeamLogo;
    private String visitingTeamName;
    private String whole;

    public String getChangci() {
        return changci;
    }

    public String getFirstHalf() {
        return firstHalf;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getIsCollect() {
        return isCollect;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchDateStr() {
        return matchDateStr;
    }

    public String getMatchFinish() {
        return matchFinish;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchSn() {
        return matchSn;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStart() {
        return matchTimeStart;
    }

    public String getMinute() {
        return minute;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getVisitingTeamAbbr() {
        return visitingTeamAbbr;
    }

    public String getVisitingTeamLogo() {
        return visitingTeamLogo;
    }

    public String getVisitingTeamName() {
        return visitingTeamName;
    }

    public String getWhole() {
        return whole;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public void setFirstHalf(String firstHalf) {
        this.firstHalf = firstHalf;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchDateStr(String matchDateStr) {
        this.matchDateStr = matchDateStr;
    }

    public void setMatchFinish(String matchFinish) {
        this.matchFinish = matchFinish;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchSn(String matchSn) {
        this.matchSn = matchSn;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchTimeStart(String matchTimeStart) {
        this.matchTimeStart = matchTimeStart;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * Replaces the default type, and getItemType returns the new value from then on. Any code that
     * switches on the number treats entries with equal values as the same kind, even across
     * different classes.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVisitingTeamAbbr(String visitingTeamAbbr) {
        this.visitingTeamAbbr = visitingTeamAbbr;
    }

    public void setVisitingTeamLogo(String visitingTeamLogo) {
        this.visitingTeamLogo = visitingTeamLogo;
    }

    public void setVisitingTeamName(String visitingTeamName) {
        this.visitingTeamName = visitingTeamName;
    }

    public void setWhole(String whole) {
        this.whole = whole;
    }
}

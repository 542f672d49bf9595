/*
 * Carries one match row for a multi-type list: string fields for the two teams, the league and the
 * match, plus two int counters, each read and written through a plain getter and setter with no
 * checks or conversion. The only behaviour is getItemType, which returns the mutable type field,
 * so the row's item type can be changed after construction through setType. Nothing here fills the
 * object, so any field never set stays null, or 0 for the two counters.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * Implements MultiItemEntity so a list can ask each element for its item type; unlike every other
 * MultiItemEntity among these models, the type comes from a field rather than a constant.
 */
public class LotteryItem implements MultiItemEntity {

    /**
     * Starts at 0x22222222, the same constant MatchInfoForTeam returns from getItemType, so both
     * kinds report the same item type unless setType changes this one.
     */
    private int type =  0x22222222;
    /**
     * changci and changciId are independent strings; nothing keeps them in step, so a caller
     * updating one must update the other itself.
     */
    private String changci;
    private String changciId;
    private String firstHalf;
    private String homeTeamAbbr;
    private String homeTeamId;
    private String homeTeamLogo;
    private String homeTeamName;
    private String homeTeamPic;
    private String leagueAddr;
    private String leagueName;
    private String matchFinish;
    private String matchId;
    private String matchSn;
    /**
     * matchTime and showTime are kept as raw strings with no parsing or formatting, so callers get
     * back exactly the format that was set.
     */
    private String matchTime;
    private String showTime;
    private String visitingTeamAbbr;
    private String visitingTeamId;
    private String visitingTeamLogo;
    private String visitingTeamName;
    private String visitingTeamPic;
    private String whole;
    /**
     * Both counters default to 0 and are not tied together: nothing checks that finishCount stays
     * at or below totalCount.
     */
    private int finishCount;
    private int totalCount;

    public String getChangci() {
        return changci;
    }

    public String getChangciId() {
        return changciId;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public String getFirstHalf() {
        return firstHalf;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamPic() {
        return homeTeamPic;
    }

    /**
     * Returns the current type field, so the value depends on whether setType was called; with no
     * call it is the initial constant.
     */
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

    public String getShowTime() {
        return showTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getVisitingTeamAbbr() {
        return visitingTeamAbbr;
    }

    public String getVisitingTeamId() {
        return visitingTeamId;
    }

    public String getVisitingTeamLogo() {
        return visitingTeamLogo;
    }

    public String getVisitingTeamName() {
        return visitingTeamName;
    }

    public String getVisitingTeamPic() {
        return visitingTeamPic;
    }

    public String getWhole() {
        return whole;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public void setChangciId(String changciId) {
        this.changciId = changciId;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public void setFirstHalf(String firstHalf) {
        this.firstHalf = firstHalf;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamPic(String homeTeamPic) {
        this.homeTeamPic = homeTeamPic;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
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

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The only way to change the reported item type; there is no getType, so the value is read
     * back through getItemType, and any int is accepted.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVisitingTeamAbbr(String visitingTeamAbbr) {
        this.visitingTeamAbbr = visitingTeamAbbr;
    }

    public void setVisitingTeamId(String visitingTeamId) {
        this.visitingTeamId = visitingTeamId;
    }

    public void setVisitingTeamLogo(String visitingTeamLogo) {
        this.visitingTeamLogo = visitingTeamLogo;
    }

    public void setVisitingTeamName(String visitingTeamName) {
        this.visitingTeamName = visitingTeamName;
    }

    public void setVisitingTeamPic(String visitingTeamPic) {
        this.visitingTeamPic = visitingTeamPic;
    }

    public void setWhole(String whole) {
        this.whole = whole;
    }
}

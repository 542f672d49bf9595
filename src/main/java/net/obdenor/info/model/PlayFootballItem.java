/*
 * Represents one match row: league, schedule and team fields as strings, a blod flag, a list of
 * MatchPlaysList plays and a selectCell list of ElementCellModel entries. It implements
 * MultiItemEntity with a fixed view type, the same constant OrderInfoItem starts with, so every
 * instance lands in the same adapter layout. Accessors only store and return references, so
 * callers fill the bean and read it back for display.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class PlayFootballItem implements MultiItemEntity {

    /**
     * No constructor is declared, so all strings and lists start null and blod starts false.
     */
    private String matchId;
    private String leagueName;
    private String leagueId;
    private String leagueAddr;
    private String changci;
    private String changciId;
    /**
     * matchDay, matchTime and betEndTime are plain text with no format check, so any comparison
     * against the clock needs the caller to parse them.
     */
    private String matchDay;
    private String matchTime;
    private String betEndTime;
    private String homeTeamName;
    private String homeTeamId;
    /**
     * Ranks are kept as text, so ordering teams by rank needs parsing first; as strings, "12"
     * sorts before "3".
     */
    private String homeTeamRank;
    private String visitingTeamName;
    private String visitingTeamId;
    private String visitingTeamRank;
    /**
     * The only primitive field; its accessors use the isBlod/setBlod form.
     */
    private boolean blod;
    /**
     * isHot and isShutDown are Strings, not booleans, so callers compare them as text rather than
     * test them directly.
     */
    private String isHot;
    private String isShutDown;
    private String playType;
    private String playCode;
    private String homeTeamAbbr;
    private String visitingTeamAbbr;
    /**
     * Null until setMatchPlays is called, so iterate it only after a null check.
     */
    private List<MatchPlaysList> matchPlays;
    /**
     * setSelectCell stores the list by reference, so the caller's list and this bean share the
     * same elements; editing one shows in the other.
     */
    private List<ElementCellModel> selectCell;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public void setChangciId(String changciId) {
        this.changciId = changciId;
    }

    public void setMatchDay(String matchDay) {
        this.matchDay = matchDay;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setBetEndTime(String betEndTime) {
        this.betEndTime = betEndTime;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamRank(String homeTeamRank) {
        this.homeTeamRank = homeTeamRank;
    }

    public void setVisitingTeamName(String visitingTeamName) {
        this.visitingTeamName = visitingTeamName;
    }

    public void setVisitingTeamId(String visitingTeamId) {
        this.visitingTeamId = visitingTeamId;
    }

    public void setVisitingTeamRank(String visitingTeamRank) {
        this.visitingTeamRank = visitingTeamRank;
    }

    public void setBlod(boolean blod) {
        this.blod = blod;
    }

    public void setIsShutDown(String isShutDown) {
        this.isShutDown = isShutDown;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setVisitingTeamAbbr(String visitingTeamAbbr) {
        this.visitingTeamAbbr = visitingTeamAbbr;
    }

    public void setMatchPlays(List<MatchPlaysList> matchPlays) {
        this.matchPlays = matchPlays;
    }

    public void setSelectCell(List<ElementCellModel> selectCell) {
        this.selectCell = selectCell;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public String getChangci() {
        return changci;
    }

    public String getChangciId() {
        return changciId;
    }

    public String getMatchDay() {
        return matchDay;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getBetEndTime() {
        return betEndTime;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamRank() {
        return homeTeamRank;
    }

    public String getVisitingTeamName() {
        return visitingTeamName;
    }

    public String getVisitingTeamId() {
        return visitingTeamId;
    }

    public String getVisitingTeamRank() {
        return visitingTeamRank;
    }

    public boolean isBlod() {
        return blod;
    }

    /**
     * Returns the isShutDown text exactly as stored; setIsShutDown is its setter.
     */
    public String isShutDown() {
        return isShutDown;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayCode() {
        return playCode;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    public String getVisitingTeamAbbr() {
        return visitingTeamAbbr;
    }

    public List<MatchPlaysList> getMatchPlays() {
        return matchPlays;
    }

    public List<ElementCellModel> getSelectCell() {
        return selectCell;
    }

    /**
     * These accessors sit after the list getters, apart from the other pairs.
     */
    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    /**
     * Ignores all instance state and returns the constant directly, so unlike OrderInfoItem the
     * view type cannot be changed per instance.
     */
    @Override
    public int getItemType() {
        return 572662306;
    }
}

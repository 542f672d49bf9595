/*
 * Holds one match row: the two teams with ids, abbreviations, pictures and ranks, plus league,
 * day, time, result and whole strings and three odds strings. Every field goes through plain
 * accessors, except getItemType, which returns the constant 0x22222222, and the int index, which
 * defaults to 0. The aOdds field has two getter names and two setter names, and each pair reaches
 * the same field.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * Reports the same item type as LotteryItem's default, so a list switching on item type treats
 * both alike unless LotteryItem.setType changes its value.
 */
public class MatchInfoForTeam implements MultiItemEntity {

    /**
     * The accessor names capitalise the prefix letter, as in getHOdds and setDOdds; aOdds alone
     * also has the lower-case forms getaOdds and setaOdds.
     */
    private String hOdds;
    private String aOdds;
    private String dOdds;
    private String changci;
    private String changciId;
    private String homeTeamAbbr;
    private String homeTeamId;
    private String homeTeamPic;
    /**
     * Ranks are strings, so ordering by them needs parsing: as text "12" sorts before "3".
     */
    private String homeTeamRank;
    private String leagueAddr;
    private String matchDay;
    private String matchId;
    private String matchRs;
    private String matchTime;
    private String visitingTeamAbbr;
    private String visitingTeamId;
    private String visitingTeamPic;
    private String visitingTeamRank;
    private String whole;

    /**
     * The only int field; it starts at 0 and changes only through setIndex, which accepts any int
     * without a bounds check.
     */
    private int index = 0;

    public String getAOdds() {
        return aOdds;
    }

    public String getChangci() {
        return changci;
    }

    public String getChangciId() {
        return changciId;
    }

    public String getDOdds() {
        return dOdds;
    }

    public String getHOdds() {
        return hOdds;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamPic() {
        return homeTeamPic;
    }

    public String getHomeTeamRank() {
        return homeTeamRank;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Constant with no setter, so every instance reports the same type regardless of index or any
     * other field.
     */
    @Override
    public int getItemType() {
        return  0x22222222;
    }

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public String getMatchDay() {
        return matchDay;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchRs() {
        return matchRs;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getVisitingTeamAbbr() {
        return visitingTeamAbbr;
    }

    public String getVisitingTeamId() {
        return visitingTeamId;
    }

    public String getVisitingTeamPic() {
        return visitingTeamPic;
    }

    public String getVisitingTeamRank() {
        return visitingTeamRank;
    }

    public String getWhole() {
        return whole;
    }

    /**
     * Returns the same field as getAOdds, so either name gives the same value.
     */
    public String getaOdds() {
        return aOdds;
    }

    public void setAOdds(String aOdds) {
        this.aOdds = aOdds;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public void setChangciId(String changciId) {
        this.changciId = changciId;
    }

    public void setDOdds(String dOdds) {
        this.dOdds = dOdds;
    }

    public void setHOdds(String hOdds) {
        this.hOdds = hOdds;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamPic(String homeTeamPic) {
        this.homeTeamPic = homeTeamPic;
    }

    public void setHomeTeamRank(String homeTeamRank) {
        this.homeTeamRank = homeTeamRank;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setMatchDay(String matchDay) {
        this.matchDay = matchDay;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchRs(String matchRs) {
        this.matchRs = matchRs;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setVisitingTeamAbbr(String visitingTeamAbbr) {
        this.visitingTeamAbbr = visitingTeamAbbr;
    }

    public void setVisitingTeamId(String visitingTeamId) {
        this.visitingTeamId = visitingTeamId;
    }

    public void setVisitingTeamPic(String visitingTeamPic) {
        this.visitingTeamPic = visitingTeamPic;
    }

    public void setVisitingTeamRank(String visitingTeamRank) {
        this.visitingTeamRank = visitingTeamRank;
    }

    public void setWhole(String whole) {
        this.whole = whole;
    }

    /**
     * Writes the same field as setAOdds, so whichever of the two is called last sets the value.
     */
    public void setaOdds(String aOdds) {
        this.aOdds = aOdds;
    }
}

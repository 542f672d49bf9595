/*
 * Holds one match's prize-result data as strings: identifiers, cup name, team abbreviations, match
 * time, and the had, hhad, crs, ttg, hafu, half and whole values, each stored and returned
 * unchanged. It is a list entry whose item type starts at a fixed number and can be replaced.
 * OpenPrizeMatchListEntity groups these entries in its list, so the same objects can appear both
 * inside a group and as separate entries.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class OpenPrizeMatchEntity implements MultiItemEntity {
    private String changciId;
    private String crs;
    private String cupName;
    private String had;
    private String hafu;
    private String half;
    private String hhad;
    private String homeTeamAbbr;
    private String matchTime;
    private String ttg;
    private String visitTeamAbbr;
    private String whole;
    /**
     * Default type reported by getItemType. It differs by one from the fixed type that
     * OpenPrizeMatchListEntity returns, so the two kinds stay distinct in a mixed list as long as
     * setType does not make them equal.
     */
    private int type = 303108368;

    public String getChangciId() {
        return changciId;
    }

    public String getCrs() {
        return crs;
    }

    public String getCupName() {
        return cupName;
    }

    public String getHad() {
        return had;
    }

    public String getHafu() {
        return hafu;
    }

    public String getHalf() {
        return half;
    }

    public String getHhad() {
        return hhad;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    @Override
    public int getItemType() {
        // Reads the field on every call rather than caching it, so a later setType takes effect at
        // once.
        return type;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getTtg() {
        return ttg;
    }

    public String getVisitTeamAbbr() {
        return visitTeamAbbr;
    }

    public String getWhole() {
        return whole;
    }

    public void setChangciId(String changciId) {
        this.changciId = changciId;
    }

    public void setCrs(String crs) {
        this.crs = crs;
    }

    public void setCupName(String cupName) {
        this.cupName = cupName;
    }

    public void setHad(String had) {
        this.had = had;
    }

    public void setHafu(String hafu) {
        this.hafu = hafu;
    }

    public void setHalf(String half) {
        this.half = half;
    }

    public void setHhad(String hhad) {
        this.hhad = hhad;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setTtg(String ttg) {
        this.ttg = ttg;
    }

    /**
     * Overrides the default type with any int; no check prevents a value that matches another
     * entry kind.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVisitTeamAbbr(String visitTeamAbbr) {
        this.visitTeamAbbr = visitTeamAbbr;
    }

    public void setWhole(String whole) {
        this.whole = whole;
    }
}

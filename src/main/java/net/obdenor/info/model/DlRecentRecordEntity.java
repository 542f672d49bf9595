/*
 * Summarises a team's recent results: a home-team label, a match count, win, flat and negative
 * tallies, and the per-match RecentRecordInfo list. The tallies are text. For example, win "3",
 * flat "1" and negative "2" must be parsed before they can be checked against matchCount "6".
 * Nothing here keeps them consistent with each other or with the list size.
 */
package net.obdenor.info.model;

import java.util.List;

public class DlRecentRecordEntity {
    private String flat;
    private String homeTeam;
    private String matchCount;
    private String negative;
    private List<RecentRecordInfo> recentRecordList;
    private String win;

    public String getFlat() {
        return this.flat;
    }

    public String getHomeTeam() {
        return this.homeTeam;
    }

    public String getMatchCount() {
        return this.matchCount;
    }

    public String getNegative() {
        return this.negative;
    }

    public List<RecentRecordInfo> getRecentRecordList() {
        return this.recentRecordList;
    }

    public String getWin() {
        return this.win;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public void setRecentRecordList(List<RecentRecordInfo> recentRecordList) {
        this.recentRecordList = recentRecordList;
    }

    public void setWin(String win) {
        this.win = win;
    }
}

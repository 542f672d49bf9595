/*
 * Summarises one team's record over a set of matches: win, draw, lose and total counts as strings,
 * the team abbreviation and the list of those matches. It also serves as a multi-item list row
 * through getItemType. The counts are not checked against each other or against the size of
 * matchInfos.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MatchTeamInfo implements Cloneable,MultiItemEntity{


    /**
     * draw : 0
     * lose : 0
     * matchInfos : [{"fbType":"1","guestAbbr":"川崎前锋","guestGoals":"0","handicap":"-1/1.5","homeAbbr":"名古屋","homeGoals":"4","leagueName":"J.L","location":"0","matchDate":"2017-07-15","matchId":"12356","matchTime":"18:30"}]
     * teamAbbr : 名古屋
     * total : 1
     * win : 1
     */

    private String draw;
    private String lose;
    private String teamAbbr;
    private String total;
    private String win;
    /**
     * Default item type returned by getItemType until setType changes it. Being a primitive, it is
     * copied by clone, so changing it on a copy leaves the original alone.
     */
    private int type = 0x11111111;
    private List<MatchInfoForTeam> matchInfos;

    /**
     * super.clone() makes a shallow copy. The copy gets its own type and string fields, but
     * matchInfos points to the same list, so adding to or removing from that list through either
     * object shows in both. Because the class implements Cloneable, CloneNotSupportedException is
     * not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getDraw() {
        return draw;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getLose() {
        return lose;
    }

    public List<MatchInfoForTeam> getMatchInfos() {
        return matchInfos;
    }

    public String getTeamAbbr() {
        return teamAbbr;
    }

    public String getTotal() {
        return total;
    }

    public String getWin() {
        return win;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setMatchInfos(List<MatchInfoForTeam> matchInfos) {
        this.matchInfos = matchInfos;
    }

    public void setTeamAbbr(String teamAbbr) {
        this.teamAbbr = teamAbbr;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWin(String win) {
        this.win = win;
    }


}

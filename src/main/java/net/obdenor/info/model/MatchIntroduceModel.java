/*
 * Holds the whole pre-match introduction payload for one match as a plain bean: standings for both
 * sides, several MatchTeamInfo records with past-match lists, upcoming-match lists for each side,
 * the match's own details, two support blocks and three lists of league-level items. There is no
 * logic. Every getter returns the stored reference and every setter replaces it, so fields stay
 * null until set and a list handed out by a getter is the same object the model keeps. Field names
 * mirror the keys of the sample shape in the Javadoc, so renaming a field breaks that
 * correspondence.
 */
package net.obdenor.info.model;

import java.util.List;

public class MatchIntroduceModel {

    /**
     * visitingTeamScoreInfo : {"average":0.00,"de":0,"defence2":0.00,"draw":0,"integral":0,"lose":0,"rank":0,"rankAllAmount":0,"rankSclass":0,"ridicule":0,"round":0,"score":0.00,"sort":0,"teamAbbr":"","win":0}
     * homeTeamScoreInfo : {"average":0.00,"de":0,"defence2":0.00,"draw":0,"integral":0,"lose":0,"rank":0,"rankAllAmount":0,"rankSclass":0,"ridicule":0,"round":0,"score":0.00,"sort":0,"teamAbbr":"","win":0}
     * hMatchTeamInfo : {"draw":"","lose":"","matchInfos":[],"teamAbbr":"","total":"","win":""}
     * hFutureMatchInfos : []
     * vMatchTeamInfo : {"draw":"","lose":"","matchInfos":[],"teamAbbr":"","total":"","win":""}
     * vFutureMatchInfos : []
     * hvMatchTeamInfo : {"draw":"","lose":"","matchInfos":[],"teamAbbr":"","total":"","win":""}
     * hhMatchTeamInfo : {"draw":"","lose":"","matchInfos":[],"teamAbbr":"","total":"","win":""}
     * vvMatchTeamInfo : {"draw":"","lose":"","matchInfos":[],"teamAbbr":"","total":"","win":""}
     * matchInfo : {"handicap":"","half":"","halfRateHf":"","halfRateS":"","halfRateWf":"","leagueName":"","matchDate":"","matchId":"","matchInfoBeans":[],"matchTime":"","rateF":"","rateS":"","rateW":"","startWeekDay":"","teamAbbrAName":"","teamAbbrHName":"","visitorIdOrderby":"","weekDay":""}
     * hadTeamSupport : {"sellPercentageA":0,"sellPercentageD":0,"sellPercentageH":0}
     * hhadTeamSupport : {"sellPercentageA":0,"sellPercentageD":0,"sellPercentageH":0}
     * leagueMatchEuropes : []
     * leagueMatchAsias : []
     * leagueMatchDaoxiaos : []
     */

    private TeamScoreInfoModel visitingTeamScoreInfo;
    /**
     * Standing for the home side. The visiting side's standing sits in the field just above it
     * with the same TeamScoreInfoModel type, so only the field chosen tells the two apart.
     */
    private TeamScoreInfoModel homeTeamScoreInfo;
    /**
     * The h-, v-, hv-, hh- and vv-prefixed MatchTeamInfo fields share one type and differ only by
     * prefix. Each carries its own matchInfos list, so readers must pick the field by name, not by
     * content.
     */
    private MatchTeamInfo hMatchTeamInfo;
    /**
     * Upcoming matches for the h-prefixed side, kept as MatchTeamFutureInfo items that already
     * implement MultiItemEntity. The sample shows an empty array, so an empty list is a normal
     * value alongside null.
     */
    private List<MatchTeamFutureInfo> hFutureMatchInfos;
    private MatchTeamInfo vMatchTeamInfo;
    private List<MatchTeamFutureInfo> vFutureMatchInfos;
    private MatchTeamInfo hvMatchTeamInfo;
    private MatchTeamInfo hhMatchTeamInfo;
    private MatchTeamInfo vvMatchTeamInfo;
    /**
     * Details of this match itself. The same MatchInfoForTeam type is also used for the entries
     * inside each MatchTeamInfo.matchInfos list.
     */
    private MatchInfoForTeam matchInfo;
    /**
     * hadTeamSupport and hhadTeamSupport share the MatchTeamSupport type; in the sample above each
     * carries three sell percentages.
     */
    private MatchTeamSupport hadTeamSupport;
    private MatchTeamSupport hhadTeamSupport;
    /**
     * The three league lists hold different item types (MatchEuropeItem, MatchAsiaItem,
     * MatchDXItem) and are set independently, so one may be filled while another is null or empty.
     */
    private List<MatchEuropeItem> leagueMatchEuropes;
    private List<MatchAsiaItem> leagueMatchAsias;
    private List<MatchDXItem> leagueMatchDaoxiaos;

    public MatchTeamSupport getHadTeamSupport() {
        return hadTeamSupport;
    }

    public MatchTeamInfo getHhMatchTeamInfo() {
        return hhMatchTeamInfo;
    }

    public MatchTeamSupport getHhadTeamSupport() {
        return hhadTeamSupport;
    }

    public TeamScoreInfoModel getHomeTeamScoreInfo() {
        return homeTeamScoreInfo;
    }

    public MatchTeamInfo getHvMatchTeamInfo() {
        return hvMatchTeamInfo;
    }

    public List<MatchAsiaItem> getLeagueMatchAsias() {
        return leagueMatchAsias;
    }

    public List<MatchDXItem> getLeagueMatchDaoxiaos() {
        return leagueMatchDaoxiaos;
    }

    public List<MatchEuropeItem> getLeagueMatchEuropes() {
        return leagueMatchEuropes;
    }

    public MatchInfoForTeam getMatchInfo() {
        return matchInfo;
    }

    public TeamScoreInfoModel getVisitingTeamScoreInfo() {
        return visitingTeamScoreInfo;
    }

    public MatchTeamInfo getVvMatchTeamInfo() {
        return vvMatchTeamInfo;
    }

    /**
     * Accessor names keep the lowercase letter after get/set (gethFutureMatchInfos,
     * sethMatchTeamInfo) so they match the field names exactly. Rename a field and its accessors
     * together.
     */
    public List<MatchTeamFutureInfo> gethFutureMatchInfos() {
        return hFutureMatchInfos;
    }

    public MatchTeamInfo gethMatchTeamInfo() {
        return hMatchTeamInfo;
    }

    public List<MatchTeamFutureInfo> getvFutureMatchInfos() {
        return vFutureMatchInfos;
    }

    public MatchTeamInfo getvMatchTeamInfo() {
        return vMatchTeamInfo;
    }

    public void setHadTeamSupport(MatchTeamSupport hadTeamSupport) {
        this.hadTeamSupport = hadTeamSupport;
    }

    public void setHhMatchTeamInfo(MatchTeamInfo hhMatchTeamInfo) {
        this.hhMatchTeamInfo = hhMatchTeamInfo;
    }

    public void setHhadTeamSupport(MatchTeamSupport hhadTeamSupport) {
        this.hhadTeamSupport = hhadTeamSupport;
    }

    public void setHomeTeamScoreInfo(TeamScoreInfoModel homeTeamScoreInfo) {
        this.homeTeamScoreInfo = homeTeamScoreInfo;
    }

    public void setHvMatchTeamInfo(MatchTeamInfo hvMatchTeamInfo) {
        this.hvMatchTeamInfo = hvMatchTeamInfo;
    }

    public void setLeagueMatchAsias(List<MatchAsiaItem> leagueMatchAsias) {
        this.leagueMatchAsias = leagueMatchAsias;
    }

    public void setLeagueMatchDaoxiaos(List<MatchDXItem> leagueMatchDaoxiaos) {
        this.leagueMatchDaoxiaos = leagueMatchDaoxiaos;
    }

    public void setLeagueMatchEuropes(List<MatchEuropeItem> leagueMatchEuropes) {
        this.leagueMatchEuropes = leagueMatchEuropes;
    }

    public void setMatchInfo(MatchInfoForTeam matchInfo) {
        this.matchInfo = matchInfo;
    }

    public void setVisitingTeamScoreInfo(TeamScoreInfoModel visitingTeamScoreInfo) {
        this.visitingTeamScoreInfo = visitingTeamScoreInfo;
    }

    public void setVvMatchTeamInfo(MatchTeamInfo vvMatchTeamInfo) {
        this.vvMatchTeamInfo = vvMatchTeamInfo;
    }

    public void sethFutureMatchInfos(List<MatchTeamFutureInfo> hFutureMatchInfos) {
        this.hFutureMatchInfos = hFutureMatchInfos;
    }

    public void sethMatchTeamInfo(MatchTeamInfo hMatchTeamInfo) {
        this.hMatchTeamInfo = hMatchTeamInfo;
    }

    public void setvFutureMatchInfos(List<MatchTeamFutureInfo> vFutureMatchInfos) {
        this.vFutureMatchInfos = vFutureMatchInfos;
    }

    public void setvMatchTeamInfo(MatchTeamInfo vMatchTeamInfo) {
        this.vMatchTeamInfo = vMatchTeamInfo;
    }


}

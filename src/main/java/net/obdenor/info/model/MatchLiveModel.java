/*
 * Holds a live snapshot of one match: score and half-time values for both sides, status and clock
 * strings, the team abbreviations and league address, plus a list of events and a list of
 * statistic rows. Every value is a string, even the numeric ones, and the accessors only store and
 * return references, so parsing and null checks fall to the caller. The statistics list uses
 * MatchLiveDataEntity, which already implements MultiItemEntity, so its items can go into a
 * multi-item list without conversion. The model itself is not such an entry.
 */
package net.obdenor.info.model;

import java.util.List;

public class MatchLiveModel {


    /**
     * changci : 435523
     * eventList : [{"activeT":"Goal","dataName":"进球","dataType":"1","lisT":"","matcH_TIME":"","one_TM":"4","one_TM_url":"http://cdn.sportsdb.org.cn/team/small/1013.png","players":"","addcount":"0"}]
     * fsA : 0
     * fsH : 1
     * homeTeamAbbr : 萨拉戈萨
     * htsA : 0
     * htsH : 0
     * leagueAddr : http://cdn.sportsdb.org.cn/mbadg/300207.png
     * matchLiveStatisticsDTO : [{"dataCode":"4","dataName":"控球率","dataType":"1","teamAData":"0","teamHData":"5"},{"dataCode":"7","dataName":"射门次数","dataType":"2","teamAData":"0","teamHData":"1"},{"dataCode":"18","dataName":"射正次数","dataType":"3","teamAData":"2","teamHData":"1"},{"dataCode":"8","dataName":"角球次数","dataType":"4","teamAData":"0","teamHData":"1"},{"dataCode":"17","dataName":"任意球","dataType":"5","teamAData":"0","teamHData":"0"},{"dataCode":"3019","dataName":"越位次数","dataType":"6","teamAData":"0","teamHData":"0"},{"dataCode":"2899","dataName":"传球次数","dataType":"7","teamAData":"0","teamHData":"0"},{"dataCode":"15","dataName":"传球成功率","dataType":"8","teamAData":"0","teamHData":"0"},{"dataCode":"11","dataName":"黄牌数","dataType":"9","teamAData":"1","teamHData":"1"},{"dataCode":"12","dataName":"红牌数","dataType":"10","teamAData":"0","teamHData":"0"},{"dataCode":"14","dataName":"犯规次数","dataType":"11","teamAData":"3","teamHData":"3"}]
     * matchStatus : 0
     * matchTime : 65‘
     * minute : 65
     * visitingTeamAbbr : 德尔塔桑
     */

    private String changci;
    /**
     * fsA/fsH and htsA/htsH come in A/H pairs of strings. The sample shows digits such as "0" and
     * "1", so adding or comparing them needs Integer.parseInt, which throws on null or empty text.
     */
    private String fsA;
    private String fsH;
    private String homeTeamAbbr;
    private String htsA;
    private String htsH;
    private String leagueAddr;
    private String matchStatus;
    /**
     * matchTime and minute are separate strings. In the sample, matchTime carries a trailing mark
     * after the number while minute is the bare number ("65"), so use minute when a numeric value
     * is needed.
     */
    private String matchTime;
    private String minute;
    private String visitingTeamAbbr;
    private List<MatchLiveEventEntity> eventList;
    /**
     * The field name ends in DTO to match the key in the sample above. It holds one
     * MatchLiveDataEntity per statistic, and the sample lists them in ascending dataType order
     * from "1" upward.
     */
    private List<MatchLiveDataEntity> matchLiveStatisticsDTO;

    public String getChangci() {
        return changci;
    }

    public List<MatchLiveEventEntity> getEventList() {
        return eventList;
    }

    public String getFsA() {
        return fsA;
    }

    public String getFsH() {
        return fsH;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    public String getHtsA() {
        return htsA;
    }

    public String getHtsH() {
        return htsH;
    }

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public List<MatchLiveDataEntity> getMatchLiveStatisticsDTO() {
        return matchLiveStatisticsDTO;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMinute() {
        return minute;
    }

    public String getVisitingTeamAbbr() {
        return visitingTeamAbbr;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public void setEventList(List<MatchLiveEventEntity> eventList) {
        this.eventList = eventList;
    }

    public void setFsA(String fsA) {
        this.fsA = fsA;
    }

    public void setFsH(String fsH) {
        this.fsH = fsH;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setHtsA(String htsA) {
        this.htsA = htsA;
    }

    public void setHtsH(String htsH) {
        this.htsH = htsH;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setMatchLiveStatisticsDTO(List<MatchLiveDataEntity> matchLiveStatisticsDTO) {
        this.matchLiveStatisticsDTO = matchLiveStatisticsDTO;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setVisitingTeamAbbr(String visitingTeamAbbr) {
        this.visitingTeamAbbr = visitingTeamAbbr;
    }
}

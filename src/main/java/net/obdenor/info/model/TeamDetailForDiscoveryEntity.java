/*
 * Gathers one team's detail: strings such as contry, city, court, address, value and capacity, the
 * numeric teamId, and three nested parts for players, recent record and future matches. The nested
 * parts are DIPlayerEntity, DlRecentRecordEntity and TeamDetailFutureMatch, and the last of these
 * exposes a list of TeamMatchInfo. All fields start null except teamId, which starts at 0.
 */
package net.obdenor.info.model;

public class TeamDetailForDiscoveryEntity {

    /**
     * Spelled contry in the field, getter and setter alike.
     */
    private String contry;
    /**
     * Despite the list-like name, playerlist holds a single DIPlayerEntity object, not a
     * java.util.List.
     */
    private DIPlayerEntity playerlist;
    /**
     * This is the only int field; teamCapacity and teamValue stay Strings, so numeric use of them
     * needs parsing.
     */
    private int teamId;
    private String teamTime;
    private String city;
    private String court;
    private String teamPic;
    private DlRecentRecordEntity recentRecord;
    private String teamValue;
    /**
     * Null until set; reaching the match list goes through
     * getFutureMatch().getMatchInfoFutureList(), so both steps need null checks.
     */
    private TeamDetailFutureMatch futureMatch;
    private String teamAddr;
    private String teamCapacity;

    public String getContry() {
        return contry;
    }

    public DIPlayerEntity getPlayerlist() {
        return playerlist;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamTime() {
        return teamTime;
    }

    public String getCity() {
        return city;
    }

    public String getCourt() {
        return court;
    }

    public String getTeamPic() {
        return teamPic;
    }

    public DlRecentRecordEntity getRecentRecord() {
        return recentRecord;
    }

    public String getTeamValue() {
        return teamValue;
    }

    public TeamDetailFutureMatch getFutureMatch() {
        return futureMatch;
    }

    public String getTeamAddr() {
        return teamAddr;
    }

    public String getTeamCapacity() {
        return teamCapacity;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public void setPlayerlist(DIPlayerEntity playerlist) {
        this.playerlist = playerlist;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamTime(String teamTime) {
        this.teamTime = teamTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setTeamPic(String teamPic) {
        this.teamPic = teamPic;
    }

    public void setRecentRecord(DlRecentRecordEntity recentRecord) {
        this.recentRecord = recentRecord;
    }

    public void setTeamValue(String teamValue) {
        this.teamValue = teamValue;
    }

    public void setFutureMatch(TeamDetailFutureMatch futureMatch) {
        this.futureMatch = futureMatch;
    }

    public void setTeamAddr(String teamAddr) {
        this.teamAddr = teamAddr;
    }

    public void setTeamCapacity(String teamCapacity) {
        this.teamCapacity = teamCapacity;
    }

}

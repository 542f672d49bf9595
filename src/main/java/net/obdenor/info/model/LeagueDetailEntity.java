/*
 * Holds the whole detail of one league. Its id, name, type, link, picture and rules are plain
 * fields, and five nested containers hold the standings, seasons, top scorers, teams and match
 * groups. Each container wraps a list of row objects, so a screen reaches the rows in two getter
 * steps, for example getLeagueScore().getMatchScoreDTOList(). The containers start null and stay
 * null until their setters run, so a reader must check each container before walking into its
 * list.
 */
package net.obdenor.info.model;

/**
 * 包名：net.obdenor.info.model
 */

public class LeagueDetailEntity {
    private String leagueAddr;                                  //赛事链接
    /**
     * leagueId is an int here, but LeagueInfoEntity keeps its leagueId as a String, so passing an
     * id between the two needs a conversion.
     */
    private int leagueId;                                       //赛事id
    private String leagueName;                                  //赛事名称
    private String leaguePic;                                   //赛事图片
    private String leagueRule;                                  //赛事规则
    /**
     * Standings: each LeagueDetailMatchScorerEntity inside this container holds the team rows of
     * one named group.
     */
    private LeagueDetailScoreListEntity leagueScore;            //积分榜
    private LeagueDetailSeasonListEntity leagueSeason;          //赛季
    private LeagueDetailShooterListEntity leagueShooter;        //射手榜
    private LeagueDetailTeamListEntity leagueTeam;              //球队
    /**
     * leagueType and leagueId are primitive ints, so they read as 0 when never set rather than
     * null.
     */
    private int leagueType;                                     //赛事类型
    /**
     * Matches in three levels: turn groups, then groups, then LeagueFutureMatchInfoEntity rows.
     */
    private LeagueDetailMatchListEntity matchGroupData;         //赛事

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeaguePic() {
        return leaguePic;
    }

    public String getLeagueRule() {
        return leagueRule;
    }

    public LeagueDetailScoreListEntity getLeagueScore() {
        return leagueScore;
    }

    public LeagueDetailSeasonListEntity getLeagueSeason() {
        return leagueSeason;
    }

    public LeagueDetailShooterListEntity getLeagueShooter() {
        return leagueShooter;
    }

    public LeagueDetailTeamListEntity getLeagueTeam() {
        return leagueTeam;
    }

    public int getLeagueType() {
        return leagueType;
    }

    public LeagueDetailMatchListEntity getMatchGroupData() {
        return matchGroupData;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeaguePic(String leaguePic) {
        this.leaguePic = leaguePic;
    }

    public void setLeagueRule(String leagueRule) {
        this.leagueRule = leagueRule;
    }

    public void setLeagueScore(LeagueDetailScoreListEntity leagueScore) {
        this.leagueScore = leagueScore;
    }

    public void setLeagueSeason(LeagueDetailSeasonListEntity leagueSeason) {
        this.leagueSeason = leagueSeason;
    }

    public void setLeagueShooter(LeagueDetailShooterListEntity leagueShooter) {
        this.leagueShooter = leagueShooter;
    }

    public void setLeagueTeam(LeagueDetailTeamListEntity leagueTeam) {
        this.leagueTeam = leagueTeam;
    }

    public void setLeagueType(int leagueType) {
        this.leagueType = leagueType;
    }

    public void setMatchGroupData(LeagueDetailMatchListEntity matchGroupData) {
        this.matchGroupData = matchGroupData;
    }
}

/*
 * Identifies one season of a league by the league id, a season id and a season label string.
 */
package net.obdenor.info.model;

/**
 * 包名：net.obdenor.info.model
 * 描述：赛季
 */

public class LeagueDetailSeasons {
    private int leagueId;
    private String matchSeason;
    /**
     * Both ids are ints, matching the int leagueId of LeagueDetailEntity, and they read as 0 when
     * never set.
     */
    private int seasonId;

    public int getLeagueId() {
        return leagueId;
    }

    public String getMatchSeason() {
        return matchSeason;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setMatchSeason(String matchSeason) {
        this.matchSeason = matchSeason;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }
}

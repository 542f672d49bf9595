/*
 * Wraps a league's list of seasons, each a LeagueDetailSeasons entry; the list is null until its
 * setter runs.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * 包名：net.obdenor.info.model
 * 描述：赛季
 */

public class LeagueDetailSeasonListEntity {
    private List<LeagueDetailSeasons> leagueSeasonInfoList;

    public List<LeagueDetailSeasons> getLeagueSeasonInfoList() {
        return leagueSeasonInfoList;
    }

    public void setLeagueSeasonInfoList(List<LeagueDetailSeasons> leagueSeasonInfoList) {
        this.leagueSeasonInfoList = leagueSeasonInfoList;
    }
}

/*
 * Wraps a league's team list, each entry a LeagueDetailTeamInfo, reached from LeagueDetailEntity
 * through getLeagueTeam; the list stays null until it is set.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * 包名：net.obdenor.info.model
 * 描述：球队
 */

public class LeagueDetailTeamListEntity {
    private List<LeagueDetailTeamInfo> leagueTeamInfoDTOList;

    public List<LeagueDetailTeamInfo> getLeagueTeamInfoDTOList() {
        return leagueTeamInfoDTOList;
    }

    public void setLeagueTeamInfoDTOList(List<LeagueDetailTeamInfo> leagueTeamInfoDTOList) {
        this.leagueTeamInfoDTOList = leagueTeamInfoDTOList;
    }
}

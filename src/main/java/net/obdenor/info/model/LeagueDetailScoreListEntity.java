/*
 * Wraps a league's standings as a list of named groups, plus an int matchType that defaults to 0;
 * LeagueDetailEntity reaches the standings through this wrapper.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * 包名：net.obdenor.info.model
 * 描述：积分榜list
 */

public class LeagueDetailScoreListEntity {
    private List<LeagueDetailMatchScorerEntity> matchScoreDTOList;
    private int matchType;

    public List<LeagueDetailMatchScorerEntity> getMatchScoreDTOList() {
        return matchScoreDTOList;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchScoreDTOList(List<LeagueDetailMatchScorerEntity> matchScoreDTOList) {
        this.matchScoreDTOList = matchScoreDTOList;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}

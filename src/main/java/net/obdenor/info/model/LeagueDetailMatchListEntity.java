/*
 * Wraps the top level of a league's match tree: a list of turn groups, each of which holds groups
 * that in turn hold the single match rows.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * 包名：net.obdenor.info.model
 * 描述：赛事 最上层赛事
 */

public class LeagueDetailMatchListEntity {
    private List<LeagueMatchTurnListEntity> matchTurnGroupList;

    public List<LeagueMatchTurnListEntity> getMatchTurnGroupList() {
        return matchTurnGroupList;
    }

    public void setMatchTurnGroupList(List<LeagueMatchTurnListEntity> matchTurnGroupList) {
        this.matchTurnGroupList = matchTurnGroupList;
    }
}

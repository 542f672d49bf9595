/*
 * Holds one named group of the standings and the team rows in it. A LeagueDetailScoreListEntity
 * keeps a list of these, one per group, and each row is a LeagueDetailTeamScorer.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * 包名：net.obdenor.info.model
 * 描述：积分榜分组
 */

public class LeagueDetailMatchScorerEntity {
    private String groupName;
    private List<LeagueDetailTeamScorer> leagueCcoreList;

    public String getGroupName() {
        return groupName;
    }

    public List<LeagueDetailTeamScorer> getLeagueCcoreList() {
        return leagueCcoreList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLeagueCcoreList(List<LeagueDetailTeamScorer> leagueCcoreList) {
        this.leagueCcoreList = leagueCcoreList;
    }
}

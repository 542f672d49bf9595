/*
 * Wraps one list of TeamMatchInfo and is what TeamDetailForDiscoveryEntity stores as its
 * futureMatch.
 */
package net.obdenor.info.model;

import java.util.List;

public class TeamDetailFutureMatch {

    private List<TeamMatchInfo> matchInfoFutureList;

    public List<TeamMatchInfo> getMatchInfoFutureList() {
        return matchInfoFutureList;
    }

    public void setMatchInfoFutureList(List<TeamMatchInfo> matchInfoFutureList) {
        this.matchInfoFutureList = matchInfoFutureList;
    }

}

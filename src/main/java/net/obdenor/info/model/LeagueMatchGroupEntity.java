/*
 * Holds one named group of matches as a list of LeagueFutureMatchInfoEntity rows. It is the middle
 * level of the match tree and is kept in the groupDTOList of a LeagueMatchTurnListEntity.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * 包名：net.obdenor.info.model
 * 描述：赛事分组
 */

public class LeagueMatchGroupEntity {
    private List<LeagueFutureMatchInfoEntity> futureMatchDTOList;
    private String groupName;

    public List<LeagueFutureMatchInfoEntity> getFutureMatchDTOList() {
        return futureMatchDTOList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setFutureMatchDTOList(List<LeagueFutureMatchInfoEntity> futureMatchDTOList) {
        this.futureMatchDTOList = futureMatchDTOList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

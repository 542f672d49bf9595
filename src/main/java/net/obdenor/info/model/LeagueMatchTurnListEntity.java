/*
 * Holds one turn of a league's match tree: a name, an int groupType and the groups of matches in
 * that turn. It is the top level under LeagueDetailMatchListEntity and, as a MultiItemEntity,
 * always reports view type 0.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：分组
 */

public class LeagueMatchTurnListEntity implements MultiItemEntity {
    private List<LeagueMatchGroupEntity> groupDTOList;
    /**
     * groupType is kept as delivered and reads as 0 when never set; nothing in this class branches
     * on it.
     */
    private int groupType;//分组类型
    private String turnGroupName;

    public List<LeagueMatchGroupEntity> getGroupDTOList() {
        return groupDTOList;
    }

    public int getGroupType() {
        return groupType;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getTurnGroupName() {
        return turnGroupName;
    }

    public void setGroupDTOList(List<LeagueMatchGroupEntity> groupDTOList) {
        this.groupDTOList = groupDTOList;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setTurnGroupName(String turnGroupName) {
        this.turnGroupName = turnGroupName;
    }
}

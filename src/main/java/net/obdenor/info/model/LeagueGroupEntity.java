/*
 * Describes one group of the league list by an int id and holds both a list of countries and a
 * list of leagues placed directly in the group. Each country also holds its own leagues, so a
 * league can be reached at two depths.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：联赛分组
 */

public class LeagueGroupEntity extends DividerEntity implements MultiItemEntity {
    private List<LeagueCountryEntity> contrys;
    private int groupId;
    private List<LeagueInfoEntity> groupLeagues;

    public List<LeagueCountryEntity> getContrys() {
        return contrys;
    }

    public int getGroupId() {
        return groupId;
    }

    public List<LeagueInfoEntity> getGroupLeagues() {
        return groupLeagues;
    }

    /**
     * Reports view type 0, as LeagueCountryEntity and LeagueInfoEntity do.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public void setContrys(List<LeagueCountryEntity> contrys) {
        this.contrys = contrys;
    }


    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupLeagues(List<LeagueInfoEntity> groupLeagues) {
        this.groupLeagues = groupLeagues;
    }
}

/*
 * Describes a country in the league list: its name, its picture and the leagues under it, held as
 * LeagueInfoEntity objects. It extends DividerEntity and implements MultiItemEntity, so it can sit
 * in a multi-type list.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：赛事国家
 */

public class LeagueCountryEntity extends DividerEntity implements MultiItemEntity {
    private String contryName;
    private String contryPic;
    private List<LeagueInfoEntity> leagueInfoList;


    public String getContryName() {
        return contryName;
    }

    public String getContryPic() {
        return contryPic;
    }

    /**
     * Always reports type 0, the same value LeagueGroupEntity and LeagueInfoEntity return, so the
     * type alone does not tell these apart.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public List<LeagueInfoEntity> getLeagueInfoList() {
        return leagueInfoList;
    }


    public void setContryName(String contryName) {
        this.contryName = contryName;
    }

    public void setContryPic(String contryPic) {
        this.contryPic = contryPic;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getLeagueInfoList.
     */
    public void setLeagueInfoList(List<LeagueInfoEntity> leagueInfoList) {
        this.leagueInfoList = leagueInfoList;
    }


}

/*
 * Models one live statistic row: a code, a name, a type and the two sides' values, all kept as
 * strings. It can be placed directly in a multi-item list.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MatchLiveDataEntity implements MultiItemEntity{

    /**
     * dataCode : 4
     * dataName : 控球率
     * dataType : 1
     * teamAData : 0
     * teamHData : 5
     */

    private String dataCode;
    private String dataName;
    private String dataType;
    private String teamAData;
    private String teamHData;

    public String getDataCode() {
        return dataCode;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getTeamAData() {
        return teamAData;
    }

    public String getTeamHData() {
        return teamHData;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setTeamAData(String teamAData) {
        this.teamAData = teamAData;
    }

    public void setTeamHData(String teamHData) {
        this.teamHData = teamHData;
    }

    /**
     * Unlike the other MultiItemEntity models here, the type is a fixed constant with no field or
     * setter, so every instance reports the same item type.
     */
    @Override
    public int getItemType() {
        return 0x11111113;
    }
}

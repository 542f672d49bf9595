/*
 * Holds one named group of DIPlayerInfo records with a text label and an int code; playerTypeCode
 * reads 0 until set.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class DIPlayerInfos implements MultiItemEntity {
    private List<DIPlayerInfo> playerList;
    private String playerType;
    private int playerTypeCode;

    /**
     * Always 0 for every instance, so a multi-item list treats all groups as one view type
     * whatever their playerTypeCode.
     */
    public int getItemType() {
        return 0;
    }

    public List<DIPlayerInfo> getPlayerList() {
        return this.playerList;
    }

    public String getPlayerType() {
        return this.playerType;
    }

    public int getPlayerTypeCode() {
        return this.playerTypeCode;
    }

    public void setPlayerList(List<DIPlayerInfo> playerList) {
        this.playerList = playerList;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPlayerTypeCode(int playerTypeCode) {
        this.playerTypeCode = playerTypeCode;
    }
}

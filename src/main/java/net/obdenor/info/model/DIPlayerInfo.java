package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * A player of a team squad, shown as a cell of the squad grid (single item type 0). The grid
 * pads a row with an instance whose empty flag is set.
 */
public class DIPlayerInfo extends DividerEntity implements MultiItemEntity {
    private String playerNo;
    private String playerName;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getPlayerNo() {
        return playerNo;
    }

    public void setPlayerNo(String playerNo) {
        this.playerNo = playerNo;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}

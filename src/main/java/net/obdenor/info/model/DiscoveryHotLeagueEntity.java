/*
 * Describes one hot league by id, name, initials, address and picture, all as text that starts
 * null.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class DiscoveryHotLeagueEntity implements MultiItemEntity {
    private String leagueAddr;
    private String leagueId;
    private String leagueInitials;
    private String leagueName;
    private String leaguePic;

    /**
     * Fixed at 303108369, distinct from DiscoveryHallEntity's 303108368, so a multi-item adapter
     * can tell leagues apart even when both kinds share one list. If either constant is changed so
     * that the two become equal, that distinction is lost.
     */
    public int getItemType() {
        return 303108369;
    }

    public String getLeagueAddr() {
        return this.leagueAddr;
    }

    public String getLeagueId() {
        return this.leagueId;
    }

    public String getLeagueInitials() {
        return this.leagueInitials;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public String getLeaguePic() {
        return this.leaguePic;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueInitials(String leagueInitials) {
        this.leagueInitials = leagueInitials;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeaguePic(String leaguePic) {
        this.leaguePic = leaguePic;
    }
}

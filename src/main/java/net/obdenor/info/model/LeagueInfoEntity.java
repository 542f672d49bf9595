/*
 * Describes one league in the league list by id, initials, name, picture and address, all as
 * strings. It is the leaf of the list tree and is held by LeagueCountryEntity and
 * LeagueGroupEntity. It extends DividerEntity and reports view type 0.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：赛事信息
 */

public class LeagueInfoEntity extends DividerEntity implements MultiItemEntity {
    private String leagueAddr;
    /**
     * leagueId is a String here but an int in LeagueDetailEntity and LeagueDetailSeasons, so
     * moving an id between them needs a conversion such as Integer.parseInt, which throws on
     * non-numeric text.
     */
    private String leagueId;
    private String leagueInitials;
    private String leagueName;
    private String leaguePic;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueInitials() {
        return leagueInitials;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeaguePic() {
        return leaguePic;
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

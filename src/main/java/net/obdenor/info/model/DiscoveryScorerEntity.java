/*
 * Pairs a league name with its list of scorer rows. The rows implement MultiItemEntity but this
 * holder does not, so only the rows can go straight into a multi-item list.
 */
package net.obdenor.info.model;

import java.util.List;

public class DiscoveryScorerEntity {
    private String leagueName;
    private List<DiscoveryScorerMemberEntity> leagueShooterInfoList;

    public String getLeagueName() {
        return this.leagueName;
    }

    public List<DiscoveryScorerMemberEntity> getLeagueShooterInfoList() {
        return this.leagueShooterInfoList;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueShooterInfoList(List<DiscoveryScorerMemberEntity> leagueShooterInfoList) {
        this.leagueShooterInfoList = leagueShooterInfoList;
    }
}

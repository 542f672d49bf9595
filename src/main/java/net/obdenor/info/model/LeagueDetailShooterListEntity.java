/*
 * Wraps a league's top-scorer table as a list of LeagueDetailShooterInfo rows, reached from
 * LeagueDetailEntity through getLeagueShooter.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * 包名：net.obdenor.info.model
 * 描述：射手榜
 */

public class LeagueDetailShooterListEntity {
    private List<LeagueDetailShooterInfo> leagueShooterInfoList;

    public List<LeagueDetailShooterInfo> getLeagueShooterInfoList() {
        return leagueShooterInfoList;
    }

    public void setLeagueShooterInfoList(List<LeagueDetailShooterInfo> leagueShooterInfoList) {
        this.leagueShooterInfoList = leagueShooterInfoList;
    }
}

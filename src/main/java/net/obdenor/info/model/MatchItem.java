/*
 * Describes one league entry: its logo address, id and name as strings, plus a selection flag that
 * starts false.
 */
package net.obdenor.info.model;

public class MatchItem {


    /**
     * leagueAddr : /caiquhui/web/mobile/Badges/League/Logo/LogoDetail_11.png
     * leagueId : 14498
     * leagueName : 塔魔
     * select : true
     */

    private String leagueAddr;
    private String leagueId;
    private String leagueName;
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect. Through the
     * accessors the property reads as select, the key used in the sample above.
     */
    private boolean isSelect;

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

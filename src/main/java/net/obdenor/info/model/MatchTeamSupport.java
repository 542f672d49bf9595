/*
 * Holds four string values for a match, the D, A and H support figures and the fixed odds. Each is
 * read and written only through its own getter and setter, with no parsing or checks, so every
 * field stays null until it is set.
 */
package net.obdenor.info.model;

public class MatchTeamSupport {
    private String dSupport;
    private String aSupport;
    private String hSupport;
    private String fixedOdds;

    public String getASupport() {
        return aSupport;
    }

    public String getDSupport() {
        return dSupport;
    }

    public String getFixedOdds() {
        return fixedOdds;
    }

    public String getHSupport() {
        return hSupport;
    }

    public void setASupport(String aSupport) {
        this.aSupport = aSupport;
    }

    public void setDSupport(String dSupport) {
        this.dSupport = dSupport;
    }

    public void setFixedOdds(String fixedOdds) {
        this.fixedOdds = fixedOdds;
    }

    public void setHSupport(String hSupport) {
        this.hSupport = hSupport;
    }
}

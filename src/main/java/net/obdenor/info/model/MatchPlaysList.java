/*
 * Describes one play type offered for a match: three fixed cells for home, flat and visiting
 * results, a list of further cells, and string flags for fixed odds, visibility and single play.
 * The sample shows the flags as "0"/"1" strings, so checks must compare text rather than booleans.
 * All members are stored references with no validation.
 */
package net.obdenor.info.model;

import java.util.List;

public class MatchPlaysList {

    /**
     * fixedOdds : 1
     * homeCell : {"cellSelected":"0","cellTotal":"1.35","originalOdds":"1.35"}
     * flatCell : {"cellSelected":"0","cellTotal":"3.90","originalOdds":"3.90"}
     * visitingCell : {"cellSelected":"0","cellTotal":"7.60","originalOdds":"7.60"}
     * isShow : 1
     * matchCells : [{"cellSelected":"0","cellTotal":"22.00","originalOdds":"22.00"},{"cellSelected":"0","cellTotal":"10.00","originalOdds":"10.00"},{"cellSelected":"0","cellTotal":"4.66","originalOdds":"4.66"},{"cellSelected":"0","cellTotal":"3.50","originalOdds":"3.50"},{"cellSelected":"0","cellTotal":"3.40","originalOdds":"3.40"},{"cellSelected":"0","cellTotal":"3.55","originalOdds":"3.55"},{"cellSelected":"0","cellTotal":"4.85","originalOdds":"4.85"},{"cellSelected":"0","cellTotal":"8.75","originalOdds":"8.75"},{"cellSelected":"0","cellTotal":"19.00","originalOdds":"19.00"},{"cellSelected":"0","cellTotal":"15.00","originalOdds":"15.00"},{"cellSelected":"0","cellTotal":"6.75","originalOdds":"6.75"},{"cellSelected":"0","cellTotal":"4.40","originalOdds":"4.40"},{"cellSelected":"0","cellTotal":"4.35","originalOdds":"4.35"},{"cellSelected":"0","cellTotal":"3.50","originalOdds":"3.50"},{"cellSelected":"0","cellTotal":"3.40","originalOdds":"3.40"},{"cellSelected":"0","cellTotal":"4.50","originalOdds":"4.50"},{"cellSelected":"0","cellTotal":"8.25","originalOdds":"8.25"},{"cellSelected":"0","cellTotal":"17.00","originalOdds":"17.00"},{"cellSelected":"0","cellTotal":"51.00","originalOdds":"51.00"},{"cellSelected":"0","cellTotal":"41.00","originalOdds":"41.00"},{"cellSelected":"0","cellTotal":"51.00","originalOdds":"51.00"},{"cellSelected":"0","cellTotal":"81.00","originalOdds":"81.00"},{"cellSelected":"0","cellTotal":"151.00","originalOdds":"151.00"},{"cellSelected":"0","cellTotal":"351.00","originalOdds":"351.00"},{"cellSelected":"0","cellTotal":"126.00","originalOdds":"126.00"},{"cellSelected":"0","cellTotal":"30.00","originalOdds":"30.00"}]
     * playType : HAFU
     * single : 0
     */

    private String fixedOdds;
    /**
     * homeCell, flatCell and visitingCell are single ElementCellModel values kept apart from
     * matchCells. In the sample, all three and every list entry share the same
     * cellSelected/cellTotal/originalOdds shape.
     */
    private ElementCellModel homeCell;
    private ElementCellModel flatCell;
    private ElementCellModel visitingCell;
    /**
     * The field is isShow, but its accessors are getShow/setShow, so code going through the
     * accessors sees the name show while the sample key is isShow.
     */
    private String isShow;
    /**
     * playType holds a string code (HAFU in the sample). The class never checks it against
     * matchCells, so the count and order of cells depend entirely on whatever filled the list.
     */
    private String playType;
    private String single;
    private List<ElementCellModel> matchCells;

    public String getFixedOdds() {
        return fixedOdds;
    }

    public ElementCellModel getFlatCell() {
        return flatCell;
    }

    public ElementCellModel getHomeCell() {
        return homeCell;
    }

    public List<ElementCellModel> getMatchCells() {
        return matchCells;
    }

    public String getPlayType() {
        return playType;
    }

    public String getShow() {
        return isShow;
    }

    public String getSingle() {
        return single;
    }

    public ElementCellModel getVisitingCell() {
        return visitingCell;
    }

    public void setFixedOdds(String fixedOdds) {
        this.fixedOdds = fixedOdds;
    }

    public void setFlatCell(ElementCellModel flatCell) {
        this.flatCell = flatCell;
    }

    public void setHomeCell(ElementCellModel homeCell) {
        this.homeCell = homeCell;
    }

    public void setMatchCells(List<ElementCellModel> matchCells) {
        this.matchCells = matchCells;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setShow(String show) {
        isShow = show;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public void setVisitingCell(ElementCellModel visitingCell) {
        this.visitingCell = visitingCell;
    }

}

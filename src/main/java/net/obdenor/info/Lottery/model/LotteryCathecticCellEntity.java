/*
 * Holds one picked number as a string together with a string flag named isGuess, with plain
 * accessors.
 */
package net.obdenor.info.Lottery.model;

public class LotteryCathecticCellEntity {//格式：“03”
    private String cathectic;
    /**
     * Kept as a String, not a boolean.
     */
    private String isGuess;

    public String getCathectic() {
        return cathectic;
    }

    public String getIsGuess() {
        return isGuess;
    }

    public void setCathectic(String cathectic) {
        this.cathectic = cathectic;
    }

    public void setIsGuess(String isGuess) {
        this.isGuess = isGuess;
    }
}

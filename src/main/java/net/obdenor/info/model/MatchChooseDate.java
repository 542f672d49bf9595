/*
 * Pairs a date string with a selection flag; isSelected is a String rather than a boolean, so
 * callers test it by text comparison.
 */
package net.obdenor.info.model;

public class MatchChooseDate {
    private String isSelected;
    private String strDate;

    public String getIsSelected() {
        return isSelected;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }
}

/*
 * Represents one selectable cell with a code, name, odds and play type. Through cellSons it can
 * nest child cells, forming a tree of any depth.
 */
package net.obdenor.info.model;

import java.util.List;

public class ElementCellModel {
    private String cellCode;
    private String cellName;
    private String cellOdds;
    /**
     * The children are the same type, so walking the tree is recursive. Null means no children
     * have been set, which callers must tell apart from an empty list.
     */
    private List<ElementCellModel> cellSons;
    /**
     * Starts false. setSelected and isSelected touch only this cell, not its children.
     */
    private boolean isSelected;
    private String playType;

    public String getCellCode() {
        return this.cellCode;
    }

    public String getCellName() {
        return this.cellName;
    }

    public String getCellOdds() {
        return this.cellOdds;
    }

    public List<ElementCellModel> getCellSons() {
        return this.cellSons;
    }

    public String getPlayType() {
        return this.playType;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCellCode(String cellCode) {
        this.cellCode = cellCode;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public void setCellOdds(String cellOdds) {
        this.cellOdds = cellOdds;
    }

    public void setCellSons(List<ElementCellModel> cellSons) {
        this.cellSons = cellSons;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

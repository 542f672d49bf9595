/*
 * Holds one draw result: period, term number, date, and separate red and blue lists of drawn
 * numbers as strings. Both lists are null until set.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class DltPrizeEntity implements MultiItemEntity {
    private List<String> bluePrizeNumList;
    private String period;
    private String prizeDate;
    private List<String> redPrizeNumList;
    private String termNum;
    /**
     * Starts at 303108368, the same value DiscoveryHallEntity returns. Unlike the other entities,
     * it can be changed with setType, so instances of this one class can report different view
     * types. Apart from getItemType, there is no getter for it.
     */
    private int type = 303108368;

    public List<String> getBluePrizeNumList() {
        return this.bluePrizeNumList;
    }

    public int getItemType() {
        return this.type;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getPrizeDate() {
        return this.prizeDate;
    }

    public List<String> getRedPrizeNumList() {
        return this.redPrizeNumList;
    }

    public String getTermNum() {
        return this.termNum;
    }

    public void setBluePrizeNumList(List<String> bluePrizeNumList) {
        this.bluePrizeNumList = bluePrizeNumList;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrizeDate(String prizeDate) {
        this.prizeDate = prizeDate;
    }

    public void setRedPrizeNumList(List<String> redPrizeNumList) {
        this.redPrizeNumList = redPrizeNumList;
    }

    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}

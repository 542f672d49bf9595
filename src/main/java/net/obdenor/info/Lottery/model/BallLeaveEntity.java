/*
 * Carries one term's number and its list of number strings, and reports an item type through the
 * multi-item adapter interface.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class BallLeaveEntity implements MultiItemEntity {
    /**
     * Default item type; setType replaces it, and getItemType returns whatever was last set.
     */
    private int type = 0x66666672;

    private String termNum;

    private List<String> numList;

    @Override
    public int getItemType() {
        return type;
    }

    public List<String> getNumList() {
        return numList;
    }

    public String getTermNum() {
        return termNum;
    }

    public void setNumList(List<String> numList) {
        this.numList = numList;
    }

    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }

    public void setType(int type) {
        this.type = type;
    }

}

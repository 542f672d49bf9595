/*
 * Holds one reward level row as strings: its level, level name, count and price. Each field is set
 * and read separately with no parsing, so numeric use of the count or price needs conversion by
 * the caller.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class OpenPrizeDetailNumEntity implements MultiItemEntity {
    private String rewardLevel;
    private String rewardLevelName;
    private String rewardNum;
    private String rewardPrice;

    @Override
    public int getItemType() {
        // Always returns 0 and has no setter, so every instance counts as the same entry kind. It
        // collides with any other multi-type entry whose type is also 0, such as one whose type
        // field was left at its default.
        return 0;
    }

    public String getRewardLevel() {
        return rewardLevel;
    }

    public String getRewardLevelName() {
        return rewardLevelName;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardLevel(String rewardLevel) {
        this.rewardLevel = rewardLevel;
    }

    public void setRewardLevelName(String rewardLevelName) {
        this.rewardLevelName = rewardLevelName;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = rewardPrice;
    }
}

/*
 * Groups a list of OpenPrizeMatchEntity results under one date string, lottery name, classify
 * value and prize match string. The group itself is also a list entry of a fixed type. The list is
 * stored and returned as the same reference and is null until setList runs.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class OpenPrizeMatchListEntity implements MultiItemEntity {
    private String dateStr;
    private String lotteryClassify;
    private String lotteryName;
    private String prizeMatchStr;
    private List<OpenPrizeMatchEntity> list;

    public String getDateStr() {
        return dateStr;
    }

    @Override
    public int getItemType() {
        // Fixed and not settable, unlike the type of OpenPrizeMatchEntity, so every group entry
        // has the same kind.
        return 303108369;
    }

    public List<OpenPrizeMatchEntity> getList() {
        return list;
    }

    public String getLotteryClassify() {
        return lotteryClassify;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getPrizeMatchStr() {
        return prizeMatchStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setList(List<OpenPrizeMatchEntity> list) {
        this.list = list;
    }

    public void setLotteryClassify(String lotteryClassify) {
        this.lotteryClassify = lotteryClassify;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setPrizeMatchStr(String prizeMatchStr) {
        this.prizeMatchStr = prizeMatchStr;
    }
}

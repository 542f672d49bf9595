/*
 * Holds one goods list entry with an id, a main picture, a description, a sold count, and current
 * and previous prices, all as text that starts null.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class GoosItemEntity implements MultiItemEntity {
    private String description;
    private String goodsId;
    /**
     * historyPrice and presentPrice mirror the fields of GoodsDetailEntity with the same names, so
     * values can be copied from one to the other as plain strings.
     */
    private String historyPrice;
    private String mainPic;
    private String paidNum;
    private String presentPrice;

    public String getDescription() {
        return this.description;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public String getHistoryPrice() {
        return this.historyPrice;
    }

    /**
     * Always 0, the same as GoodsDetailBannerEntity and several other entities here. In a shared
     * list, these items cannot be told apart by type alone.
     */
    public int getItemType() {
        return 0;
    }

    public String getMainPic() {
        return this.mainPic;
    }

    public String getPaidNum() {
        return this.paidNum;
    }

    public String getPresentPrice() {
        return this.presentPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setHistoryPrice(String historyPrice) {
        this.historyPrice = historyPrice;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public void setPaidNum(String paidNum) {
        this.paidNum = paidNum;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }
}

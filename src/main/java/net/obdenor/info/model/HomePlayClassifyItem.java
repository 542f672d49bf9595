/*
 * Describes one entry in a play-category list: its id, image, name, redirect address, status,
 * status reason and subtitle, all kept as strings. Through MultiItemEntity it reports a view type,
 * so one list can mix it with other kinds of entry.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 */

public class HomePlayClassifyItem implements MultiItemEntity {
    /**
     * The two constants have distinct values, so code keyed on getItemType can tell a header from
     * an item.
     */
    public static final int VIEW_HEAD = 111111;
    public static final int VIEW_ITEM = 222222;

    private String lotteryId;//彩种id
    private String lotteryImg;//彩种图片
    private String lotteryName;//彩种名称
    private String redirectUrl;//跳转地址
    private String status;//状态
    private String statusReason;//状态原因
    private String subTitle;//子标题
    /**
     * Fixed at VIEW_ITEM because no member of this class assigns mType, so getItemType returns
     * 222222 for every instance.
     */
    private int mType = VIEW_ITEM;

    @Override
    public int getItemType() {
        return mType;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryImg() {
        return lotteryImg;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryImg(String lotteryImg) {
        this.lotteryImg = lotteryImg;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}

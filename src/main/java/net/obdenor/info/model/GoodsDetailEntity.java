/*
 * Collects the details of one goods item: banner images, detail pictures, attribute strings, a
 * description, a sold count, and current and previous prices.
 */
package net.obdenor.info.model;

import java.util.List;

public class GoodsDetailEntity {
    /**
     * bannerList and detailPicList use the same GoodsDetailBannerEntity type, so code handling one
     * list's items works for the other. They differ only in which setter filled them.
     */
    private List<GoodsDetailBannerEntity> bannerList;
    private List<String> baseAttributeList;
    private String description;
    private List<GoodsDetailBannerEntity> detailPicList;
    /**
     * The prices and paidNum are text, as in GoosItemEntity, and null until set. Showing a
     * discount such as historyPrice "99" against presentPrice "79" means parsing both first.
     */
    private String historyPrice;
    private String paidNum;
    private String presentPrice;

    public List<GoodsDetailBannerEntity> getBannerList() {
        return this.bannerList;
    }

    public List<String> getBaseAttributeList() {
        return this.baseAttributeList;
    }

    public String getDescription() {
        return this.description;
    }

    public List<GoodsDetailBannerEntity> getDetailPicList() {
        return this.detailPicList;
    }

    public String getHistoryPrice() {
        return this.historyPrice;
    }

    public String getPaidNum() {
        return this.paidNum;
    }

    public String getPresentPrice() {
        return this.presentPrice;
    }

    public void setBannerList(List<GoodsDetailBannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBaseAttributeList(List<String> baseAttributeList) {
        this.baseAttributeList = baseAttributeList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailPicList(List<GoodsDetailBannerEntity> detailPicList) {
        this.detailPicList = detailPicList;
    }

    public void setHistoryPrice(String historyPrice) {
        this.historyPrice = historyPrice;
    }

    public void setPaidNum(String paidNum) {
        this.paidNum = paidNum;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }
}

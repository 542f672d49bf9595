/*
 * Holds one image address for goods details. getItemType always returns 0, so every image shares
 * one view type.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class GoodsDetailBannerEntity implements MultiItemEntity {
    private String bannerImage;

    public String getBannerImage() {
        return this.bannerImage;
    }

    public int getItemType() {
        return 0;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}

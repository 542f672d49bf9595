/*
 * Carries a banner link, image and name as strings, each null until set.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * Description: 多布局列表中的活动 item
 */
public class ActiveEntity implements MultiItemEntity{

    private String bannerLink;
    private String bannerImage;
    private String bannerName;


    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerLink() {
        return bannerLink;
    }


    public String getBannerName() {
        return bannerName;
    }


    /**
     * Returns the same fixed constant for every instance, whatever its fields hold, so all of
     * these items report one view type.
     */
    @Override
    public int getItemType() {
        return  303108368;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }
}

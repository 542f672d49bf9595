package net.obdenor.info.model;

/**
 * One banner picture of the market.
 */
public class GoodsBannerItemEntity {
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}

/*
 * Carries one banner's image, link and name as plain strings, each with a getter and a setter; all
 * three start null because the class has only the default constructor.
 */
package net.obdenor.info.model;

/**
 * 包名：net.obdenor.info.model
 */

public class HomeNavBanners {
    private String bannerImage;//图片链接
    private String bannerLink;//链接地址
    private String bannerName;//名称

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public String getBannerName() {
        return bannerName;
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

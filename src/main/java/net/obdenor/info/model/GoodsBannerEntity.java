/*
 * Wraps the banner item list. The field is package-private, so classes in this package can read it
 * directly.
 */
package net.obdenor.info.model;

import java.util.List;

public class GoodsBannerEntity {
    List<GoodsBannerItemEntity> bannerList;

    public List<GoodsBannerItemEntity> getBannerList() {
        return this.bannerList;
    }

    public void setBannerList(List<GoodsBannerItemEntity> bannerList) {
        this.bannerList = bannerList;
    }
}

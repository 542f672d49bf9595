/*
 * Gathers the parts of the home hall: an activity, discovery categories, play classifications,
 * navigation banners and winning messages, each null until set.
 */
package net.obdenor.info.model;

import java.util.List;

public class HallModel {
    private HomeActivity activity;
    private List<HomeDiscoveryItem> discoveryHallClassifyDTOList;
    /**
     * Stored as lotteryClassifys but read and written through getDlPlayClassifyDetailDTOs and
     * setDlPlayClassifyDetailDTOs. Accessor-based binding therefore sees a property named
     * dlPlayClassifyDetailDTOs, while field-based binding sees lotteryClassifys. Renaming either
     * side changes which key is matched.
     */
    private List<HomePlayClassifyItem> lotteryClassifys;
    private List<HomeNavBanners> navBanners;
    private List<HomeWinningMsgs> winningMsgs;

    public HomeActivity getActivity() {
        return this.activity;
    }

    public List<HomeDiscoveryItem> getDiscoveryHallClassifyDTOList() {
        return this.discoveryHallClassifyDTOList;
    }

    /**
     * Returns lotteryClassifys, despite the method's name.
     */
    public List<HomePlayClassifyItem> getDlPlayClassifyDetailDTOs() {
        return this.lotteryClassifys;
    }

    public List<HomeNavBanners> getNavBanners() {
        return this.navBanners;
    }

    public List<HomeWinningMsgs> getWinningMsgs() {
        return this.winningMsgs;
    }

    public void setActivity(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void setDiscoveryHallClassifyDTOList(List<HomeDiscoveryItem> discoveryHallClassifyDTOList) {
        this.discoveryHallClassifyDTOList = discoveryHallClassifyDTOList;
    }

    public void setDlPlayClassifyDetailDTOs(List<HomePlayClassifyItem> lotteryClassifys) {
        this.lotteryClassifys = lotteryClassifys;
    }

    public void setNavBanners(List<HomeNavBanners> navBanners) {
        this.navBanners = navBanners;
    }

    public void setWinningMsgs(List<HomeWinningMsgs> winningMsgs) {
        this.winningMsgs = winningMsgs;
    }
}

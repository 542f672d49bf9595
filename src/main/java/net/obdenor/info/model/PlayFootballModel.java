/*
 * Top-level container for a football play listing. It holds two classify identifiers, an overall
 * match count, a flat hot list of PlayFootballItem, and a nested list that groups items per match
 * day through PlayFootballList. Every field starts null and is reached only through plain getters
 * and setters.
 */
package net.obdenor.info.model;

import java.util.List;

public class PlayFootballModel {

    /**
     * Kept as a String, so any arithmetic on the count needs the caller to parse it first.
     */
    private String allMatchCount;
    private String lotteryClassifyId;
    private String lotteryPlayClassifyId;
    private List<PlayFootballItem> hotPlayList;
    private List<PlayFootballList> playList;

    public String getAllMatchCount() {
        return allMatchCount;
    }

    public List<PlayFootballItem> getHotPlayList() {
        return hotPlayList;
    }

    public String getLotteryClassifyId() {
        return lotteryClassifyId;
    }

    public String getLotteryPlayClassifyId() {
        return lotteryPlayClassifyId;
    }

    public List<PlayFootballList> getPlayList() {
        return playList;
    }

    public void setAllMatchCount(String allMatchCount) {
        this.allMatchCount = allMatchCount;
    }

    public void setHotPlayList(List<PlayFootballItem> hotPlayList) {
        this.hotPlayList = hotPlayList;
    }

    public void setLotteryClassifyId(String lotteryClassifyId) {
        this.lotteryClassifyId = lotteryClassifyId;
    }

    public void setLotteryPlayClassifyId(String lotteryPlayClassifyId) {
        this.lotteryPlayClassifyId = lotteryPlayClassifyId;
    }

    public void setPlayList(List<PlayFootballList> playList) {
        this.playList = playList;
    }


}

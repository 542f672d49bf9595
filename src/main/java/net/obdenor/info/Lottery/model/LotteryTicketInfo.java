package net.obdenor.info.Lottery.model;

import java.util.List;

/**
 * The current Super Lotto issue: term, closing time, prize pool, recent draws and the miss count of
 * every number.
 */
public class LotteryTicketInfo {
    private int isShowDragOn; // 1 shows the dan/tuo mode
    private String term_num;
    private String endDate;
    private String prizes;
    private List<LotteryHistoryEntity> prizeList;
    private List<String> preList; // miss counts of front numbers 1..35
    private List<String> postList; // miss counts of back numbers 1..12

    public int getIsShowDragOn() {
        return isShowDragOn;
    }

    public void setIsShowDragOn(int isShowDragOn) {
        this.isShowDragOn = isShowDragOn;
    }

    public String getTerm_num() {
        return term_num;
    }

    public void setTerm_num(String term_num) {
        this.term_num = term_num;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPrizes() {
        return prizes;
    }

    public void setPrizes(String prizes) {
        this.prizes = prizes;
    }

    public List<LotteryHistoryEntity> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<LotteryHistoryEntity> prizeList) {
        this.prizeList = prizeList;
    }

    public List<String> getPreList() {
        return preList;
    }

    public void setPreList(List<String> preList) {
        this.preList = preList;
    }

    public List<String> getPostList() {
        return postList;
    }

    public void setPostList(List<String> postList) {
        this.postList = postList;
    }
}

/*
 * Holds one draw's details, set through setter and getter pairs with no checks, so every field is
 * null until its setter runs.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * One draw in detail: numbers, sales, prize pool and the prize levels.
 */
public class OpenPrizeDetailEntity {
    private String lotteryName;
    private String period;
    private String prizeDate;
    /**
     * sellAmount and prizes are kept as text, so showing them as numbers or summing them needs the
     * caller to parse them first.
     */
    private String sellAmount;
    private String prizes;
    /**
     * The two number lists are stored and returned as the same references that were passed in, so
     * changing a list after setting it changes what this entity returns.
     */
    private List<String> redPrizeNumList;
    private List<String> bluePrizeNumList;
    /**
     * Holds the prize levels as given; the list may be null or empty, and callers must tell these
     * apart before iterating.
     */
    private List<OpenPrizeDetailNumEntity> superLottoRewardDetailsList;

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPrizeDate() {
        return prizeDate;
    }

    public void setPrizeDate(String prizeDate) {
        this.prizeDate = prizeDate;
    }

    public String getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(String sellAmount) {
        this.sellAmount = sellAmount;
    }

    public String getPrizes() {
        return prizes;
    }

    public void setPrizes(String prizes) {
        this.prizes = prizes;
    }

    public List<String> getRedPrizeNumList() {
        return redPrizeNumList;
    }

    public void setRedPrizeNumList(List<String> redPrizeNumList) {
        this.redPrizeNumList = redPrizeNumList;
    }

    public List<String> getBluePrizeNumList() {
        return bluePrizeNumList;
    }

    public void setBluePrizeNumList(List<String> bluePrizeNumList) {
        this.bluePrizeNumList = bluePrizeNumList;
    }

    public List<OpenPrizeDetailNumEntity> getSuperLottoRewardDetailsList() {
        return superLottoRewardDetailsList;
    }

    public void setSuperLottoRewardDetailsList(List<OpenPrizeDetailNumEntity> superLottoRewardDetailsList) {
        this.superLottoRewardDetailsList = superLottoRewardDetailsList;
    }
}

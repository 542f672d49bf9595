/*
 * Holds the values of an order price calculation: bet count and type, play type, ticket count,
 * times, the money figure, the bonus bounds and the maximum lottery money, plus three lists. Every
 * numeric-looking value is a String, so nothing here computes or checks the figures and callers
 * parse them. The lists are stored and returned as the same references that were passed in.
 */
package net.obdenor.info.model;

import java.util.List;

public class TakeOrderPreCalculatePriceModel {

    private String betNum;
    private String betType;
    /**
     * Nothing here relates minBonus to maxBonus; to compare them, parse both first, since as text
     * "9" sorts after "10" even though 9 is the smaller number.
     */
    private String maxBonus;
    private String maxLotteryMoney;
    private String minBonus;
    private String money;
    private String playType;
    private String ticketNum;
    private String times;
    private List<BetCellsBean> betCells;
    private List<LotteryPrintsBean> lotteryPrints;
    /**
     * The wildcard lets the setter take a list of any element type, but callers see elements only
     * as Object and can add nothing except null through the getter's result.
     */
    private List<?> userBetCellInfos;

    public List<BetCellsBean> getBetCells() {
        return betCells;
    }

    public String getBetNum() {
        return betNum;
    }

    public String getBetType() {
        return betType;
    }

    public List<LotteryPrintsBean> getLotteryPrints() {
        return lotteryPrints;
    }

    public String getMaxBonus() {
        return maxBonus;
    }

    public String getMaxLotteryMoney() {
        return maxLotteryMoney;
    }

    public String getMinBonus() {
        return minBonus;
    }

    public String getMoney() {
        return money;
    }

    public String getPlayType() {
        return playType;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public String getTimes() {
        return times;
    }

    public List<?> getUserBetCellInfos() {
        return userBetCellInfos;
    }

    public void setBetCells(List<BetCellsBean> betCells) {
        this.betCells = betCells;
    }

    public void setBetNum(String betNum) {
        this.betNum = betNum;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setLotteryPrints(List<LotteryPrintsBean> lotteryPrints) {
        this.lotteryPrints = lotteryPrints;
    }

    public void setMaxBonus(String maxBonus) {
        this.maxBonus = maxBonus;
    }

    public void setMaxLotteryMoney(String maxLotteryMoney) {
        this.maxLotteryMoney = maxLotteryMoney;
    }

    public void setMinBonus(String minBonus) {
        this.minBonus = minBonus;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setUserBetCellInfos(List<?> userBetCellInfos) {
        this.userBetCellInfos = userBetCellInfos;
    }

    public static class BetCellsBean {


    }

    public static class LotteryPrintsBean {


    }
}

/*
 * Carries the full detail of one order as a mutable bean: thirty-one text fields and two lists,
 * matchInfos of OrderInfoItem rows and appendInfoList of OrderAppendEntity entries. Every accessor
 * only stores or returns a reference, so nothing is validated or derived, and any field stays null
 * until its setter runs. Money-like values, counts and ids are all typed String, so any arithmetic
 * or comparison needs parsing by the caller.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts null.
 */
public class OrderInfoModel {

    private String orderSn;
    private String orderStatus;
    private String orderStatusDesc;
    private String programmeSn;
    private String programmeStatus;
    private String processStatusDesc;
    private String processResult;
    /**
     * Fields such as winningMoney, bonus, ticketAmount, forecastMoney, moneyPaid, thirdPartyPaid
     * and surplus are typed String, so combining them with + concatenates, e.g. "2" + "3" gives
     * "23"; parse them to numbers first.
     */
    private String winningMoney;
    private String bonus;
    private String ticketAmount;
    /**
     * ticketTime, createTime and acceptTime are plain text with no enforced format, so sorting
     * them as strings only follows time order if every value uses the same fixed-width layout.
     */
    private String ticketTime;
    private String createTime;
    private String acceptTime;
    private String betNum;
    private String passType;
    private String lotteryClassifyName;
    private String lotteryClassifyImg;
    private String playType;
    private String detailType;
    private String surplus;
    private String payName;
    private String forecastMoney;
    private String lotteryClassifyId;
    private String cathectic;
    /**
     * showStore is text, not boolean, so a check must compare it against the exact string the data
     * carries.
     */
    private String showStore;
    private String addFriendsQRBarUrl;
    private String moneyPaid;
    private String thirdPartyPaid;
    private String lotteryPlayClassifyId;
    private String redirectUrl;
    private String orderShareUrl;
    /**
     * Its accessors sit at the end of the class, apart from the other pairs. Both lists stay null
     * until set, so code that iterates them needs a null check.
     */
    private List<OrderAppendEntity> appendInfoList;
    /**
     * Each element is an OrderInfoItem whose itemType can be set individually, so one order can
     * feed rows of different view types to an adapter.
     */
    private List<OrderInfoItem> matchInfos;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setProgrammeSn(String programmeSn) {
        this.programmeSn = programmeSn;
    }

    public void setProgrammeStatus(String programmeStatus) {
        this.programmeStatus = programmeStatus;
    }

    public void setProcessStatusDesc(String processStatusDesc) {
        this.processStatusDesc = processStatusDesc;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public void setWinningMoney(String winningMoney) {
        this.winningMoney = winningMoney;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setTicketAmount(String ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketTime(String ticketTime) {
        this.ticketTime = ticketTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setBetNum(String betNum) {
        this.betNum = betNum;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public void setLotteryClassifyName(String lotteryClassifyName) {
        this.lotteryClassifyName = lotteryClassifyName;
    }

    public void setLotteryClassifyImg(String lotteryClassifyImg) {
        this.lotteryClassifyImg = lotteryClassifyImg;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setForecastMoney(String forecastMoney) {
        this.forecastMoney = forecastMoney;
    }

    public void setLotteryClassifyId(String lotteryClassifyId) {
        this.lotteryClassifyId = lotteryClassifyId;
    }

    /**
     * This single string sits alongside the cathectic values nested inside matchInfos; the two are
     * set independently and nothing here keeps them in agreement.
     */
    public void setCathectic(String cathectic) {
        this.cathectic = cathectic;
    }

    public void setShowStore(String showStore) {
        this.showStore = showStore;
    }

    public void setAddFriendsQRBarUrl(String addFriendsQRBarUrl) {
        this.addFriendsQRBarUrl = addFriendsQRBarUrl;
    }

    public void setMoneyPaid(String moneyPaid) {
        this.moneyPaid = moneyPaid;
    }

    public void setThirdPartyPaid(String thirdPartyPaid) {
        this.thirdPartyPaid = thirdPartyPaid;
    }

    public void setLotteryPlayClassifyId(String lotteryPlayClassifyId) {
        this.lotteryPlayClassifyId = lotteryPlayClassifyId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setOrderShareUrl(String orderShareUrl) {
        this.orderShareUrl = orderShareUrl;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list show through
     * getMatchInfos.
     */
    public void setMatchInfos(List<OrderInfoItem> matchInfos) {
        this.matchInfos = matchInfos;
    }

    /**
     * Getters return the stored references unchanged, including null for fields never set.
     */
    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getProgrammeSn() {
        return programmeSn;
    }

    public String getProgrammeStatus() {
        return programmeStatus;
    }

    public String getProcessStatusDesc() {
        return processStatusDesc;
    }

    public String getProcessResult() {
        return processResult;
    }

    public String getWinningMoney() {
        return winningMoney;
    }

    public String getBonus() {
        return bonus;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketTime() {
        return ticketTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getBetNum() {
        return betNum;
    }

    public String getPassType() {
        return passType;
    }

    public String getLotteryClassifyName() {
        return lotteryClassifyName;
    }

    public String getLotteryClassifyImg() {
        return lotteryClassifyImg;
    }

    public String getPlayType() {
        return playType;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getPayName() {
        return payName;
    }

    public String getForecastMoney() {
        return forecastMoney;
    }

    public String getLotteryClassifyId() {
        return lotteryClassifyId;
    }

    public String getCathectic() {
        return cathectic;
    }

    public String getShowStore() {
        return showStore;
    }

    public String getAddFriendsQRBarUrl() {
        return addFriendsQRBarUrl;
    }

    public String getMoneyPaid() {
        return moneyPaid;
    }

    public String getThirdPartyPaid() {
        return thirdPartyPaid;
    }

    public String getLotteryPlayClassifyId() {
        return lotteryPlayClassifyId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderShareUrl() {
        return orderShareUrl;
    }

    /**
     * Returns the live list, so a caller that modifies it alters this model.
     */
    public List<OrderInfoItem> getMatchInfos() {
        return matchInfos;
    }

    public List<OrderAppendEntity> getAppendInfoList() {
        return appendInfoList;
    }

    /**
     * Replaces the whole list. There is no add method, so appending means building a new list or
     * editing the one returned by getAppendInfoList.
     */
    public void setAppendInfoList(List<OrderAppendEntity> appendInfoList) {
        this.appendInfoList = appendInfoList;
    }
}

/*
 * Gathers the data for one order's detail view: game name and image, term, payment breakdown,
 * ticketing status, winning numbers and prize, share and QR links, user balance, and two nested
 * lists of bet lines and appended ticket entries. Almost every value is carried as a String,
 * including amounts, times and status codes, so formatting and parsing happen in the caller. All
 * members are plain getters and setters with no validation and no derived values.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

import net.obdenor.info.model.OrderAppendEntity;

/**
 * 订单详情实体
 */
public class LotteryOrderDetail {
    /**
     * Image and share URLs are plain strings; nothing here parses or checks them.
     */
    private String lotteryClassifyImg;//玩法图片链接
    private String lotteryClassifyName;//玩法名称
    private String termNum;//期号
    private String prePrizeInfo;//开奖或者开奖时间
    private String orderSn;//订单号
    private String processStatusDesc;//订单状态
    /**
     * Times are kept as text in whatever format the source supplied; no date parsing happens here.
     */
    private String createTime;//购买时间
    /**
     * moneyPaid, surplus and thirdPartyPaid are stored independently. Nothing here checks that the
     * balance and third-party parts add up to the paid total.
     */
    private String moneyPaid;//使用金额
    private String surplus;//使用余额
    private String thirdPartyPaid;//三方支付
    private String payName;//支付渠道
    private String orderStatusDesc;//出票状态描述
    /**
     * Stays null until setPrizeNum is called; callers should not assume an empty list.
     */
    private List<String> prizeNum;//中奖号码
    private String orderShareUrl;//分享链接
    private String bonus;//奖金
    /**
     * Check for null or empty before treating the order as a group purchase; nothing here sets
     * this field automatically.
     */
    private String programmeSn;//合买方案编号，如果该订单是合买订单则有值，否则无值
    /**
     * Each element is a LotteryOrderCathecticEntity, whose getItemType returns the same constant,
     * so a list adapter sees one item type for all of them.
     */
    private List<LotteryOrderCathecticEntity> cathecticResults;//注单数据
    /**
     * The element type comes from the shared model package, not from this Lottery model package.
     */
    private List<OrderAppendEntity> appendInfoList;//串票数据
    /**
     * processResult and winningMoney are ready-made descriptions stored separately from
     * orderStatus and bonus, so updating one does not update the others.
     */
    private String processResult;//出票结果字符串描述
    private String winningMoney;//是否中奖和中奖额度字符串描述
    private String acceptTime;//接单时间
    private String addFriendsQRBarUrl;//二维码图片
    /**
     * Status codes are strings, so compare them with equals against values such as "2", not with
     * == or as an int. For example, a value of "4" falls under the failed or refunded case in the
     * note.
     */
    private String orderStatus;//出票状态，可用来判断展示“申请出票”等状态，0：未支付;1:已支付;2:已出票;3:申请退票；4:出票失败/已退票
    private String lotteryClassifyId;//玩法id
    private String ticketAmount;//出票金额
    private String ticketTime;//出票时间
    /**
     * Unlike orderStatus, this flag is an int, so 0 and 1 are compared numerically.
     */
    private int showStore;//是否显示串票，0:否，1：是

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAddFriendsQRBarUrl() {
        return addFriendsQRBarUrl;
    }

    public List<OrderAppendEntity> getAppendInfoList() {
        return appendInfoList;
    }

    public String getBonus() {
        return bonus;
    }

    public List<LotteryOrderCathecticEntity> getCathecticResults() {
        return cathecticResults;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLotteryClassifyId() {
        return lotteryClassifyId;
    }

    public String getLotteryClassifyImg() {
        return lotteryClassifyImg;
    }

    public String getLotteryClassifyName() {
        return lotteryClassifyName;
    }

    public String getMoneyPaid() {
        return moneyPaid;
    }

    public String getOrderShareUrl() {
        return orderShareUrl;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getPayName() {
        return payName;
    }

    public String getPrePrizeInfo() {
        return prePrizeInfo;
    }

    public List<String> getPrizeNum() {
        return prizeNum;
    }

    public String getProcessResult() {
        return processResult;
    }

    public String getProcessStatusDesc() {
        return processStatusDesc;
    }

    public String getProgrammeSn() {
        return programmeSn;
    }

    public int getShowStore() {
        return showStore;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getTermNum() {
        return termNum;
    }

    public String getThirdPartyPaid() {
        return thirdPartyPaid;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketTime() {
        return ticketTime;
    }

    /**
     * Reads a field declared further down. Java allows a getter to come before its field, so
     * moving the declarations changes nothing.
     */
    public String getUserSurplus() {
        return userSurplus;
    }

    public String getUserSurplusLimit() {
        return userSurplusLimit;
    }

    public String getWinningMoney() {
        return winningMoney;
    }

    /**
     * These two fields sit after the getters but behave like the rest: they default to null and
     * are set only through their setters.
     */
    private String userSurplus;//用户余额
    private String userSurplusLimit;//用户余额限制


    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAddFriendsQRBarUrl(String addFriendsQRBarUrl) {
        this.addFriendsQRBarUrl = addFriendsQRBarUrl;
    }

    public void setAppendInfoList(List<OrderAppendEntity> appendInfoList) {
        this.appendInfoList = appendInfoList;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setCathecticResults(List<LotteryOrderCathecticEntity> cathecticResults) {
        this.cathecticResults = cathecticResults;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLotteryClassifyId(String lotteryClassifyId) {
        this.lotteryClassifyId = lotteryClassifyId;
    }

    public void setLotteryClassifyImg(String lotteryClassifyImg) {
        this.lotteryClassifyImg = lotteryClassifyImg;
    }

    public void setLotteryClassifyName(String lotteryClassifyName) {
        this.lotteryClassifyName = lotteryClassifyName;
    }

    public void setMoneyPaid(String moneyPaid) {
        this.moneyPaid = moneyPaid;
    }

    public void setOrderShareUrl(String orderShareUrl) {
        this.orderShareUrl = orderShareUrl;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPrePrizeInfo(String prePrizeInfo) {
        this.prePrizeInfo = prePrizeInfo;
    }

    public void setPrizeNum(List<String> prizeNum) {
        this.prizeNum = prizeNum;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public void setProcessStatusDesc(String processStatusDesc) {
        this.processStatusDesc = processStatusDesc;
    }

    public void setProgrammeSn(String programmeSn) {
        this.programmeSn = programmeSn;
    }

    public void setShowStore(int showStore) {
        this.showStore = showStore;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }

    public void setThirdPartyPaid(String thirdPartyPaid) {
        this.thirdPartyPaid = thirdPartyPaid;
    }

    public void setTicketAmount(String ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketTime(String ticketTime) {
        this.ticketTime = ticketTime;
    }

    public void setUserSurplus(String userSurplus) {
        this.userSurplus = userSurplus;
    }

    public void setUserSurplusLimit(String userSurplusLimit) {
        this.userSurplusLimit = userSurplusLimit;
    }

    public void setWinningMoney(String winningMoney) {
        this.winningMoney = winningMoney;
    }
}

/*
 * Holds one order record as String fields, each set and read through its own setter and getter
 * pair with no checks, so each stays null until set.
 */
package net.obdenor.info.model;

/**
 * One order of the order record list.
 */
public class OrderRecordItem {
    private String orderId;
    private String lotteryName;
    /**
     * orderStatus, orderStatusDesc and orderStatusInfo are three separate values with no link kept
     * between them here, so setting one never updates the others.
     */
    private String orderStatus;
    private String orderStatusDesc;
    /**
     * ticketAmount and payTime are text; any amount arithmetic or time formatting needs the caller
     * to parse them.
     */
    private String ticketAmount;
    private String payTime;
    private String orderStatusInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public void setTicketAmount(String ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderStatusInfo() {
        return orderStatusInfo;
    }

    public void setOrderStatusInfo(String orderStatusInfo) {
        this.orderStatusInfo = orderStatusInfo;
    }
}

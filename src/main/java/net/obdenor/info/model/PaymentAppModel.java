/*
 * Groups two ids, a payUrl and a nested WXPayInfo object, each exposed by a plain getter and
 * setter.
 */
package net.obdenor.info.model;

public class PaymentAppModel {

    private String orderId;
    private String payLogId;
    private String payUrl;
    /**
     * Stored by reference and null until set, so a caller must check it before reading its fields.
     */
    private WXPayInfo wxAppPayInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayLogId() {
        return payLogId;
    }

    public void setPayLogId(String payLogId) {
        this.payLogId = payLogId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public WXPayInfo getWxAppPayInfo() {
        return wxAppPayInfo;
    }

    public void setWxAppPayInfo(WXPayInfo wxAppPayInfo) {
        this.wxAppPayInfo = wxAppPayInfo;
    }
}

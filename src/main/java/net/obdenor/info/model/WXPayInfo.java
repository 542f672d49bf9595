package net.obdenor.info.model;

/**
 * The WeChat app-pay parameters of PaymentAppModel.wxAppPayInfo. The app pays through payUrl, so
 * no member of it is read.
 */
public class WXPayInfo {
}

/*
 * Single-method callback that receives an order number string once betting is submitted.
 */
package net.obdenor.info.Lottery.callback;

public interface LotteryBallBettingCallBack {

    void onBettingSubmitted(String orderNumber);
}

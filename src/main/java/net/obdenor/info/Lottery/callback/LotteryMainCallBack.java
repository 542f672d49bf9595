/*
 * Callback with two methods: one takes a notice id and a new-flag, the other takes ticket info.
 */
package net.obdenor.info.Lottery.callback;

import net.obdenor.info.Lottery.model.LotteryTicketInfo;

public interface LotteryMainCallBack {

    void onNoticeReceived(String noticeId, boolean hasNew);

    void onTicketInfoReceived(LotteryTicketInfo lotteryTicketInfo);

}

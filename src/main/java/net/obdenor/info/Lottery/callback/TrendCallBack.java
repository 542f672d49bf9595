/*
 * Single-method callback that hands a TrendChartData object to its implementer.
 */
package net.obdenor.info.Lottery.callback;

import net.obdenor.info.Lottery.model.TrendChartData;

public interface TrendCallBack {

    void onTrendDataReceived(TrendChartData trendChartData);
}

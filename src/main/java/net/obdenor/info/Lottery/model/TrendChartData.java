/*
 * Plain holder of one trend response. Each getter returns its field as it is and each setter
 * replaces it, with no copying and no checks, so callers share the lists they set or read.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

/**
 * Super Lotto trend data: recent draws, hot/cold counts and the miss statistics of the front and
 * back numbers.
 */
public class TrendChartData {
    private String stopTime; // "term|closing time"
    private List<BallLeaveEntity> lottoNums;
    /**
     * preHeatColds and postHeatColds are the hot/cold lists of the front and back zones, in the
     * same way as preList and postList in LotteryTicketInfo.
     */
    private List<TrendHotColdEntity> preHeatColds;
    private List<TrendHotColdEntity> postHeatColds;
    /**
     * Miss statistics of the front zone; postLottoDrop holds the back zone's.
     */
    private BallTrendEntity preLottoDrop;
    private BallTrendEntity postLottoDrop;

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public List<BallLeaveEntity> getLottoNums() {
        return lottoNums;
    }

    public void setLottoNums(List<BallLeaveEntity> lottoNums) {
        this.lottoNums = lottoNums;
    }

    public List<TrendHotColdEntity> getPreHeatColds() {
        return preHeatColds;
    }

    public void setPreHeatColds(List<TrendHotColdEntity> preHeatColds) {
        this.preHeatColds = preHeatColds;
    }

    public List<TrendHotColdEntity> getPostHeatColds() {
        return postHeatColds;
    }

    public void setPostHeatColds(List<TrendHotColdEntity> postHeatColds) {
        this.postHeatColds = postHeatColds;
    }

    public BallTrendEntity getPreLottoDrop() {
        return preLottoDrop;
    }

    public void setPreLottoDrop(BallTrendEntity preLottoDrop) {
        this.preLottoDrop = preLottoDrop;
    }

    public BallTrendEntity getPostLottoDrop() {
        return postLottoDrop;
    }

    public void setPostLottoDrop(BallTrendEntity postLottoDrop) {
        this.postLottoDrop = postLottoDrop;
    }
}

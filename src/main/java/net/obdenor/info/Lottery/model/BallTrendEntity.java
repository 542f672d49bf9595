/*
 * Groups trend data for display: a list of per-term BallLeaveEntity rows plus four lists of
 * statistic strings, all exposed through plain getters and setters.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

public class BallTrendEntity {
    private List<BallLeaveEntity> drop;
    /**
     * The statistic lists hold strings, not numbers, so any arithmetic or numeric sorting on them
     * needs parsing first. The setters store the references as given, and the getters return them
     * as they are, or null if never set.
     */
    private List<String> countNum;
    private List<String> maxData;
    private List<String> averageData;
    private List<String> maxContinue;

    public List<String> getAverageData() {
        return averageData;
    }

    public List<String> getCountNum() {
        return countNum;
    }

    public List<BallLeaveEntity> getDrop() {
        return drop;
    }

    public List<String> getMaxContinue() {
        return maxContinue;
    }

    public List<String> getMaxData() {
        return maxData;
    }

    public void setAverageData(List<String> averageData) {
        this.averageData = averageData;
    }

    public void setCountNum(List<String> countNum) {
        this.countNum = countNum;
    }

    public void setDrop(List<BallLeaveEntity> drop) {
        this.drop = drop;
    }

    public void setMaxContinue(List<String> maxContinue) {
        this.maxContinue = maxContinue;
    }

    public void setMaxData(List<String> maxData) {
        this.maxData = maxData;
    }
}

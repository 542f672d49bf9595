/*
 * Wraps a NumberPrizeEntity together with the lottery classify and lottery name that go with it.
 */
package net.obdenor.info.model;

public class SzcPrizePageInfo {

    /**
     * The field shares its name with the enclosing class, so getSzcPrizePageInfo returns the inner
     * NumberPrizeEntity, not this object.
     */
    private NumberPrizeEntity szcPrizePageInfo;
    private String lotteryClassify;
    private String lotteryName;

    public String getLotteryClassify() {
        return lotteryClassify;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public NumberPrizeEntity getSzcPrizePageInfo() {
        return szcPrizePageInfo;
    }

    public void setLotteryClassify(String lotteryClassify) {
        this.lotteryClassify = lotteryClassify;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setSzcPrizePageInfo(NumberPrizeEntity szcPrizePageInfo) {
        this.szcPrizePageInfo = szcPrizePageInfo;
    }

}

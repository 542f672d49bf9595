/*
 * Pairs one draw's term number with its list of drawn number strings, using plain getters and
 * setters.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

public class LotteryHistoryEntity {
    private String termNum;//当前期期号
    /**
     * Red and blue numbers share this single list.
     */
    private List<String> numList;//红球、蓝球号码数组“01，02，03，04，05，06”红球“03”蓝球”05“

    public List<String> getNumList() {
        return numList;
    }

    public String getTermNum() {
        return termNum;
    }

    public void setNumList(List<String> numList) {
        this.numList = numList;
    }

    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }
}

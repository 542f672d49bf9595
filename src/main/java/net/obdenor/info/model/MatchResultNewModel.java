/*
 * Groups one date string with the list of MatchingItem results for that date; both are plain
 * stored references.
 */
package net.obdenor.info.model;

import java.util.List;

public class MatchResultNewModel {

    /**
     * lotteryMatchDTOList : [{"HM":"热刺","MID":"453330","MNUM":"周三017","VM":"托特纳姆热刺","WT":"20:00","half":"2:2","phase":"9","score":"4:3"},{"HM":"哥尼亚","MID":"925046","MNUM":"周三018","VM":"莫奇罗","WT":"20:00","half":"0:0","phase":"9","score":"0:3"}]
     * matchDateStr : 2018-09-12
     */

    private String matchDateStr;
    /**
     * The sample's entries keep score and half as "home:away" strings such as "4:3", so splitting
     * on the colon is left to the caller.
     */
    private List<MatchingItem> lotteryMatchDTOList;

    public List<MatchingItem> getLotteryMatchDTOList() {
        return lotteryMatchDTOList;
    }

    public String getMatchDateStr() {
        return matchDateStr;
    }

    public void setLotteryMatchDTOList(List<MatchingItem> lotteryMatchDTOList) {
        this.lotteryMatchDTOList = lotteryMatchDTOList;
    }

    public void setMatchDateStr(String matchDateStr) {
        this.matchDateStr = matchDateStr;
    }


}

/*
 * Holds one row of three-way figures under a comName, identified by europeId and linked through
 * changciId. Each row has initial and real win, draw and lose values, their change markers, ratios
 * and indexes, an order number, a per value and a timeMinus string. Every field is a String stored
 * as given, so ordering by orderNum or any numeric use needs parsing by the caller. getItemType
 * returns 0x66666666 for every instance.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MatchEuropeItem implements MultiItemEntity {

    private String changciId;
    private String comName;
    private String drawChange;
    /**
     * drawRatio, loseRatio and winRatio are three separate strings; nothing checks them against
     * one another or against any total.
     */
    private String drawRatio;
    private String europeId;
    private String initDraw;
    private String initLose;
    private String initWin;
    private String loseChange;
    /**
     * Only loseIndex and winIndex exist; this model has no draw index.
     */
    private String loseIndex;
    private String loseRatio;
    /**
     * A String, so sorting by it directly compares text: "10" sorts before "9" unless the caller
     * parses it first.
     */
    private String orderNum;
    private String per;
    private String realDraw;
    private String realLose;
    private String realWin;
    /**
     * timeMinus is a raw string, the same field name MatchAsiaItem carries, and nothing here
     * interprets it.
     */
    private String timeMinus;
    private String winChange;
    private String winIndex;
    private String winRatio;

    public String getChangciId() {
        return changciId;
    }

    public String getComName() {
        return comName;
    }

    public String getDrawChange() {
        return drawChange;
    }

    public String getDrawRatio() {
        return drawRatio;
    }

    public String getEuropeId() {
        return europeId;
    }

    public String getInitDraw() {
        return initDraw;
    }

    public String getInitLose() {
        return initLose;
    }

    public String getInitWin() {
        return initWin;
    }

    /**
     * Always returns 0x66666666 with no setter, so the item type cannot vary between instances.
     */
    @Override
    public int getItemType() {
        return 0x66666666;
    }

    public String getLoseChange() {
        return loseChange;
    }

    public String getLoseIndex() {
        return loseIndex;
    }

    public String getLoseRatio() {
        return loseRatio;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPer() {
        return per;
    }

    public String getRealDraw() {
        return realDraw;
    }

    public String getRealLose() {
        return realLose;
    }

    public String getRealWin() {
        return realWin;
    }

    public String getTimeMinus() {
        return timeMinus;
    }

    public String getWinChange() {
        return winChange;
    }

    public String getWinIndex() {
        return winIndex;
    }

    public String getWinRatio() {
        return winRatio;
    }

    public void setChangciId(String changciId) {
        this.changciId = changciId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setDrawChange(String drawChange) {
        this.drawChange = drawChange;
    }

    public void setDrawRatio(String drawRatio) {
        this.drawRatio = drawRatio;
    }

    public void setEuropeId(String europeId) {
        this.europeId = europeId;
    }

    public void setInitDraw(String initDraw) {
        this.initDraw = initDraw;
    }

    public void setInitLose(String initLose) {
        this.initLose = initLose;
    }

    public void setInitWin(String initWin) {
        this.initWin = initWin;
    }

    public void setLoseChange(String loseChange) {
        this.loseChange = loseChange;
    }

    public void setLoseIndex(String loseIndex) {
        this.loseIndex = loseIndex;
    }

    public void setLoseRatio(String loseRatio) {
        this.loseRatio = loseRatio;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setRealDraw(String realDraw) {
        this.realDraw = realDraw;
    }

    public void setRealLose(String realLose) {
        this.realLose = realLose;
    }

    public void setRealWin(String realWin) {
        this.realWin = realWin;
    }

    public void setTimeMinus(String timeMinus) {
        this.timeMinus = timeMinus;
    }

    public void setWinChange(String winChange) {
        this.winChange = winChange;
    }

    public void setWinIndex(String winIndex) {
        this.winIndex = winIndex;
    }

    public void setWinRatio(String winRatio) {
        this.winRatio = winRatio;
    }
}

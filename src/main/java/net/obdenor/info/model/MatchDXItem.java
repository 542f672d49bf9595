/*
 * Holds one row of three-way figures, keyed by daoxiaoId and linked through changciId, with
 * initial and real win, draw and lose values, their change markers and initial and real time
 * strings. All values are Strings stored as given, and getItemType always returns 0x77777777.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MatchDXItem implements MultiItemEntity {

    private String changciId;
    private String comName;
    /**
     * changciId is also carried by LotteryItem, MatchAsiaItem and MatchEuropeItem, so it can be
     * used to relate rows across these models.
     */
    private String daoxiaoId;
    /**
     * Each change field is independent of the init and real values; nothing recomputes it when
     * those are set.
     */
    private String drawChange;
    private String initDraw;
    private String initLose;
    /**
     * initTime and realTime are raw strings with no parsing, and they pair with the init and real
     * values by name only.
     */
    private String initTime;
    private String initWin;
    private String loseChange;
    private String realDraw;
    private String realLose;
    private String realTime;
    private String realWin;
    private String winChange;

    public String getChangciId() {
        return changciId;
    }

    public String getComName() {
        return comName;
    }

    public String getDaoxiaoId() {
        return daoxiaoId;
    }

    public String getDrawChange() {
        return drawChange;
    }

    public String getInitDraw() {
        return initDraw;
    }

    public String getInitLose() {
        return initLose;
    }

    public String getInitTime() {
        return initTime;
    }

    public String getInitWin() {
        return initWin;
    }

    /**
     * Fixed constant with no setter, distinct from the values MatchAsiaItem and MatchEuropeItem
     * return, so a list switching on item type can tell these rows apart.
     */
    @Override
    public int getItemType() {
        return 0x77777777;
    }

    public String getLoseChange() {
        return loseChange;
    }

    public String getRealDraw() {
        return realDraw;
    }

    public String getRealLose() {
        return realLose;
    }

    public String getRealTime() {
        return realTime;
    }

    public String getRealWin() {
        return realWin;
    }

    public String getWinChange() {
        return winChange;
    }

    public void setChangciId(String changciId) {
        this.changciId = changciId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setDaoxiaoId(String daoxiaoId) {
        this.daoxiaoId = daoxiaoId;
    }

    public void setDrawChange(String drawChange) {
        this.drawChange = drawChange;
    }

    public void setInitDraw(String initDraw) {
        this.initDraw = initDraw;
    }

    public void setInitLose(String initLose) {
        this.initLose = initLose;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public void setInitWin(String initWin) {
        this.initWin = initWin;
    }

    public void setLoseChange(String loseChange) {
        this.loseChange = loseChange;
    }

    public void setRealDraw(String realDraw) {
        this.realDraw = realDraw;
    }

    public void setRealLose(String realLose) {
        this.realLose = realLose;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public void setRealWin(String realWin) {
        this.realWin = realWin;
    }

    public void setWinChange(String winChange) {
        this.winChange = winChange;
    }
}

/*
 * Holds one row of figures under a comName, identified by asiaId and linked through changciId,
 * with initial and real odds and rule values, change markers, ratios, indexes and a timeMinus
 * string. Every value is a String passed through unchanged, so any arithmetic, such as comparing
 * an initial value with its real one, needs parsing by the caller. getItemType returns the fixed
 * constant 0x55555555 for every instance.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * Implements MultiItemEntity with a fixed item type that differs from the constants of the other
 * match item models here, so a list can tell these rows apart.
 */
public class MatchAsiaItem implements MultiItemEntity {

    private String asiaId;
    private String changciId;
    private String comName;
    private String indexA;
    private String indexH;

    /**
     * The init fields pair with realOdds1, realOdds2 and realRule by name only; nothing here links
     * or computes one set from the other.
     */
    private String initOdds1;
    private String initOdds2;
    private String initRule;
    /**
     * odds1Change and odds2Change are stored as given, not computed from the init and real values,
     * so they are not updated when those change.
     */
    private String odds1Change;
    private String odds2Change;
    private String ratioA;
    private String ratioH;
    private String realOdds1;
    private String realOdds2;
    private String realRule;
    private String timeMinus;

    public String getAsiaId() {
        return asiaId;
    }

    public String getChangciId() {
        return changciId;
    }

    public String getComName() {
        return comName;
    }

    public String getIndexA() {
        return indexA;
    }

    public String getIndexH() {
        return indexH;
    }

    public String getInitOdds1() {
        return initOdds1;
    }

    public String getInitOdds2() {
        return initOdds2;
    }

    public String getInitRule() {
        return initRule;
    }

    /**
     * Returns the same constant on every call with no setter, so unlike LotteryItem the item type
     * cannot vary per instance.
     */
    @Override
    public int getItemType() {
        return  0x55555555;
    }

    public String getOdds1Change() {
        return odds1Change;
    }

    public String getOdds2Change() {
        return odds2Change;
    }

    public String getRatioA() {
        return ratioA;
    }

    public String getRatioH() {
        return ratioH;
    }

    public String getRealOdds1() {
        return realOdds1;
    }

    public String getRealOdds2() {
        return realOdds2;
    }

    public String getRealRule() {
        return realRule;
    }

    public String getTimeMinus() {
        return timeMinus;
    }

    public void setAsiaId(String asiaId) {
        this.asiaId = asiaId;
    }

    public void setChangciId(String changciId) {
        this.changciId = changciId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setIndexA(String indexA) {
        this.indexA = indexA;
    }

    public void setIndexH(String indexH) {
        this.indexH = indexH;
    }

    public void setInitOdds1(String initOdds1) {
        this.initOdds1 = initOdds1;
    }

    public void setInitOdds2(String initOdds2) {
        this.initOdds2 = initOdds2;
    }

    public void setInitRule(String initRule) {
        this.initRule = initRule;
    }

    public void setOdds1Change(String odds1Change) {
        this.odds1Change = odds1Change;
    }

    public void setOdds2Change(String odds2Change) {
        this.odds2Change = odds2Change;
    }

    public void setRatioA(String ratioA) {
        this.ratioA = ratioA;
    }

    public void setRatioH(String ratioH) {
        this.ratioH = ratioH;
    }

    public void setRealOdds1(String realOdds1) {
        this.realOdds1 = realOdds1;
    }

    public void setRealOdds2(String realOdds2) {
        this.realOdds2 = realOdds2;
    }

    public void setRealRule(String realRule) {
        this.realRule = realRule;
    }

    public void setTimeMinus(String timeMinus) {
        this.timeMinus = timeMinus;
    }
}

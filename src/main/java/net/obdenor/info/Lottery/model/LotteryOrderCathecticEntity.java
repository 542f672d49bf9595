/*
 * Describes one bet line on an order's ticket details screen, holding either plain front and back
 * picks or banker and drag picks, each as a list of LotteryCathecticCellEntity. It implements
 * MultiItemEntity with a fixed item type, so every instance reports the same type whatever its
 * content. The remaining members are plain accessors that store and return references and values
 * without checks.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 订单的注单实体（“出票详情”显示的注单实体）
 */
public class LotteryOrderCathecticEntity implements MultiItemEntity {
    /**
     * cathectic and betNum are separate fields with their own setters. Nothing keeps them equal,
     * so set both when building an instance.
     */
    private int cathectic;//投注注数
    private int betNum;//同上
    /**
     * The amount arrives as text; parse it before doing arithmetic.
     */
    private String amount;//投注金额
    private List<LotteryCathecticCellEntity> redCathectics;//前区
    private List<LotteryCathecticCellEntity> blueCathectics;//后区
    /**
     * Nothing here links the list pairs to playType. Any list that is never set stays null, so
     * readers should null-check before iterating.
     */
    private List<LotteryCathecticCellEntity> redDanCathectics;//前区胆
    private List<LotteryCathecticCellEntity> redTuoCathectics;//前区拖
    private List<LotteryCathecticCellEntity> blueDanCathectics;//后区胆
    private List<LotteryCathecticCellEntity> blueTuoCathectics;//后区拖
    /**
     * Stored as an int code, not a boolean.
     */
    private int isAppend;//是否是追加
    private int playType;//投注方式，1：普通投注,2:胆拖投注

    /**
     * Returns a constant, unlike the settable types in LotteryBettingEntity and BallLeaveEntity;
     * this class has no setType.
     */
    @Override
    public int getItemType() {
        return 0x22222222;
    }


    public String getAmount() {
        return amount;
    }

    public int getBetNum() {
        return betNum;
    }

    public List<LotteryCathecticCellEntity> getBlueCathectics() {
        return blueCathectics;
    }

    public List<LotteryCathecticCellEntity> getBlueDanCathectics() {
        return blueDanCathectics;
    }

    public List<LotteryCathecticCellEntity> getBlueTuoCathectics() {
        return blueTuoCathectics;
    }

    public int getCathectic() {
        return cathectic;
    }

    public int getIsAppend() {
        return isAppend;
    }

    public int getPlayType() {
        return playType;
    }

    public List<LotteryCathecticCellEntity> getRedCathectics() {
        return redCathectics;
    }

    public List<LotteryCathecticCellEntity> getRedDanCathectics() {
        return redDanCathectics;
    }

    public List<LotteryCathecticCellEntity> getRedTuoCathectics() {
        return redTuoCathectics;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBetNum(int betNum) {
        this.betNum = betNum;
    }

    public void setBlueCathectics(List<LotteryCathecticCellEntity> blueCathectics) {
        this.blueCathectics = blueCathectics;
    }

    public void setBlueDanCathectics(List<LotteryCathecticCellEntity> blueDanCathectics) {
        this.blueDanCathectics = blueDanCathectics;
    }

    public void setBlueTuoCathectics(List<LotteryCathecticCellEntity> blueTuoCathectics) {
        this.blueTuoCathectics = blueTuoCathectics;
    }

    public void setCathectic(int cathectic) {
        this.cathectic = cathectic;
    }

    public void setIsAppend(int isAppend) {
        this.isAppend = isAppend;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setRedCathectics(List<LotteryCathecticCellEntity> redCathectics) {
        this.redCathectics = redCathectics;
    }

    public void setRedDanCathectics(List<LotteryCathecticCellEntity> redDanCathectics) {
        this.redDanCathectics = redDanCathectics;
    }

    public void setRedTuoCathectics(List<LotteryCathecticCellEntity> redTuoCathectics) {
        this.redTuoCathectics = redTuoCathectics;
    }
}

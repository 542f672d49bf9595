/*
 * Describes one bet slip for the two draw games named in the class note, as either plain picks or
 * banker and drag picks for the front and back areas. It is Serializable and also reports an
 * adapter item type, so the same object can be passed by Java serialization and shown in a
 * multi-type list. Every accessor is a plain get or set with no checks.
 */
package net.obdenor.info.Lottery.model;

import java.io.Serializable;
import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 双色球和大乐透的注单实体
 */
public class LotteryBettingEntity implements Serializable, MultiItemEntity {
    /**
     * Java serialization of this object only succeeds if each assigned List implementation is
     * itself serializable.
     */
    private List<String> mBefores;//前区球的单式购票数据，格式比如“03,04,05,11,12”
    private List<String> mAfters;//后区球（蓝球/后区球）单式购票数据，格式比如“08,09”
    private List<String> mBeforeDans;//前区胆数据
    private List<String> mAfterDans;//后区胆数据
    private List<String> mBeforeTuos;//前区拖数据
    private List<String> mAfterTuos;//后区拖数据

    /**
     * money is a long while chips is an int. Neither is derived from the pick lists here, so
     * callers must set both.
     */
    private long money;//该注单投注注数
    private int chips;//该注单的金额
    private int status;//该注单的中奖状态，0：未中奖，1：中奖
    /**
     * Default item type, which setType can replace.
     */
    private int type = 0x66666670;

    public List<String> getmAfterDans() {
        return mAfterDans;
    }

    public List<String> getmAfterTuos() {
        return mAfterTuos;
    }

    public List<String> getmAfters() {
        return mAfters;
    }

    public List<String> getmBeforeDans() {
        return mBeforeDans;
    }

    public List<String> getmBeforeTuos() {
        return mBeforeTuos;
    }

    public List<String> getmBefores() {
        return mBefores;
    }

    public int getChips() {
        return chips;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public long getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public void setChips(int chips) {
        this.chips = chips;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmAfterDans(List<String> mAfterDans) {
        this.mAfterDans = mAfterDans;
    }

    public void setmAfterTuos(List<String> mAfterTuos) {
        this.mAfterTuos = mAfterTuos;
    }

    public void setmAfters(List<String> mAfters) {
        this.mAfters = mAfters;
    }

    public void setmBeforeDans(List<String> mBeforeDans) {
        this.mBeforeDans = mBeforeDans;
    }

    public void setmBeforeTuos(List<String> mBeforeTuos) {
        this.mBeforeTuos = mBeforeTuos;
    }

    public void setmBefores(List<String> mBefores) {
        this.mBefores = mBefores;
    }
}

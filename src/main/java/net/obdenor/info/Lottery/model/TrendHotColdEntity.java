package net.obdenor.info.Lottery.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * Hot/cold figures of one number.
 */
public class TrendHotColdEntity implements MultiItemEntity {
    /**
     * View type of the multi-item list; 0x66666673 unless setType changes it.
     */
    private int type = 0x66666673;
    private String num;
    private String countA; // hits in the last 30 draws
    private String countB; // last 50
    private String countC; // last 100
    private String drop; // current miss

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCountA() {
        return countA;
    }

    public void setCountA(String countA) {
        this.countA = countA;
    }

    public String getCountB() {
        return countB;
    }

    public void setCountB(String countB) {
        this.countB = countB;
    }

    public String getCountC() {
        return countC;
    }

    public void setCountC(String countC) {
        this.countC = countC;
    }

    public String getDrop() {
        return drop;
    }

    public void setDrop(String drop) {
        this.drop = drop;
    }
}

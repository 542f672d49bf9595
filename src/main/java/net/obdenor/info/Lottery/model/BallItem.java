/*
 * Holds one selectable ball as a mutable bean: its number, two grid indices, a start and a stop
 * point on each axis, a selected flag and a text miss value. Every field has a plain getter and
 * setter with no checks. The class is Serializable, and that works because every field is a
 * primitive or a String.
 */
package net.obdenor.info.Lottery.model;

import java.io.Serializable;

public class BallItem implements Serializable {
    private int num;
    private int line;
    private int row;
    /**
     * The four position fields are stored exactly as given; nothing keeps a start value at or
     * below its stop value.
     */
    private int positionX_Start;
    private int positionY_Start;
    private int positionX_Stop;
    private int positionY_Stop;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;
    private String missNum;

    public int getLine() {
        return line;
    }

    public String getMissNum() {
        return missNum;
    }

    public int getNum() {
        return num;
    }

    public int getPositionX_Start() {
        return positionX_Start;
    }

    public int getPositionX_Stop() {
        return positionX_Stop;
    }

    public int getPositionY_Start() {
        return positionY_Start;
    }

    public int getPositionY_Stop() {
        return positionY_Stop;
    }

    public int getRow() {
        return row;
    }

    public boolean isSelect() {
        return select;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setMissNum(String missNum) {
        this.missNum = missNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPositionX_Start(int positionX_Start) {
        this.positionX_Start = positionX_Start;
    }

    public void setPositionX_Stop(int positionX_Stop) {
        this.positionX_Stop = positionX_Stop;
    }

    public void setPositionY_Start(int positionY_Start) {
        this.positionY_Start = positionY_Start;
    }

    public void setPositionY_Stop(int positionY_Stop) {
        this.positionY_Stop = positionY_Stop;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}

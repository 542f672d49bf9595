/*
 * Plain holder for one entry shown by BallOrderView: its text, a style code type (0 to 5), and a
 * divider flag where 1 shows the divider.
 */
package net.obdenor.info.Lottery.view;

public class BallOrderEntity {
    private String text;
    private int type;
    private int divider;

    public String getText() {
        return text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setDivider(int divider) {
        this.divider = divider;
    }

    public int getDivider() {
        return divider;
    }
}

/*
 * Serializable holder for one trend record, with every value kept as a String; only pid, red, blue
 * and type have accessors, and toString prints all fourteen fields.
 */
package net.obdenor.info.Lottery.trend.data;

import java.io.Serializable;

/**
 * 走势数据
 *
 */

public class TrendData implements Serializable {

    private String pid;
    private String red;
    private String blue;
    private String type;
    private String balls;
    private String oes;
    private String bss;
    private String one;
    private String two;
    private String three;
    private String mulPos;
    private String four;
    private String five;
    private String playType;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getBlue() {
        return blue;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints every field in declaration order, so fields that were never set appear as null.
     */
    @Override
    public String toString() {
        return "TrendData [pid=" + pid + ", red=" + red + ", blue=" + blue
                + ", type=" + type + ", balls=" + balls + ", oes=" + oes
                + ", bss=" + bss + ", one=" + one + ", two=" + two + ", three="
                + three + ", mulPos=" + mulPos + ", four=" + four + ", five="
                + five + ", playType=" + playType + "]";
    }

}

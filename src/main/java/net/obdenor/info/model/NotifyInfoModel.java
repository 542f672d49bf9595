/*
 * Pairs a text string with a hight string, each only stored and returned as given and null until
 * set.
 */
package net.obdenor.info.model;

public class NotifyInfoModel {
    private String hight;
    private String text;

    public String getHight() {
        return hight;
    }

    public String getText() {
        return text;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Describes one list entry: an id, an int iconId plus a string icon, a title, detail text, an
 * action link and three int display values. The full constructor fills everything except icon,
 * which only setIcon assigns. The no-argument constructor leaves the strings null and relies on
 * the field defaults.
 */
package net.obdenor.info.model;

public class MineItem {
    private String actUrl;
    private String detail;
    private int id;
    private int iconId;
    private String icon;
    private int margin = 0; //分割线
    /**
     * Defaults to 1, while margin and visablePoint default to 0. An item built with the
     * no-argument constructor therefore starts with this value at 1 and the other two at 0.
     */
    private int visableLine = 1;
    private String title; //标题
    private int visablePoint = 0;//隐藏点

    public MineItem() {
    }

    /**
     * Sets every field except icon, which stays null. The three display ints passed here replace
     * their field defaults, so passing 0 for visableLine overrides its default of 1.
     */
    public MineItem(int id, int iconId, String title, String detail, String actUrl, int margin, int visableLine, int visablePoint) {
        this.id = id;
        this.iconId = iconId;
        this.title = title;
        this.detail = detail;
        this.actUrl = actUrl;
        this.margin = margin;
        this.visableLine = visableLine;
        this.visablePoint = visablePoint;
    }

    public String getActUrl() {
        return actUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconId() {
        return iconId;
    }

    public int getId() {
        return id;
    }

    public int getMargin() {
        return margin;
    }

    public String getTitle() {
        return title;
    }

    public int getVisableLine() {
        return visableLine;
    }

    public int getVisablePoint() {
        return visablePoint;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisableLine(int visableLine) {
        this.visableLine = visableLine;
    }

    public void setVisablePoint(int visablePoint) {
        this.visablePoint = visablePoint;
    }
}

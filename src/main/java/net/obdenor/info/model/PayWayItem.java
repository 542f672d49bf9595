/*
 * Describes one payment option as text fields plus an isSelected flag that can be toggled; the
 * setters and getters only store and return values.
 */
package net.obdenor.info.model;

public class PayWayItem {

    /**
     * The one non-String field. Because it is a primitive boolean, it starts false, can never be
     * null, and uses the setSelected/isSelected accessor form.
     */
    private boolean isSelected;
    private String payTitle;
    private String payCode;
    private String payType;
    private String payImg;
    private String payName;
    private String payDesc;
    /**
     * paySort is text, so sorting options by it compares strings, where "10" comes before "9";
     * parse it to sort numerically.
     */
    private String paySort;
    private String payId;

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayImg(String payImg) {
        this.payImg = payImg;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPaySort(String paySort) {
        this.paySort = paySort;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayImg() {
        return payImg;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public String getPaySort() {
        return paySort;
    }

    public String getPayId() {
        return payId;
    }

    public boolean isSelected() {
        return isSelected;
    }
}

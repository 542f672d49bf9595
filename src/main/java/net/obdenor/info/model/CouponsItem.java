/*
 * Holds one coupon record as a mutable bean. Each field starts null (selected starts false) and
 * changes only through its own setter, with no checks or conversion. Amounts, times and flags such
 * as bonusPrice, minGoodsAmount, leaveTime and isCanReceive are all kept as text. Any caller
 * comparing or summing them must parse them itself and handle null or non-numeric values.
 */
package net.obdenor.info.model;

public class CouponsItem {
    private String bonusEndTime;
    private String bonusId;
    private String bonusName;
    private String bonusPrice;
    private String bonusStatus;
    private String bonusType;
    private String isCanReceive;
    private String leaveTime;
    private String limitTime;
    private String minGoodsAmount;
    private String soonExprireBz;
    private String useRange;
    private String userBonusId;
    private String userInfo;
    /**
     * selected is the one non-text field, so unlike the others it can never be null. It reads
     * false until setSelected(true) is called.
     */
    private boolean selected;

    public String getBonusEndTime() {
        return this.bonusEndTime;
    }

    public String getBonusId() {
        return this.bonusId;
    }

    public String getBonusName() {
        return this.bonusName;
    }

    public String getBonusPrice() {
        return this.bonusPrice;
    }

    public String getBonusStatus() {
        return this.bonusStatus;
    }

    /**
     * Bean naming for a property called isCanReceive keeps the "is" inside the getter's name, and
     * the value comes back as a String, not a boolean.
     */
    public String getIsCanReceive() {
        return this.isCanReceive;
    }

    public String getLeaveTime() {
        return this.leaveTime;
    }

    public String getLimitTime() {
        return this.limitTime;
    }

    public String getMinGoodsAmount() {
        return this.minGoodsAmount;
    }

    /**
     * The property name keeps the spelling soonExprireBz, so any binding keyed on accessor names
     * must use exactly that spelling.
     */
    public String getSoonExprireBz() {
        return this.soonExprireBz;
    }

    public String getUseRange() {
        return this.useRange;
    }

    public String getUserBonusId() {
        return this.userBonusId;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setBonusEndTime(String bonusEndTime) {
        this.bonusEndTime = bonusEndTime;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    public void setBonusPrice(String bonusPrice) {
        this.bonusPrice = bonusPrice;
    }

    public void setBonusStatus(String bonusStatus) {
        this.bonusStatus = bonusStatus;
    }

    public void setBonusType(String bonusType) {
        this.bonusType = bonusType;
    }

    public void setIsCanReceive(String isCanReceive) {
        this.isCanReceive = isCanReceive;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setMinGoodsAmount(String minGoodsAmount) {
        this.minGoodsAmount = minGoodsAmount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSoonExprireBz(String soonExprireBz) {
        this.soonExprireBz = soonExprireBz;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public void setUserBonusId(String userBonusId) {
        this.userBonusId = userBonusId;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}

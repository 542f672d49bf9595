/*
 * Holds payment figures for an order as strings, alongside bonusId and a bonusList of CouponsItem.
 * The bean only stores values, so no total is computed from orderMoney, bonusAmount, surplus or
 * thirdPartyPaid.
 */
package net.obdenor.info.model;

import java.util.List;

public class PaymentModel {

    /**
     * These amounts are text, so any balance calculation must parse them first; adding "10" and
     * "3" as strings gives "103", not 13.
     */
    private String bonusAmount;
    private String surplus;
    private String orderMoney;
    private String bonusId;
    private String thirdPartyPaid;
    private String payToken;
    private String lotteryClassifyId;
    /**
     * setBonusList keeps the list reference as given, and the field stays null until then. Nothing
     * links this list to bonusId, so the two can disagree.
     */
    private List<CouponsItem> bonusList;

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setThirdPartyPaid(String thirdPartyPaid) {
        this.thirdPartyPaid = thirdPartyPaid;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setLotteryClassifyId(String lotteryClassifyId) {
        this.lotteryClassifyId = lotteryClassifyId;
    }

    public void setBonusList(List<CouponsItem> bonusList) {
        this.bonusList = bonusList;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getBonusId() {
        return bonusId;
    }

    public String getThirdPartyPaid() {
        return thirdPartyPaid;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getLotteryClassifyId() {
        return lotteryClassifyId;
    }

    public List<CouponsItem> getBonusList() {
        return bonusList;
    }
}

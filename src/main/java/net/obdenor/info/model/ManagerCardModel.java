/*
 * Holds a bank card record as plain strings: bank name and logo, a realName, the card number, a
 * separate last-four field, a status and two ids, each behind a getter and setter with no checks.
 */
package net.obdenor.info.model;

public class ManagerCardModel {
    private String bankLogo;

    /**
     * Stored on its own rather than derived from cardNo, so setting cardNo leaves it unchanged and
     * the caller must set both to keep them consistent.
     */
    private String lastCardNo4;
    private String realName;
    /**
     * A String here, not an int as in LotteryMoreEntity, so callers compare it as text.
     */
    private String status;
    private String userBankId;
    private String userId;
    private String cardNo;
    private String bankName;

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getLastCardNo4() {
        return lastCardNo4;
    }

    public String getRealName() {
        return realName;
    }

    public String getStatus() {
        return status;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setLastCardNo4(String lastCardNo4) {
        this.lastCardNo4 = lastCardNo4;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

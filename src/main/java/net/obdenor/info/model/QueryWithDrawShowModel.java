/*
 * Bundles a default bank label, a user bank id and a user money amount, all as Strings that start
 * null.
 */
package net.obdenor.info.model;

public class QueryWithDrawShowModel {

    private String defaultBankLabel;
    private String userBankId;
    /**
     * Money is held as text, so no rounding or format is imposed here; callers parse it as they
     * need.
     */
    private String userMoney;

    public String getDefaultBankLabel() {
        return defaultBankLabel;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setDefaultBankLabel(String defaultBankLabel) {
        this.defaultBankLabel = defaultBankLabel;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

}

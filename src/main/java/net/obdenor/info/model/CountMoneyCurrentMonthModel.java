/*
 * Holds four money amounts as strings, so a caller must parse them before adding or comparing
 * them. No total or link between them is computed here, and each is null until set.
 */
package net.obdenor.info.model;

/**
 * Description: 本月充值，本月提现
 */

public class CountMoneyCurrentMonthModel {

    /**
     * buyMoney and rewardMoney sit beside the recharge and withdraw amounts in the same string
     * form and with no defaults.
     */
    private String buyMoney;
    private String rechargeMoney;
    private String rewardMoney;
    private String withDrawMoney;



    public String getBuyMoney() {
        return buyMoney;
    }


    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getWithDrawMoney() {
        return withDrawMoney;
    }



    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setWithDrawMoney(String withDrawMoney) {
        this.withDrawMoney = withDrawMoney;
    }


}

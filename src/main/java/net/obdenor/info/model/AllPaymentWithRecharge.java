/*
 * Bundles a list of payment options, a recharge-activity flag held as a string, and a per-user
 * recharge limit object.
 */
package net.obdenor.info.model;

import java.util.List;

public class AllPaymentWithRecharge {

    private String isHaveRechargeAct;
    private List<PayWayItem> paymentDTOList;
    private RechargeUserLimit rechargeUserDTO;

    public String getIsHaveRechargeAct() {
        return isHaveRechargeAct;
    }

    /**
     * Exposes paymentDTOList under the property name paymentList, so bean-style access sees that
     * name and not the field's.
     */
    public List<PayWayItem> getPaymentList() {
        return paymentDTOList;
    }

    public RechargeUserLimit getRechargeUser() {
        return rechargeUserDTO;
    }

    public void setIsHaveRechargeAct(String isHaveRechargeAct) {
        this.isHaveRechargeAct = isHaveRechargeAct;
    }

    public void setPaymentList(List<PayWayItem> payment) {
        this.paymentDTOList = payment;
    }

    public void setRechargeUser(RechargeUserLimit rechargeUser) {
        this.rechargeUserDTO = rechargeUser;
    }


}

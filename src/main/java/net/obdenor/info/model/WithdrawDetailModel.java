/*
 * Mutable holder for one withdrawal's amount, card and status, all kept as strings, plus its list
 * of log entries; RequestService.getWithdrawList declares it as the payload of its response, and
 * each field stays null until its setter runs.
 */
package net.obdenor.info.model;

import java.util.List;

public class WithdrawDetailModel {
    private String amount;
    private String card;
    private String status;
    /**
     * The getter and setter pass this list reference through as it is, so a caller and this object
     * share the same list.
     */
    private List<WithdrawdetailItem> userWithdrawLogs;

    public String getAmount() {
        return amount;
    }

    public String getCard() {
        return card;
    }

    public String getStatus() {
        return status;
    }

    public List<WithdrawdetailItem> getUserWithdrawLogs() {
        return userWithdrawLogs;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserWithdrawLogs(List<WithdrawdetailItem> userWithdrawLogs) {
        this.userWithdrawLogs = userWithdrawLogs;
    }
}

/*
 * Holds one ledger entry as String fields, each set and read through its own setter and getter
 * pair with no checks or conversion, so every field stays null until its setter runs.
 */
package net.obdenor.info.model;

/**
 * One account ledger entry.
 */
public class AccountDetailItem {
    private String addTime; // group header (day)
    private String processType;
    private String processTypeName;
    private String processTypeChar;
    /**
     * Kept as text rather than a number, so any arithmetic on the amount needs the caller to parse
     * it first, and a null or non-numeric value is not caught here.
     */
    private String changeAmount;
    private String status;
    private String note;
    private String shotTime;
    private String payId;

    public String getAddTime() {
        return addTime;
    }

    /**
     * Stores the value as given, including null or an empty string, and nothing here checks the
     * format of the day value that rows are grouped by.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public String getProcessTypeChar() {
        return processTypeChar;
    }

    public void setProcessTypeChar(String processTypeChar) {
        this.processTypeChar = processTypeChar;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getShotTime() {
        return shotTime;
    }

    public void setShotTime(String shotTime) {
        this.shotTime = shotTime;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}

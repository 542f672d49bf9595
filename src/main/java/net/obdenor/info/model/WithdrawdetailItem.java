/*
 * One entry in WithdrawDetailModel's log list, with a code, a name, a time and a withdrawal
 * serial, all kept as strings with no parsing or checks, so the time keeps whatever format it
 * arrives in.
 */
package net.obdenor.info.model;

public class WithdrawdetailItem {
    private String logCode;
    private String logName;
    private String logTime;
    private String withdrawSn;

    public String getLogCode() {
        return logCode;
    }

    public String getLogName() {
        return logName;
    }

    public String getLogTime() {
        return logTime;
    }

    public String getWithdrawSn() {
        return withdrawSn;
    }

    public void setLogCode(String logCode) {
        this.logCode = logCode;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setWithdrawSn(String withdrawSn) {
        this.withdrawSn = withdrawSn;
    }
}

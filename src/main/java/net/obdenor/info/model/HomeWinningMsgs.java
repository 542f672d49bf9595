/*
 * Holds one winning notice as two strings, the amount and the message text; the amount is kept as
 * a string, so this class does no number parsing or formatting.
 */
package net.obdenor.info.model;

/**
 * 包名：net.obdenor.info.model
 */

public class HomeWinningMsgs {
    private String winningMoney;//中奖金额
    private String winningMsg;//中奖消息

    public String getWinningMoney() {
        return winningMoney;
    }

    public String getWinningMsg() {
        return winningMsg;
    }

    public void setWinningMoney(String winningMoney) {
        this.winningMoney = winningMoney;
    }

    public void setWinningMsg(String winningMsg) {
        this.winningMsg = winningMsg;
    }
}

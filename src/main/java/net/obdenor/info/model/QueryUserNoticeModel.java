/*
 * Holds two notice counters as ints; unlike the String-typed models beside it, an unset counter
 * reads as 0 rather than null.
 */
package net.obdenor.info.model;

public class QueryUserNoticeModel {

    private int bonusNotice;
    private int messageNotice;

    public int getBonusNotice() {
        return bonusNotice;
    }

    public int getMessageNotice() {
        return messageNotice;
    }

    public void setBonusNotice(int bonusNotice) {
        this.bonusNotice = bonusNotice;
    }

    public void setMessageNotice(int messageNotice) {
        this.messageNotice = messageNotice;
    }

}

/*
 * Holds one message as received: identifiers, type fields, title, body text and description,
 * links, read flag, recipient details and send time. All are plain strings with one getter and one
 * setter each. MessageModel gathers instances of this class into its list for one page of results.
 * No method here checks or converts any value, so every field is null until its setter runs.
 */
package net.obdenor.info.model;

public class MessageItem {
    private String content;
    private String contentDesc;
    private String contentUrl;
    /**
     * Read state is a string, not a boolean, so callers must compare text. A null value means it
     * was never set, which code testing it must handle separately.
     */
    private String isRead;
    private String msgDesc;
    /**
     * The message id is kept as text; comparing two ids needs string equality, not reference or
     * numeric comparison.
     */
    private String msgId;
    private String msgType;
    private String msgUrl;
    private String objectType;
    private String receiver;
    private String receiverMobile;
    /**
     * Send time stays as an unparsed string, so sorting by it follows text order unless a caller
     * parses it first.
     */
    private String sendTime;
    private String title;

    public String getContent() {
        return content;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

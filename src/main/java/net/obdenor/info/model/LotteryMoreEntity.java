/*
 * Holds one category entry with an image, a name, an id, a redirect target and a status with its
 * reason, all through plain getters and setters. getItemType always returns 0, independent of the
 * String type field, so every instance reports the same item type.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class LotteryMoreEntity implements MultiItemEntity {

    private String classImg;
    private String className;
    /**
     * A free-form string with no link to getItemType, which ignores it.
     */
    private String type;
    private String classifyId;
    private String redirectUrl;

    /**
     * Defaults to 0 when never set; statusReason is a separate string and is neither filled nor
     * cleared when status changes.
     */
    private int status;
    private String statusReason;

    public String getClassImg() {
        return classImg;
    }

    public String getClassName() {
        return className;
    }

    public String getClassifyId() {
        return classifyId;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public String getType() {
        return type;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Describes one home discovery category with an image, name, id, redirect target, type, status and
 * reason, all as text that starts null.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class HomeDiscoveryItem implements MultiItemEntity {
    private String classImg;
    private String className;
    private String classifyId;
    private String redirectUrl;
    /**
     * status is a String here, while DiscoveryHallEntity holds it as an int. Converting between
     * the two needs parsing and a choice of how to handle null or non-numeric values.
     */
    private String status;
    private String statusReason;
    private String type;

    public String getClassImg() {
        return this.classImg;
    }

    public String getClassName() {
        return this.className;
    }

    public String getClassifyId() {
        return this.classifyId;
    }

    /**
     * Always 0, unlike DiscoveryHallEntity's 303108368, so these items share type 0 with many
     * other entities here.
     */
    public int getItemType() {
        return 0;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusReason() {
        return this.statusReason;
    }

    public String getType() {
        return this.type;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public void setType(String type) {
        this.type = type;
    }
}

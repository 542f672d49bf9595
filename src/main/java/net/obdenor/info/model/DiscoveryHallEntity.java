/*
 * Describes one discovery-hall category with an image, a name, a redirect target, an int status
 * and a text reason, and reports a fixed item type for mixed lists. status reads 0 until set.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class DiscoveryHallEntity implements MultiItemEntity {
    private String classImg;
    private String className;
    private String redirectUrl;
    private int status;
    private String statusReason;

    public String getClassImg() {
        return this.classImg;
    }

    public String getClassName() {
        return this.className;
    }

    /**
     * Fixed at 303108368, one less than DiscoveryHotLeagueEntity's 303108369, so the two kinds
     * stay distinguishable when they are mixed in one list.
     */
    public int getItemType() {
        return 303108368;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusReason() {
        return this.statusReason;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setClassName(String className) {
        this.className = className;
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
}

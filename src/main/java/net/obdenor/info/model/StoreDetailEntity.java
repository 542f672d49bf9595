/*
 * Holds a store's details as five String fields, each set and read through its own setter and
 * getter with no checks or conversion, so each is null until set.
 */
package net.obdenor.info.model;

/**
 * A partner store: name, WeChat id and QR picture, link and business permit picture.
 */
public class StoreDetailEntity {
    private String name;
    private String wechat;
    /**
     * imgWechat, jumpUrl and bizPermitUrl are kept as plain text; nothing here checks that they
     * form valid addresses before a caller loads or opens them.
     */
    private String imgWechat;
    private String jumpUrl;
    private String bizPermitUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getImgWechat() {
        return imgWechat;
    }

    public void setImgWechat(String imgWechat) {
        this.imgWechat = imgWechat;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getBizPermitUrl() {
        return bizPermitUrl;
    }

    public void setBizPermitUrl(String bizPermitUrl) {
        this.bizPermitUrl = bizPermitUrl;
    }
}

/*
 * Carries an image address, a phone number, a push address, a type tag and a wechat value, all as
 * strings. The class checks none of them, so each is null until set and type is not limited to any
 * fixed set of values.
 */
package net.obdenor.info.model;

public class AppendInfoEntity {

    private String imgurl;
    private String phone;
    private String pushurl;
    private String type;
    private String wechat;


    public String getImgurl() {
        return imgurl;
    }

    public String getPhone() {
        return phone;
    }

    public String getPushurl() {
        return pushurl;
    }

    public String getType() {
        return type;
    }

    public String getWechat() {
        return wechat;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushurl(String pushurl) {
        this.pushurl = pushurl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}

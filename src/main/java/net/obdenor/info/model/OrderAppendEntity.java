/*
 * Holds an image link, a push link, a type, a wechat value and a phone value as strings. Each is
 * only stored and returned, with no checks or formatting, so any field may be null.
 */
package net.obdenor.info.model;

public class OrderAppendEntity {
    private String imgurl;
    private String pushurl;
    /**
     * type here is a string, unlike the int item types of the list entries, and nothing restricts
     * its values.
     */
    private String type;
    private String wechat;
    private String phone;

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

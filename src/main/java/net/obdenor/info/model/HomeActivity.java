/*
 * Holds one home-page activity: image, title and target address as text, each null until set, with
 * no check that the address is well formed.
 */
package net.obdenor.info.model;

public class HomeActivity {
    private String actImg;
    private String actTitle;
    private String actUrl;

    public String getActImg() {
        return this.actImg;
    }

    public String getActTitle() {
        return this.actTitle;
    }

    public String getActUrl() {
        return this.actUrl;
    }

    public void setActImg(String actImg) {
        this.actImg = actImg;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }
}

/*
 * Holds one home-screen entry as three strings, an image, a title and a flag, which are set
 * together through the constructor and can each be replaced later by its setter.
 */
package net.obdenor.info.model;

/**
 * 包名：net.obdenor.info.model
 */

public class HomeItemModel {
    private String img;//背景图片
    private String title;//标题
    private String flag;//标签

    /**
     * Stores the arguments as given with no checks, so any of them may be null.
     */
    public HomeItemModel(String img, String title, String flag) {
        this.img = img;
        this.title = title;
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds a page to share as four String fields, each set and read through a setter and getter pair
 * with no checks; the link and thumbnail address are not validated, and each field stays null
 * until set.
 */
package net.obdenor.info.model;

/**
 * A web page to share: title, description, link and thumbnail address.
 */
public class ShareModel {
    private String title;
    private String description;
    private String url;
    private String thumbUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}

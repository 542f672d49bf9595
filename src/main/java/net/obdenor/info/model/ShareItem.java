package net.obdenor.info.model;

import android.graphics.drawable.Drawable;

/**
 * One target of the share dialog, taken from a menu item: its id, title and icon.
 */
public class ShareItem {
    private final int id;
    private final String title;
    private final Drawable icon;

    public ShareItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}

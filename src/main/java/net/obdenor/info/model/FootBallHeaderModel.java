/*
 * A group header that expands to PlayFootballItem children, with a title and a hot flag.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.AbstractExpandableItem;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class FootBallHeaderModel extends AbstractExpandableItem<PlayFootballItem> implements MultiItemEntity {
    private boolean isHot;
    private String title;

    public FootBallHeaderModel(String title) {
        this.title = title;
    }

    /**
     * Fixed at 286331153, distinct from every other item type in these files. getLevel returning 0
     * marks the header as the top of the expandable hierarchy.
     */
    public int getItemType() {
        return 286331153;
    }

    public int getLevel() {
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isHot() {
        return this.isHot;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package net.obdenor.info.base.quickadapter.entity;

import java.util.List;

/**
 * An item whose sub items the adapter inserts after it when expanded and removes when collapsed.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item: 0 for a top-level group. */
    int getLevel();
}

package net.obdenor.info.base.quickadapter.entity;

/**
 * An item of a BaseMultiItemQuickAdapter: its item type picks the layout registered with
 * addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}

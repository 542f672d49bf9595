/*
 * Wraps an OrderInfoItem as a section entry by handing it to SectionEntity.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.SectionEntity;

public class OrderInfoItemEntity extends SectionEntity<OrderInfoItem> {

    public OrderInfoItemEntity(OrderInfoItem newsItem) {
        super(newsItem);
    }

}

/*
 * Wraps one HomeItemModel as a section entry through SectionEntity's single-argument constructor.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.SectionEntity;

public class HomeItemEntity extends SectionEntity<HomeItemModel> {
    public HomeItemEntity(HomeItemModel homeItemModel) {
        super(homeItemModel);
    }
}

package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MathLiveDataNullEntity implements MultiItemEntity{
    private int type;
    /**
     * The item type is fixed at 0 for every instance.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }
}

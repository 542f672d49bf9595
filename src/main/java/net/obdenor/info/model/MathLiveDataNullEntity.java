package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MathLiveDataNullEntity implements MultiItemEntity{
    private int type;
    /**
     * The item type is 0 unless set with setType.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

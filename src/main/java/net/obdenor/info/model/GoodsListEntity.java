/*
 * One page of goods with a next-page flag that reads false until set, so a page whose flag is
 * never set looks like the last page.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * One page of the market goods list.
 */
public class GoodsListEntity {
    private List<GoosItemEntity> list;
    private boolean hasNextPage;

    public List<GoosItemEntity> getList() {
        return list;
    }

    public void setList(List<GoosItemEntity> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}

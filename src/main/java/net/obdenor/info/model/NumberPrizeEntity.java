/*
 * Holds a page of draws with a next-page flag that defaults to false, so a page whose flag was
 * never set reads as the last page.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * One page of number-lottery draws.
 */
public class NumberPrizeEntity {
    private List<DltPrizeEntity> list;
    private boolean hasNextPage;

    public List<DltPrizeEntity> getList() {
        return list;
    }

    public void setList(List<DltPrizeEntity> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}

/*
 * Describes one shop in a list by store id, name, logo and two int counters, and serves as a quick
 * adapter item; ShopMainEntity holds a list of these.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class ShopListEntity implements MultiItemEntity {

    private int storeId;
    private String name;
    private String logo;
    /**
     * cooperAuth and collNum are ints, so values that were never set read as 0 rather than null.
     */
    private int cooperAuth;
    private int collNum;

    public int getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getCooperAuth() {
        return cooperAuth;
    }

    public int getCollNum() {
        return collNum;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCooperAuth(int cooperAuth) {
        this.cooperAuth = cooperAuth;
    }

    public void setCollNum(int collNum) {
        this.collNum = collNum;
    }

    /**
     * Returns 0 for every shop, so all shops share one item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

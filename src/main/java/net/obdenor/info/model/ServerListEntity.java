/*
 * Describes one server list entry by numeric id, name, logo and url, and can be used as an item of
 * the quick adapter via MultiItemEntity.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class ServerListEntity implements MultiItemEntity {

    /**
     * An int, so an entity whose id was never set reads as 0.
     */
    private int servId;
    private String name;
    private String logo;
    private String url;

    public int getServId() {
        return servId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public void setServId(int servId) {
        this.servId = servId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fixed at 0 for every instance.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

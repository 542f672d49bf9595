/*
 * Wraps a list of ShopListEntity together with the protocalUrl string; both start null, and their
 * setters replace them as a whole.
 */
package net.obdenor.info.model;

import java.util.List;

public class ShopMainEntity {

    private String protocalUrl;
    private List<ShopListEntity> list;

    public String getProtocalUrl() {
        return protocalUrl;
    }

    public List<ShopListEntity> getList() {
        return list;
    }

    public void setProtocalUrl(String protocalUrl) {
        this.protocalUrl = protocalUrl;
    }

    public void setList(List<ShopListEntity> list) {
        this.list = list;
    }

}

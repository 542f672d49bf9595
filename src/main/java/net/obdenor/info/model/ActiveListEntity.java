/*
 * Each of the two lists holds ActiveEntity items and is set and read independently. Either list
 * stays null until its setter runs, and nothing here stops one item from being in both.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * Description: 活动列表 Entity, 分为线上与线下两组
 */
public class ActiveListEntity {

    private List<ActiveEntity> offlineList;
    private List<ActiveEntity> onlineList;


    public List<ActiveEntity> getOfflineList() {
        return offlineList;
    }


    public List<ActiveEntity> getOnlineList() {
        return onlineList;
    }


    public void setOfflineList(List<ActiveEntity> offlineList) {
        this.offlineList = offlineList;
    }


    public void setOnlineList(List<ActiveEntity> onlineList) {
        this.onlineList = onlineList;
    }


}

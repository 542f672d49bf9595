/*
 * Wraps a single list of ActiveEntity items under noviceClassroomList, which stays null until its
 * setter runs.
 */
package net.obdenor.info.model;

import java.util.List;

public class PclassEntity {


    private List<ActiveEntity> noviceClassroomList;

    public List<ActiveEntity> getNoviceClassroomList() {
        return noviceClassroomList;
    }

    public void setNoviceClassroomList(List<ActiveEntity> noviceClassroomList) {
        this.noviceClassroomList = noviceClassroomList;
    }


}

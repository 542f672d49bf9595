/*
 * Holds one match day's label together with the PlayFootballItem entries listed under it;
 * PlayFootballModel keeps a list of these beside its separate hot list.
 */
package net.obdenor.info.model;

import java.util.List;

public class PlayFootballList {

    private String matchDay;
    private List<PlayFootballItem> playList;

    public String getMatchDay() {
        return matchDay;
    }

    public List<PlayFootballItem> getPlayList() {
        return playList;
    }

    public void setMatchDay(String matchDay) {
        this.matchDay = matchDay;
    }

    public void setPlayList(List<PlayFootballItem> playList) {
        this.playList = playList;
    }

}

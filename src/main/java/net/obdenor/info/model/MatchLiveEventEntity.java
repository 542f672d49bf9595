package net.obdenor.info.model;

import java.util.List;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * A live event of a match (goal, card, substitution...); the client also adds header, gap and
 * statistics rows of other view types.
 */
public class MatchLiveEventEntity implements MultiItemEntity {
    /**
     * View type of the multi-item list; 303108369 unless setType changes it.
     */
    private int type = 303108369;
    private String eventCode; // G, PG, PSM, PSG, OG, RC, YC, Y2C, SI, SO, AS
    private String isHa; // "h" home team, else away
    private String minute;
    private String person;
    private List<MatchLiveDataEntity> matchTotals; // client-only: the statistics row

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getIsHa() {
        return isHa;
    }

    public void setIsHa(String isHa) {
        this.isHa = isHa;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public List<MatchLiveDataEntity> getMatchTotals() {
        return matchTotals;
    }

    public void setMatchTotals(List<MatchLiveDataEntity> matchTotals) {
        this.matchTotals = matchTotals;
    }
}

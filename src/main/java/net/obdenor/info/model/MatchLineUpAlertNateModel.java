/*
 * Represents one row of a multi-item list that pairs a home and a visitor MatchLineupPerson with
 * both team abbreviations, plus three flags that start false. getItemType returns the type field,
 * which starts at a fixed constant and can be replaced with setType. Nothing in the class reads
 * the flags or checks that either person is present.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class MatchLineUpAlertNateModel implements MultiItemEntity {


    private boolean isInjureies = false;
    private boolean noData = false;
    private boolean first = false;


    private MatchLineupPerson mHomePerson;
    /**
     * Default value handed out by getItemType until setType overwrites it. Each instance keeps its
     * own copy, so rows of this class can report different types.
     */
    private int type = 0x66666667;
    private String homeTeamAbbr;
    private MatchLineupPerson mVisitorPerson;
    private String visitingTeamAbbr;

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getVisitingTeamAbbr() {
        return visitingTeamAbbr;
    }

    public MatchLineupPerson getmHomePerson() {
        return mHomePerson;
    }

    public MatchLineupPerson getmVisitorPerson() {
        return mVisitorPerson;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isInjureies() {
        return isInjureies;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setInjureies(boolean injureies) {
        isInjureies = injureies;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisitingTeamAbbr(String visitingTeamAbbr) {
        this.visitingTeamAbbr = visitingTeamAbbr;
    }

    public void setmHomePerson(MatchLineupPerson mHomePerson) {
        this.mHomePerson = mHomePerson;
    }

    public void setmVisitorPerson(MatchLineupPerson mVisitorPerson) {
        this.mVisitorPerson = mVisitorPerson;
    }
}

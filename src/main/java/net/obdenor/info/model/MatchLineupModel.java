/*
 * Carries the lineup data for one match and also acts as one row of a multi-item list through
 * getItemType. Match-level values (minute, status, team abbreviations, time, referee, league
 * address) sit beside two mirrored sets of side data: h-prefixed and a-prefixed lineup, bench,
 * injury and suspension lists, each side with a formation and a coach string. Every member is a
 * plain getter/setter pair with no checks, so lists are null until set and are shared rather than
 * copied.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 阵容
 */
public class MatchLineupModel implements MultiItemEntity {

    /**
     * minute and matchStatus are strings, while matchTime below is an int. MatchLiveModel keeps
     * matchTime as a string, so moving values between the two models needs an explicit parse.
     */
    private String minute;
    private String matchStatus;
    private String homeTeamAbbr;
    private String visitingTeamAbbr;
    /**
     * Held as a primitive int, so an unset value reads as 0 rather than null and cannot be told
     * apart from a real zero.
     */
    private int matchTime;
    private String changci;
    private String refereeName;
    private String leagueAddr;

    /**
     * Home-side block: formation and coach are single strings, and the four lists split the
     * players by status. Nothing here stops one person from appearing in two lists.
     */
    private String formationTeamH;
    private List<MatchLineupPerson> hlineupPersons;
    private List<MatchLineupPerson> hbenchPersons;
    private List<MatchLineupPerson> hinjureiesPersons;
    private List<MatchLineupPerson> hsuspensionPersons;
    private String coachTeamH;

    /**
     * Visitor-side block with the same members as the home block, declared in a different order.
     * Match the two sides by the a/h prefix, not by position.
     */
    private List<MatchLineupPerson> abenchPersons;
    private List<MatchLineupPerson> ainjureiesPersons;
    private String formationTeamA;
    private List<MatchLineupPerson> alineupPersons;
    private String coachTeamA;
    private List<MatchLineupPerson> asuspensionPersons;
    /**
     * Starting item type for getItemType. setType can overwrite it per instance, so two
     * MatchLineupModel objects may report different types.
     */
    private int type = 1717986918;

    @Override
    public int getItemType() {
        return type;
    }

    public List<MatchLineupPerson> getAbenchPersons() {
        return abenchPersons;
    }

    public List<MatchLineupPerson> getAinjureiesPersons() {
        return ainjureiesPersons;
    }

    public List<MatchLineupPerson> getAlineupPersons() {
        return alineupPersons;
    }

    public List<MatchLineupPerson> getAsuspensionPersons() {
        return asuspensionPersons;
    }

    public String getChangci() {
        return changci;
    }

    public String getCoachTeamA() {
        return coachTeamA;
    }

    public String getCoachTeamH() {
        return coachTeamH;
    }

    public String getFormationTeamA() {
        return formationTeamA;
    }

    public String getFormationTeamH() {
        return formationTeamH;
    }

    public List<MatchLineupPerson> getHbenchPersons() {
        return hbenchPersons;
    }

    public List<MatchLineupPerson> getHinjureiesPersons() {
        return hinjureiesPersons;
    }

    public List<MatchLineupPerson> getHlineupPersons() {
        return hlineupPersons;
    }

    public String getHomeTeamAbbr() {
        return homeTeamAbbr;
    }

    public List<MatchLineupPerson> getHsuspensionPersons() {
        return hsuspensionPersons;
    }

    public String getLeagueAddr() {
        return leagueAddr;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public String getMinute() {
        return minute;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public String getVisitingTeamAbbr() {
        return visitingTeamAbbr;
    }

    public void setAbenchPersons(List<MatchLineupPerson> abenchPersons) {
        this.abenchPersons = abenchPersons;
    }

    public void setAinjureiesPersons(List<MatchLineupPerson> ainjureiesPersons) {
        this.ainjureiesPersons = ainjureiesPersons;
    }

    public void setAlineupPersons(List<MatchLineupPerson> alineupPersons) {
        this.alineupPersons = alineupPersons;
    }

    public void setAsuspensionPersons(List<MatchLineupPerson> asuspensionPersons) {
        this.asuspensionPersons = asuspensionPersons;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public void setCoachTeamA(String coachTeamA) {
        this.coachTeamA = coachTeamA;
    }

    public void setCoachTeamH(String coachTeamH) {
        this.coachTeamH = coachTeamH;
    }

    public void setFormationTeamA(String formationTeamA) {
        this.formationTeamA = formationTeamA;
    }

    public void setFormationTeamH(String formationTeamH) {
        this.formationTeamH = formationTeamH;
    }

    public void setHbenchPersons(List<MatchLineupPerson> hbenchPersons) {
        this.hbenchPersons = hbenchPersons;
    }

    public void setHinjureiesPersons(List<MatchLineupPerson> hinjureiesPersons) {
        this.hinjureiesPersons = hinjureiesPersons;
    }

    public void setHlineupPersons(List<MatchLineupPerson> hlineupPersons) {
        this.hlineupPersons = hlineupPersons;
    }

    public void setHomeTeamAbbr(String homeTeamAbbr) {
        this.homeTeamAbbr = homeTeamAbbr;
    }

    public void setHsuspensionPersons(List<MatchLineupPerson> hsuspensionPersons) {
        this.hsuspensionPersons = hsuspensionPersons;
    }

    public void setLeagueAddr(String leagueAddr) {
        this.leagueAddr = leagueAddr;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    /**
     * setType and the initializer are the only writers of type. There is no getType; the value is
     * read back through getItemType.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVisitingTeamAbbr(String visitingTeamAbbr) {
        this.visitingTeamAbbr = visitingTeamAbbr;
    }
}

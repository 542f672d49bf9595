/*
 * Row of the open-prize list whose view type comes from the type field, so one list can mix this
 * row with rows of other types. It carries both number fields and football result fields, and
 * which of them are filled depends on whoever sets them.
 */
package net.obdenor.info.model;

import java.util.List;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * The latest draw of one lottery on the open-prize list (numbers, or the match result for
 * football).
 */
public class OpenPrizeEntity implements MultiItemEntity {
    /**
     * View type of the multi-item list; 303108368 unless setType changes it.
     */
    private int type = 303108368;
    private String lotteryId;
    private String lotteryName;
    private String lotteryIcon;
    private String period;
    private String changci;
    private String date;
    /**
     * redBall and blueBall are stored and returned as the references passed in, not copies, and
     * stay null until set, so callers must handle null before iterating.
     */
    private List<String> redBall;
    private List<String> blueBall;
    private String homeTeam;
    /**
     * score is plain text; nothing here splits it into home and away goals.
     */
    private String score;
    private String visitingTeam;

    /**
     * Returns the type field rather than a constant, so setType decides which layout this row
     * gets; it has to run before the adapter asks for the item type, since setType notifies no
     * list of the change.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getChangci() {
        return changci;
    }

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getRedBall() {
        return redBall;
    }

    public void setRedBall(List<String> redBall) {
        this.redBall = redBall;
    }

    public List<String> getBlueBall() {
        return blueBall;
    }

    public void setBlueBall(List<String> blueBall) {
        this.blueBall = blueBall;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getVisitingTeam() {
        return visitingTeam;
    }

    public void setVisitingTeam(String visitingTeam) {
        this.visitingTeam = visitingTeam;
    }
}

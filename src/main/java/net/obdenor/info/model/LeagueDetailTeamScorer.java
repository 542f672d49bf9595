/*
 * Holds one team row of a league standings table: the match counts matchNum, matchH, matchD and
 * matchL, goals scored and conceded, clean sheets, points and rank. All counts are stored as
 * delivered, and nothing in this class derives one from another or checks that they agree. As a
 * MultiItemEntity it reports the view type held in type, which setType can change.
 */
package net.obdenor.info.model;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * 包名：net.obdenor.info.model
 * 描述：积分榜单队伍
 */

public class LeagueDetailTeamScorer implements MultiItemEntity{
    /**
     * ballIn and ballLose are separate ints, so a caller must compute the goal difference, for
     * example 10 in and 4 out gives 6.
     */
    private int ballClean;//零失球
    private int ballIn;//进球数
    private int ballLose;//失球数
    private int matchD;//平赛
    private int matchH;//主赛
    private int matchL;//落赛
    private int matchNum;//总赛数
    private int score;//积分
    /**
     * teamId identifies the team by number, alongside its teamName string.
     */
    private int teamId;//球队
    private String teamName;//球队名称
    /**
     * teamOrder holds the rank as delivered; rows are not sorted by it here.
     */
    private int teamOrder;//排名
    /**
     * Defaults to 0x12111110, the same default as the shooter and match rows, so these row kinds
     * share one type value unless setType changes it.
     */
    private int type = 0x12111110;

    public int getBallClean() {
        return ballClean;
    }

    public int getBallIn() {
        return ballIn;
    }

    public int getBallLose() {
        return ballLose;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getMatchD() {
        return matchD;
    }

    public int getMatchH() {
        return matchH;
    }

    public int getMatchL() {
        return matchL;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public int getScore() {
        return score;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTeamOrder() {
        return teamOrder;
    }

    public void setBallClean(int ballClean) {
        this.ballClean = ballClean;
    }

    public void setBallIn(int ballIn) {
        this.ballIn = ballIn;
    }

    public void setBallLose(int ballLose) {
        this.ballLose = ballLose;
    }

    public void setMatchD(int matchD) {
        this.matchD = matchD;
    }

    public void setMatchH(int matchH) {
        this.matchH = matchH;
    }

    public void setMatchL(int matchL) {
        this.matchL = matchL;
    }

    public void setMatchNum(int matchNum) {
        this.matchNum = matchNum;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamOrder(int teamOrder) {
        this.teamOrder = teamOrder;
    }

    public void setType(int type) {
        this.type = type;
    }
}

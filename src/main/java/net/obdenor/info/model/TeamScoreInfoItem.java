/*
 * Holds one team's standing line as Strings: id, name, order, match count, the matchH, matchD and
 * matchL fields, the ball figures, score, the pre and ratio fields and a flag. Display fields
 * start as "-", so an item built without data still shows a placeholder. teamId, flag and the pre
 * and ratio fields start null instead. TeamScoreInfoModel keeps three of these.
 */
package net.obdenor.info.model;

public class TeamScoreInfoItem {

    /**
     * teamId starts null, unlike teamName, which starts as "-".
     */
    private String teamId;
    /**
     * The "-" default lasts only until a setter runs; setters store whatever they receive, so
     * setMatchNum(null) makes getMatchNum() return null, not "-".
     */
    private String matchNum = "-";
    private String teamOrder = "-";
    private String ballClean = "-";
    private String teamName = "-";
    private String ballLose = "-";
    /**
     * These and the ratio fields have no default, so on a fresh item getPreH() returns null while
     * getScore() returns "-"; code that reads both must handle each case on its own.
     */
    private String preH;
    private String preL;
    private String ratioD;
    private String matchH = "-";
    private String matchL = "-";
    private String score = "-";
    private String ratioL;
    private String ratioH;
    private String ballIn = "-";
    private String matchD = "-";
    /**
     * flag starts null and is stored as given; nothing here restricts its values.
     */
    private String flag;

    public String getTeamId() {
        return teamId;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public String getTeamOrder() {
        return teamOrder;
    }

    public String getBallClean() {
        return ballClean;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getBallLose() {
        return ballLose;
    }

    public String getPreH() {
        return preH;
    }

    public String getPreL() {
        return preL;
    }

    public String getRatioD() {
        return ratioD;
    }

    public String getMatchH() {
        return matchH;
    }

    public String getMatchL() {
        return matchL;
    }

    public String getScore() {
        return score;
    }

    public String getRatioL() {
        return ratioL;
    }

    public String getRatioH() {
        return ratioH;
    }

    public String getBallIn() {
        return ballIn;
    }

    public String getMatchD() {
        return matchD;
    }

    public String getFlag() {
        return flag;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public void setTeamOrder(String teamOrder) {
        this.teamOrder = teamOrder;
    }

    public void setBallClean(String ballClean) {
        this.ballClean = ballClean;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setBallLose(String ballLose) {
        this.ballLose = ballLose;
    }

    public void setPreH(String preH) {
        this.preH = preH;
    }

    public void setPreL(String preL) {
        this.preL = preL;
    }

    public void setRatioD(String ratioD) {
        this.ratioD = ratioD;
    }

    public void setMatchH(String matchH) {
        this.matchH = matchH;
    }

    public void setMatchL(String matchL) {
        this.matchL = matchL;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setRatioL(String ratioL) {
        this.ratioL = ratioL;
    }

    public void setRatioH(String ratioH) {
        this.ratioH = ratioH;
    }

    public void setBallIn(String ballIn) {
        this.ballIn = ballIn;
    }

    public void setMatchD(String matchD) {
        this.matchD = matchD;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

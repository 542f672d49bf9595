/*
 * Describes one issued ticket within a scheme: its ticket number, amount and bet counts, and its
 * plain or banker and drag picks for the front and back areas as LotteryCathecticCellEntity lists.
 * It also holds flags for append and play type, a status code and a number string. It carries the
 * same pick fields as LotteryOrderCathecticEntity but adds ticketSn, status and number. It does
 * not implement MultiItemEntity, so it reports no adapter item type. All members are plain
 * accessors without checks.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

/**
 * 彩票类出票成功后的方案串票信息
 */
public class LottoTicketSchemeDetail {
    private String ticketSn;//串票编号
    /**
     * The amount is kept as text, so parse it before arithmetic.
     */
    private String amount;//（彩票投注金额）
    /**
     * betNum and cathectic are independent fields; set both, since nothing copies one into the
     * other.
     */
    private int betNum;//（彩票投注注数）
    private List<LotteryCathecticCellEntity> blueCathectics;//蓝球（后区）
    private List<LotteryCathecticCellEntity> blueDanCathectics;//蓝球胆码（后区）
    private List<LotteryCathecticCellEntity> blueTuoCathectics;//蓝球拖码（后区）
    private int cathectic;//（彩票投注注数）
    private List<LotteryCathecticCellEntity> redCathectics;//红球（前区）
    private List<LotteryCathecticCellEntity> redDanCathectics;//红球胆码（前区）
    private List<LotteryCathecticCellEntity> redTuoCathectics;//红球拖码（前区）
    /**
     * isAppend and playType are int codes stored as given; nothing here maps them to labels.
     */
    private int isAppend;//是否追加，如果是，显示【追加】，否，不显示
    private int playType;//投注方式，普通或者胆拖，如果是胆拖，显示【胆拖】，否，不显示
    /**
     * Status codes include a negative value, so checks such as status > 0 and status != 0 give
     * different answers. For a failed ticket with -1, the first is false and the second is true.
     */
    private int status;//串票状态： -1.出票失败，1：出票中，2：出票成功
    /**
     * Set only through setNumber and null until then; it has no counterpart in
     * LotteryOrderCathecticEntity.
     */
    private String number;

    public String getAmount() {
        return amount;
    }

    public int getBetNum() {
        return betNum;
    }

    public List<LotteryCathecticCellEntity> getBlueCathectics() {
        return blueCathectics;
    }

    public List<LotteryCathecticCellEntity> getBlueDanCathectics() {
        return blueDanCathectics;
    }

    public List<LotteryCathecticCellEntity> getBlueTuoCathectics() {
        return blueTuoCathectics;
    }

    public int getCathectic() {
        return cathectic;
    }

    public int getIsAppend() {
        return isAppend;
    }

    public String getNumber() {
        return number;
    }

    public int getPlayType() {
        return playType;
    }

    public List<LotteryCathecticCellEntity> getRedCathectics() {
        return redCathectics;
    }

    public List<LotteryCathecticCellEntity> getRedDanCathectics() {
        return redDanCathectics;
    }

    public List<LotteryCathecticCellEntity> getRedTuoCathectics() {
        return redTuoCathectics;
    }

    public int getStatus() {
        return status;
    }

    public String getTicketSn() {
        return ticketSn;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBetNum(int betNum) {
        this.betNum = betNum;
    }

    public void setBlueCathectics(List<LotteryCathecticCellEntity> blueCathectics) {
        this.blueCathectics = blueCathectics;
    }

    public void setBlueDanCathectics(List<LotteryCathecticCellEntity> blueDanCathectics) {
        this.blueDanCathectics = blueDanCathectics;
    }

    public void setBlueTuoCathectics(List<LotteryCathecticCellEntity> blueTuoCathectics) {
        this.blueTuoCathectics = blueTuoCathectics;
    }

    public void setCathectic(int cathectic) {
        this.cathectic = cathectic;
    }

    public void setIsAppend(int isAppend) {
        this.isAppend = isAppend;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setRedCathectics(List<LotteryCathecticCellEntity> redCathectics) {
        this.redCathectics = redCathectics;
    }

    public void setRedDanCathectics(List<LotteryCathecticCellEntity> redDanCathectics) {
        this.redDanCathectics = redDanCathectics;
    }

    public void setRedTuoCathectics(List<LotteryCathecticCellEntity> redTuoCathectics) {
        this.redTuoCathectics = redTuoCathectics;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketSn(String ticketSn) {
        this.ticketSn = ticketSn;
    }
}

/*
 * Drives a two-zone number picker with a front range of 35 balls and a back range of 12: it counts
 * bets and money from the current picks, enforces pick and money limits, and saves the result into
 * the shared CommonApp.bettingList. One of the two init overloads must run first. The two-view
 * overload serves play type 0 with red and blue views; the four-view overload serves every other
 * play type with dan and tuo views for each zone. init starts an asynchronous load of miss counts,
 * then restores the entry at CommonApp.selectedPosition. Each ball change goes through acceptBall
 * into updateBetCount, which recounts, reports a notice through LotteryMainCallBack and caches the
 * bet count and money that submitBet and buildBettingEntity later read.
 */
package net.obdenor.info.Lottery.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.callback.BallCallBack;
import net.obdenor.info.Lottery.callback.LotteryMainCallBack;
import net.obdenor.info.Lottery.model.BallItem;
import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.model.LotteryTicketInfo;
import net.obdenor.info.Lottery.utils.RandomUtils;
import net.obdenor.info.Lottery.view.BallView;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;

/**
 * Implements BallCallBack, whose acceptBall receives an area type and the changed ball and answers
 * whether the change is accepted.
 */
public class BallPresenter implements BallCallBack {

    /**
     * Used only when playType is 0; assigned by the two-view init.
     */
    private BallView redBalls;
    private BallView blueBalls;
    /**
     * Used when playType is not 0; assigned by the four-view init. Before views hold the 35-number
     * zone and after views the 12-number zone.
     */
    private BallView beforeDanBalls;
    private BallView beforeTuoBalls;
    private BallView afterDanBalls;
    private BallView afterTuoBalls;

    private LotteryMainCallBack mainCallBack;
    /**
     * Money is multiple × bets × unitPrice, so 21 bets cost 1 × 21 × 2 = 42. Neither value is
     * changed anywhere in this class.
     */
    private int unitPrice = 2;
    private int multiple = 1;
    /**
     * 0 selects the red/blue views and any other value selects the dan/tuo views. submitBet's
     * money check tests for the value 1 specifically.
     */
    private int playType;
    /**
     * These four caches are written only at the end of a successful updateBetCount, single ones
     * for playType 0 and multi ones otherwise. A rejected change leaves the previous totals in
     * place.
     */
    private int singleChipCount;
    private long singleMoney;
    private int multiChipCount;
    private long multiMoney;
    /**
     * Starts at 0, so the first toast always passes the 3-second gap check.
     */
    long lastToastTime = 0;
    private Context context;

    public BallPresenter(Context context) {
        this.context = context;
    }

    // Shows at most one toast every 3 seconds
    private void showToast(String des) {
        // A message arriving inside the window is dropped rather than queued, and the window
        // restarts only when a toast is actually shown.
        long s = System.currentTimeMillis();
        if (s - lastToastTime > 3000) {
            lastToastTime = s;
            ToastUtil.showMessage(des);
        }
    }

    /**
     * Turns the downloaded miss counts into ball items for both zones. preList needs at least 35
     * entries and postList at least 12, otherwise get throws. In dan/tuo mode the same two lists
     * go to both the dan and the tuo view of a zone, so both show identical miss data.
     */
    private void showMissNum(LotteryTicketInfo lotteryTicketInfo) {
        List<BallItem> mRedItems = new ArrayList<>();
        List<BallItem> mBlueItems = new ArrayList<>();
        // Index i maps to ball i + 1, so preList.get(0) belongs to ball 1 and preList.get(34) to
        // ball 35.
        for (int i = 0; i < 35; i++) {
            BallItem ballItem = new BallItem();
            ballItem.setNum(i + 1);
            ballItem.setMissNum(lotteryTicketInfo.getPreList().get(i));
            mRedItems.add(ballItem);
        }
        for (int i = 0; i < 12; i++) {
            BallItem ballItem = new BallItem();
            ballItem.setNum(i + 1);
            ballItem.setMissNum(lotteryTicketInfo.getPostList().get(i));
            mBlueItems.add(ballItem);
        }
        if (playType == 0) {
            redBalls.setMissNum(mRedItems);
            blueBalls.setMissNum(mBlueItems);
        } else {
            beforeDanBalls.setMissNum(mRedItems);
            beforeTuoBalls.setMissNum(mRedItems);
            afterDanBalls.setMissNum(mBlueItems);
            afterTuoBalls.setMissNum(mBlueItems);
        }
        // The whole info object is forwarded after the views are filled, so the callback sees the
        // same data the views show.
        mainCallBack.onTicketInfoReceived(lotteryTicketInfo);
    }

    /**
     * The request is queued and answered later, after the caller's init has already finished
     * restoreSelection. Failures and completion are ignored, so on error the views simply get no
     * miss counts.
     */
    private void loadMissData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("emptyStr", "");
        RetrofitManage.getInstance().getService().getLotteryTicketInfo(jsonObject).enqueue(new ResponseCallback<BaseCallModel<LotteryTicketInfo>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<LotteryTicketInfo> content) {
                showMissNum(content.data);
            }

            @Override
            public void onError(ResponseError error) {
            }
        });
    }


    /**
     * Snapshots the active views' picks into a new entity. The chip count and money are not
     * recomputed here; they come from the last successful updateBetCount, so that method must have
     * run on the current picks for the totals to match.
     */
    private LotteryBettingEntity buildBettingEntity() {
        LotteryBettingEntity lotteryBettingEntity = new LotteryBettingEntity();
        if (playType == 0) {
            List<String> mSingleRedSelects = new ArrayList<>();
            List<String> mSingleBlueSelects = new ArrayList<>();
            for (int i = 0; i < redBalls.getBallData().size(); i++) {
                BallItem ballItem = redBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    // Numbers are zero-padded to two characters, so 7 becomes "07" and 23 stays
                    // "23". restoreSelection reverses this padding.
                    mSingleRedSelects.add(ballItem.getNum() < 10 ? "0" + ballItem.getNum() : ballItem.getNum() + "");
                }
            }
            for (int i = 0; i < blueBalls.getBallData().size(); i++) {
                BallItem ballItem = blueBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    mSingleBlueSelects.add(ballItem.getNum() < 10 ? "0" + ballItem.getNum() : ballItem.getNum() + "");
                }
            }
            lotteryBettingEntity.setmBefores(mSingleRedSelects);
            lotteryBettingEntity.setmAfters(mSingleBlueSelects);
            // Status 0 marks exactly 5 red and 2 blue. Any other count, larger or smaller, gets
            // status 1. restoreSelection reloads both statuses in mode 0 and neither of them in
            // dan/tuo mode.
            if (mSingleRedSelects.size() == 5 && mSingleBlueSelects.size() == 2) {
                lotteryBettingEntity.setStatus(0);
            } else {
                lotteryBettingEntity.setStatus(1);
            }
            lotteryBettingEntity.setChips(singleChipCount);
            lotteryBettingEntity.setMoney(singleMoney);
        } else {

            List<String> mMultiRedSelects = new ArrayList<>();
            List<String> mMultiBlueSelects = new ArrayList<>();
            List<String> mMultiBeforeTuoSelects = new ArrayList<>();
            List<String> mMultiAfterTuoSelects = new ArrayList<>();
            for (int i = 0; i < beforeDanBalls.getBallData().size(); i++) {
                BallItem ballItem = beforeDanBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    mMultiRedSelects.add(ballItem.getNum() < 10 ? "0" + ballItem.getNum() : ballItem.getNum() + "");
                }
            }

            for (int i = 0; i < beforeTuoBalls.getBallData().size(); i++) {
                BallItem ballItem = beforeTuoBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    mMultiBeforeTuoSelects.add(ballItem.getNum() < 10 ? "0" + ballItem.getNum() : ballItem.getNum() + "");
                }
            }


            for (int i = 0; i < afterDanBalls.getBallData().size(); i++) {
                BallItem ballItem = afterDanBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    mMultiBlueSelects.add(ballItem.getNum() < 10 ? "0" + ballItem.getNum() : ballItem.getNum() + "");
                }
            }

            for (int i = 0; i < afterTuoBalls.getBallData().size(); i++) {
                BallItem ballItem = afterTuoBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    mMultiAfterTuoSelects.add(ballItem.getNum() < 10 ? "0" + ballItem.getNum() : ballItem.getNum() + "");
                }
            }


            // Status 2 marks a dan/tuo entry. Only the four dan/tuo lists are filled, and the
            // mode-0 lists stay unset on this entity.
            lotteryBettingEntity.setStatus(2);
            lotteryBettingEntity.setmBeforeDans(mMultiRedSelects);
            lotteryBettingEntity.setmBeforeTuos(mMultiBeforeTuoSelects);
            lotteryBettingEntity.setmAfterDans(mMultiBlueSelects);
            lotteryBettingEntity.setmAfterTuos(mMultiAfterTuoSelects);
            lotteryBettingEntity.setChips(multiChipCount);
            lotteryBettingEntity.setMoney(multiMoney);
        }
        return lotteryBettingEntity;
    }


    /**
     * selectedPosition of -1 means no entry is being edited; any other value must be a valid index
     * into CommonApp.bettingList. An entry is reloaded only when its status fits the current mode,
     * so a saved dan/tuo entry opened in mode 0 leaves the views untouched, and the reverse holds
     * as well.
     */
    private void restoreSelection() {
        if (CommonApp.selectedPosition != -1) {
            LotteryBettingEntity lotteryBettingEntity = CommonApp.bettingList.get(CommonApp.selectedPosition);
            if (playType == 0) {
                if (lotteryBettingEntity.getStatus() != 2) {
                    List<BallItem> mSingleRedSelects = new ArrayList<>();
                    for (int i = 0; i < lotteryBettingEntity.getmBefores().size(); i++) {
                        BallItem ballItem = new BallItem();
                        ballItem.setSelect(true);
                        // A leading "0" is cut before parsing, so "07" becomes 7, while "15" is
                        // parsed whole as 15.
                        if (lotteryBettingEntity.getmBefores().get(i).substring(0, 1).equals("0")) {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmBefores().get(i).substring(1)));
                        } else {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmBefores().get(i)));
                        }
                        mSingleRedSelects.add(ballItem);
                    }
                    List<BallItem> mSingleBlueSelects = new ArrayList<>();
                    for (int i = 0; i < lotteryBettingEntity.getmAfters().size(); i++) {
                        BallItem ballItem = new BallItem();
                        ballItem.setSelect(true);
                        if (lotteryBettingEntity.getmAfters().get(i).substring(0, 1).equals("0")) {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmAfters().get(i).substring(1)));
                        } else {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmAfters().get(i)));
                        }
                        mSingleBlueSelects.add(ballItem);
                    }
                    // Each rebuilt item carries only a number and a true selected flag. The view
                    // receives the whole list at once with the flag true.
                    redBalls.updateSelection(mSingleRedSelects, true);
                    blueBalls.updateSelection(mSingleBlueSelects, true);
                }
            } else {
                if (lotteryBettingEntity.getStatus() == 2) {
                    // The same parse runs for each of the four dan/tuo lists, and each result goes
                    // to the view it was read from in buildBettingEntity.
                    List<BallItem> mBeforeDanSelects = new ArrayList<>();
                    for (int i = 0; i < lotteryBettingEntity.getmBeforeDans().size(); i++) {
                        BallItem ballItem = new BallItem();
                        ballItem.setSelect(true);
                        if (lotteryBettingEntity.getmBeforeDans().get(i).substring(0, 1).equals("0")) {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmBeforeDans().get(i).substring(1)));
                        } else {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmBeforeDans().get(i)));
                        }
                        mBeforeDanSelects.add(ballItem);
                    }
                    List<BallItem> mBeforeTuoSelects = new ArrayList<>();
                    for (int i = 0; i < lotteryBettingEntity.getmBeforeTuos().size(); i++) {
                        BallItem ballItem = new BallItem();
                        ballItem.setSelect(true);
                        if (lotteryBettingEntity.getmBeforeTuos().get(i).substring(0, 1).equals("0")) {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmBeforeTuos().get(i).substring(1)));
                        } else {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmBeforeTuos().get(i)));
                        }
                        mBeforeTuoSelects.add(ballItem);
                    }

                    List<BallItem> mAfterDanSelects = new ArrayList<>();
                    for (int i = 0; i < lotteryBettingEntity.getmAfterDans().size(); i++) {
                        BallItem ballItem = new BallItem();
                        ballItem.setSelect(true);
                        if (lotteryBettingEntity.getmAfterDans().get(i).substring(0, 1).equals("0")) {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmAfterDans().get(i).substring(1)));
                        } else {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmAfterDans().get(i)));
                        }
                        mAfterDanSelects.add(ballItem);
                    }
                    List<BallItem> mAfterTuoSelects = new ArrayList<>();
                    for (int i = 0; i < lotteryBettingEntity.getmAfterTuos().size(); i++) {
                        BallItem ballItem = new BallItem();
                        ballItem.setSelect(true);
                        if (lotteryBettingEntity.getmAfterTuos().get(i).substring(0, 1).equals("0")) {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmAfterTuos().get(i).substring(1)));
                        } else {
                            ballItem.setNum(Integer.parseInt(lotteryBettingEntity.getmAfterTuos().get(i)));
                        }
                        mAfterTuoSelects.add(ballItem);
                    }

                    beforeDanBalls.updateSelection(mBeforeDanSelects, true);
                    beforeTuoBalls.updateSelection(mBeforeTuoSelects, true);
                    afterDanBalls.updateSelection(mAfterDanSelects, true);
                    afterTuoBalls.updateSelection(mAfterTuoSelects, true);
                }
            }
        }
    }

    /**
     * Fills the red and blue views with the distinct numbers returned by RandomUtils; the number
     * of balls set equals each returned array's length. It touches only the views set by the
     * two-view init. It does not itself recount bets or update the cached totals.
     */
    public void randomPick() {
        final List<BallItem> mRedRandomItems = new ArrayList<>();
        int[] redNumbers = RandomUtils.randomDistinctInts(36, 1, 5);
        int[] blueNumbers = RandomUtils.randomDistinctInts(13, 1, 2);
        for (int i = 0; i < redNumbers.length; i++) {
            BallItem ballItem = new BallItem();
            ballItem.setSelect(true);
            ballItem.setNum(redNumbers[i]);
            mRedRandomItems.add(ballItem);
        }
        final List<BallItem> mBlueRandomItems = new ArrayList<>();
        for (int i = 0; i < blueNumbers.length; i++) {
            BallItem ballItem = new BallItem();
            ballItem.setSelect(true);
            ballItem.setNum(blueNumbers[i]);
            mBlueRandomItems.add(ballItem);
        }
        redBalls.updateSelection(mRedRandomItems, true);
        blueBalls.updateSelection(mBlueRandomItems, true);

    }

    /**
     * The views and playType must be stored before loadMissData and restoreSelection, because both
     * read them. The restore runs synchronously, while the miss data arrives later.
     */
    public void init(BallView redBalls, BallView blueBalls, int playType, LotteryMainCallBack callBack) {
        this.redBalls = redBalls;
        this.blueBalls = blueBalls;
        this.mainCallBack = callBack;
        this.playType = playType;
        loadMissData();
        restoreSelection();
    }

    /**
     * Same sequence as the two-view init. The red and blue fields are left as they were.
     */
    public void init(BallView beforeDanBalls, BallView beforeTuoBalls, BallView afterDanBalls, BallView afterTuoBalls, int playType, LotteryMainCallBack callBack) {
        this.beforeDanBalls = beforeDanBalls;
        this.beforeTuoBalls = beforeTuoBalls;
        this.afterDanBalls = afterDanBalls;
        this.afterTuoBalls = afterTuoBalls;
        this.mainCallBack = callBack;
        this.playType = playType;
        loadMissData();
        restoreSelection();

    }

    /**
     * Returns updateBetCount's result unchanged, so false means the change broke a pick or money
     * limit.
     */
    @Override
    public boolean acceptBall(int type, BallItem ballItem) {
        boolean s = updateBetCount(type, ballItem);
        if (!s) {
            return false;
        }
        return true;
    }

    /**
     * The 20000 cap for dan/tuo mode is checked only here, against the cached multiMoney, because
     * updateBetCount enforces the cap only for playType 0. When an entry is being edited, remove
     * followed by add at the same index replaces it in place and keeps the list order; otherwise
     * the new entry is appended. selectedPosition is not reset by this method.
     */
    public boolean submitBet() {
        if (playType == 1 && multiMoney > 20000) {
            showToast("单次投注最多2万元");
            return false;
        }
        LotteryBettingEntity lotteryBettingEntity = buildBettingEntity();
        if (CommonApp.selectedPosition != -1) {
            CommonApp.bettingList.remove(CommonApp.selectedPosition);
            CommonApp.bettingList.add(CommonApp.selectedPosition, lotteryBettingEntity);
        } else {
            CommonApp.bettingList.add(lotteryBettingEntity);
        }
        return true;
    }

    /**
     * Recounts the picks from the views rather than tracking deltas. It then applies the pick
     * limits and keeps the paired dan/tuo areas exclusive. Next it computes bets as a product of
     * combinations, applies the money cap for mode 0, posts a notice and caches the totals. type
     * and ballItem describe the change just made, and ballItem may be null.
     */
    public boolean updateBetCount(int type, BallItem ballItem) {
        // In dan/tuo mode comboCount counts front dans, comboCountP front tuos, comboCountP2 back
        // dans and comboCountB2 back tuos. In mode 0, comboCountP counts red and comboCountB2
        // counts blue, and the other two stay 0. comboCount is later reused for the final bet
        // count.
        int comboCount = 0;
        int comboCountP = 0;
        int comboCountP2 = 0;
        int comboCountB2 = 0;
        long money;
        if (playType == 0) {

            for (int i = 0; i < redBalls.getBallData().size(); i++) {
                BallItem bItem = redBalls.getBallData().get(i);
                if (bItem.isSelect()) {
                    comboCountP++;
                }
            }

            for (int i = 0; i < blueBalls.getBallData().size(); i++) {
                BallItem bItem = blueBalls.getBallData().get(i);
                if (bItem.isSelect()) {
                    comboCountB2++;
                }
            }


            // The limit is 18 red picks. The method returns false before any cache or notice
            // changes, and the toast is subject to the 3-second throttle.
            if (comboCountP > 18) {
                showToast("最多只能选择18个红球");
                return false;
            }
        } else {
            for (int i = 0; i < beforeDanBalls.getBallData().size(); i++) {
                BallItem bItem = beforeDanBalls.getBallData().get(i);
                if (bItem.isSelect()) {
                    comboCount = comboCount + 1;
                }
            }

            for (int i = 0; i < beforeTuoBalls.getBallData().size(); i++) {
                BallItem bItem = beforeTuoBalls.getBallData().get(i);
                if (bItem.isSelect()) {
                    comboCountP = comboCountP + 1;
                }
            }

            for (int i = 0; i < afterDanBalls.getBallData().size(); i++) {
                BallItem bItem = afterDanBalls.getBallData().get(i);
                if (bItem.isSelect()) {
                    comboCountP2 = comboCountP2 + 1;
                }
            }

            for (int i = 0; i < afterTuoBalls.getBallData().size(); i++) {
                BallItem bItem = afterTuoBalls.getBallData().get(i);
                if (bItem.isSelect()) {
                    comboCountB2 = comboCountB2 + 1;
                }
            }
            // More than 4 front dans is rejected without a toast, and nothing is cached.
            if (comboCount > 4) {
                return false;
            }
            // Only one back dan ball may stay selected
            if (comboCountP2 > 1) {
                // The count drops by one for the single survivor. Every other selected back dan is
                // cleared, and the one numbered like ballItem is kept. For example, with 3 and 7
                // selected and 7 tapped, ball 3 is cleared and the count becomes 1.
                comboCountP2 = comboCountP2 - 1;
                for (int i = 0; i < afterDanBalls.getBallData().size(); i++) {
                    BallItem bItem = afterDanBalls.getBallData().get(i);
                    if (bItem.isSelect()) {
                        if (bItem.getNum() != ballItem.getNum()) {
                            BallItem bItem3 = new BallItem();
                            bItem3.setNum(bItem.getNum());
                            bItem3.setSelect(false);
                            List<BallItem> mSingleSelects = new ArrayList<>();
                            mSingleSelects.add(bItem3);
                            afterDanBalls.updateSelection(mSingleSelects, false);
                        }
                    }
                }
            }

            // The ball chosen here will be dropped from its paired area, so it no longer counts there
            if (ballItem != null && ballItem.isSelect()) {
                // Types 2 to 5 stand for the front dan, front tuo, back dan and back tuo areas, as
                // shown by the view each case searches. If the changed number is found selected in
                // its own area, the count of the paired area drops by one ahead of that number's
                // removal from it further down.
                switch (type) {
                    case 2:
                        for (int i = 0; i < beforeDanBalls.getBallData().size(); i++) {
                            BallItem bItem = beforeDanBalls.getBallData().get(i);
                            if (bItem.isSelect()) {
                                if (bItem.getNum() == ballItem.getNum()) {
                                    comboCountP--;
                                    break;
                                }
                            }
                        }
                        break;

                    case 3:
                        for (int i = 0; i < beforeTuoBalls.getBallData().size(); i++) {
                            BallItem bItem = beforeTuoBalls.getBallData().get(i);
                            if (bItem.isSelect()) {
                                if (bItem.getNum() == ballItem.getNum()) {
                                    comboCount--;
                                    break;
                                }
                            }
                        }
                        break;
                    case 4:
                        for (int i = 0; i < afterDanBalls.getBallData().size(); i++) {
                            BallItem bItem = afterDanBalls.getBallData().get(i);
                            if (bItem.isSelect()) {
                                if (bItem.getNum() == ballItem.getNum()) {
                                    comboCountB2--;
                                    break;
                                }
                            }
                        }
                        break;
                    case 5:
                        for (int i = 0; i < afterTuoBalls.getBallData().size(); i++) {
                            BallItem bItem = afterTuoBalls.getBallData().get(i);
                            if (bItem.isSelect()) {
                                if (bItem.getNum() == ballItem.getNum()) {
                                    comboCountP2--;
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

            }


        }


        // Number of bets: the front tuo balls fill up to 5 with the dans, the back ones up to 2
        if (!(((comboCount + comboCountP == 5) && (comboCount > 0))) && (!(((comboCountP2 + comboCountB2) == 2) && (comboCountP2 > 0)))) {
            // Front bets are the number of ways to choose (5 − dans) numbers from the tuos. With 2
            // dans and 5 tuos this gives 5·4·3/6 = 10, and mode 0 with 7 red gives 7·6·5·4·3/120 =
            // 21. Too few picks produce a zero factor, for example 3 red gives 3·2·1·0·(−1) = 0.
            // With 4 dans each tuo is one bet, and more than 4 dans gives 0.
            switch (comboCount) {
                case 0:
                    comboCountP = comboCountP * (comboCountP - 1) * (comboCountP - 2) * (comboCountP - 3) * (comboCountP - 4) / 120;
                    break;
                case 1:
                    comboCountP = comboCountP * (comboCountP - 1) * (comboCountP - 2) * (comboCountP - 3) / 24;
                    break;
                case 2:
                    comboCountP = comboCountP * (comboCountP - 1) * (comboCountP - 2) / 6;
                    break;
                case 3:
                    comboCountP = comboCountP * (comboCountP - 1) / 2;
                    break;
                case 4:
                    break;
                default:
                    comboCountP = 0;
                    break;
            }


            // Without a back dan the result is pairs of back picks, so 3 blue give 3·2/2 = 3. With
            // one dan each back tuo is one bet, and any higher dan count gives 0.
            switch (comboCountP2) {
                case 0:
                    comboCountB2 = comboCountB2 * (comboCountB2 - 1) / 2;
                    break;
                case 1:
                    break;
                default:
                    comboCountB2 = 0;
                    break;
            }
            // Total bets are front bets times back bets, for example 21 × 3 = 63. Any result below
            // 1 is clamped to 0.
            comboCount = comboCountP * comboCountB2;
            if (comboCount < 1) {
                comboCount = 0;
            }

        } else {
            comboCount = 0;
        }

        // The cast to long comes before the multiplication, so 63 bets give 1 × 63 × 2 = 126.
        money = (long) multiple * comboCount * unitPrice;
        // Only mode 0 is capped here. The rejection happens before the caches are written, so the
        // previous totals stay.
        if (money > 20000 && playType == 0) {
            showToast("单次投注最多2万元");
            return false;
        }
        // A ball chosen in one area is taken out of its paired dan/tuo area
        if (ballItem != null && ballItem.isSelect()) {
            // Clears the changed number from the paired area by sending a single unselected item
            // with that number and the flag false. The method returns true immediately after the
            // first match, so on that call the notice and cached totals below are not updated.
            switch (type) {
                case 2:
                    for (int i = 0; i < beforeDanBalls.getBallData().size(); i++) {
                        BallItem bItem = beforeDanBalls.getBallData().get(i);
                        if (bItem.isSelect()) {
                            if (bItem.getNum() == ballItem.getNum()) {
                                BallItem bItem3 = new BallItem();
                                bItem3.setNum(bItem.getNum());
                                bItem3.setSelect(false);
                                List<BallItem> mSingleSelects = new ArrayList<>();
                                mSingleSelects.add(bItem3);
                                beforeTuoBalls.updateSelection(mSingleSelects, false);
                                return true;
                            }
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < beforeTuoBalls.getBallData().size(); i++) {
                        BallItem bItem = beforeTuoBalls.getBallData().get(i);
                        if (bItem.isSelect()) {
                            if (bItem.getNum() == ballItem.getNum()) {
                                BallItem bItem3 = new BallItem();
                                bItem3.setNum(bItem.getNum());
                                bItem3.setSelect(false);
                                List<BallItem> mSingleSelects = new ArrayList<>();
                                mSingleSelects.add(bItem3);
                                beforeDanBalls.updateSelection(mSingleSelects, false);
                                return true;
                            }
                        }
                    }
                    break;
                case 4:
                    for (int i = 0; i < afterDanBalls.getBallData().size(); i++) {
                        BallItem bItem = afterDanBalls.getBallData().get(i);
                        if (bItem.isSelect()) {
                            if (bItem.getNum() == ballItem.getNum()) {
                                BallItem bItem3 = new BallItem();
                                bItem3.setNum(bItem.getNum());
                                bItem3.setSelect(false);
                                List<BallItem> mSingleSelects = new ArrayList<>();
                                mSingleSelects.add(bItem3);
                                afterTuoBalls.updateSelection(mSingleSelects, false);
                                return true;
                            }
                        }
                    }
                    break;
                case 5:
                    for (int i = 0; i < afterTuoBalls.getBallData().size(); i++) {
                        BallItem bItem = afterTuoBalls.getBallData().get(i);
                        if (bItem.isSelect()) {
                            if (bItem.getNum() == ballItem.getNum()) {
                                BallItem bItem3 = new BallItem();
                                bItem3.setNum(bItem.getNum());
                                bItem3.setSelect(false);
                                List<BallItem> mSingleSelects = new ArrayList<>();
                                mSingleSelects.add(bItem3);
                                afterDanBalls.updateSelection(mSingleSelects, false);
                                return true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Zero bets post a prompt for the minimum picks with the flag false: 5 red and 2 blue in
        // mode 0, and 6 red and 2 blue otherwise, matching the zero-bet rule for exactly 5 front
        // picks with dans. Any other count posts the bet count and money with ".00" appended, for
        // example 126.00, and the flag true.
        if (comboCount == 0) {
            String notice3;
            if (playType == 0) {
                notice3 = "<html><body>请至少选择<font color='red'>5</font>个红球 <font color='blue'>2</font>个蓝球 </body></html>";
                mainCallBack.onNoticeReceived(notice3, false);
            } else {
                notice3 = "<html><body>请至少选择<font color='red'>6</font>个红球 <font color='blue'>2</font>个蓝球 </body></html>";
                mainCallBack.onNoticeReceived(notice3, false);
            }
        } else {
            String notice2 = "<html><body>共<font color='red'>" + comboCount + "</font>注  合计<font color='red'>" + money + ".00</font></body></html>";
            mainCallBack.onNoticeReceived(notice2, true);
        }
        // These totals are read later by buildBettingEntity and by submitBet's dan/tuo cap.
        if (playType == 0) {
            singleChipCount = comboCount;
            singleMoney = money;
        } else {
            multiChipCount = comboCount;
            multiMoney = money;
        }
        return true;
    }

    /**
     * Checks only the views of the active mode and returns false at the first selected ball found.
     * It returns true only when every one of those views has no selection.
     */
    public boolean isNothingSelected() {
        if (playType == 0) {
            for (int i = 0; i < redBalls.getBallData().size(); i++) {
                BallItem ballItem = redBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    return false;
                }
            }
            for (int i = 0; i < blueBalls.getBallData().size(); i++) {
                BallItem ballItem = blueBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    return false;
                }
            }

        } else {
            for (int i = 0; i < beforeDanBalls.getBallData().size(); i++) {
                BallItem ballItem = beforeDanBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    return false;
                }
            }
            for (int i = 0; i < beforeTuoBalls.getBallData().size(); i++) {
                BallItem ballItem = beforeTuoBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    return false;
                }
            }
            for (int i = 0; i < afterDanBalls.getBallData().size(); i++) {
                BallItem ballItem = afterDanBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    return false;
                }
            }

            for (int i = 0; i < afterTuoBalls.getBallData().size(); i++) {
                BallItem ballItem = afterTuoBalls.getBallData().get(i);
                if (ballItem.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }


}

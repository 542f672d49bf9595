/*
 * Builds and submits lottery orders. generateRandomBets fills the presenter's own list with unique
 * random lines, while buildTotalText and submitBet both read the shared CommonApp.bettingList.
 * setBetParams sets the multiple and the append flag that every price uses. buildTotalText stores
 * the bet count and order total in fields that submitBet sends, so the order of calls is
 * setBetParams, then buildTotalText, then submitBet. Without that order the request carries stale
 * or zero values.
 */
package net.obdenor.info.Lottery.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obdenor.info.Lottery.callback.LotteryBallBettingCallBack;
import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.utils.RandomUtils;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.OrderIdEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;

public class LotteryBettingPresenter {
    /**
     * Keys of the combinations drawn in the current generateRandomBets run. Only whether a key
     * maps to a non-empty value is checked.
     */
    private HashMap<String, String> usedCombinations = new HashMap<>();
    private List<LotteryBettingEntity> bettingEntries = new ArrayList<>();
    private LotteryBallBettingCallBack callBack;
    private Context context;
    private boolean append;
    /**
     * Set by setBetParams and 0 until then, so every total is 0 before that call.
     */
    private int times;
    /**
     * Written by buildTotalText and read by submitBet; submitBet reads orderMoney the same way.
     */
    private int betNum;
    private String orderMoney;

    public LotteryBettingPresenter(Context context, LotteryBallBettingCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void setBetParams(int times, boolean append) {
        this.times = times;
        this.append = append;
    }

    /**
     * Appends exactly one new line to bettingEntries. If the drawn key was used before, it calls
     * itself to draw again, so each completed call adds one unique line.
     */
    private void addRandomBet() {
        int[] Reds = RandomUtils.randomDistinctInts(36, 1, 5);
        int[] Blues = RandomUtils.randomDistinctInts(13, 1, 2);
        // key of the drawn combination, used to skip duplicates
        String hash = "";
        for (int i = 0; i < Reds.length; i++) {
            hash += Reds[i] + "-";
        }
        for (int i = 0; i < Blues.length; i++) {
            hash += Blues[i] + "-";
        }
        // Example: reds {3,12,20,28,35} and blues {4,11} give the key "3-12-20-28-35-4-11-". The
        // key keeps the order in which the numbers are returned.
        if (TextUtils.isEmpty(usedCombinations.get(hash))) {
            usedCombinations.put(hash, "result");
            LotteryBettingEntity entity = new LotteryBettingEntity();
            // Each random line is a plain bet (status 0) of one chip at price 2.
            entity.setMoney(2);
            entity.setChips(1);
            entity.setStatus(0);
            List<String> Befores = new ArrayList<>();
            List<String> Afters = new ArrayList<>();
            for (int i = 0; i < Reds.length; i++) {
                // Numbers below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
                if (Reds[i] < 10) {
                    Befores.add("0" + Reds[i]);
                } else {
                    Befores.add(Reds[i] + "");
                }
            }
            for (int i = 0; i < Blues.length; i++) {
                if (Blues[i] < 10) {
                    Afters.add("0" + Blues[i]);
                } else {
                    Afters.add(Blues[i] + "");
                }
            }
            entity.setmBefores(Befores);
            entity.setmAfters(Afters);
            bettingEntries.add(entity);
        } else {
            addRandomBet();
        }
    }

    /**
     * Clears the used keys and the entries, then draws count lines; a count of 0 or less returns
     * an empty list. The returned list is the presenter's field, so the next call clears it.
     */
    public List<LotteryBettingEntity> generateRandomBets(int count) {
        usedCombinations.clear();
        bettingEntries.clear();
        while (count > 0) {
            addRandomBet();
            count--;
        }
        return bettingEntries;
    }


    public String buildTotalText() {
        betNum = 0;
        long rawMoney = 0;
        for (int i = 0; i < CommonApp.bettingList.size(); i++) {
            LotteryBettingEntity entity = CommonApp.bettingList.get(i);
            betNum += entity.getChips();
            rawMoney += entity.getMoney();
        }
        // appended bets cost 1.5 times the base price
        long money = (long) (times * rawMoney * (append ? 1.5 : 1.0));
        // Example: three lines of money 2 each, times 2, append on gives 2 * 6 * 1.5 = 18. The
        // cast drops any fraction, and the text always appends ".00".
        orderMoney = money + "";
        return "<html><body>" + betNum + "注" + times + "倍  共需: <font color='red'>" + money + ".00</font></body></html>";
    }

    /**
     * Sends the stored betNum and orderMoney together with one entry per cart line. On success the
     * order id goes to the callback; on error only a toast is shown.
     */
    public void submitBet() {
        JSONObject data = new JSONObject();
        data.put("betNum", betNum);
        data.put("bonusId", "");
        data.put("isAppend", append ? 1 : 0);
        data.put("orderMoney", orderMoney);
        data.put("times", times);
        data.put("storeId", 0);
        data.put("betInfos", buildBetInfos());
        RetrofitManage.getInstance().getService().createLotteryOrderBySimulate(data).enqueue(new ResponseCallback<BaseCallModel<OrderIdEntity>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<OrderIdEntity> model) {
                OrderIdEntity entity = model.data;
                callBack.onBettingSubmitted(entity.getOrderId());
            }

            @Override
            public void onError(ResponseError error) {
                ToastUtil.showMessage(error.getMessage());
            }
        });
    }

    private JSONArray buildBetInfos() {
        JSONArray betInfos = new JSONArray();
        for (int i = 0; i < CommonApp.bettingList.size(); i++) {
            LotteryBettingEntity entity = CommonApp.bettingList.get(i);
            JSONObject object = new JSONObject();
            // Uses the same factor as buildTotalText, e.g. money 4, times 3, append on gives 4 * 3
            // * 1.5 = 18, cast to int.
            object.put("amount", "" + (int) (entity.getMoney() * times * (append ? 1.5 : 1)));
            object.put("betNum", entity.getChips());
            object.put("playType", entity.getStatus());
            String betInfo = "";
            // Status 0 and 1 join the getmBefores numbers with commas, add "|", then join
            // getmAfters, e.g. "01,05,12,20,33|04,11". An empty front list also drops the "|".
            // Status 2 chains the four dan/tuo lists with "$" and "|" marks. Any other status
            // sends an empty betInfo.
            switch (entity.getStatus()) {
                case 0:
                case 1:
                    for (int index = 0; index < entity.getmBefores().size(); index++) {
                        betInfo += entity.getmBefores().get(index);
                        if (index == entity.getmBefores().size() - 1) {
                            betInfo += "|";
                        } else {
                            betInfo += ",";
                        }
                    }
                    for (int index = 0; index < entity.getmAfters().size(); index++) {
                        betInfo += entity.getmAfters().get(index);
                        if (!(index == entity.getmAfters().size() - 1)) {
                            betInfo += ",";
                        }
                    }
                    break;
                case 2:
                    for (int index = 0; index < entity.getmBeforeDans().size(); index++) {
                        betInfo += entity.getmBeforeDans().get(index);
                        if (index == entity.getmBeforeDans().size() - 1) {
                            betInfo += "$";
                        } else {
                            betInfo += ",";
                        }
                    }
                    for (int index = 0; index < entity.getmBeforeTuos().size(); index++) {
                        betInfo += entity.getmBeforeTuos().get(index);
                        if (index == entity.getmBeforeTuos().size() - 1) {
                            betInfo += "|";
                        } else {
                            betInfo += ",";
                        }
                    }
                    for (int index = 0; index < entity.getmAfterDans().size(); index++) {
                        betInfo += entity.getmAfterDans().get(index);
                        if (index == entity.getmAfterDans().size() - 1) {
                            betInfo += "$";
                        } else {
                            betInfo += ",";
                        }
                    }
                    for (int index = 0; index < entity.getmAfterTuos().size(); index++) {
                        betInfo += entity.getmAfterTuos().get(index);
                        betInfo += ",";
                    }
                    break;
            }
            object.put("betInfo", betInfo);
            betInfos.add(object);
        }
        return betInfos;
    }

}

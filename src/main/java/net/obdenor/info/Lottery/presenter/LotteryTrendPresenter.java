/*
 * Fetches trend chart data. The constructor sets default query parameters, and applyParams
 * replaces them from a comma-separated string and reloads. loadTrendData sends the current
 * parameters and passes the result to the TrendCallBack. Nothing is fetched until loadTrendData or
 * applyParams is called.
 */
package net.obdenor.info.Lottery.presenter;

import com.alibaba.fastjson.JSONObject;

import net.obdenor.info.Lottery.callback.TrendCallBack;
import net.obdenor.info.Lottery.model.LotteryTrendParamsEntity;
import net.obdenor.info.Lottery.model.TrendChartData;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;

public class LotteryTrendPresenter {
    private LotteryTrendParamsEntity params;
    private TrendCallBack callBack;
    private boolean missHidden;

    public LotteryTrendPresenter(TrendCallBack callBack) {
        this.callBack = callBack;
        // Defaults are count 100, sort 0, compute 1 and drop 1. Because drop is 1, the default
        // missHidden value of false matches it.
        params = new LotteryTrendParamsEntity();
        params.setCompute(1);
        params.setCount(100);
        params.setSort(0);
        params.setDrop(1);
    }

    public LotteryTrendParamsEntity getParams() {
        return params;
    }

    // expects "count,sort,compute,drop"
    public void applyParams(String paramss) {
        // Example: "50,1,0,0" sets count 50, sort 1, compute 0 and drop 0, and hides misses.
        // Fields are set one at a time, so a short or non-numeric string throws partway through
        // and skips the reload.
        String[] arr = paramss.split(",");
        params.setCompute(Integer.parseInt(arr[2]));
        params.setCount(Integer.parseInt(arr[0]));
        params.setSort(Integer.parseInt(arr[1]));
        params.setDrop(Integer.parseInt(arr[3]));
        missHidden = Integer.parseInt(arr[3]) == 0;
        loadTrendData();
    }

    public boolean isMissHidden() {
        return missHidden;
    }

    public void loadTrendData() {
        JSONObject object = new JSONObject();
        object.put("compute", params.getCompute());
        object.put("count", params.getCount());
        object.put("drop", params.getDrop());
        object.put("sort", params.getSort());
        object.put("tab", 0);
        // Also sends tab 0. Only a successful response reaches the callback; errors are ignored,
        // so the chart keeps its previous data.
        RetrofitManage.getInstance().getService().getLotteryChartData(object).enqueue(new ResponseCallback<BaseCallModel<TrendChartData>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<TrendChartData> model) {
                TrendChartData data = model.data;
                callBack.onTrendDataReceived(data);
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }
}

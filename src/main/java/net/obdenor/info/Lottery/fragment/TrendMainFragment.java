/*
 * Shows trend lists in a RecyclerView, choosing the header and the data source by chartType. With
 * 0, the prize header shows lotto numbers. With 3 and 4, the heat header shows pre-area or
 * post-area heat/cold entries. Any other value leaves the headers as laid out and the list empty.
 * setChartType must come before initView and setData, because both switch on it. setData builds
 * the adapter. initView attaches whatever adapter exists, so data set before the view is created
 * still shows once the view is ready.
 */
package net.obdenor.info.Lottery.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.adapter.TrendAdapter;
import net.obdenor.info.Lottery.model.TrendChartData;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class TrendMainFragment extends BaseFragment {
    @BindView(R.id.trend_prize_title)
    LinearLayout mTrendPrize;
    @BindView(R.id.trend_heat_title)
    LinearLayout mTrendHeat;
    @BindView(R.id.trend_listview)
    RecyclerView mListview;
    private int chartType;
    private TrendChartData chartData;
    private TrendAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.trend_frag_layout;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // If setData has not run yet, adapter is null and the list stays empty until setData
        // attaches one.
        mListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListview.setAdapter(adapter);
        switch (chartType) {
            case 0:
                mTrendPrize.setVisibility(View.VISIBLE);
                mTrendHeat.setVisibility(View.GONE);
                break;
            case 3:
                mTrendPrize.setVisibility(View.GONE);
                mTrendHeat.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTrendPrize.setVisibility(View.GONE);
                mTrendHeat.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setData(TrendChartData data) {
        if(data!=null) {
            // A fresh adapter on each call replaces the old contents instead of merging with them.
            // It is attached here only when the view is already bound, otherwise initView attaches
            // it.
            adapter = new TrendAdapter(null);
            adapter.setMode(chartType);
            if (mListview != null) {
                mListview.setAdapter(adapter);
            }
            this.chartData = data;
            switch (chartType) {
                case 0:
                    List<MultiItemEntity> list0 = new ArrayList<>();
                    list0.addAll(data.getLottoNums());
                    adapter.setNewData(list0);
                    break;
                case 3:
                    List<MultiItemEntity> list3 = new ArrayList<>();
                    list3.addAll(data.getPreHeatColds());
                    adapter.setNewData(list3);
                    break;
                case 4:
                    List<MultiItemEntity> list4 = new ArrayList<>();
                    list4.addAll(data.getPostHeatColds());
                    adapter.setNewData(list4);
                    break;
                default:
                    break;
            }
            // Refreshes the list after setNewData, including when chartType matched no case and no
            // data was set.
            adapter.notifyDataSetChanged();
        }

    }
}

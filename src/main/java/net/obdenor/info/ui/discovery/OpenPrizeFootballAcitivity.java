/*
 * Shows the football results for one chosen day in a list and lets the user pick another day from
 * a bottom date picker. onCreate wires the list, the refresh layout and the picker, sets
 * selectedDate to today and calls loadMatchList. Picking a date or pulling to refresh calls
 * loadMatchList again with the current selectedDate. The response's entity is placed first in the
 * adapter, followed by its own entries. Every callback hides the progress bar and ends the
 * refresh.
 */
package net.obdenor.info.ui.discovery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.obdenor.info.adapter.OpenPrizeFootBallAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.OpenPrizeMatchListEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class OpenPrizeFootballAcitivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(com.jalmevia.selltool.R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(com.jalmevia.selltool.R.id.progress)
    CircularProgressBar mProgress;

    @BindView(com.jalmevia.selltool.R.id.matching_date_iv)
    RelativeLayout mSelectView;


    private Context context;
    private OpenPrizeFootBallAdapter adapter;
    /**
     * Holds the day in yyyy-MM-dd form and is sent as dateStr. onCreate fills it with today before
     * the first request, and onTimeSelect overwrites it before reloading.
     */
    private String selectedDate = "";
    /**
     * Built once by initTimePicker in onCreate. matchingDate shows it without a null check, so it
     * must exist before the date view can be tapped.
     */
    private TimePickerView timePicker;


    /**
     * Creates a new SimpleDateFormat on each call, so no formatter state is shared. The pattern
     * gives a four-digit year and a two-digit month and day joined by hyphens, in the device's
     * default time zone.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private void initTimePicker() {
        // The select callback stores the chosen day and reloads the list at once. The change
        // listener only logs and leaves selectedDate alone, so scrolling the wheels sends no
        // request.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                selectedDate = formatDate(date);
                loadMatchList();
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // In dialog mode the picker sits inside a Dialog. Its container and window are restyled
        // below so it spans the full width and sits at the bottom of the screen.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The window can be null, so the animation and gravity are only set when it exists.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.jalmevia.selltool.R.layout.open_prize_football_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows; loadMatchList fills it through setNewData.
        adapter = new OpenPrizeFootBallAdapter(null);
        adapter.setOnItemClickListener(this);
        mListView.setAdapter(adapter);

        // Runs before the first request and before any tap on the date view can reach
        // matchingDate.
        initTimePicker();
        selectedDate = formatDate(new Date());
        loadMatchList();
    }


    private void loadMatchList() {
        JSONObject object = new JSONObject();
        object.put("dateStr", selectedDate);
        // The class is fixed at 1 for this screen, unlike OpenPrizeNumListActivity, where it comes
        // from the intent.
        object.put("lotteryClassify", "1");
        RetrofitManage.getInstance().getService().queryJcOpenPrizesByDate(object).enqueue(
                new ResponseCallback<BaseCallModel<OpenPrizeMatchListEntity>>() {
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseCallModel<OpenPrizeMatchListEntity> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        OpenPrizeMatchListEntity entity = model.data;
                        // A raw list lets the header entity and its entries, which are of other
                        // types, share one list. For example, an entity with three entries gives
                        // four rows, with the entity at position 0.
                        List dataList = new ArrayList<>();
                        dataList.add(entity);
                        dataList.addAll(entity.getList());
                        // setNewData replaces the whole list, so a refresh or a new date shows
                        // only the new day's rows.
                        adapter.setNewData(dataList);
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMatchList();
    }

    /**
     * Tapping the date view opens the picker, passing that view to show as the one that triggered
     * it.
     */
    @OnClick(com.jalmevia.selltool.R.id.matching_date_iv)
    void matchingDate() {
        timePicker.show(mSelectView);
    }

}

/*
 * Shows a list of history entries, each with a term number and a list of numbers, in a popup at
 * the bottom of an Activity. init must run first: it stores the context, inflates the content view
 * and creates the RecyclerView and its adapter. setHistoryData hands a list to the adapter and
 * attaches it. show toggles the popup, dimming the window and sliding the list up from below while
 * it is open.
 */
package net.obdenor.info.Lottery.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.Lottery.model.LotteryHistoryEntity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;

public class HistoryPopupWindow {

    private class HistoryAdapter extends BaseQuickAdapter<LotteryHistoryEntity, BaseViewHolder> {

        public HistoryAdapter(int layoutResId) {
            super(layoutResId);
        }


        /**
         * Fills one TextView per child of history_num_group, child i taking entry i of getNumList.
         * The list must therefore hold at least as many entries as the layout has children, and
         * any extra entries are not shown.
         */
        protected void bindItem(BaseViewHolder holder, LotteryHistoryEntity item) {
            holder.setText(R.id.history_title, item.getTermNum());
            LinearLayout group = (LinearLayout) holder.getView(R.id.history_num_group);
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = (TextView) group.getChildAt(i);
                tv.setText(item.getNumList().get(i));
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, LotteryHistoryEntity item) {
            bindItem(helper, item);
        }
    }
    public RecyclerView historyList;
    public HistoryAdapter historyAdapter;
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;


    public void init(Context context) {
        this.context = context;
        contentView = View.inflate(this.context, R.layout.lottery_history_list_layout, null);
        historyList = (RecyclerView) contentView.findViewById(R.id.lottery_history_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        historyList.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(R.layout.lottery_history_list_item);
    }

    /**
     * Calling this while the popup is showing dismisses it. The context from init is cast to
     * Activity for the dimming, so init must have been given an Activity.
     */
    public void show(View v) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setWidth(CommonApp.screenWidth);
            // Computed multiply-first in integers: a screenHeight of 1920 gives 1920 * 3 / 5 =
            // 1152.
            popupWindow.setHeight(CommonApp.screenHeight * 3 / 5);
            popupWindow.setContentView(contentView);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            final Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);

                }
            });
            // Slides the content up from one parent height below its resting place (Y from 1 to 0,
            // relative to parent) over 200 ms, speeding up as it goes.
            TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0);
            ta.setInterpolator(new AccelerateInterpolator());
            ta.setDuration(200);
            contentView.startAnimation(ta);
        }
    }

    /**
     * Replaces the adapter's data and reattaches the adapter on each call. historyList only gets
     * its adapter here, so the list stays empty until this runs.
     */
    public void setHistoryData(java.util.List<LotteryHistoryEntity> datas) {
        historyAdapter.setNewData(datas);
        historyAdapter.notifyDataSetChanged();
        historyList.setAdapter(historyAdapter);
    }

}

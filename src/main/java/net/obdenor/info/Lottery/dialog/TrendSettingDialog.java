/*
 * Shows a fixed-width dialog for four trend chart options held as ints: compute, count, drop and
 * sort. onCreate copies them from the LotteryTrendParamsEntity passed under "params". initView
 * sizes the window and calls refreshSelection to paint each option's boxes from those ints. Each
 * click handler changes one int and repaints only that option's boxes. Confirm packs the current
 * ints into a new entity and posts its string form on the default EventBus as a CommonEvent with
 * code 32; cancel closes without posting.
 */
package net.obdenor.info.Lottery.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import net.obdenor.info.Lottery.model.LotteryTrendParamsEntity;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class TrendSettingDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Working copies of the options, overwritten in onCreate; compute and drop use 1 for on and 0
     * for off, sort uses 0 for on and 1 for off, and the buttons only ever set count to 30, 50 or
     * 100.
     */
    private int compute = 1;
    private int count = 100;
    private int drop = 1;
    private int sort = 0;


    /**
     * Injected by TrendSettingDialog_ViewBinding, so they must stay non-private; each option has
     * one image per choice, and its background marks that choice as selected or not.
     */
    @BindView(R.id.trend_setting_title)
    TextView mTitle;
    @BindView(R.id.trend_setting_30_img)
    ImageView trend_setting_30_img;
    @BindView(R.id.trend_setting_50_img)
    ImageView trend_setting_50_img;
    @BindView(R.id.trend_setting_100_img)
    ImageView trend_setting_100_img;
    @BindView(R.id.trend_setting_leave_on_img)
    ImageView trend_setting_leave_on_img;
    @BindView(R.id.trend_setting_leave_off_img)
    ImageView trend_setting_leave_off_img;
    @BindView(R.id.trend_setting_count_on_img)
    ImageView trend_setting_count_on_img;
    @BindView(R.id.trend_setting_count_off_img)
    ImageView trend_setting_count_off_img;
    @BindView(R.id.trend_setting_sort_on_img)
    ImageView trend_setting_sort_on_img;
    @BindView(R.id.trend_setting_sort_off_img)
    ImageView trend_setting_sort_off_img;


    @Override
    protected int getLayoutId() {
        return R.layout.trend_setting_layout;
    }

    @Override
    protected void initView(View view) {
        // Any exception here is printed and the remaining steps are skipped, so a failure before
        // refreshSelection leaves the boxes at their layout backgrounds.
        try {
            Window window = getDialog().getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Width is 85 percent of the screen width, for example 918 px on a 1080 px display;
            // the height keeps whatever the window attributes already hold.
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.85), getDialog().getWindow().getAttributes().height);
            // Outside touches and the back key are both blocked, so the user leaves the dialog
            // through its two buttons.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            mTitle.setText("走势图设置");
            refreshSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints every option from the current ints, marking the chosen box with selected_box_img
     * and the others with selection_box_img; each click handler repeats the matching branch for
     * its own option only.
     */
    private void refreshSelection() {

        switch (count) {
            case 30:
                trend_setting_30_img.setBackgroundResource(R.drawable.selected_box_img);
                trend_setting_50_img.setBackgroundResource(R.drawable.selection_box_img);
                trend_setting_100_img.setBackgroundResource(R.drawable.selection_box_img);
                break;
            case 50:
                trend_setting_30_img.setBackgroundResource(R.drawable.selection_box_img);
                trend_setting_50_img.setBackgroundResource(R.drawable.selected_box_img);
                trend_setting_100_img.setBackgroundResource(R.drawable.selection_box_img);
                break;
            case 100:
                trend_setting_30_img.setBackgroundResource(R.drawable.selection_box_img);
                trend_setting_50_img.setBackgroundResource(R.drawable.selection_box_img);
                trend_setting_100_img.setBackgroundResource(R.drawable.selected_box_img);
                break;
            // A count other than 30, 50 or 100, say 40 from the arguments, leaves all three count
            // boxes with their layout backgrounds.
            default:
                break;
        }

        if (compute == 1)//计算，选中开
        {
            trend_setting_count_on_img.setBackgroundResource(R.drawable.selected_box_img);
            trend_setting_count_off_img.setBackgroundResource(R.drawable.selection_box_img);
        } else {
            trend_setting_count_on_img.setBackgroundResource(R.drawable.selection_box_img);
            trend_setting_count_off_img.setBackgroundResource(R.drawable.selected_box_img);
        }

        if (drop == 1)//遗漏，选中开
        {
            trend_setting_leave_on_img.setBackgroundResource(R.drawable.selected_box_img);
            trend_setting_leave_off_img.setBackgroundResource(R.drawable.selection_box_img);
        } else {
            trend_setting_leave_on_img.setBackgroundResource(R.drawable.selection_box_img);
            trend_setting_leave_off_img.setBackgroundResource(R.drawable.selected_box_img);
        }

        // The test is inverted against compute and drop: sort 0 marks the on box and 1 the off
        // box.
        if (sort == 1)//排序，选中关
        {
            trend_setting_sort_on_img.setBackgroundResource(R.drawable.selection_box_img);
            trend_setting_sort_off_img.setBackgroundResource(R.drawable.selected_box_img);
        } else {
            trend_setting_sort_on_img.setBackgroundResource(R.drawable.selected_box_img);
            trend_setting_sort_off_img.setBackgroundResource(R.drawable.selection_box_img);
        }


    }

    /**
     * Reads the options before the view exists so that initView can paint them; the arguments must
     * hold a LotteryTrendParamsEntity under "params", or the getter calls run on null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LotteryTrendParamsEntity lotteryTrendParamsEntity = (LotteryTrendParamsEntity) getArguments().getSerializable("params");

        compute = lotteryTrendParamsEntity.getCompute();
        count = lotteryTrendParamsEntity.getCount();
        drop = lotteryTrendParamsEntity.getDrop();
        sort = lotteryTrendParamsEntity.getSort();
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

    }

    /**
     * Closes without posting anything, so no options are sent.
     */
    @OnClick(android.R.id.button2)
    void toCancel() {
        dismiss();
    }

    /**
     * Builds a fresh entity rather than changing the argument object, then posts its toString
     * result as event 32 to the default EventBus; dismissAllowingStateLoss lets the dialog close
     * even after its host has saved state.
     */
    @OnClick(android.R.id.button1)
    void toConfirm() {
        LotteryTrendParamsEntity lotteryTrendParamsEntity = new LotteryTrendParamsEntity();
        lotteryTrendParamsEntity.setDrop(drop);
        lotteryTrendParamsEntity.setSort(sort);
        lotteryTrendParamsEntity.setCount(count);
        lotteryTrendParamsEntity.setCompute(compute);
        EventBus.getDefault().post(new CommonEvent(32, lotteryTrendParamsEntity.toString()));
        dismissAllowingStateLoss();
    }



    /**
     * Each count handler sets count and repaints all three count boxes, so exactly one of them
     * shows as selected.
     */
    @OnClick(R.id.trend_setting_100)
    void trend_setting_100() {
        count = 100;
        trend_setting_30_img.setBackgroundResource(R.drawable.selection_box_img);
        trend_setting_50_img.setBackgroundResource(R.drawable.selection_box_img);
        trend_setting_100_img.setBackgroundResource(R.drawable.selected_box_img);
    }

    @OnClick(R.id.trend_setting_30)
    void trend_setting_30() {
        count = 30;
        trend_setting_30_img.setBackgroundResource(R.drawable.selected_box_img);
        trend_setting_50_img.setBackgroundResource(R.drawable.selection_box_img);
        trend_setting_100_img.setBackgroundResource(R.drawable.selection_box_img);
    }

    @OnClick(R.id.trend_setting_50)
    void trend_setting_50() {
        count = 50;
        trend_setting_30_img.setBackgroundResource(R.drawable.selection_box_img);
        trend_setting_50_img.setBackgroundResource(R.drawable.selected_box_img);
        trend_setting_100_img.setBackgroundResource(R.drawable.selection_box_img);
    }

    /**
     * The compute and drop handlers store 1 for on and 0 for off and repaint only their own pair.
     */
    @OnClick(R.id.trend_setting_count_off)
    void trend_setting_count_off() {
        compute = 0;
        trend_setting_count_on_img.setBackgroundResource(R.drawable.selection_box_img);
        trend_setting_count_off_img.setBackgroundResource(R.drawable.selected_box_img);
    }

    @OnClick(R.id.trend_setting_count_on)
    void trend_setting_count_on() {
        compute = 1;
        trend_setting_count_on_img.setBackgroundResource(R.drawable.selected_box_img);
        trend_setting_count_off_img.setBackgroundResource(R.drawable.selection_box_img);
    }

    @OnClick(R.id.trend_setting_leave_off)
    void trend_setting_leave_off() {
        drop = 0;
        trend_setting_leave_on_img.setBackgroundResource(R.drawable.selection_box_img);
        trend_setting_leave_off_img.setBackgroundResource(R.drawable.selected_box_img);
    }

    @OnClick(R.id.trend_setting_leave_on)
    void trend_setting_leave_on() {
        drop = 1;
        trend_setting_leave_on_img.setBackgroundResource(R.drawable.selected_box_img);
        trend_setting_leave_off_img.setBackgroundResource(R.drawable.selection_box_img);
    }

    /**
     * Sort is stored reversed: the off box stores 1 and the on box stores 0, matching the test in
     * refreshSelection.
     */
    @OnClick(R.id.trend_setting_sort_off)
    void trend_setting_sort_off() {
        sort = 1;
        trend_setting_sort_on_img.setBackgroundResource(R.drawable.selection_box_img);
        trend_setting_sort_off_img.setBackgroundResource(R.drawable.selected_box_img);
    }

    @OnClick(R.id.trend_setting_sort_on)
    void trend_setting_sort_on() {
        sort = 0;
        trend_setting_sort_on_img.setBackgroundResource(R.drawable.selected_box_img);
        trend_setting_sort_off_img.setBackgroundResource(R.drawable.selection_box_img);
    }
}

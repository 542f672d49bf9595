/*
 * Shows a set of match filter items, passed as a JSON list in the "data" argument, in a
 * three-column grid inside a bottom dialog. onCreate parses that list into items, initView sizes
 * the window and hands items to a MatchFilterAdapter, and item taps flip each entry's selection in
 * place. On confirm the whole list is serialised back to JSON and posted on the default EventBus;
 * cancel only closes the dialog.
 */
package net.obdenor.info.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.MatchFilterAdapter;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.MatchItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收到的参数为List<MatchItem>类型
 */
public class FootballSeriesDialogFragment extends BaseDialogFragment implements
        BaseQuickAdapter.OnItemClickListener {

    /**
     * The companion binding class sets this field and also routes button1 to toConfirm and button2
     * to toCancel.
     */
    @BindView(android.R.id.list)
    RecyclerView mListView;

    private MatchFilterAdapter adapter;
    /**
     * Filled in onCreate from the "data" argument; initView hands this list to the adapter.
     */
    private List<MatchItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_football_series;
    }

    @Override
    protected void initView(View view) {
        // The window is sized full width with wrap-content height, bottom gravity and a black
        // background, and its width is then set to the display's pixel width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        params.height = - 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().getWindow()
                .setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);

        // The grid shows three items per row, and nested scrolling is turned off for the list.
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mListView.setNestedScrollingEnabled(false);
        adapter = new MatchFilterAdapter(R.layout.view_textview);
        adapter.setOnItemClickListener(this);
        adapter.setNewData(items);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fastjson parses the argument, with a Gson TypeToken supplying the List<MatchItem> type.
        // A null or empty result leaves items empty and the grid blank.
        List<MatchItem> list = JSON.parseObject(getArguments().getString("data"), new TypeToken<List<MatchItem>>() {
        }.getType(), new Feature[0]);
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // With exactly one item, a tap does nothing, so a lone entry keeps the selection it
            // arrived with. Otherwise the tapped item's selection flips and only that cell is
            // redrawn.
            if (this.adapter.getData().size() != 1) {
                MatchItem item = this.adapter.getData().get(position);
                item.setSelect(item.isSelect() ? false : true);
                this.adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void toCancel() {
        // No event is posted on this path.
        dismiss();
    }

    @OnClick
    void toConfirm() {
        try {
            // The whole list, selected and unselected items alike, is sent as JSON under event
            // code 6. dismiss() runs whether or not an event is posted, but an exception skips it.
            String json = JSON.toJSONString(items);
            if (!TextUtils.isEmpty(json)) {
                EventBus.getDefault().post(new CommonEvent(6, json));
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

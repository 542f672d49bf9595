/*
 * Shows a list of CustomerModel rows passed as JSON in the "data" argument and lets the user pick
 * one. Picking a row makes it the only selected entry, posts the whole list as JSON in a
 * CommonEvent with code 16, and closes the dialog. The confirm button closes without posting. Back
 * presses and outside taps are disabled, so the dialog closes through those two actions.
 */
package net.obdenor.info.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.DateAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CustomerModel;

import org.greenrobot.eventbus.EventBus;

public class TimeDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    private DateAdapter dateAdapter;
    /**
     * Filled once in onCreate and handed to the adapter in initView; it stays empty when the
     * argument parses to null or an empty list.
     */
    private List<CustomerModel> customers = new ArrayList<>();

    @BindView(android.R.id.list)
    RecyclerView mListView;

    @BindView(R.id.timer_group)
    RelativeLayout mTimerGroup;

    @Override
    protected void initView(View rootView) {
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dateAdapter = new DateAdapter(R.layout.item_date);
        dateAdapter.setOnItemClickListener(this);
        dateAdapter.setNewData(customers);
        mListView.setAdapter(dateAdapter);

        // Scrolls two rows past each selected entry, capped at the last row: with 10 entries, a
        // selection at 3 scrolls to 5 and one at 9 scrolls to 9. If several entries are selected,
        // the last one's scroll is requested last.
        for (int i = 0; i < customers.size(); i++) {
            CustomerModel model =  customers.get(i);
            if (model.isSelected()) {
                if ((i + 2) < customers.size()) {
                    mListView.smoothScrollToPosition(i + 2);
                } else {
                    mListView.smoothScrollToPosition(customers.size() - 1);
                }
            }
        }
        // With more than five rows the group is fixed at two thirds of screenHeight, for example
        // 1280 for 1920; with five or fewer it keeps its layout height.
        if (customers.size() > 5) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTimerGroup.getLayoutParams();
            params.height = CommonApp.screenHeight * 2 / 3;
            mTimerGroup.setLayoutParams(params);
        }
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type comes from a TypeToken but the parsing is done by fastjson; there is no try
        // here, so malformed data throws out of onCreate.
        List<CustomerModel> list = JSON.parseObject(getArguments().getString("data"), new TypeToken<List<CustomerModel>>() {
        }.getType(), new Feature[0]);
        if (list != null && !list.isEmpty()) {
            customers.addAll(list);
        }
    }

    @OnClick
    void toConfirm() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Clears every flag first, so exactly one entry is selected when the list is posted.
            for (CustomerModel model : dateAdapter.getData()) {
                model.setSelected(false);
            }
            CustomerModel model = dateAdapter.getData().get(position);
            model.setSelected(true);
            dateAdapter.notifyDataSetChanged();
            String result = JSON.toJSONString(dateAdapter.getData());
            EventBus.getDefault().post(new CommonEvent(16, result));
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

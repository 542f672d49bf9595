/*
 * Shows a list of customers, parsed in onCreate from the JSON string in the "data" argument, in a
 * full-width dialog pinned to the bottom of the screen. Tapping a row makes it the only selected
 * customer, posts the whole list as JSON in a CommonEvent with code 20 on the default EventBus,
 * and dismisses the dialog. onCreate must fill the customers list before initView hands it to the
 * DateAdapter.
 */
package net.obdenor.info.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.DateAdapter;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CustomerModel;

import org.greenrobot.eventbus.EventBus;

public class AccountsFilterDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(android.R.id.list)
    RecyclerView mListView;

    /**
     * Starts empty and is only appended to, so the adapter receives a list even when the argument
     * parses to null or to an empty array.
     */
    private List<CustomerModel> customers = new ArrayList<>();
    private DateAdapter dateAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "data" must hold a JSON array of CustomerModel objects; fastjson parses it with the
        // generic list type taken from the Gson TypeToken.
        List<CustomerModel> customers = JSON.parseObject(getArguments().getString("data"),
                new TypeToken<List<CustomerModel>>() {
                }.getType(), new Feature[0]);
        if(customers!=null && !customers.isEmpty())
        this.customers.addAll(customers);
    }

    @Override
    protected void initView(View view) {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Width is set to the screen width in pixels, and height to the WRAP_CONTENT value just
        // stored in the attributes.
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dateAdapter = new DateAdapter(R.layout.item_date);
        dateAdapter.setOnItemClickListener(this);
        dateAdapter.setNewData(customers);
        mListView.setAdapter(dateAdapter);

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_filter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Clearing every flag first keeps the selection single: if row 0 was selected and row
            // 2 is tapped, only row 2 ends up selected.
            for (CustomerModel customer : dateAdapter.getData()){
                customer.setSelected(false);
            }

            dateAdapter.getData().get(position).setSelected(true);
            dateAdapter.notifyDataSetChanged();
            // The full list is sent, not just the tapped row, so the receiver finds the choice
            // through the selected flag.
            String data = JSON.toJSONString(dateAdapter.getData());
            EventBus.getDefault().post(new CommonEvent(20,data));
            dismissAllowingStateLoss();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}

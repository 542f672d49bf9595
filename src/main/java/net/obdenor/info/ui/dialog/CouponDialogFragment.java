/*
 * Lists coupons, parsed in onCreate from the "data" argument, in a bottom dialog whose list is
 * capped at two thirds of the screen height. Row taps keep at most one coupon selected. toConfirm
 * sends the selected coupon, or none, as JSON in a CommonEvent with code 9 on the default
 * EventBus, then dismisses.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.UserCouponAdapter;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CouponsItem;

import org.greenrobot.eventbus.EventBus;

public class CouponDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(android.R.id.list)
    RecyclerView mListView;

    /**
     * Starts empty and is only appended to, so a null or empty parse leaves the dialog with an
     * empty list.
     */
    private List<CouponsItem> coupons = new ArrayList<>();
    private UserCouponAdapter couponAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "data" must hold a JSON array of CouponsItem objects, parsed by fastjson with the list
        // type from the Gson TypeToken.
        List<CouponsItem> coupons = JSON.parseObject(getArguments().getString("data"),
                new TypeToken<List<CouponsItem>>() {
                }.getType(), new Feature[0]);
        if(coupons!=null && !coupons.isEmpty())
        this.coupons.addAll(coupons);
    }

    @Override
    protected void initView(View view) {
        try {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
            mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            couponAdapter = new UserCouponAdapter(R.layout.item_select_coupon);
            couponAdapter.setOnItemClickListener(this);
            couponAdapter.setNewData(coupons);
            mListView.setAdapter(couponAdapter);

            // Cap the list at two thirds of the screen height.
            view.measure(0, 0);
            // measure(0, 0) passes unspecified size specs, which gives the content's natural
            // height. On a 1920-pixel screen the list is capped at 1920 / 3 * 2 = 1280 pixels, but
            // only when that height exceeds the cap.
            if (view.getMeasuredHeight() > AppHelper.getScreenHeight(getActivity()) / 3 * 2) {
                mListView.getLayoutParams().height = AppHelper.getScreenHeight(getActivity()) / 3 * 2;
            }

            // Tapping outside or pressing back closes the dialog without posting.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon;
    }

    @OnClick
    void toConfirm() {
        // item stays null when nothing is selected, and fastjson then serializes it as "null", so
        // the event can carry no coupon.
        CouponsItem item = null;
        // The first selected coupon wins; onItemClick keeps at most one selected.
        for (CouponsItem data : couponAdapter.getData()) {
            if (data.isSelected()) {
                item = data;
                break;
            }
        }

        String data = JSON.toJSONString(item);
        EventBus.getDefault().post(new CommonEvent(9, data));
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            CouponsItem item = (CouponsItem) couponAdapter.getData().get(position);

            // Tapping the selected coupon deselects it, leaving none selected. Tapping another
            // clears every flag and selects that one, so with coupon 0 selected, tapping 2 leaves
            // only 2 selected.
            if (item.isSelected()) {
                item.setSelected(!item.isSelected());
            } else {
                for (CouponsItem data : couponAdapter.getData()) {
                    data.setSelected(false);
                }
                ((CouponsItem) couponAdapter.getData().get(position)).setSelected(true);
            }
            couponAdapter.notifyDataSetChanged();

        } catch (Exception ignored) {
            // Errors, such as a stale position, are logged and the selection is left as it was.
            ignored.printStackTrace();
        }
    }
}

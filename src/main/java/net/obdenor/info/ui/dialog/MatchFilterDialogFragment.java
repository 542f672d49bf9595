/*
 * Shows a match filter dialog: a three-column grid of matches to select one at a time or in bulk,
 * plus an optional toggle for plan matches only. onCreate reads the match list from the JSON
 * "data" argument, along with display options. initView sizes the window and the list and hands
 * the list to the adapter. Bulk actions and item clicks change each item's select flag and refresh
 * the grid, and the toggle and item clicks clear each other. Confirm posts the toggle state, the
 * items and the group id as event code 4.
 */
package net.obdenor.info.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.MatchFilterAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.MatchItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 对阵筛选
 */
public class MatchFilterDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(android.R.id.list)
    RecyclerView mListView;

    @BindView(R.id.btn_only)
    TextView mBtnOnly;

    @BindView(R.id.plan)
    View mPlan;

    @BindView(R.id.match_filter_title_bar)
    View mTitleBar;
    @BindView(R.id.matc_filter_title)
    TextView mTitleTv;

    /**
     * Created in initView; toConfirm and every selection method read the items back from it.
     */
    private MatchFilterAdapter adapter;
    /**
     * Filled once in onCreate; it stays empty if parsing yields null or an empty list.
     */
    private List<MatchItem> items = new ArrayList<>();
    /**
     * When true, item clicks keep at most one match selected.
     */
    private boolean only;
    //比赛分组id
    private String groupId;

    private String title;
    /**
     * A value of 2 hides the title bar and puts the "title" argument into the title text view.
     */
    private int type;
    /**
     * Only when this is 1 is the toggle restored from isBuymatch; the plan row also needs the
     * stored deal-version flag to be shown.
     */
    private int planFilter;
    /**
     * "1" means the toggle starts selected; any other value, including the null the argument
     * lookup can return, leaves it off.
     */
    private String isBuymatch = "";//是否只显示方案比赛

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getArguments().getString("data");
        type = getArguments().getInt("type");
        title = getArguments().getString("title");
        only = getArguments().getBoolean("only", false);
        groupId = getArguments().getString("groupId");
        planFilter = getArguments().getInt("planFilter", 0);
        isBuymatch = getArguments().getString("isAlreadyBuyMatch");

        // Gson's TypeToken only builds the List<MatchItem> Type that fastjson's parseObject needs.
        List<MatchItem> items = JSON.parseObject(data, new TypeToken<List<MatchItem>>() {
        }.getType());
        if (items != null && !items.isEmpty()) this.items.addAll(items);
    }

    @Override
    protected void initView(View parent) {
        try {
            Window window = getDialog().getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // The width is 85% of the display width, so 1080 px gives 918 px; the height keeps the
            // window's current value.
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.85), getDialog().getWindow().getAttributes().height);

            boolean isDealVersion = CommonApp.store.getBoolean("key_deal_version", false);
            mPlan.setVisibility(planFilter == 1 && isDealVersion ? View.VISIBLE : View.GONE);
            if (planFilter == 1) {
                // TextUtils.equals treats a null isBuymatch as unequal, so the toggle starts off.
                mBtnOnly.setSelected(TextUtils.equals(isBuymatch, "1"));
                mBtnOnly.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), mBtnOnly.isSelected() ? R.color.white : R.color.secondary_text));
            }
            if (type == 2) {
                mTitleBar.setVisibility(View.GONE);
                mTitleTv.setText(title);
            }
            mListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mListView.setHasFixedSize(true);
            adapter = new MatchFilterAdapter(R.layout.view_textview);
            adapter.setOnItemClickListener(this);
            adapter.setNewData(items);
            mListView.setAdapter(adapter);
            // Measuring with unspecified specs gives the list's full content height. If that is
            // over a third of the screen, for example 1920 / 3 = 640 px, the list is capped at
            // that height and 83% of the screen width.
            mListView.measure(0, 0);
            int height = mListView.getMeasuredHeight();
            int screenHeight = AppHelper.getScreenHeight(CommonApp.getInstance()) / 3;
            if (height > screenHeight) {
                ViewGroup.LayoutParams lp = mListView.getLayoutParams();
                lp.height = screenHeight;
                lp.width = (int) (AppHelper.getScreenWidth(CommonApp.getInstance()) * 0.83);

            }

            // Neither outside taps nor back close the dialog, so the user must leave through
            // Cancel or Confirm.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void toCancel() {
        dismiss();
    }

    @OnClick
    void toConfirm() {
        // Reads the adapter's current data so that bulk and single changes are included.
        List<MatchItem> items = adapter.getData();

        JSONObject object = new JSONObject();
        // Writes "1" or an empty string, the same format that onCreate reads back as
        // isAlreadyBuyMatch.
        object.fluentPut("isAlreadyBuyMatch", mBtnOnly.isSelected() ? "1" : "");
        object.fluentPut("data", items);
        object.fluentPut("groupId", groupId);
        //发送事件
        EventBus.getDefault().post(new CommonEvent(4, object.toString()));
        // Allows dismissal even if the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick
    void toOnlyBuy(View view) {
        // Turning the toggle on clears every match selection; turning it off leaves selections as
        // they are.
        view.setSelected(!view.isSelected());
        mBtnOnly.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), view.isSelected() ? R.color.white : R.color.secondary_text));
        if (view.isSelected()) {//点击方案 清除所有选中
            for (MatchItem item : adapter.getData()) {
                item.setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick
    void toSelectAll() {
        for (MatchItem item : adapter.getData()) {
            item.setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick
    void toInverse() {
        for (MatchItem item : adapter.getData()) {
            // Flips each item, so 2 selected out of 5 becomes the other 3.
            item.setSelect(!item.isSelect());
        }
        adapter.notifyDataSetChanged();
    }

    //五大联赛
    @OnClick
    void toFiveMatch() {
        // Every item then gets a selected flag of true only when its getLeagueAddr value appears
        // as a substring of the resource string, so a name contained within a listed name also
        // matches.
        for (MatchItem item : adapter.getData()) {
            item.setSelect(false);
        }
        String fiveString = getString(R.string.C_FIVE_MATCH_NAME);
        for (MatchItem item : adapter.getData()) {
            boolean isFiveMatch = fiveString.contains(item.getLeagueAddr());
            item.setSelect(isFiveMatch);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Any single-match click turns the plan toggle off and sets its color to the
            // unselected one.
            mBtnOnly.setSelected(false);//点击单独比赛，取消方案
            mBtnOnly.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), mBtnOnly.isSelected() ? R.color.white : R.color.secondary_text));
            MatchItem item = (MatchItem) this.adapter.getData().get(position);
            // Single-choice mode saves the clicked item's state, clears all items, then sets the
            // inverse of the saved state, so clicking the selected match leaves none selected.
            if (only) {
                boolean what = item.isSelect();
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    MatchItem matchItem = (MatchItem) this.adapter.getData().get(i);
                    matchItem.setSelect(false);
                }
                item.setSelect(!what);
                this.adapter.notifyDataSetChanged();
            } else {
                item.setSelect(!item.isSelect());
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows account detail records in tabs, with one AccountDetailsFragment for each entry of the tab
 * string array. A time filter appears as a text label in the action bar. onCreate builds
 * filterItems from the filter string array, preselects index 1 and adds an "all" entry with id 0.
 * The selected id becomes mCurrentTimeType and is passed to the pager adapter as its extra
 * parameter. Tapping the label opens AccountsFilterDialogFragment with filterItems as JSON. An
 * event with code 20 carries a JSON list that applyFilterData parses to update the adapter and the
 * label.
 */
package net.obdenor.info.ui.details;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.baidu.mobstat.StatService;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.CommonFragmentPageAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CommonTab;
import net.obdenor.info.model.CountMoneyCurrentMonthModel;
import net.obdenor.info.model.CustomerModel;
import net.obdenor.info.ui.dialog.AccountsFilterDialogFragment;

public class AccountDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(com.sobot.chat.R.id.view1)
    View mBottomView;
    /**
     * Index of the current tab, saved across recreation and reopened at the end of onCreate.
     */
    @State
    int mPosition;
    /**
     * Id of the selected time filter. Ids are the array index plus 1, and 0 is the "all" entry;
     * the default of 2 matches the item at index 1 that onCreate preselects.
     */
    @State
    private int mCurrentTimeType = 2;
    /**
     * Filter choices in display order; applyFilterData replaces the whole list, and onClick
     * serializes it for the dialog.
     */
    private List<CustomerModel> filterItems = new ArrayList<>();
    private TextView filterView;
    private String selectedName = "";
    private CommonFragmentPageAdapter adapter;
    /**
     * Pages 0 to 4 each have their own event name; index 5 and above share the last one.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            String mobClick = "";
            if (position == 0) {
                mobClick = "zhmxquanbu";
            } else if (position == 1) {
                mobClick = "zhmxjiangjin";
            } else if (position == 2) {
                mobClick = "zhmxchongzhi";
            } else if (position == 3) {
                mobClick = "zhmxgoucai";
            } else if (position == 4) {
                mobClick = "zhmxtixian";
            } else {
                mobClick = "zhmxhongbao";
            }
            AppHelper.trackSimpleEvent(mobClick);
            mPosition = position;
        }
    };

    private void applyFilterData(String jsonStr) {
        try {
            // fastjson does the parsing; the Gson TypeToken only supplies the generic
            // List<CustomerModel> type.
            filterItems = JSON.parseObject(jsonStr, new TypeToken<List<CustomerModel>>() {
            }.getType(), new Feature[0]);
            // The first selected item wins; if none is selected, mCurrentTimeType and selectedName
            // keep their previous values.
            for (CustomerModel model : filterItems) {
                if (model.isSelected()) {
                    mCurrentTimeType = model.getId();
                    selectedName = model.getName();
                    break;
                }
            }
            adapter.setExtraParam(String.valueOf(mCurrentTimeType));
            filterView.setText(selectedName);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_account_details;
    }

    @Override
    public void onBackPressed() {
        AppHelper.trackSimpleEvent("zhmxfanhui");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The dialog receives the current list, selected flags included, under the "data" key.
        String jsonStr = JSON.toJSONString(filterItems);
        AccountsFilterDialogFragment dialogFragment = new AccountsFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", jsonStr);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] filterArray = getResources().getStringArray(R.array.C_ACCOUNT_FILTER);
        for (int i = 0; i < filterArray.length; i++) {
            CustomerModel customerModel = new CustomerModel();
            customerModel.setName(filterArray[i]);
            // Ids start at 1 so that 0 stays free for the "all" entry added below; with three
            // entries the ids are 1, 2 and 3, and "all" is 0.
            customerModel.setId(i + 1);
            // Index 1 (id 2) is selected by default, which matches the initial value of
            // mCurrentTimeType.
            if (i == 1) {
                customerModel.setSelected(true);
                selectedName = customerModel.getName();
                mCurrentTimeType = customerModel.getId();
            }
            filterItems.add(customerModel);
        }
        CustomerModel customerModel = new CustomerModel();
        customerModel.setName(getString(R.string.C_ALL));
        customerModel.setId(0);
        filterItems.add(customerModel);
        String[] array = getResources().getStringArray(R.array.TAB_DETAIL_ARRAY);
        List fragments = new ArrayList<>();
        List<CommonTab> tabs = new ArrayList<>();
        for (int j = 0; j < array.length; j++) {
            AccountDetailsFragment fragment = new AccountDetailsFragment();
            tabs.add(new CommonTab(j, array[j]));
            fragment.onTabChanged(j);
            fragments.add(fragment);
        }
        adapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), tabs, fragments);
        // Set before setAdapter, so the adapter holds the starting filter id before the pager
        // first asks it for pages.
        adapter.setExtraParam(String.valueOf(mCurrentTimeType));
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab strip is the TabLayout's first child, so the dividers fall between the tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Only one neighbouring page on each side is kept alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        final MenuItem item = menu.findItem(R.id.btn_edit);
        // The label is created once and reused whenever the menu is rebuilt, so its text and click
        // listener carry over.
        if (filterView == null) {
            filterView = new TextView(this);
            filterView.setGravity(Gravity.CENTER_VERTICAL);
            filterView.setPadding(0, (int) getResources().getDimension(R.dimen.padding_8), (int) getResources().getDimension(R.dimen.padding_12), (int) getResources().getDimension(R.dimen.padding_8));
            filterView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.padding_5));
            filterView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            filterView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(CommonApp.getInstance(), R.mipmap.ic_expand_more), null);
            filterView.setText(selectedName);
            filterView.setOnClickListener(this);
            filterView.setTextColor(getResources().getColor(R.color.bar_background_text_color));
        }

        // Replaces the edit item's own view with the filter label, so taps reach onClick.
        item.setActionView(filterView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {
                // Goes through onBackPressed so the back analytics event is sent for Up as well.
                onBackPressed();
                break;
            }
            default:
                break;
        }
        // Returns true for every item, so every menu selection counts as handled here.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "zhanghumingxi-view");
    }

    @Override
    public void onPostEvent(CommonEvent commonEvent) {
        try {
            switch (commonEvent.getWhat()) {
                // Code 20 carries the updated filter list as JSON.
                case 20:
                    applyFilterData(commonEvent.getMessage());
                    break;
                case 21:
                    CountMoneyCurrentMonthModel countMoneyCurrentMonthModel = JSON.parseObject(commonEvent.getMessage(), CountMoneyCurrentMonthModel.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown unchanged.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause so start and end pair up.
        StatService.onPageStart(this, "zhanghumingxi-view");
    }
}

/*
 * Hosts a three-page match list. A ViewPager of MatchItemFragment pages is driven by a tab strip
 * (MatchingSelectView) inside a horizontal scroll view, and two buttons open a date dialog and a
 * filter dialog. initView builds or reuses the pages, then starts two requests that fill the date
 * list and the filter items. Dialog results come back through onPostEvent, which updates
 * selectedDate, leagueIds and the items, then refreshes the current page with them. Tab taps and
 * swipes both end in a page refresh. startPolling and stopPolling are called only on the first
 * page, depending on whether page 0 is current and this fragment is visible.
 */
package net.obdenor.info.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.interfaces.MatchingSelectCallBack;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CustomerModel;
import net.obdenor.info.model.MatchChooseDate;
import net.obdenor.info.model.MatchItem;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.MatchFilterDialogFragment;
import net.obdenor.info.ui.dialog.TimeDialogFragment;
import net.obdenor.info.ui.matching.MatchItemFragment;
import net.obdenor.info.ui.view.MatchingSelectView;
import net.obdenor.info.widgets.DefLoading;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class MatchFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        BaseQuickAdapter.OnItemClickListener, MatchingSelectCallBack, OnRefreshListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.matching_select_view)
    MatchingSelectView mSelectView;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scroll_view;
    @BindView(R.id.fragment_view_pager)
    ViewPager fragment_view_pager;
    @BindView(R.id.matching_date_iv)
    RelativeLayout mMatchingDateImg;
    @BindView(R.id.matching_setting_tv)
    RelativeLayout mMatchingSettingTv;
    @BindView(R.id.match_left)
    ImageView mLeftBack;

    /**
     * Static, so all instances share it. It is read once in initView, so it must be set before the
     * view is built to take effect.
     */
    public static boolean showBackButton;

    /**
     * Holds the pages in order 0, 1, 2. The same list object goes to the pager adapter, and each
     * index doubles as the type string passed to refresh.
     */
    private ArrayList<MatchItemFragment> pageFragments;
    /**
     * Index of the page last selected. onMatchingSelected and onPostEvent refresh this page, and
     * only page 0 polls.
     */
    public int currentPage = 0;
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Filter state sent with every page refresh; it is also the dateStr of the filter-items
     * request. It stays empty until a date result is parsed.
     */
    private String selectedDate = "";
    /**
     * Comma-joined league ids of the selected items, built in parseMatchItems. It is cleared when
     * a new date arrives so an old league filter does not carry over to that date.
     */
    private String leagueIds = "";
    private String alreadyBoughtFlag = "";

    /**
     * Stays null until loadMatchItems succeeds or a filter result is parsed; matchingSetting does
     * nothing while it is null.
     */
    private List<MatchItem> matchItems;
    /**
     * Appended to by loadDates and replaced wholesale by parseDateList; serialized as-is for the
     * date dialog.
     */
    private List<CustomerModel> dateList = new ArrayList<>();

    private MatchItemFragment firstFragment;
    private MatchItemFragment secondFragment;
    private MatchItemFragment thirdFragment;

    /**
     * Set by setUserVisible. Polling on page 0 needs both this flag and the page's own visibility
     * hint.
     */
    public boolean userVisible = true;

    public static MatchFragment newInstance() {
        return new MatchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_matching;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        loadingDialog = new DefLoading(getActivity());
        mTitle.setText("" + getString(R.string.bottom_lottery));
        //设置适配器
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), createPageFragments());
        fragment_view_pager.setAdapter(pagerAdapter);
        //设置ViewPager切换监听
        fragment_view_pager.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs never tears
        // a page down.
        fragment_view_pager.setOffscreenPageLimit(3);
        mSelectView.setCallBack(this);


        // Both requests are asynchronous. loadMatchItems sends selectedDate, which is still empty
        // at this point.
        loadMatchItems();
        loadDates();
        // Only the current page gets its type here; other pages receive theirs through refresh
        // when selected.
        initPage(currentPage);
        if (showBackButton) {
            mLeftBack.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
        }
    }

    /**
     * firstFragment is assigned in createPageFragments, so this must not run before initView.
     * Polling stops whenever either this fragment or the first page is not visible.
     */
    public void setUserVisible(boolean visible) {
        userVisible = visible;
        if (userVisible && firstFragment.getUserVisibleHint()) {
            firstFragment.startPolling();
        } else {
            firstFragment.stopPolling();
        }
    }

    /**
     * Scrolls the tab strip from its current x to scrollX over 300 ms. Each frame goes to origin +
     * delta × progress; for example, from 0 to 600 at progress 0.5 gives 300.
     */
    private void animateScrollTo(final int scrollX) {
        // Captured once so every frame interpolates from the same start rather than from the
        // moving position.
        final int oringin = scroll_view.getScrollX();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int delta = scrollX - oringin;
                int x = (int) (delta * interpolatedTime) + oringin;
                scroll_view.scrollTo(x, 0);
            }
        };
        animation.setDuration(300);
        scroll_view.startAnimation(animation);
    }

    /**
     * Reloads the page with the current date and league filter, using its index as the type
     * string. dismissLoading closes the dialog that onPostEvent shows, right after the refresh
     * call returns.
     */
    private void refreshPage(int page, boolean hasPolling) {
        pageFragments.get(page).refresh(selectedDate, leagueIds, String.valueOf(page), hasPolling);
        dismissLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * When the tapped tab is already current, setCurrentItem does not change the page and
     * onPageSelected does not run, so the page is refreshed directly. Any other tab is refreshed
     * by onPageSelected.
     */
    @Override
    public void onMatchingSelected(int position) {
        if (currentPage == position) {
            refreshPage(currentPage, true);
        }
        fragment_view_pager.setCurrentItem(position);
    }

    @OnClick(R.id.matching_date_iv)
    void matchingDate() {
        try {
            // If loadDates has not answered yet, dateList is empty and the dialog receives an
            // empty array.
            String json = JSON.toJSONString(dateList);
            TimeDialogFragment dialogFragment = new TimeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", json);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.matching_setting_tv)
    void matchingSetting() {
        // Opens the filter dialog with the current items as JSON, planFilter 0 and the last
        // isAlreadyBuyMatch value, which is empty until a filter result is parsed.
        if (matchItems != null) {
            String json = JSON.toJSONString(matchItems);
            MatchFilterDialogFragment dialogFragment = new MatchFilterDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", json);
            bundle.putInt("planFilter", 0);
            bundle.putString("isAlreadyBuyMatch", alreadyBoughtFlag);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), MatchFilterDialogFragment.class.getName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on swipes and on setCurrentItem changes. It moves the tab highlight and scrolls the
     * strip to itemWidth × position (for example 2 × 120 = 240 px). It then refreshes the new page
     * and starts polling only when that page is 0.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        mSelectView.setPageSelected(position);
        animateScrollTo((mSelectView.itemWidth * position));
        pageFragments.get(position).refresh(selectedDate, leagueIds, String.valueOf(position), true);
        if (currentPage == 0) {
            firstFragment.startPolling();
        } else {
            firstFragment.stopPolling();
        }
    }

    /**
     * FragmentPagerAdapter tags each page it adds as "android:switcher:<pager id>:<position>",
     * which is the tag findOrCreatePage looks up.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<MatchItemFragment> pageFragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<MatchItemFragment> pageFragments) {
            super(fm);
            this.pageFragments = pageFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @OnClick(R.id.match_left)
    void leftBack() {
        getActivity().finish();
    }

    /**
     * Only two event codes are handled; any other is ignored. Any exception is printed and
     * swallowed.
     */
    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            switch (event.getWhat()) {
                // The payload is a date list. The league filter is reset, filter items are
                // requested for the newly selected date, and the current page is refreshed
                // immediately without waiting for that request.
                case 16:
                    loadingDialog.show();
                    String message = event.getMessage();
                    leagueIds = "";
                    parseDateList(message);
                    loadMatchItems();
                    refreshPage(currentPage, true);
                    break;
                // The payload is a filter result. League ids and the bought flag are taken from
                // it, then the current page is refreshed.
                case 4:
                    loadingDialog.show();
                    String message1 = event.getMessage();
                    parseMatchItems(message1);
                    refreshPage(currentPage, true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pages in fixed order and links each one back to this fragment. It must run before
     * initPage, setUserVisible or onPageSelected touch these fields.
     */
    private ArrayList<MatchItemFragment> createPageFragments() {
        pageFragments = new ArrayList<>();
        firstFragment = findOrCreatePage(0);
        pageFragments.add(firstFragment);
        secondFragment = findOrCreatePage(1);
        pageFragments.add(secondFragment);
        thirdFragment = findOrCreatePage(2);
        pageFragments.add(thirdFragment);
        firstFragment.setParentFragment(this);
        secondFragment.setParentFragment(this);
        thirdFragment.setParentFragment(this);
        return pageFragments;
    }

    /**
     * After recreation, the child FragmentManager already holds the restored pages under the
     * pager's tags. Reusing them keeps the list pointing at the fragments actually displayed
     * instead of new, detached ones.
     */
    private MatchItemFragment findOrCreatePage(int position) {
        Fragment existing = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.fragment_view_pager + ":" + position);
        return existing instanceof MatchItemFragment ? (MatchItemFragment) existing : MatchItemFragment.newInstance();
    }

    private void initPage(int position) {
        pageFragments.get(position).setType(String.valueOf(position));
    }

    /**
     * Replaces dateList with the parsed array. selectedDate becomes the name of the first selected
     * entry and keeps its old value if no entry is selected. Parse failures are printed and leave
     * dateList unchanged.
     */
    private void parseDateList(String data) {
        try {
            dateList = JSON.parseObject(data, new TypeToken<List<CustomerModel>>() {
            }.getType());
            for (CustomerModel item : dateList) {
                if (item.isSelected()) {
                    selectedDate = item.getName();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with a "data" array of MatchItem and an "isAlreadyBuyMatch" string.
     * Selected items' league ids are joined with commas; for example, selecting 7 and 12 gives
     * "7,12", and selecting none gives "".
     */
    private void parseMatchItems(String data) {
        try {
            JSONObject object = JSON.parseObject(data);
            matchItems = JSON.parseObject(object.getJSONArray("data").toString(), new TypeToken<List<MatchItem>>() {
            }.getType());
            StringBuilder builder = new StringBuilder();
            for (MatchItem item : matchItems) {
                if (item.isSelect()) {
                    builder.append(item.getLeagueId()).append(",");
                }
            }
            // Drops the trailing comma the loop leaves after the last id.
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
            leagueIds = builder.toString();
            alreadyBoughtFlag = object.getString("isAlreadyBuyMatch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the available dates with a body holding only an empty "emptyStr". Each date is
     * appended as a CustomerModel named by strDate and is selected only when isSelected is exactly
     * "1". A null response or null data leaves the list as it is.
     */
    private void loadDates() {
        JSONObject object = new JSONObject();
        object.put("emptyStr", "");
        RetrofitManage.getInstance().getService().giveMatchChooseDate(object).enqueue(new ResponseCallback<BaseCallModel<List<MatchChooseDate>>>(getActivity()) {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<List<MatchChooseDate>> response) {
                if (response != null) {
                    List<MatchChooseDate> items = response.data;
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            MatchChooseDate item = items.get(i);
                            CustomerModel model = new CustomerModel();
                            model.setName(item.getStrDate());
                            model.setSelected(TextUtils.equals(item.getIsSelected(), "1") ? true : false);
                            if (TextUtils.equals(item.getIsSelected(), "1")) {
                            }
                            dateList.add(model);
                        }
                    }
                }
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    /**
     * Requests the filter items for the current selectedDate and stores the response data as
     * matchItems. Errors leave the previous value.
     */
    private void loadMatchItems() {
        JSONObject object = new JSONObject();
        object.put("dateStr", selectedDate);
        RetrofitManage.getInstance().getService().getFilterConditionsForDay(object).enqueue(new ResponseCallback<BaseCallModel<List<MatchItem>>>(getActivity()) {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<List<MatchItem>> response) {
                matchItems = response.data;
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

}

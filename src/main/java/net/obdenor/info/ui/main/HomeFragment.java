/*
 * Builds the home screen: a header with a banner, a winning-message flipper, an activity image, a
 * four-column play grid and a three-column grid, all placed above a paged article list inside a
 * pull-to-refresh layout. initView first wires the header and replays the cached first-page
 * response, then requests the page in pageIndex and starts a location lookup. Pull-to-refresh
 * resets pageIndex to 1, and load-more increments it before calling loadHomeData. Each request
 * takes a sequence number, and its callbacks return early unless they belong to the newest
 * request. The first page is also written back to the store, so the next launch can show it before
 * the network answers.
 */
package net.obdenor.info.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.adapter.ArticleAdapter;
import net.obdenor.info.adapter.HomeGridAdapter;
import net.obdenor.info.adapter.HomeMoldAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.bgabanner.BGABanner;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.interfaces.SimpleEqualRatioTarget;
import net.obdenor.info.life.PermissionPresenter;
import net.obdenor.info.logger.Timber;
import net.obdenor.info.model.ArticleItem;
import net.obdenor.info.model.ArticlePageModel;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.HallModel;
import net.obdenor.info.model.HomeActivity;
import net.obdenor.info.model.HomeDiscoveryItem;
import net.obdenor.info.model.HomeModel;
import net.obdenor.info.model.HomeNavBanners;
import net.obdenor.info.model.HomePlayClassifyItem;
import net.obdenor.info.model.HomeWinningMsgs;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {


    /**
     * 标题
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    /**
     * 刷新控件
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    /**
     * Header views, set by initHeaderView; handleHomeData and onHiddenChanged use them, so both
     * need initHeaderView to have run first.
     */
    private BGABanner bannerView;
    private ImageView actionView;
    private RecyclerView gridView;
    private RecyclerView gridMoldView;
    private HomeGridAdapter gridAdapter;
    private HomeMoldAdapter moldAdapter;
    private ArticleAdapter articleAdapter;
    private ViewFlipper flipper;
    private View contentView;
    /**
     * Activity data from the latest first page; the actionView click listener reads it when
     * tapped, so a tap always opens the most recently loaded link.
     */
    private HomeActivity activity;
    private View flipperContainer;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * One-based page number sent as "page"; value 1 means the header is rebuilt and the article
     * list replaced, any other value appends articles.
     */
    private int pageIndex = 1;

    /**
     * Incremented for every home request, so only the latest request's callbacks are applied.
     */
    private int requestSeq;

    /**
     * Applies one response: on the first page it refreshes the cache and every header section, and
     * on any page it merges articles into the list. Any exception, for example a null hall or
     * article page, is printed and swallowed, so sections updated before the failure stay updated.
     */
    private void handleHomeData(HomeModel model) {
        try {
            ArticlePageModel dlArticlePage = model.getDlArticlePage();
            HallModel dlHallDTO = model.getDlHallDTO();
            if (pageIndex == 1) {
                //缓存数据
                String mtModel = JSON.toJSONString(model);
                CommonApp.store.remove("key_home_data");
                CommonApp.store.put("key_home_data", mtModel);
                List<HomeNavBanners> navBanners = dlHallDTO.getNavBanners();
                //处理banner
                if (navBanners != null && !navBanners.isEmpty()) {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.setData(R.layout.item_imageview, navBanners, null);
                    // Auto-play is enabled only when there is more than one banner.
                    bannerView.setAutoPlayAble(navBanners.size() > 1);
                } else {
                    bannerView.setVisibility(View.GONE);
                }
                // This stored flag gates the flipper, the activity image and the play grid; the
                // banner and the three-column grid do not depend on it.
                boolean isDealOpen = CommonApp.store.getBoolean("key_deal_version", false);
                //中奖轮播
                List<HomeWinningMsgs> winningMsgs = dlHallDTO.getWinningMsgs();
                if (winningMsgs != null && !winningMsgs.isEmpty() && isDealOpen) {
                    // Old message views are removed first, so repeated first-page loads do not
                    // stack duplicate messages.
                    flipper.removeAllViews();
                    flipperContainer.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < winningMsgs.size(); i++) {
                        HomeWinningMsgs winningMsg = winningMsgs.get(i);
                        TextView msgView = new TextView(getActivity());
                        msgView.setPadding(0, (int) getResources().getDimension(R.dimen.padding_5), 0, (int) getResources().getDimension(R.dimen.padding_5));
                        msgView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.secondary_text));
                        msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14));
                        // The builder is reused and reset for each message; the text is the
                        // message followed directly by the money, with no separator.
                        sb.setLength(0);
                        sb.append(winningMsg.getWinningMsg()).append(winningMsg.getWinningMoney());
                        msgView.setText(new SpannableString(sb));
                        flipper.addView(msgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    flipper.startFlipping();
                } else {
                    flipperContainer.setVisibility(View.GONE);
                }
                //专题
                activity = dlHallDTO.getActivity();
                if (activity != null && isDealOpen) {
                    actionView.setVisibility(View.VISIBLE);
                    int width = AppHelper.getScreenWidth(CommonApp.getInstance());
                    // Height is screen width divided by 4.2, e.g. 1080 / 4.2 = 257.1, cast to 257;
                    // initHeaderView uses the same ratio for the view's height.
                    int h = (int) (AppHelper.getScreenWidth(CommonApp.getInstance()) / 4.2);
                    RequestOptions requestOptions = new RequestOptions().centerCrop();
                    Glide.with(this).asBitmap().apply(requestOptions).load(activity.getActImg())
                            .into(new SimpleEqualRatioTarget(actionView, width, h));
                } else {
                    actionView.setVisibility(View.GONE);
                }
                List<HomePlayClassifyItem> dlPlayClassifyDetailDTOs = dlHallDTO.getDlPlayClassifyDetailDTOs();
                //彩种
                if (dlPlayClassifyDetailDTOs != null && !dlPlayClassifyDetailDTOs.isEmpty() && isDealOpen) {
                    contentView.setVisibility(View.VISIBLE);
                    gridAdapter.setNewData(dlPlayClassifyDetailDTOs);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                List<HomeDiscoveryItem> discoveryHallClassifyDTOList = dlHallDTO.getDiscoveryHallClassifyDTOList();

                //gridMoldView
                if(discoveryHallClassifyDTOList!=null&&!discoveryHallClassifyDTOList.isEmpty()){
                    moldAdapter.setNewData(discoveryHallClassifyDTOList);
                }

            }
            List<ArticleItem> list = dlArticlePage.getList();
            // When the page brings no articles, the adapter is left untouched, and ending the
            // load-more state falls to the callbacks in loadHomeData.
            if (list != null && !list.isEmpty()) {
                if (pageIndex == 1) {
                    // The adapter's backing list is cleared directly before addData, so a
                    // first-page load replaces the articles instead of appending to them.
                    articleAdapter.getData().clear();
                }
                articleAdapter.addData(list);
                articleAdapter.loadMoreComplete();
                articleAdapter.notifyDataSetChanged();
                // Load-more stays enabled only while the response reports a next page.
                articleAdapter.setEnableLoadMore(Boolean.valueOf(dlArticlePage.getHasNextPage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a location lookup; once it reports a location, the city held in CommonApp.city is
     * shown. Any exception is discarded.
     */
    private void initLocation() {
        try {
            PermissionPresenter presenter = new PermissionPresenter();
            presenter.setContext(getActivity());
            if (!presenter.hasLocationPermission()) {
            }
            presenter.locate(new PermissionPresenter.callBack() {
                @Override
                public void onLocated() {
                    mLocationTv.setText(CommonApp.city);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Inflates the header, wires every header adapter and click handler, and attaches the header
     * to the article adapter so the whole page scrolls as one list. It then renders any cached
     * first page through handleHomeData, which needs the fields assigned here.
     */
    private void initHeaderView() {
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_home, null);
            bannerView = view.findViewById(R.id.banner);
            bannerView.setAdapter(new BGABanner.Adapter<ImageView, HomeNavBanners>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, HomeNavBanners navBanners, int position) {
                    RequestOptions requestOptions = new RequestOptions().centerCrop();

                    int width = AppHelper.getScreenWidth(CommonApp.getInstance());
                    // Banner height is screen width divided by 2.8, e.g. 1080 / 2.8 = 385.7, cast
                    // to 385. The layout params are cast to LinearLayout.LayoutParams, so the
                    // banner's parent in the header layout must be a LinearLayout.
                    int h = (int) (AppHelper.getScreenWidth(CommonApp.getInstance()) / 2.8);
                    LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
                    parentLayoutParams.height = h;
                    parentLayoutParams.width = width;
                    bannerView.setLayoutParams(parentLayoutParams);
                    Glide.with(itemView.getContext()).asBitmap().apply(requestOptions).load(navBanners.getBannerImage())
                            .into(new SimpleEqualRatioTarget(itemView, width, h));
                }
            });
            bannerView.setDelegate(new BGABanner.Delegate<ImageView, HomeNavBanners>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeNavBanners navBanners, int position) {
                    // Each banner tap records an event with the banner's name, then opens its
                    // link.
                    AppHelper.trackEvent("banner", new String[]{"banner"}, new String[]{navBanners.getBannerName()});
                    SchemeUtil.handleScheme(itemView.getContext(), navBanners.getBannerLink(), "banner-view");
                }
            });
            flipperContainer = view.findViewById(R.id.flipper_container);
            flipper = view.findViewById(R.id.flipper);
            actionView = view.findViewById(R.id.action);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity may still be null if the header is tapped before any data has
                    // arrived.
                    if (activity != null) {
                        SchemeUtil.handleScheme(v.getContext(), activity.getActUrl(), "xinrenhuodong-view");
                    }
                }
            });
            ViewGroup.LayoutParams params = actionView.getLayoutParams();
            params.height = (int) (AppHelper.getScreenWidth(CommonApp.getInstance()) / 4.2);
            actionView.setLayoutParams(params);
            contentView = view.findViewById(R.id.content);
            gridView = view.findViewById(R.id.grid);
            gridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            gridAdapter = new HomeGridAdapter(R.layout.item_home_grid);
            gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomePlayClassifyItem item = (HomePlayClassifyItem) adapter.getData().get(position);
                    // Only status "0" opens the item's link; any other value, null included, shows
                    // the status reason instead.
                    if (!TextUtils.equals(item.getStatus(), "0")) {
                        //无跳转
                        ToastUtil.showMessage(item.getStatusReason());
                    } else {
                        AppHelper.trackEvent("caizhongzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{item.getLotteryName()});
                        SchemeUtil.handleScheme(getActivity(), item.getRedirectUrl(), "shijiebeipagepv");
                    }
                }
            });
            gridView.setAdapter(gridAdapter);

            //GridMoldView
            gridMoldView = view.findViewById(R.id.grid_mold);
            gridMoldView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            moldAdapter = new HomeMoldAdapter(R.layout.home_mold_grid_item_layout);
            gridMoldView.setAdapter(moldAdapter);
            moldAdapter.notifyDataSetChanged();


            mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter starts with no data; the article list is filled later by handleHomeData.
            articleAdapter = new ArticleAdapter(null);
            articleAdapter.setOnItemClickListener(this);
            articleAdapter.setOnLoadMoreListener(this, mListView);
            articleAdapter.addHeaderView(view);
            articleAdapter.setEnableLoadMore(true);
            mListView.setAdapter(articleAdapter);
            // Cached first-page JSON from the previous launch is shown at once and hides the
            // spinner, before the network response arrives.
            String mtData = CommonApp.store.getString("key_home_data");
            if (!TextUtils.isEmpty(mtData)) {
                mProgress.setVisibility(View.GONE);
                HomeModel mtModel = JSON.parseObject(mtData, HomeModel.class);
                handleHomeData(mtModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends page pageIndex with size "20", and isTransaction "2" when the stored flag is on,
     * otherwise "1". The pre-incremented requestSeq captured here marks this call as the newest;
     * any older call still pending is then ignored.
     */
    private void loadHomeData() {
        final int requestId = ++requestSeq;
        boolean isDealOpen = CommonApp.store.getBoolean("key_deal_version", false);
        JSONObject params = new JSONObject();
        params.put("page", pageIndex);
        params.put("size", "20");
        params.put("isTransaction", isDealOpen ? "2" : "1");
        RetrofitManage.getInstance().getService()
                .getAllLotteryInHallMixData(params)
                .enqueue(new ResponseCallback<BaseCallModel<HomeModel>>(getActivity()) {
                    @Override
                    public void onFinished() {
                        // A superseded request only ends the load-more state, so the list footer
                        // does not keep spinning, and changes nothing else.
                        if (requestId != requestSeq) {
                            articleAdapter.loadMoreComplete();
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        // A first-page load is ended by finishRefresh; later pages also end the
                        // adapter's load-more state.
                        if (pageIndex != 1) {
                            articleAdapter.loadMoreComplete();
                        }
                        // pageIndex is recomputed as the number of 20-item pages held, rounded up:
                        // 45 items gives 45 / 20 = 2 plus 1 for the remainder, so 3; 40 items
                        // gives 2; an empty list gives 0. The next load-more increments this
                        // value.
                        pageIndex = articleAdapter.getData().size() % Integer.valueOf("20") == 0 ? articleAdapter.getData().size() / Integer.valueOf("20") : articleAdapter.getData().size() / Integer.valueOf("20") + 1;
                    }

                    @Override
                    public void onSuccess(BaseCallModel<HomeModel> bean) {
                        if (requestId != requestSeq) {
                            articleAdapter.loadMoreComplete();
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        // A null data field makes handleHomeData throw, and that exception is
                        // caught inside it.
                        HomeModel model = bean.data;
                        handleHomeData(model);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        if (requestId != requestSeq) {
                            articleAdapter.loadMoreComplete();
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        if (pageIndex != 1) {
                            articleAdapter.loadMoreComplete();
                        }
                        // After an error, pageIndex falls back to the page count the list already
                        // holds, using the same rule as in onFinished, so a failed page is
                        // requested again on the next load-more.
                        pageIndex = articleAdapter.getData().size() % Integer.valueOf("20") == 0 ? articleAdapter.getData().size() / Integer.valueOf("20") : articleAdapter.getData().size() / Integer.valueOf("20") + 1;
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_layout;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        String name = getString(R.string.app_name);
        mTitle.setText(name + "");
        mRefresh.setOnRefreshListener(this);
        // The header has to be built before the first request, because handleHomeData writes into
        // its views.
        initHeaderView();
        loadHomeData();
        initLocation();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the response rebuild the header and replace the list. The new
        // sequence number also makes any pending load-more response be ignored.
        pageIndex = 1;
        loadHomeData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.log("onHiddenChanged  = " + hidden);
        // While the fragment is hidden the flipper and banner stop animating; they restart when it
        // is shown again.
        if (hidden) {
            flipper.stopFlipping();
            bannerView.stopAutoPlay();
        } else {
            flipper.startFlipping();
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ArticleItem item = (ArticleItem) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            // The detail screen receives the article id under the "data" extra.
            intent.putExtra("data", item.getArticleId());
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting it; the callbacks later recompute pageIndex
        // from the number of loaded items.
        pageIndex++;
        loadHomeData();
    }

    /**
     * 百度数据统计
     */

    @Override
    public void onPause() {
        super.onPause();
        // Page-statistics timing starts in onResume and ends here under the same page name, so the
        // two names must stay identical.
        StatService.onPageEnd(getActivity(), "dating-view");
    }

    @Override
    public void onPostEvent(CommonEvent event) {
        // Event code 18 triggers a full refresh, as if the user had pulled down; other codes are
        // ignored.
        switch (event.getWhat()) {
            case 18:
                onRefresh(mRefresh);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "dating-view");

    }

}

/*
 * Shows a two-column goods grid under a banner carousel, with pull-to-refresh and paged loading of
 * 20 items per request. initView sizes the banner header, attaches it to the adapter, then loads
 * banners and the first page. The page field is shared by refresh, load-more and the response
 * callbacks: refresh sets it to 1, load-more increments it, and after a response it is recomputed
 * from the number of goods held. When banners arrive, one dot is built per banner and a Timer
 * advances the pager every 3 seconds, each page change moving the highlighted dot.
 */
package net.obdenor.info.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obdenor.info.adapter.BannerAdapter;
import net.obdenor.info.adapter.GoodsListAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.GoodsBannerEntity;
import net.obdenor.info.model.GoodsBannerItemEntity;
import net.obdenor.info.model.GoodsListEntity;
import net.obdenor.info.model.GoosItemEntity;
import net.obdenor.info.model.HomeNavBanners;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.market.GoodsDetailActivity;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class MarketFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    private GoodsListAdapter goodsAdapter;

    private ViewPager bannerPager;
    private BannerAdapter bannerAdapter;
    /**
     * One indicator per banner; dot index equals the pager index modulo the banner count.
     */
    private ArrayList<View> dotViews;
    private LinearLayout dotsGroup;
    /**
     * Cancelled and cleared in onDestroyView.
     */
    private Timer bannerTimer;
    /**
     * 1-based number of the page the next loadGoods call requests.
     */
    private int page = 1;
    private boolean firstLoad = true;

    public static MarketFragment newInstance() {
        MarketFragment fragment = new MarketFragment();
        return fragment;
    }

    private void initHeader() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout, null);
        bannerPager = (ViewPager) header.findViewById(R.id.vp_main);
        RelativeLayout bannerLayout = (RelativeLayout) header.findViewById(R.id.vp_group);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        params.width = CommonApp.screenWidth;
        double ratio = 2.3;
        // The banner is full screen width and width/2.3 tall, truncated to int, e.g. a width of
        // 1080 gives 1080/2.3 = 469.56, stored as 469.
        params.height = (int) (CommonApp.screenWidth / ratio);
        bannerLayout.setLayoutParams(params);
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mListView.setNestedScrollingEnabled(false);
        goodsAdapter = new GoodsListAdapter(R.layout.goods_item_layout);
        goodsAdapter.setOnItemClickListener(this);
        // Load-more is bound to mListView, and onLoadMoreRequested fires when the grid reaches its
        // end.
        goodsAdapter.setOnLoadMoreListener(this, mListView);
        goodsAdapter.addHeaderView(header);
        goodsAdapter.setEnableLoadMore(true);
        mListView.setAdapter(goodsAdapter);
        mRefresh.setOnRefreshListener(this);
        dotViews = new ArrayList<View>();
        dotsGroup = (LinearLayout) header.findViewById(R.id.dots_group);
        dotsGroup.removeAllViews();
        dotViews.clear();
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int lastPosition = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards the modulo below against division by zero before any banners are loaded.
                if (dotViews.size() == 0) {
                    return;
                }
                // The pager index can exceed the banner count, so it is reduced modulo the dot
                // count, e.g. with 3 dots item 3001 maps to dot 1; lastPosition starts at 0 and
                // then tracks the last highlighted dot.
                position = position % dotViews.size();
                dotViews.get(lastPosition).setBackgroundResource(R.drawable.dot_normal);
                dotViews.get(position).setBackgroundResource(R.drawable.dot_focused);
                lastPosition = position;
            }

        });
    }


    private void loadGoods() {
        JSONObject json = new JSONObject();
        json.fluentPut("page", page);
        // Captured because page may change through onLoadMoreRequested, onRefresh or another
        // response before this response's onSuccess runs; only a response to a page-1 request
        // clears the old list.
        final int requestedPage = page;
        json.fluentPut("size", "20");
        RetrofitManage.getInstance().getService().getGoodsList(json).enqueue(new ResponseCallback<BaseCallModel<GoodsListEntity>>() {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                // Load-more completion is signalled only when page, read now, is past the first
                // page.
                if (page != 1)
                    goodsAdapter.loadMoreComplete();
                // Sets page to the number of 20-item pages the loaded goods fill, rounding up: 45
                // goods give 45/20 + 1 = 3, 40 give 2, none give 0. onLoadMoreRequested adds one
                // before the next request.
                page = goodsAdapter.getData().size() % Integer.valueOf("20") == 0 ? goodsAdapter.getData().size() / Integer.valueOf("20") :
                        goodsAdapter.getData().size() / Integer.valueOf("20") + 1;
            }

            @Override
            public void onSuccess(BaseCallModel<GoodsListEntity> o) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                List<GoosItemEntity> list = o.data.getList();
                // A null or empty list changes nothing, so a refresh that returns no goods keeps
                // the old grid.
                if (list != null && !list.isEmpty()) {
                    if (requestedPage == 1)
                        goodsAdapter.getData().clear();
                    goodsAdapter.addData(list);
                    goodsAdapter.loadMoreComplete();
                    goodsAdapter.notifyDataSetChanged();
                    // Load-more stays enabled only while the response reports another page.
                    goodsAdapter.setEnableLoadMore(o.data.isHasNextPage());
                }
            }

            @Override
            public void onError(ResponseError e) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                if (page != 1) goodsAdapter.loadMoreComplete();
                // Recomputing from the held goods undoes the increment of a failed load-more, e.g.
                // 40 goods held and page raised to 3 falls back to 2.
                page = goodsAdapter.getData().size() % Integer.valueOf("20") == 0 ? goodsAdapter.getData().size() / Integer.valueOf("20") :
                        goodsAdapter.getData().size() / Integer.valueOf("20") + 1;

            }

        });
    }

    /**
     * Requests banners with a single empty emptyStr field. On success with at least one banner it
     * rebuilds the dots and the adapter and starts the auto-advance timer; with none it hides the
     * pager. Errors leave the current banners in place.
     */
    private void loadBanners() {
        JSONObject json = new JSONObject();
        json.fluentPut("emptyStr", "");

        RetrofitManage.getInstance().getService().getBannerList(json)
                .enqueue(new ResponseCallback<BaseCallModel<GoodsBannerEntity>>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(BaseCallModel<GoodsBannerEntity> o) {
                        GoodsBannerEntity activityList = o.data;
                        List<HomeNavBanners> bannerList = new ArrayList<>();
                        if (activityList != null
                                && activityList.getBannerList().size() > 0) {
                            // Old dots are removed first so a repeated load does not stack
                            // indicators.
                            dotsGroup.removeAllViews();
                            dotViews.clear();
                            for (int i = 0; i < activityList.getBannerList().size(); i++) {
                                HomeNavBanners data = new HomeNavBanners();
                                data.setBannerImage(((GoodsBannerItemEntity) activityList.getBannerList().get(i))
                                        .getBannerImage());
                                data.setBannerLink(((GoodsBannerItemEntity) activityList.getBannerList().get(i))
                                        .getBannerImage());
                                data.setBannerName(((GoodsBannerItemEntity) activityList.getBannerList().get(i))
                                        .getBannerImage());
                                bannerList.add(data);
                                // Each dot sits in its own inflated item view, and dotViews
                                // receives them in banner order.
                                View itemView = View.inflate(getActivity(),
                                        R.layout.gallery_view_item, null);
                                View dot = itemView.findViewById(R.id.gallery_dot);
                                dotsGroup.addView(itemView);
                                dotViews.add(dot);
                            }
                            bannerPager.setVisibility(View.VISIBLE);
                            bannerAdapter = new BannerAdapter(getActivity(), 2.3);
                            bannerAdapter.setBanners(bannerList);
                            bannerPager.setAdapter(bannerAdapter);
                            // Starting at a multiple of the banner count maps to dot 0 under the
                            // modulo in onPageSelected, e.g. 3 banners start at item 3000.
                            bannerPager.setCurrentItem(bannerList.size() * 1000);
                            bannerAdapter.notifyDataSetChanged();
                            startBannerTimer();
                        } else {
                            bannerPager.setVisibility(View.GONE);
                        }
                        if (firstLoad)
                            firstLoad = false;
                    }

                    @Override
                    public void onError(ResponseError e) {
                    }

                });
    }

    // Advances the banner one page every 3 seconds, starting after 2 seconds
    private void startBannerTimer() {
        // The TimerTask runs on the Timer's own thread, so it only sends an empty message; this
        // Handler, bound to the looper of the thread that creates it, moves the pager one item
        // forward.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int currItem = bannerPager.getCurrentItem();
                bannerPager.setCurrentItem(currItem + 1);
            }
        };
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 2000, 3000);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.bottom_market));
        mTitle.setText(sb);
        initHeader();
        loadBanners();
        loadGoods();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response count as a first-page request, so it clears the grid
        // before adding.
        page = 1;
        loadGoods();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps ticks from moving bannerPager after its view is destroyed.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The goods id is passed to the detail screen under the extra key "goodsId".
        GoosItemEntity item = (GoosItemEntity) goodsAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", item.getGoodsId());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one recorded; onFinished or onError recompute page from
        // the held goods afterwards.
        page++;
        loadGoods();
    }


}

/*
 * Shows one goods item. It fetches the detail for the goodsId passed in the Intent, then fills a
 * header above a list of detail pictures: an image banner with dots, a two-column attribute grid,
 * a description and a paid count, along with current and struck-through former prices. onCreate
 * enqueues loadDetail and then builds the header in initHeaderView; showDetail runs from the
 * request callback and writes to those header views. The banner, its dots and the auto-scroll
 * timer are built once, on the first successful load, and onDestroy cancels the timer. Tapping the
 * submit area creates an order and opens MarketOrderDetailActivity with the returned id.
 */
package net.obdenor.info.ui.market;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import net.obdenor.info.adapter.GoodDetailParamsAdapter;
import net.obdenor.info.adapter.GoodsDetailAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.GoodsDetailBannerEntity;
import net.obdenor.info.model.GoodsDetailEntity;
import net.obdenor.info.model.GoodsDetailParamsEntity;
import net.obdenor.info.model.HomeNavBanners;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class GoodsDetailActivity extends BaseActivity implements OnRefreshListener,View.OnClickListener,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.goods_now)
    TextView mNowTv;
    @BindView(R.id.goods_before)
    TextView mBeforeTv;
    @BindView(R.id.goods_submit)
    RelativeLayout mSubmit;

    private GoodsDetailAdapter detailAdapter;
    private GoodDetailParamsAdapter paramsAdapter;

    private RecyclerView paramsGrid;
    private TextView descTv;
    private TextView paidNumTv;
    private ViewPager bannerPager;

    private BannerAdapter bannerAdapter;

    private ArrayList<View> dots;
    private LinearLayout dotsGroup;

    /**
     * True until the first showDetail call; it guards the one-time banner and dot setup, so a
     * reload neither appends a second set of dots nor starts another timer.
     */
    private boolean firstLoad = true;

    /**
     * Drives banner auto-scroll; it stays null until the first load that has banners, and
     * onDestroy resets it to null.
     */
    private Timer bannerTimer;

    /**
     * Read from the goodsId Intent extra and sent with both the detail request and the order
     * request.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.goods_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra("goodsId");
        // loadDetail only enqueues the request, while showDetail writes to views that
        // initHeaderView creates, so this order relies on the response being handled after
        // initHeaderView returns.
        loadDetail();
        initHeaderView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the task from paging the banner of an activity that is being destroyed.
        if(bannerTimer!=null){
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onDestroy();
    }



    private void showDetail(GoodsDetailEntity entity){
        descTv.setText(entity.getDescription());
        paidNumTv.setText(entity.getPaidNum()+"人付款");
        mNowTv.setText("¥"+entity.getPresentPrice());
        mBeforeTv.setText("¥"+entity.getHistoryPrice());
        // setFlags replaces every existing Paint flag, so anti-aliasing is passed again alongside
        // the strike-through.
        mBeforeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //表格
        List<GoodsDetailParamsEntity> paramsEntities = new ArrayList<>();
        // Each attribute string becomes one grid cell; with two columns, five attributes fill
        // three rows.
        for(int i=0;i<entity.getBaseAttributeList().size();i++){
            String value = entity.getBaseAttributeList().get(i);
            GoodsDetailParamsEntity paramsEntity = new GoodsDetailParamsEntity();
            paramsEntity.setValue(value);
            paramsEntities.add(paramsEntity);
        }
        paramsAdapter.setNewData(paramsEntities);


        //大图
        if(entity.getBannerList()!=null&&entity.getBannerList().size()>0){
            bannerPager.setVisibility(View.VISIBLE);
        }else{
            bannerPager.setVisibility(View.GONE);
        }
        //banner
        if(firstLoad){
            firstLoad = false;
            List<HomeNavBanners> bannerItems = new ArrayList<>();
            if(entity.getBannerList()!=null&&entity.getBannerList().size()>0){
                for(int i=0;i<entity.getBannerList().size();i++){
                    HomeNavBanners banners = new HomeNavBanners();
                    banners.setBannerImage(entity.getBannerList().get(i).getBannerImage());
                    bannerItems.add(banners);

                    // Each banner gets exactly one dot view, so dots.size() equals the banner
                    // count that onPageSelected uses as its modulus.
                    View galleryView = View.inflate(context2, R.layout.gallery_view_item,null);
                    View dot = galleryView.findViewById(R.id.gallery_dot);
                    dotsGroup.addView(galleryView);
                    dot.setBackgroundResource(R.drawable.dot_normal);
                    dots.add(dot);
                }

                bannerPager.setVisibility(View.VISIBLE);
                bannerAdapter = new BannerAdapter(this);
                bannerAdapter.setBanners(bannerItems);
                bannerPager.setAdapter(bannerAdapter);
                // Starting at 1000 times the banner count lands on a position whose remainder is
                // 0, which matches the dot focused below. For example, with 3 banners the pager
                // starts at 3000, and 3000 % 3 = 0.
                bannerPager.setCurrentItem(1000*bannerItems.size());
                bannerAdapter.notifyDataSetChanged();
                startBannerTimer();
            }else{
                bannerPager.setVisibility(View.GONE);
            }

            //设置第一个标志点
            if(dots.size()>0){
                dots.get(0).setBackgroundResource(R.drawable.dot_focused);
            }

        }

        // The detail pictures are replaced on every load, including refreshes.
        detailAdapter.setNewData(entity.getDetailPicList());
    }

    private void initHeaderView(){
        // Inflated without a parent, this view becomes the adapter's header, so it scrolls
        // together with the picture list.
        View header = LayoutInflater.from(context2).inflate(R.layout.goods_detail_header_layout, null);
        bannerPager = header.findViewById(R.id.vp_main);
        RelativeLayout layout = header.findViewById(R.id.vp_group);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Height equals width, which gives a square banner area as wide as the screen.
        layoutParams.width = CommonApp.screenWidth;
        layoutParams.height = CommonApp.screenWidth*1;
        layout.setLayoutParams(layoutParams);

        paramsGrid = header.findViewById(R.id.grid_params);
        paramsGrid.setLayoutManager(new GridLayoutManager(context2,2));
        // Nested scrolling is off, so the grid inside the list header does not scroll on its own.
        paramsGrid.setNestedScrollingEnabled(false);
        paramsAdapter = new GoodDetailParamsAdapter(R.layout.goods_detail_params_item_layout);
        paramsGrid.setAdapter(paramsAdapter);

        descTv = header.findViewById(R.id.goods_detail_des);
        paidNumTv = header.findViewById(R.id.goods_detail_num);

        mListView.setLayoutManager(new LinearLayoutManager(context2));
        mListView.setNestedScrollingEnabled(false);
        mListView.setBackgroundResource(R.color.white);
        detailAdapter = new GoodsDetailAdapter(R.layout.image_signle_big_layout);
        detailAdapter.setOnItemClickListener(this);
        detailAdapter.addHeaderView(header);
        detailAdapter.setEnableLoadMore(true);
        mListView.setAdapter(detailAdapter);

        mSubmit.setOnClickListener(this);

        // The dot list and the dot group start empty here, before any response can add dots.
        dots = new ArrayList<View>();
        dotsGroup = header.findViewById(R.id.dots_group);
        dotsGroup.removeAllViews();
        dots.clear();

        // Moves the focused dot with the page. For pager item i, the dot index is i modulo the dot
        // count. For example, with 3 dots, item 3001 focuses dot 1 and restores dot 0, the
        // previously focused one.
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the currently focused dot; it starts at 0 because showDetail focuses dot 0.
            int currentPosition = 0;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // No dots means no banners, and the modulo below would divide by zero.
                if(dots.size()==0)
                    return;
                int position = i % dots.size();

                View v = dots.get(position);
                v.setBackgroundResource(R.drawable.dot_focused);

                View currentV = dots.get(currentPosition);
                currentV.setBackgroundResource(R.drawable.dot_normal);

                currentPosition = position;

            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the whole detail, but only the parts outside the firstLoad guard are updated.
        loadDetail();
    }

    private void loadDetail() {
        JSONObject params = new JSONObject();
        params.put("goodsId",goodsId);
        RetrofitManage.getInstance().getService().getGoodsDetail(params).enqueue(new ResponseCallback<BaseCallModel<GoodsDetailEntity>>() {
            @Override
            public void onFinished() {
                // The success and error paths also hide the spinner and end any pull-to-refresh,
                // so each outcome leaves both stopped.
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BaseCallModel<GoodsDetailEntity> data) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                try{
                    // Any exception while filling the views is caught here. A response without an
                    // attribute list, for instance, stops showDetail at that step and leaves the
                    // later views unfilled.
                    showDetail(data.data);
                }catch (Exception ex){

                }
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The only view given this listener here is the submit area.
        createOrder();
    }

    private void createOrder() {
        JSONObject params = new JSONObject();
        params.put("goodsId",goodsId);
        RetrofitManage.getInstance().getService().addGoodsOrder(params).enqueue(new ResponseCallback<BaseCallModel>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel data) {
                // The response data is cast to String and passed under the orderid extra, the key
                // MarketOrderDetailActivity reads.
                Intent intent = new Intent(context2, MarketOrderDetailActivity.class);
                intent.putExtra("orderid",(String)data.data);
                startActivity(intent);
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 轮播控制
     */
    private void startBannerTimer(){
        // The Timer runs its task on its own thread, so the task only sends a message. The Handler
        // is bound to the looper of the thread that calls startBannerTimer and changes the page
        // there.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                int index = bannerPager.getCurrentItem();
                bannerPager.setCurrentItem(index+1);
            }
        };
        TimerTask task = new TimerTask(){
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };

        bannerTimer = new Timer();
        // The first advance comes after 2000 ms, then the pager moves one page every 3000 ms.
        bannerTimer.schedule(task, 2000, 3000);
    }
}

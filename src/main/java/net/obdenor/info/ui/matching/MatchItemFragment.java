/*
 * Shows one day's match list for a date, league ids and a type. loadMatches fetches it from the
 * service and passes it to MatchItemAdapter. Loads come from pull-to-refresh, refresh(), a
 * successful collect or uncollect, and onResume when this fragment and the parent are both
 * visible. For type "0" they also come from a 60-second poll that starts on resume and stops on
 * pause. Every successful response replaces the adapter data with a header item plus the matches,
 * or with one no-match item. onResume reads parentFragment, so setParentFragment must be called
 * before the fragment resumes.
 */
package net.obdenor.info.ui.matching;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.MatchCollectEntity;
import net.obdenor.info.model.MatchResultNewModel;
import net.obdenor.info.model.MatchingItem;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.ui.main.MatchFragment;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class MatchItemFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(android.R.id.list)
    RecyclerView mListView;

    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private MatchItemAdapter adapter;

    private String dateStr;
    private String leagueIds;
    private String type;

    /**
     * Guards startPolling so that only one interval subscription runs until stopPolling clears the
     * flag.
     */
    private boolean polling = false;//正在轮询
    /**
     * 60000 ms is 60 seconds; Observable.interval also waits one full period before its first
     * tick.
     */
    private int intervalMs = 60000; //轮询间隔


    /**
     * Ticks arrive on the main thread, so loadMatches can touch views. The Disposable saved in
     * onSubscribe is what stopPolling disposes.
     */
    private void scheduleTask(long intervalMs, final IRxNext next) {
        Observable
                .interval(intervalMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        // interval emits Long counters 0, 1, 2 and so on; the raw Observer hands
                        // them over as Object, so they are cast back.
                        dispatchTick((long) value);

                    }

                    public void dispatchTick(long value) {


                        if (next != null) {
                            next.onTick(value);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 收藏比赛
     */
    private void collectMatch(MatchingItem item) {
        // The current date goes out with the match id. On success the list is reloaded, so the
        // icon shows the server's collect state.
        JSONObject param = new JSONObject();
        param.put("dateStr", dateStr);
        param.put("matchId", item.getMatchId());
        RetrofitManage.getInstance()
                .getService()
                .collectMatch(param).enqueue(new ResponseCallback<BaseCallModel<MatchCollectEntity>>(getActivity()) {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseCallModel<MatchCollectEntity> response) {
                mRefresh.finishRefresh();
                mProgress.setVisibility(View.GONE);
                loadMatches();
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }
        });


    }


    public static MatchItemFragment newInstance() {
        MatchItemFragment fragment = new MatchItemFragment();
        return fragment;
    }


    private MatchFragment parentFragment;

    private void loadMatches() {
        // dateStr, leagueIds and type stay null until refresh or setType has set them.
        JSONObject param = new JSONObject();
        param.put("dateStr", dateStr);
        param.put("leagueIds", leagueIds);
        param.put("type", type);
        RetrofitManage.getInstance()
                .getService()
                .queryMatchResultNew(param).enqueue(new ResponseCallback<BaseCallModel<MatchResultNewModel>>(getActivity()) {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseCallModel<MatchResultNewModel> response) {
                mRefresh.finishRefresh();
                mProgress.setVisibility(View.GONE);

                MatchResultNewModel response_data = response.data;
                final List<MatchingItem> matchingItems = response_data.getLotteryMatchDTOList();

                // A null list and an empty list both fall through to the no-match branch.
                if (matchingItems != null && matchingItems.size() > 0) {

                    MatchingItem headerMatchingItem = new MatchingItem();

                    headerMatchingItem.setMatchDateStr(response_data.getMatchDateStr());
                    if (!matchingItems.isEmpty()) {
                        int endCount = 0;
                        for (MatchingItem item : matchingItems) {
                            if (TextUtils.equals(item.getMatchFinish(), "1")) {
                                endCount++;
                            }
                        }
                    }

                    // The header's type selects the header layout, and the header carries only the
                    // response's date string.
                    headerMatchingItem.setType(286331153);

                    // The header goes into the returned list itself at index 0, so it is the first
                    // row the adapter shows.
                    matchingItems.add(0, headerMatchingItem);
                    adapter.setNewData(matchingItems);
                } else {

                    // A new list holding one no-match item replaces the data, so earlier rows are
                    // cleared.
                    List<MatchingItem> emptyList = new ArrayList<>();
                    MatchingItem noMatch = new MatchingItem();
                    noMatch.setType(1145324615);
                    emptyList.add(0, noMatch);
                    adapter.setNewData(emptyList);
                }

                dismissLoading();


            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.match_item_ftag_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with null data; rows appear once loadMatches succeeds. The callback
        // sends "0" items to collectMatch and all others to cancelCollect.
        adapter = new MatchItemAdapter(null, new MatchItemAdapter.CollcetCallBack() {
            @Override
            public void onCollect(MatchingItem item) {
                // "0": not collected yet
                if (TextUtils.equals(item.getIsCollect(), "0")) {
                    collectMatch(item);
                } else {
                    cancelCollect(item);
                }

            }
        });
        adapter.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
    }


    public void setType(String type) {
        this.type = type;
    }

    /**
     * The parameters are stored before loading. The scroll runs at once and does not wait for the
     * response.
     */
    public void refresh(String dateStr, String leagueIds, String type, boolean scrollToTop) {
        this.dateStr = dateStr;
        this.leagueIds = leagueIds;
        this.type = type;
        loadMatches();

        if (scrollToTop) {
            mListView.scrollToPosition(0);
        }
    }

    /**
     * Mirrors collectMatch with the cancel endpoint, and reloads on success.
     */
    public void cancelCollect(final MatchingItem item) {
        JSONObject param = new JSONObject();
        param.put("dateStr", dateStr);
        param.put("matchId", item.getMatchId());
        RetrofitManage.getInstance()
                .getService()
                .cancelMatchCollect(param).enqueue(new ResponseCallback<BaseCallModel<MatchCollectEntity>>(getActivity()) {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseCallModel<MatchCollectEntity> response) {
                mRefresh.finishRefresh();
                mProgress.setVisibility(View.GONE);
                loadMatches();
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }
        });
    }

    public void setParentFragment(MatchFragment parentFragment) {
        this.parentFragment = parentFragment;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }


    public void reload() {
        loadMatches();
    }

    public interface IRxNext {
        void onTick(long value);
    }

    private Disposable disposable;

    /**
     * Each tick reloads with the current dateStr, leagueIds and type, so a later refresh() changes
     * what the poll fetches.
     */
    public void startPolling() {
        if (!polling) {
            polling = true;
            scheduleTask(intervalMs, new IRxNext() {
                @Override
                public void onTick(long value) {
                    loadMatches();
                }
            });
        }

    }

    /**
     * Disposing ends the interval, and clearing the flag lets the next startPolling subscribe
     * again.
     */
    public void stopPolling() {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        polling = false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


        // Opening the detail page needs the stored flag to be true and the item to have a
        // non-empty match id.
        if (CommonApp.store.getBoolean("key_deal_version", false)) {
            MatchingItem item = (MatchingItem) this.adapter.getData().get(position);

            if (!TextUtils.isEmpty(item.getMatchId())) {
                Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                intent.putExtra("data", item.getMatchId());
                startActivity(intent);
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "kaijaing-view");
        // Only type "0" ever starts polling in onResume, so only that type is stopped here.
        if (TextUtils.equals(type, "0")) {
            stopPolling();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "kaijaing-view");

        // Loads and polling run only when this fragment's hint and the parent's userVisible field
        // are both true. Type "2" is not reloaded on resume.
        boolean userVisibleHint = getUserVisibleHint();
        boolean parentVisible = parentFragment.userVisible;


        if (userVisibleHint && parentVisible) {
            if (!TextUtils.equals(type, "2")) {
                loadMatches();
            }

            if (TextUtils.equals(type, "0")) {
                startPolling();
            }
        }


    }

}

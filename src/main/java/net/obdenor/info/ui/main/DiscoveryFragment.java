/*
 * Shows the discovery home screen: a refreshable list whose header holds two four-column grids and
 * a row of scorer-board tabs, with the selected board's members as the list rows. initView builds
 * the header and adapters through initHeader before loadData sends the request, so they exist when
 * the response arrives. On success the callback clears scorerMembers and passes the page entity to
 * bindHomePage, which fills both grids, rebuilds the tabs and loads the rows for selectedIndex. A
 * pull to refresh repeats loadData, and selectedIndex, scorerMembers and tabViews are shared
 * between that binding pass and the tab click handlers.
 */
package net.obdenor.info.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.DiscoveryGridAdapter;
import net.obdenor.info.adapter.DiscoveryScorerListAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.DiscoveryHallEntity;
import net.obdenor.info.model.DiscoveryHomePageEntity;
import net.obdenor.info.model.DiscoveryHotLeagueEntity;
import net.obdenor.info.model.DiscoveryScorerEntity;
import net.obdenor.info.model.DiscoveryScorerMemberEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.discovery.LeagueDetailActivity;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Registered as the scorer adapter's item click listener and as the pull-to-refresh listener.
 */
public class DiscoveryFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private View headerView;
    private RecyclerView gridView0;
    private RecyclerView gridView1;
    private DiscoveryGridAdapter gridAdapter0;
    private DiscoveryGridAdapter gridAdapter1;
    private DiscoveryScorerListAdapter scorerAdapter;
    /**
     * Rows shown by scorerAdapter; each successful load and each tab click clear and refill this
     * same list rather than creating a new one.
     */
    private List<DiscoveryScorerMemberEntity> scorerMembers;
    /**
     * Index into the page's top scorer list of the highlighted tab; it survives refreshes and
     * bindHomePage resets it to 0 when it is out of range.
     */
    private int selectedIndex;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    private LinearLayout scorerGroup;
    /**
     * Title TextViews of the scorer tabs in the same order as the top scorer list, so a tab's
     * index is also its board index when recoloring.
     */
    private List<TextView> tabViews;

    @Override
    protected int getLayoutId() {
        return R.layout.discovery_main_layout;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The title reads as the app name, a middle dot and the find label.
        StringBuilder builder = new StringBuilder();
        builder.append(getString(com.bigkoo.pickerview.R.string.app_name)).append(" · ").append(getString(R.string.bottom_find));
        mTitle.setText(builder.toString());
        mRefresh.setOnRefreshListener(this);
        tabViews = new ArrayList<>();
        scorerMembers = new ArrayList<>();
        // initHeader must run before loadData, because the response handler binds into the header
        // and adapters it creates.
        initHeader();
        loadData();
    }

    /**
     * Any exception while binding is caught and ignored, leaving whatever was bound up to that
     * point; with an empty top scorer list, selectedIndex is reset to 0 and the get(0) call
     * throws, so no rows are bound.
     */
    private void bindHomePage(final DiscoveryHomePageEntity homePage) {
        try {
            List<MultiItemEntity> discoveryHallEntities = new ArrayList<>();
            // The hall entries are copied into a MultiItemEntity list because that is the element
            // type the grid adapter's setNewData takes here.
            discoveryHallEntities.addAll(homePage.getDiscoveryHallClassifyList());
            gridAdapter0.setNewData(discoveryHallEntities);
            gridAdapter0.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // Looks the entry up by position in the page's own list, which lines up
                        // with the adapter data since both come from it; any exception in the
                        // lookup or redirect is ignored.
                        DiscoveryHallEntity entity = (DiscoveryHallEntity) homePage.getDiscoveryHallClassifyList().get(position);
                        // Status 0 opens the entry's redirect URL through SchemeUtil; any other
                        // status only shows the entry's status reason as a toast.
                        if (entity.getStatus() == 0) {
                            SchemeUtil.handleScheme(getActivity(), entity.getRedirectUrl(), "");
                        } else {
                            ToastUtil.showMessage(entity.getStatusReason());
                        }
                    } catch (Exception e) {
                    }
                }
            });

            List<MultiItemEntity> hotLeagueEntities = new ArrayList<>();
            hotLeagueEntities.addAll(homePage.getHotLeagueList());
            gridAdapter1.setNewData(hotLeagueEntities);
            gridAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This handler reads the tapped item from the adapter's data and passes its
                    // league id to LeagueDetailActivity as the leagueId extra.
                    DiscoveryHotLeagueEntity entity = (DiscoveryHotLeagueEntity) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), LeagueDetailActivity.class);
                    intent.putExtra("leagueId", entity.getLeagueId());
                    startActivity(intent);
                }
            });

            // Old tab views and their TextViews are dropped so a refresh does not append a second
            // set of tabs.
            scorerGroup.removeAllViews();
            tabViews.clear();
            for (int i = 0; i < homePage.getTopScorerDTOList().size(); i++) {
                final DiscoveryScorerEntity scorer = (DiscoveryScorerEntity) homePage.getTopScorerDTOList().get(i);
                View view = View.inflate(getActivity(), R.layout.des_item_layout, null);
                final TextView titleTV = (TextView) view.findViewById(R.id.item_des_tv);
                titleTV.setText(scorer.getLeagueName() + "-射手榜");
                scorerGroup.addView(view);
                // Copied to a final local so each click handler keeps its own tab index; with
                // three boards the handlers hold 0, 1 and 2.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the rows to the tapped board's members, then turns every tab
                        // grey before marking the tapped one orange.
                        selectedIndex = position;
                        scorerMembers.clear();
                        scorerMembers.addAll(((DiscoveryScorerEntity) homePage.getTopScorerDTOList().get(selectedIndex)).getLeagueShooterInfoList());
                        // The whole data set is notified, since the row count may change.
                        scorerAdapter.notifyDataSetChanged();

                        for (int j = 0; j < tabViews.size(); j++) {
                            tabViews.get(j).setTextColor(getResources().getColor(R.color.secondary_text));
                        }
                        if (tabViews.size() > selectedIndex) {
                            tabViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.orange_primary));
                        }
                    }
                });
                // Added before the next tab is built, so index i in tabViews matches index i in
                // the top scorer list.
                tabViews.add(titleTV);
                // 标记每个榜单的最后一项
                if (!scorer.getLeagueShooterInfoList().isEmpty()) {
                    ((DiscoveryScorerMemberEntity) ((DiscoveryScorerEntity) homePage.getTopScorerDTOList().get(i)).getLeagueShooterInfoList().get(((DiscoveryScorerEntity) homePage.getTopScorerDTOList().get(i)).getLeagueShooterInfoList().size() - 1)).setLast(true);
                }
            }

            // selectedIndex is 0 on the first load and keeps the last tapped tab across refreshes
            // while that tab still exists.
            if (selectedIndex >= homePage.getTopScorerDTOList().size()) {
                // For example, if tab 3 was selected and a refresh returns two boards, 3 >= 2
                // resets the selection to the first board.
                selectedIndex = 0;
            }
            // This step appends, so the caller must clear scorerMembers first.
            scorerMembers.addAll(((DiscoveryScorerEntity) homePage.getTopScorerDTOList().get(selectedIndex)).getLeagueShooterInfoList());
            // The adapter is given the shared scorerMembers list, the same one the tab handlers
            // later clear and refill before notifying it.
            scorerAdapter.setNewData(scorerMembers);

            // The same coloring the tab handler applies, run once after binding so the kept or
            // reset tab starts out highlighted.
            for (int i = 0; i < tabViews.size(); i++) {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.secondary_text));
            }
            if (tabViews.size() > selectedIndex) {
                tabViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.orange_primary));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Any exception during setup is swallowed, and fields not yet assigned at that point stay
     * null.
     */
    private void initHeader() {
        try {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.dicsovery_header, null);
            gridView0 = (RecyclerView) headerView.findViewById(R.id.grid0);
            // Both grids use four columns, so eight entries fill two rows.
            gridView0.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            gridAdapter0 = new DiscoveryGridAdapter(R.layout.discovery_main_select_item);
            gridView0.setAdapter(gridAdapter0);

            gridView1 = (RecyclerView) headerView.findViewById(R.id.grid1);
            gridView1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            gridAdapter1 = new DiscoveryGridAdapter(R.layout.discovery_main_select_item);
            gridView1.setAdapter(gridAdapter1);

            mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            scorerAdapter = new DiscoveryScorerListAdapter(R.layout.discovery_scorer_item);
            scorerAdapter.setOnItemClickListener(this);
            // headerView is the first header; the emptyView added below becomes a second header
            // between it and the scorer rows.
            scorerAdapter.addHeaderView(headerView);
            scorerAdapter.setEnableLoadMore(true);
            mListView.setAdapter(scorerAdapter);
            // A scorer row layout inflated with no data and its padding view hidden serves as that
            // second header.
            View emptyView = View.inflate(getActivity(), R.layout.discovery_scorer_item, null);
            emptyView.findViewById(R.id.discovery_scorer_padding).setVisibility(View.GONE);
            scorerAdapter.addHeaderView(emptyView);

            scorerGroup = (LinearLayout) headerView.findViewById(R.id.discover_scorer_group);
            // Stays hidden until the first successful response, when onSuccess makes it visible.
            headerView.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Reuses loadData; the refresh indicator is stopped in the request callbacks, not here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // 重新加载数据
        loadData();
    }

    /**
     * 刷新数据
     */
    private void loadData() {
        // The request body is a JSON object with a single emptyStr entry.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("emptyStr", "");
        RetrofitManage.getInstance().getService()
                .getDiscoveryHomePage(jsonObject)
                .enqueue(new ResponseCallback<BaseCallModel<DiscoveryHomePageEntity>>() {

                    // onFinished, onSuccess and onError each hide the spinner and stop the
                    // refresh, so the indicator is cleared whichever of them is invoked.
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseCallModel<DiscoveryHomePageEntity> model) {
                        mProgress.setVisibility(View.GONE);
                        // The header is shown only on success, so a failed first load leaves it
                        // hidden.
                        headerView.setVisibility(View.VISIBLE);
                        mRefresh.finishRefresh();
                        // Cleared here because bindHomePage appends the selected board's members
                        // to this list.
                        scorerMembers.clear();
                        bindHomePage(model.data);
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Taps on scorer rows reach this empty handler and have no effect.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}

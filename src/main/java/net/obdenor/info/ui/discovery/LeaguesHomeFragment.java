/*
 * Shows one league group as a three-column grid screen: an optional block of countries and a block
 * of the group's leagues, both placed as header views inside the main list. initView reads groupId
 * and groupName once, so only a setGroup call made before the view is built decides whether the
 * country block exists and what its title says. loadOnce (first call only) and pull-to-refresh
 * both request the group page by groupId, and bindGroup pads each list to full rows and wires its
 * taps. Tapping a league opens its detail screen. Tapping a country opens a filter dialog over its
 * leagues. An event with code 4 whose JSON names this groupId opens the first selected league it
 * lists.
 */
package net.obdenor.info.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.LeagueCountryAdapter;
import net.obdenor.info.adapter.LeagueHomeAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.DividerEntity;
import net.obdenor.info.model.LeagueCountryEntity;
import net.obdenor.info.model.LeagueGroupEntity;
import net.obdenor.info.model.LeagueInfoEntity;
import net.obdenor.info.model.MatchItem;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.MatchFilterDialogFragment;
import net.obdenor.info.ui.view.DividerParser;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：联赛-首页
 */
public class LeaguesHomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    /**
     * Starts at -1 until setGroup runs. The value 4 turns off the country block everywhere it is
     * checked. The value is also sent as the request key and compared as a string against incoming
     * event messages.
     */
    private int groupId = -1;
    private String groupName;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    /**
     * mainAdapter is given no rows in this class; it only carries the header views. The rows live
     * in leagueAdapter and countryAdapter.
     */
    private LeagueHomeAdapter mainAdapter;
    private LeagueHomeAdapter leagueAdapter;
    /**
     * Stays null when groupId is 4, which is why bindGroup repeats the groupId check before
     * touching it.
     */
    private LeagueCountryAdapter countryAdapter;
    private View headerView;
    private boolean refreshing = false;
    /**
     * Cleared by the first loadOnce call, so later loadOnce calls only scroll; onRefresh ignores
     * it.
     */
    private boolean needLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_list_divider;
    }

    /**
     * Stores the group and scrolls to the top, but does not reload; a later loadOnce reloads only
     * if it has not loaded yet.
     */
    public void setGroup(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
        if (mListView != null) {
            mListView.scrollToPosition(0);
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mainAdapter = new LeagueHomeAdapter(R.layout.home_country_item_layout);
        mListView.setAdapter(mainAdapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setBackgroundResource(R.color.white);

        // For group 4 no country header or countryAdapter is created.
        if (groupId != 4) {
            headerView = View.inflate(getActivity(), R.layout.league_home_header, null);
            ((TextView) headerView.findViewById(R.id.country_name)).setText(groupName + "赛事");
            mainAdapter.addHeaderView(headerView);

            countryAdapter = new LeagueCountryAdapter(R.layout.home_country_item_layout);
            RecyclerView header = (RecyclerView) headerView.findViewById(R.id.league_home_header_list);
            header.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            header.setAdapter(countryAdapter);
        }

        // This view is added as a second header rather than a footer, so the league block always
        // sits below the country block when both exist.
        View footerView = View.inflate(getActivity(), R.layout.league_home_list_layout, null);
        mainAdapter.addHeaderView(footerView);
        leagueAdapter = new LeagueHomeAdapter(R.layout.home_country_item_layout);
        RecyclerView footer = (RecyclerView) footerView.findViewById(R.id.league_home_content_list);
        footer.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        footer.setAdapter(leagueAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadGroup();
    }

    /**
     * Scrolls to the top on every call but fetches only on the first one.
     */
    public void loadOnce() {
        if (mListView != null) {
            mListView.scrollToPosition(0);
        }
        if (needLoad) {
            needLoad = false;
            loadGroup();
        }
    }

    /**
     * Leagues are filled first; the country block is filled only for groups other than 4, matching
     * initView. Any exception, such as a null data payload failing at getGroupLeagues, ends
     * binding quietly and leaves the lists as they were.
     */
    private void bindGroup(LeagueGroupEntity data) {
        try {
            fillLeagues(data);

            leagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LeagueInfoEntity item = (LeagueInfoEntity) adapter.getData().get(position);
                    // Placeholder cells are marked empty by fillLeagues, so tapping them does
                    // nothing.
                    if (!item.empty) {
                        Intent intent = new Intent(getActivity(), LeagueDetailActivity.class);
                        intent.putExtra("leagueId", item.getLeagueId());
                        startActivity(intent);
                    }
                }
            });

            if (groupId != 4) {
                fillCountries(data);
                countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Rebuilds the country's leagues as unselected MatchItems, which are
                        // serialized to JSON for the dialog.
                        List<MatchItem> selectedList = new ArrayList<>();
                        LeagueCountryEntity item = (LeagueCountryEntity) adapter.getData().get(position);
                        if (!item.empty) {
                            for (int i = 0; i < item.getLeagueInfoList().size(); i++) {
                                MatchItem data = new MatchItem();
                                LeagueInfoEntity curItem = (LeagueInfoEntity) item.getLeagueInfoList().get(i);
                                data.setLeagueAddr(curItem.getLeagueAddr());
                                data.setLeagueId(curItem.getLeagueId());
                                data.setLeagueName(curItem.getLeagueName());
                                data.setSelect(false);
                                selectedList.add(data);
                            }

                            // A country with no leagues opens no dialog.
                            if (selectedList.size() > 0) {
                                String data = JSON.toJSONString(selectedList);
                                MatchFilterDialogFragment dialog = new MatchFilterDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("data", data);
                                bundle.putInt("planFilter", 0);
                                bundle.putString("isAlreadyBuyMatch", "");
                                bundle.putInt("type", 2);
                                bundle.putBoolean("only", true);
                                // Passed as a string, the same form openSelectedLeague compares
                                // against with groupId + "".
                                bundle.putString("groupId", groupId + "");
                                bundle.putString("title", item.getContryName());
                                dialog.setArguments(bundle);
                                dialog.show(getFragmentManager(), MatchFilterDialogFragment.class.getName());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignores messages whose groupId string differs from this fragment's. It opens only the first
     * entry with select true, and it stops there even if that entry's leagueId is empty. For
     * example, with groupId 2,
     * {"groupId":"2","data":[{"select":false},{"select":true,"leagueId":"15"}]} opens league 15. A
     * missing data, groupId, select or leagueId key throws JSONException, which is only printed.
     */
    private void openSelectedLeague(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONArray data = json.getJSONArray("data");
            if (json.getString("groupId").equals(groupId + "")) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    if (item.getBoolean("select")) {
                        String leagueId = item.getString("leagueId");
                        if (!TextUtils.isEmpty(leagueId)) {
                            Intent intent = new Intent(getActivity(), LeagueDetailActivity.class);
                            intent.putExtra("leagueId", leagueId);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends placeholder cells to the group's league list until the last row of three is full.
     * For example, 7 leagues get 2 placeholders (9 cells), 8 get 1 (9 cells), and 9 get none.
     */
    private void fillLeagues(LeagueGroupEntity data) {
        List<LeagueInfoEntity> leagues = data.getGroupLeagues();
        // The outer % 3 turns a full row into zero padding. For example, 0 leagues give (3 - 0) %
        // 3 = 0, and 7 give (3 - 1) % 3 = 2.
        int c = (3 - leagues.size() % 3) % 3;
        for (int i = 0; i < c; i++) {
            LeagueInfoEntity emptyItem = new LeagueInfoEntity();
            emptyItem.empty = true;
            // Only the first placeholder has emptyAll set to false; the others keep the entity's
            // initial value, which lets the adapter tell them apart.
            if (i == 0) {
                emptyItem.emptyAll = false;
            }
            // Placeholders are appended to the list returned by the entity itself.
            leagues.add(emptyItem);
        }

        // Divider types are assigned after padding so that placeholders get them too, using the
        // same column count of 3 as the grid. The addAll compiles because LeagueInfoEntity is a
        // DividerEntity.
        List<DividerEntity> leaguesDividers = new ArrayList<>();
        leaguesDividers.addAll(leagues);
        DividerParser dividerParser = new DividerParser();
        dividerParser.assignDividerTypes(leaguesDividers, 3);

        // The same objects are re-listed under the element type that setNewData accepts.
        List<MultiItemEntity> list = new ArrayList<>();
        list.addAll(leagues);
        leagueAdapter.setNewData(list);
    }

    /**
     * Same padding and divider rules as fillLeagues, applied to the country list. For example, 4
     * countries get 2 placeholders.
     */
    private void fillCountries(LeagueGroupEntity data) {
        List<LeagueCountryEntity> countrys = data.getContrys();
        // Same arithmetic as in fillLeagues; for example, 6 countries give (3 - 0) % 3 = 0
        // placeholders.
        int c = (3 - countrys.size() % 3) % 3;
        for (int i = 0; i < c; i++) {
            LeagueCountryEntity emptyItem = new LeagueCountryEntity();
            emptyItem.empty = true;
            if (i == 0) {
                emptyItem.emptyAll = false;
            }
            countrys.add(emptyItem);
        }

        List<DividerEntity> leaguesDividers = new ArrayList<>();
        leaguesDividers.addAll(countrys);
        DividerParser dividerParser = new DividerParser();
        dividerParser.assignDividerTypes(leaguesDividers, 3);

        List<MultiItemEntity> list = new ArrayList<>();
        list.addAll(countrys);
        countryAdapter.setNewData(list);
    }

    /**
     * The request body is {"groupId": groupId}. Each of the three callbacks hides the spinner and
     * ends the refresh animation, but only onSuccess binds data.
     */
    private void loadGroup() {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("groupId", groupId);
        RetrofitManage.getInstance().getService().getLeagueHomePageByGroupId(json)
                .enqueue(new ResponseCallback<BaseCallModel<LeagueGroupEntity>>() {
                    @Override public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }

                    @Override public void onSuccess(BaseCallModel<LeagueGroupEntity> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        bindGroup(model.data);
                    }

                    @Override public void onError(ResponseError error) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            switch (event.getWhat()) {
                case 4:
                    openSelectedLeague(event.getMessage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a team's upcoming matches in a vertical list. initView installs the adapter with a hidden
 * header row and a visible no-data label. showFutureMatch is called by the detail activity once
 * its response arrives. It either keeps the empty state or reveals the header and replaces the
 * rows. Each row shows the host and visitor names, the date and the match name of one
 * TeamMatchInfo.
 */
package net.obdenor.info.ui.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.TeamDetailFutureMatch;
import net.obdenor.info.model.TeamMatchInfo;

public class TeamPersonFutureFragment extends BaseFragment implements ComonFragmentImpl {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.no_data_tv)
    TextView mNoData;

    private LeagueTeamAdapter adapter;
    View headerView;
    private TeamDetailFutureMatch futureMatch;

    @Override
    protected int getLayoutId() {
        return R.layout.league_shooter_layout;
    }

    @Override
    public void onTitleChanged(String string) {

    }

    @Override
    public void onTabChanged(int id) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LeagueTeamAdapter(R.layout.team_person_future_item);
        mListView.setAdapter(adapter);
        headerView = View.inflate(getActivity(), R.layout.team_person_future_layout, null);
        adapter.addHeaderView(headerView);
        mNoData.setVisibility(View.VISIBLE);
        // This starting state is what the user sees until showFutureMatch brings a non-empty list.
        headerView.setVisibility(View.GONE);
    }

    public class LeagueTeamAdapter extends BaseQuickAdapter {

        public LeagueTeamAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object object) {
            bindItem(baseViewHolder, (MultiItemEntity) object);
        }

        /**
         * Casts each item to TeamMatchInfo. Any exception during binding, including a failed cast,
         * is swallowed, and the row keeps whatever text its views already held.
         */
        protected void bindItem(BaseViewHolder holder, MultiItemEntity data) {
            try {
                TeamMatchInfo futureMatchList = (TeamMatchInfo) data;

                holder.setText(R.id.host_name, futureMatchList.gethTeam());
                holder.setText(R.id.visitor_name, futureMatchList.getvTeam());
                holder.setText(R.id.match_date, futureMatchList.getDate());
                holder.setText(R.id.match_name, futureMatchList.getMatchName());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs non-null data whose match list is non-null. An empty list hides the whole
     * RecyclerView, header included. Otherwise it shows the header, hides the label and gives the
     * adapter a new list holding the same match objects.
     */
    public void showFutureMatch(TeamDetailFutureMatch data) {
        futureMatch = data;
        List<TeamMatchInfo> matchInfoFutureList = futureMatch.getMatchInfoFutureList();
        if (matchInfoFutureList.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            List<MultiItemEntity> items = new ArrayList<>();
            items.addAll(matchInfoFutureList);
            adapter.setNewData(items);
        }
    }
}

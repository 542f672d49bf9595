/*
 * Lists a league's top scorers, handed in through setShooterList, one row per player under a
 * shaded heading row. initView sets up the adapter and the heading, so it must run before
 * setShooterList. An empty player list shows the no-data text instead of the list. The interface
 * callbacks are empty.
 */
package net.obdenor.info.ui.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import net.obdenor.info.model.LeagueDetailShooterInfo;
import net.obdenor.info.model.LeagueDetailShooterListEntity;

public class LeagueShooterFragment extends BaseFragment implements ComonFragmentImpl {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    private LeagueShooterAdapter adapter;
    @BindView(R.id.no_data_tv)
    TextView mNoData;

    /**
     * A single-layout adapter: every item is cast to LeagueDetailShooterInfo, so only that type
     * may be added.
     */
    public class LeagueShooterAdapter extends BaseQuickAdapter {
        public LeagueShooterAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Columns in order: getSort, player name, player team, getInNum. The "" prefix turns each
         * value into text, and a null into "null".
         */
        protected void bindShooterItem(BaseViewHolder item, MultiItemEntity data) {
            LeagueDetailShooterInfo shooterInfo = (LeagueDetailShooterInfo) data;
            item.setText(R.id.league_shooter_name0, "" + shooterInfo.getSort());
            item.setText(R.id.league_shooter_name1, "" + shooterInfo.getPlayerName());
            item.setText(R.id.league_shooter_name2, "" + shooterInfo.getPlayerTeam());
            item.setText(R.id.league_shooter_name3, "" + shooterInfo.getInNum());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            this.bindShooterItem(helper, (MultiItemEntity) item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.league_shooter_layout;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LeagueShooterAdapter(R.layout.league_shooter_item);
        mListView.setAdapter(adapter);
        // The heading reuses the row layout so its columns line up with the data rows; only its
        // background changes to set it apart.
        View headerView = View.inflate(getActivity(), R.layout.league_shooter_item, null);
        LinearLayout group = (LinearLayout) headerView.findViewById(R.id.league_shooter_group);
        group.setBackgroundResource(R.color.shadow);
        adapter.addHeaderView(headerView);
    }

    private LeagueDetailShooterListEntity shooterList;

    /**
     * Example: three players give three rows under the heading. Zero players hide the list and
     * leave the adapter untouched.
     */
    public void setShooterList(LeagueDetailShooterListEntity shooterList) {
        this.shooterList = shooterList;
        List<LeagueDetailShooterInfo> shooters = shooterList.getLeagueShooterInfoList();
        if (shooters.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            List<MultiItemEntity> datas = new ArrayList<>();
            datas.addAll(shooters);
            adapter.setNewData(datas);
        }
    }

    @Override
    public void onTabChanged(int tab) {

    }

    @Override
    public void onTitleChanged(String title) {

    }
}

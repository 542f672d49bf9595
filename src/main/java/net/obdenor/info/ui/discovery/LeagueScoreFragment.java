/*
 * Shows a league standings table handed in through setScoreList once the views are bound. When
 * matchType is 1, a header with three tabs is added; each tab picks entry 0, 1 or 2 of the score
 * list, and refreshScorers rebuilds the rows for it. For any other matchType, every group is
 * flattened into one list with a title row before its teams. LeagueScoreAdapter maps two item-type
 * constants to a team-row layout and a title layout, and reads the fragment's matchType to decide
 * whether title rows show their group part. An empty score list swaps the table for the no-data
 * text.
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
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.LeagueDetailMatchScorerEntity;
import net.obdenor.info.model.LeagueDetailScoreListEntity;
import net.obdenor.info.model.LeagueDetailTeamScorer;

public class LeagueScoreFragment extends BaseFragment implements View.OnClickListener, ComonFragmentImpl {

    /**
     * Tab views inside the header. They stay null unless setScoreList saw matchType 1, and onClick
     * and resetTabStyles need them set.
     */
    TextView tabAll, tabHost, tabVisitor;
    private View headerView;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    private LeagueScoreAdapter adapter;
    @BindView(R.id.no_data_tv)
    TextView mNoData;

    /**
     * A non-static inner class, so bindTitleItem can read the fragment's matchType field directly.
     */
    public class LeagueScoreAdapter extends BaseMultiItemQuickAdapter {
        public LeagueScoreAdapter(List<MultiItemEntity> list) {
            super(list);
            // Each item's getItemType picks one of these layouts. Title rows get the second
            // constant through setType in this fragment; team rows must report the first one to
            // get the row layout.
            addItemType(303108368, R.layout.league_score_item_layout);
            addItemType(303108369, R.layout.league_score_item_title_layout);
        }

        /**
         * Fills nine columns in order: getTeamOrder, team name, getMatchNum, getMatchH, getMatchD,
         * getMatchL, getBallIn, getBallLose, then getScore. The "" prefix turns each value into
         * text, and a null into the word "null".
         */
        private void bindScorerItem(BaseViewHolder item, MultiItemEntity data) {
            LeagueDetailTeamScorer shooterInfo = (LeagueDetailTeamScorer) data;
            item.setText(R.id.score_tv0, "" + shooterInfo.getTeamOrder());
            item.setText(R.id.score_tv1, "" + shooterInfo.getTeamName());
            item.setText(R.id.score_tv2, "" + shooterInfo.getMatchNum());
            item.setText(R.id.score_tv3, "" + shooterInfo.getMatchH());
            item.setText(R.id.score_tv4, "" + shooterInfo.getMatchD());
            item.setText(R.id.score_tv5, "" + shooterInfo.getMatchL());
            item.setText(R.id.score_tv6, "" + shooterInfo.getBallIn());
            item.setText(R.id.score_tv7, "" + shooterInfo.getBallLose());
            item.setText(R.id.score_tv8, "" + shooterInfo.getScore());
        }

        private void bindTitleItem(BaseViewHolder item, MultiItemEntity data) {
            LeagueDetailTeamScorer shooterInfo = (LeagueDetailTeamScorer) data;
            item.setText(R.id.score_title_name, shooterInfo.getTeamName());

            // matchType 0 hides the title's group part; any other value, including the tabbed
            // matchType 1, shows it.
            if (matchType == 0) {
                item.setGone(R.id.score_title_name_group, true);
            } else {
                item.setGone(R.id.score_title_name_group, false);
            }
        }

        /**
         * Item types other than the two constants bind nothing. Any exception during binding is
         * caught and ignored, leaving that row's views as they were.
         */
        protected void convertItem(BaseViewHolder item, MultiItemEntity data) {
            try {
                switch (data.getItemType()) {
                    case 303108368:
                        bindScorerItem(item, data);
                        break;
                    case 303108369:
                        bindTitleItem(item, data);
                        break;
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            this.convertItem(helper, (MultiItemEntity) item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.league_shooter_layout;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive only through setScoreList.
        adapter = new LeagueScoreAdapter(null);
        mListView.setAdapter(adapter);
    }

    /**
     * Kept so that refreshScorers can pick another entry each time a tab is clicked.
     */
    private LeagueDetailScoreListEntity scoreList;
    private int matchType;

    /**
     * Needs initView to have run, since it uses adapter, mNoData and mListView. It also needs a
     * non-null score list whose getMatchScoreDTOList is non-null.
     */
    public void setScoreList(LeagueDetailScoreListEntity scoreList) {
        this.scoreList = scoreList;
        matchType = scoreList.getMatchType();
        List<LeagueDetailMatchScorerEntity> scorers = scoreList.getMatchScoreDTOList();
        // An empty list hides the table and shows the no-data text; nothing is added to the
        // adapter.
        if (scorers.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {

            if (matchType == 1) {
                // Starts on entry 0, the same entry the first tab selects.
                selectedIndex = 0;
                headerView = View.inflate(getActivity(), R.layout.league_score_layout, null);
                // The header sits above the data rows, so refreshScorers can replace the rows
                // without losing the tabs.
                adapter.addHeaderView(headerView);
                refreshScorers();

                tabAll = (TextView) headerView.findViewById(R.id.score_type_all);
                tabHost = (TextView) headerView.findViewById(R.id.score_type_host);
                tabVisitor = (TextView) headerView.findViewById(R.id.score_type_visitor);

                tabAll.setOnClickListener(this);
                tabHost.setOnClickListener(this);
                tabVisitor.setOnClickListener(this);
            } else {

                // 塞入标题
                List<MultiItemEntity> datas = new ArrayList<>();
                // Example: two groups of 3 and 4 teams give 2 title rows plus 7 team rows, 9 items
                // in all, each title carrying its group's name.
                for (int index = 0; index < scorers.size(); index++) {
                    LeagueDetailMatchScorerEntity shooter = scorers.get(index);
                    List<LeagueDetailTeamScorer> scorerList = shooter.getLeagueCcoreList();

                    LeagueDetailTeamScorer scorerItem = new LeagueDetailTeamScorer();
                    scorerItem.setType(303108369);
                    datas.add(scorerItem);
                    // Naming the title after adding it still shows, because the list holds the
                    // same object.
                    scorerItem.setTeamName(scorers.get(index).getGroupName());
                    datas.addAll(scorerList);
                }
                adapter.setNewData(datas);
            }

        }
    }

    /**
     * Each tab click clears all three tab styles, highlights the clicked tab and reloads the rows
     * for its index; clicks on any other view do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.score_type_all:
                resetTabStyles();
                tabAll.setTextColor(getResources().getColor(R.color.white));
                tabAll.setBackgroundResource(R.color.orange_primary);
                selectedIndex = 0;
                refreshScorers();
                break;
            case R.id.score_type_host:
                resetTabStyles();
                tabHost.setTextColor(getResources().getColor(R.color.white));
                tabHost.setBackgroundResource(R.color.orange_primary);
                selectedIndex = 1;
                refreshScorers();
                break;
            case R.id.score_type_visitor:
                resetTabStyles();
                tabVisitor.setTextColor(getResources().getColor(R.color.white));
                tabVisitor.setBackgroundResource(R.color.orange_primary);
                selectedIndex = 2;
                refreshScorers();
                break;
        }
    }

    /**
     * 0, 1 or 2, matching the three header tabs. It is used as an index into getMatchScoreDTOList,
     * so that list needs at least selectedIndex + 1 entries.
     */
    private int selectedIndex;

    /**
     * Builds one title row for the chosen tab, followed by that entry's team rows. Example:
     * selectedIndex 1 gives a title with the second label, then the second entry's teams. An index
     * outside 0..2 leaves the title without a name.
     */
    private void refreshScorers() {
        LeagueDetailMatchScorerEntity shooter = scoreList.getMatchScoreDTOList().get(selectedIndex);
        List<LeagueDetailTeamScorer> scorerList = shooter.getLeagueCcoreList();

        List<MultiItemEntity> datas = new ArrayList<>();
        LeagueDetailTeamScorer scorerItem = new LeagueDetailTeamScorer();
        scorerItem.setType(303108369);
        datas.add(scorerItem);

        switch (selectedIndex) {
            case 0: //总积分
                scorerItem.setTeamName("总积分");
                break;
            case 1: //主场积分
                scorerItem.setTeamName("主场积分");
                break;
            case 2: //客场积分
                scorerItem.setTeamName("客场积分");
                break;
            default:
                break;
        }

        datas.addAll(scorerList);
        // Replaces all data rows; the header added in setScoreList stays in place.
        adapter.setNewData(datas);
    }

    /**
     * Returns all three tabs to secondary text on white before one of them is highlighted.
     */
    private void resetTabStyles() {
        tabAll.setTextColor(getResources().getColor(R.color.secondary_text));
        tabHost.setTextColor(getResources().getColor(R.color.secondary_text));
        tabVisitor.setTextColor(getResources().getColor(R.color.secondary_text));

        tabAll.setBackgroundResource(R.color.white);
        tabHost.setBackgroundResource(R.color.white);
        tabVisitor.setBackgroundResource(R.color.white);
    }

    /**
     * Both interface callbacks are empty, so this fragment ignores tab and title changes.
     */
    @Override
    public void onTabChanged(int tab) {

    }

    @Override
    public void onTitleChanged(String title) {

    }
}

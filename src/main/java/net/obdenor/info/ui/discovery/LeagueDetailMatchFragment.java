/*
 * Shows a league's matches one turn group at a time, in a list whose header holds a title, left
 * and right arrows and a collapsible four-column grid of all turn groups. showMatchList stores the
 * whole response, fills the grid and builds the list rows for the group at turnIndex. The arrows
 * and grid taps change turnIndex and call showMatchList again with the stored data. barExpanded
 * tracks whether the grid is open and is set to closed after any turn change. showMatchList must
 * not run before initView, which creates the header and adapters.
 */
package net.obdenor.info.ui.discovery;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.LeagueMatchAdapter;
import net.obdenor.info.adapter.LeagueMatchBarAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.LeagueDetailMatchListEntity;
import net.obdenor.info.model.LeagueFutureMatchInfoEntity;
import net.obdenor.info.model.LeagueMatchGroupEntity;

public class LeagueDetailMatchFragment extends BaseFragment implements View.OnClickListener, ComonFragmentImpl {

    @BindView(android.R.id.list)
    RecyclerView mListView;

    /**
     * Main list adapter; the header view is its first row, above the rows built by showMatchList.
     */
    private LeagueMatchAdapter matchAdapter;
    private View headerView;

    private ImageView barArrow;

    private TextView barTitle;

    private RecyclerView barList;

    /**
     * Grid adapter listing every turn group; a tap selects that turn by position.
     */
    private LeagueMatchBarAdapter barAdapter;

    @BindView(R.id.no_data_tv)
    TextView mNoData;

    /**
     * The last data passed to showMatchList; arrows and grid taps reuse it, so they need a
     * completed call first.
     */
    private LeagueDetailMatchListEntity matchListData;

    /**
     * Index into the turn group list of the group being shown; starts at the first group.
     */
    private int turnIndex = 0;

    /**
     * Group type of the current turn, read in showMatchList to pick the row layout.
     */
    private int groupType;

    @Override
    protected int getLayoutId() {
        return R.layout.league_shooter_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        headerView = View.inflate(getActivity(), R.layout.league_detail_match_bar_layout, null);

        barList = headerView.findViewById(R.id.league_bar_list);
        barTitle = headerView.findViewById(R.id.match_bar_title);

        // Four columns, so 10 turn groups fill three rows of the grid.
        barList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        barAdapter = new LeagueMatchBarAdapter(R.layout.league_detail_bar_item_layout);
        barList.setAdapter(barAdapter);
        // The grid starts hidden, matching barExpanded being false.
        barList.setVisibility(View.GONE);
        barArrow = headerView.findViewById(R.id.match_bar_img);
        barAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid positions map one to one onto the turn group list, because the grid's data
                // is that list.
                turnIndex = position;
                showMatchList(matchListData);
                barExpanded = false;
                barArrow.setBackgroundResource(R.drawable.select_down);
                barList.setVisibility(View.GONE);
            }
        });

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        matchAdapter = new LeagueMatchAdapter(null);
        mListView.setAdapter(matchAdapter);
        // The header scrolls with the list as its first row.
        matchAdapter.addHeaderView(headerView);

        LinearLayout headerTitle = (LinearLayout) headerView.findViewById(R.id.match_bar_title_group);
        headerView.findViewById(R.id.league_match_left_img).setOnClickListener(this);
        headerView.findViewById(R.id.league_match_right_img).setOnClickListener(this);
        headerTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.league_match_left_img:
                // The left arrow wraps: from index 0 with 5 turns it goes to 4.
                turnIndex = turnIndex - 1;
                if (turnIndex < 0) {
                    turnIndex = matchListData.getMatchTurnGroupList().size() - 1;
                }

                showMatchList(matchListData);
                barExpanded = false;
                barArrow.setBackgroundResource(R.drawable.select_down);
                barList.setVisibility(View.GONE);

                break;
            case R.id.league_match_right_img:
                // The right arrow wraps: with 5 turns, index 4 becomes 5, which equals the size,
                // and so becomes 0.
                turnIndex = turnIndex + 1;
                if (turnIndex == matchListData.getMatchTurnGroupList().size()) {
                    turnIndex = 0;
                }
                showMatchList(matchListData);
                barExpanded = false;
                barArrow.setBackgroundResource(R.drawable.select_down);
                barList.setVisibility(View.GONE);
                break;


            case R.id.match_bar_title_group:
                // Tapping the title toggles the grid and swaps the arrow image between up and
                // down.
                barExpanded = !barExpanded;
                if (barExpanded) {
                    barArrow.setBackgroundResource(R.drawable.select_up);
                    barList.setVisibility(View.VISIBLE);
                } else {
                    barArrow.setBackgroundResource(R.drawable.select_down);
                    barList.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onTabChanged(int position) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    /**
     * Whether the grid of turn groups is open; every turn change sets it back to closed.
     */
    private boolean barExpanded = false;

    /**
     * 展示赛程数据
     */
    public void showMatchList(LeagueDetailMatchListEntity data) {
        matchListData = data;
        List<MultiItemEntity> list = new ArrayList<>();
        // The turn groups are copied for the grid; an empty list means no turns, and the no-data
        // view replaces the list.
        list.addAll(data.getMatchTurnGroupList());
        if (list.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }
        // The group at turnIndex supplies the title, the row layout and the rows.
        barTitle.setText(data.getMatchTurnGroupList().get(turnIndex).getTurnGroupName());
        barAdapter.setNewData(list);

        groupType = data.getMatchTurnGroupList().get(turnIndex).getGroupType();

        List<LeagueMatchGroupEntity> groupEntityList = data.getMatchTurnGroupList().get(turnIndex).getGroupDTOList();


        // Group type 0 shows only the first group, behind one header row. Any other type gives each
        // group its own header row followed by its matches, so two groups of 3 matches make 8
        // rows. With no groups, the list is emptied.
        if (groupType == 0) {
            if (groupEntityList.size() > 0) {
                List<LeagueFutureMatchInfoEntity> futureList = groupEntityList.get(0).getFutureMatchDTOList();
                List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
                LeagueFutureMatchInfoEntity infoEntity = new LeagueFutureMatchInfoEntity();
                // This entity carries no match data; only its type is set, which makes it the
                // header row.
                infoEntity.setType(303108369);
                multiItemEntityList.add(infoEntity);
                multiItemEntityList.addAll(futureList);
                matchAdapter.setNewData(multiItemEntityList);
            } else {
                matchAdapter.setNewData(new ArrayList<MultiItemEntity>());
            }
        } else {
            List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
            // Groups of 3 and 2 matches give header, 3 rows, header, 2 rows: 7 rows in all.
            for (int i = 0; i < groupEntityList.size(); i++) {
                List<LeagueFutureMatchInfoEntity> futureList = groupEntityList.get(i).getFutureMatchDTOList();

                LeagueFutureMatchInfoEntity infoEntity = new LeagueFutureMatchInfoEntity();
                infoEntity.setType(303108370);
                multiItemEntityList.add(infoEntity);
                multiItemEntityList.addAll(futureList);
            }
            matchAdapter.setNewData(multiItemEntityList);
        }
    }
}

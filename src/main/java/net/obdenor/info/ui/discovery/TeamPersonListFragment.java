/*
 * Shows a team's squad grouped into goalkeepers, defenders, midfielders and forwards. The outer
 * list carries four header views, one per position, each with a title, an empty label and its own
 * two-column RecyclerView. The players therefore appear inside the headers, while this code gives
 * the outer adapter no items. showPlayers pads each group to an even length, lets DividerParser
 * style the cells, toggles the empty states and fills the four inner adapters. All five adapters
 * share one row-binding class.
 */
package net.obdenor.info.ui.discovery;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import net.obdenor.info.model.DIPlayerEntity;
import net.obdenor.info.model.DIPlayerInfo;
import net.obdenor.info.model.DividerEntity;
import net.obdenor.info.ui.view.DividerParser;
import net.obdenor.info.ui.view.DividerView;

public class TeamPersonListFragment extends BaseFragment implements ComonFragmentImpl {


    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;

    private LeagueTeamAdapter goalKeeperAdapter;
    private LeagueTeamAdapter backAdapter;
    private LeagueTeamAdapter midAdapter;
    private LeagueTeamAdapter forwardAdapter;
    /**
     * Outer adapter. It only carries the four position headers.
     */
    private LeagueTeamAdapter mainAdapter;
    private DIPlayerEntity playerEntity;
    RecyclerView goalKeeperList;
    RecyclerView backList;
    RecyclerView midList;
    RecyclerView forwardList;
    private View goalKeeperHeader;
    private View backHeader;
    private View midHeader;
    private View forwardHeader;
    /**
     * Each header's empty label is shown by showPlayers when its group has no players. It is
     * hidden together with the matching no_data_view when the group has players.
     */
    private LinearLayout goalKeeperEmpty;
    private LinearLayout backEmpty;
    private LinearLayout midEmpty;
    private LinearLayout forwardEmpty;
    private View goalKeeperEmptyView;
    private View backEmptyView;
    private View midEmptyView;
    private View forwardEmptyView;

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
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mainAdapter = new LeagueTeamAdapter(R.layout.discovery_main_select_item);
        mListView.setAdapter(mainAdapter);

        // Four separate inflations of one layout give each position its own title, empty label and
        // inner list.
        goalKeeperHeader = View.inflate(getActivity(), R.layout.team_grid_item_layout, null);
        backHeader = View.inflate(getActivity(), R.layout.team_grid_item_layout, null);
        midHeader = View.inflate(getActivity(), R.layout.team_grid_item_layout, null);
        forwardHeader = View.inflate(getActivity(), R.layout.team_grid_item_layout, null);
        // Inside the header layout, no_data_tv is a LinearLayout, unlike the fragment-level
        // no_data_tv TextView set by the view binding.
        goalKeeperEmpty = (LinearLayout) goalKeeperHeader.findViewById(R.id.no_data_tv);
        backEmpty = (LinearLayout) backHeader.findViewById(R.id.no_data_tv);
        midEmpty = (LinearLayout) midHeader.findViewById(R.id.no_data_tv);
        forwardEmpty = (LinearLayout) forwardHeader.findViewById(R.id.no_data_tv);
        goalKeeperEmptyView = goalKeeperHeader.findViewById(R.id.no_data_view);
        backEmptyView = backHeader.findViewById(R.id.no_data_view);
        midEmptyView = midHeader.findViewById(R.id.no_data_view);
        forwardEmptyView = forwardHeader.findViewById(R.id.no_data_view);

        TextView goalKeeperTitle = (TextView) goalKeeperHeader.findViewById(R.id.team_name_title);
        TextView backTitle = (TextView) backHeader.findViewById(R.id.team_name_title);
        TextView midTitle = (TextView) midHeader.findViewById(R.id.team_name_title);
        TextView foawrdTitle = (TextView) forwardHeader.findViewById(R.id.team_name_title);
        goalKeeperList = (RecyclerView) goalKeeperHeader.findViewById(R.id.rerlist);
        backList = (RecyclerView) backHeader.findViewById(R.id.rerlist);
        midList = (RecyclerView) midHeader.findViewById(R.id.rerlist);
        forwardList = (RecyclerView) forwardHeader.findViewById(R.id.rerlist);
        goalKeeperTitle.setText("守门员");
        backTitle.setText("后卫");
        midTitle.setText("中场");
        foawrdTitle.setText("前锋");
        // The order of these calls fixes the on-screen order from top to bottom: goalkeepers,
        // defenders, midfielders, forwards.
        mainAdapter.addHeaderView(goalKeeperHeader);
        mainAdapter.addHeaderView(backHeader);
        mainAdapter.addHeaderView(midHeader);
        mainAdapter.addHeaderView(forwardHeader);

        // Two columns per inner grid. This matches the column count of 2 given to DividerParser
        // and the even-length padding in showPlayers.
        goalKeeperList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        goalKeeperAdapter = new LeagueTeamAdapter(R.layout.textview_item);
        goalKeeperList.setAdapter(goalKeeperAdapter);

        backList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        backAdapter = new LeagueTeamAdapter(R.layout.textview_item);
        backList.setAdapter(backAdapter);

        midList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        midAdapter = new LeagueTeamAdapter(R.layout.textview_item);
        midList.setAdapter(midAdapter);

        forwardList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        forwardAdapter = new LeagueTeamAdapter(R.layout.textview_item);
        forwardList.setAdapter(forwardAdapter);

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
         * Treats every item as a DividerEntity. Each style in dividerType is applied to the row's
         * DividerView in order. Padding cells then hide their right and bottom lines, while real
         * players get "number号-name" in the title, e.g. player 10 called Li shows "10号-Li". Any
         * exception, such as a failed cast, is swallowed and leaves the row partly bound.
         */
        protected void bindItem(BaseViewHolder holder, MultiItemEntity data) {
            try {
                DividerView dividerView = (DividerView) holder.getView(R.id.divider_view);
                DividerEntity dividerEntity = (DividerEntity) data;
                for(int i = 0;i<dividerEntity.dividerType.size();i++){
                    dividerView.setStyle(dividerEntity.dividerType.get(i));
                }
                if(dividerEntity.empty){
                    dividerView.hideRightAndBottom();
                }else {
                    DIPlayerInfo teamDetailPlayer = (DIPlayerInfo) data;
                    holder.setText(R.id.title, teamDetailPlayer.getPlayerNo() + "号-" + teamDetailPlayer.getPlayerName());
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs data and each of its four groups to be non-null. Padding cells are appended in place
     * to the lists returned by the getters, not to copies.
     */
    public void showPlayers(DIPlayerEntity data) {
        playerEntity = data;
        List<DIPlayerInfo> goalKeepers = playerEntity.getGoalKeepers().getPlayerList();
        List<DIPlayerInfo> backPlayers = playerEntity.getBackPlayers().getPlayerList();
        List<DIPlayerInfo> midPlayers = playerEntity.getMidPlayers().getPlayerList();
        List<DIPlayerInfo> forWards = playerEntity.getForwards().getPlayerList();

        if (goalKeepers.size() == 0 && backPlayers.size() == 0 && midPlayers.size() == 0 && forWards.size() == 0) {
        }

        // Pad each list with an empty cell so the two-column grid has an even item count
        for(int i = 0;i<goalKeepers.size()%2;i++){
            // size()%2 is re-read on each pass, and it drops to 0 after one added cell, so at most
            // one blank is added. For example, 5 goalkeepers become 6, while 4 or 0 stay as they
            // are.
            DIPlayerInfo diPlayerInfo = new DIPlayerInfo();
            // Marked empty so that bindItem draws only the cell's divider, without any text.
            diPlayerInfo.empty = true;
            goalKeepers.add(diPlayerInfo);
        }

        for(int i = 0;i<backPlayers.size()%2;i++){
            DIPlayerInfo diPlayerInfo = new DIPlayerInfo();
            diPlayerInfo.empty = true;
            backPlayers.add(diPlayerInfo);
        }

        for(int i = 0;i<midPlayers.size()%2;i++){
            DIPlayerInfo diPlayerInfo = new DIPlayerInfo();
            diPlayerInfo.empty = true;
            midPlayers.add(diPlayerInfo);
        }

        for(int i = 0;i<forWards.size()%2;i++){
            DIPlayerInfo diPlayerInfo = new DIPlayerInfo();
            diPlayerInfo.empty = true;
            forWards.add(diPlayerInfo);
        }

        // These lists hold the same objects as the player lists. Styles that DividerParser sets
        // through them therefore show up on the items later handed to the adapters.
        List<DividerEntity> goalKeepers1 = new ArrayList<>();
        List<DividerEntity> backPlayers1 = new ArrayList<>();
        List<DividerEntity> midPlayers1 = new ArrayList<>();
        List<DividerEntity> forWards1 = new ArrayList<>();
        goalKeepers1.addAll(goalKeepers);
        backPlayers1.addAll(backPlayers);
        midPlayers1.addAll(midPlayers);
        forWards1.addAll(forWards);

        // Each group gets its own parser run with 2 columns, so its divider styles follow that
        // group's own row layout.
        DividerParser parser = new DividerParser();
        parser.assignDividerTypes(goalKeepers1,2);

        DividerParser parser1 = new DividerParser();
        parser1.assignDividerTypes(backPlayers1,2);

        DividerParser parser2 = new DividerParser();
        parser2.assignDividerTypes(midPlayers1,2);

        DividerParser parser3 = new DividerParser();
        parser3.assignDividerTypes(forWards1,2);

        List<MultiItemEntity> items = new ArrayList<>();
        List<MultiItemEntity> items2 = new ArrayList<>();
        List<MultiItemEntity> items3 = new ArrayList<>();
        List<MultiItemEntity> items4 = new ArrayList<>();

        items.addAll(goalKeepers);
        items2.addAll(backPlayers);
        items3.addAll(midPlayers);
        items4.addAll(forWards);

        // Padding never turns an empty list into a non-empty one, so size 0 here means the
        // response had no players for that position.
        if (items.size() == 0) {
            goalKeeperEmpty.setVisibility(View.VISIBLE);
        } else {
            goalKeeperEmpty.setVisibility(View.GONE);
            goalKeeperEmptyView.setVisibility(View.GONE);
        }
        if (items2.size() == 0) {
            backEmpty.setVisibility(View.VISIBLE);
        } else {
            backEmptyView.setVisibility(View.GONE);
            backEmpty.setVisibility(View.GONE);
        }
        if (items3.size() == 0) {
            midEmpty.setVisibility(View.VISIBLE);
        } else {
            midEmpty.setVisibility(View.GONE);
            midEmptyView.setVisibility(View.GONE);
        }
        if (items4.size() == 0) {
            forwardEmpty.setVisibility(View.VISIBLE);
        } else {
            forwardEmpty.setVisibility(View.GONE);
            forwardEmptyView.setVisibility(View.GONE);
        }

        // The padded cells are included, so a group of 5 shows 6 cells with the last one blank.
        goalKeeperAdapter.setNewData(items);
        backAdapter.setNewData(items2);
        midAdapter.setNewData(items3);
        forwardAdapter.setNewData(items4);
    }
}

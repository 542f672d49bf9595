/*
 * Shows a league's teams as a four-column grid of name and picture, and opens a team detail screen
 * when one is tapped. showTeamList copies the response's team list into the adapter or, when it is
 * empty, swaps the grid for the no-data view. A tap reads the team id from the tapped item and
 * passes it as the "teamId" extra.
 */
package net.obdenor.info.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.LeagueDetailTeamInfo;
import net.obdenor.info.model.LeagueDetailTeamListEntity;

public class LeagueDetailTeamFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ComonFragmentImpl {

    @Override
    protected int getLayoutId() {
        return R.layout.league_shooter_layout;
    }

    @BindView(android.R.id.list)
    RecyclerView mListView;

    private LeagueTeamAdapter teamAdapter;

    @BindView(R.id.no_data_tv)
    TextView mNoData;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Each grid cell uses the given item layout, with a title text and an image filled by
        // convertItem.
        teamAdapter = new LeagueTeamAdapter(R.layout.discovery_main_select_item);
        teamAdapter.setOnItemClickListener(this);
        mListView.setAdapter(teamAdapter);
    }

    @Override
    public void onTabChanged(int position) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    /**
     * 展示球队列表
     */
    public void showTeamList(LeagueDetailTeamListEntity data){
        teamListData = data;
        List<LeagueDetailTeamInfo> list = data.getLeagueTeamInfoDTOList();
        // An empty team list leaves the adapter untouched and shows the no-data text instead.
        if(list.size() == 0){
            mNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }
        // The adapter takes MultiItemEntity items, so the team entries are copied into a list of
        // that type.
        List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
        multiItemEntityList.addAll(list);
        teamAdapter.setNewData(multiItemEntityList);
    }

    private LeagueDetailTeamListEntity teamListData;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
        // Position indexes the adapter's data directly, since this grid has no header row.
        intent.putExtra("teamId", ((LeagueDetailTeamInfo)adapter.getData().get(position)).getTeamId());
        startActivity(intent);
    }

    public class LeagueTeamAdapter extends BaseQuickAdapter {

        public LeagueTeamAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Each cell shows the team's name and loads its picture with Glide; any exception while
         * filling the cell is caught and the cell is left as it was.
         */
        protected void convertItem(BaseViewHolder helper, MultiItemEntity item) {
            try{
                LeagueDetailTeamInfo itemEntity = (LeagueDetailTeamInfo) item;
                String title = itemEntity.getTeamAddr();
                String img = itemEntity.getTeamPic();
                helper.setText(R.id.title,title);
                ImageView imageView = (ImageView) helper.getView(R.id.image);
                Glide.with(imageView.getContext()).load(img).into(imageView);
            }catch (Exception e){

            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (MultiItemEntity) item);
        }
    }
}

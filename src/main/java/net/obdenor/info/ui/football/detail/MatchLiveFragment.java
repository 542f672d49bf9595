/*
 * Shows the live page of a match as a RecyclerView list. The activity pushes in the team-info
 * model, which goes straight to the adapter, and each live model, which renderEvents turns into
 * typed rows. The rows are a heading whose type depends on whether there are events, the events
 * themselves, a spacer, and one statistics row. The statistics come from the server's list or,
 * when it is empty, from ten named placeholder rows. Each live update replaces the whole list.
 */
package net.obdenor.info.ui.football.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.MatchDetailLiveAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.MatchIntroduceModel;
import net.obdenor.info.model.MatchLiveDataEntity;
import net.obdenor.info.model.MatchLiveEventEntity;
import net.obdenor.info.model.MatchLiveModel;

public class MatchLiveFragment extends BaseFragment implements ComonFragmentImpl {

    /**
     * Bound to android.R.id.list in the frag_list layout.
     */
    @BindView(android.R.id.list) RecyclerView mListView;
    /**
     * Hidden in initView, so this page shows no loading indicator.
     */
    @BindView(R.id.progress) CircularProgressBar mProgress;
    private MatchIntroduceModel introduceModel;
    private MatchDetailLiveAdapter adapter;
    /**
     * Latest live data; each poll replaces it before the list is rebuilt.
     */
    private MatchLiveModel liveModel;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_list;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mProgress.setVisibility(View.GONE);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data until the first live update calls setNewData.
        adapter = new MatchDetailLiveAdapter(null);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onTabChanged(int position) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    /**
     * Needs initView to have created the adapter first.
     */
    public void showIntroduce(MatchIntroduceModel introduceModel){
        this.introduceModel = introduceModel;
        adapter.setIntroduceModel(introduceModel);
    }

    /**
     * The setType numbers are row-type codes for the adapter. For example, three events give
     * [heading, e1, e2, e3, spacer, stats], six rows, while no events give [other heading, spacer,
     * stats], three rows. A null event list makes addAll throw; the exception is printed and the
     * list is left as it was.
     */
    private void renderEvents(){
        try {
            List<MultiItemEntity> items = new ArrayList<>();

            items.addAll(liveModel.getEventList());// 数据事件

            if (items.size() > 0){
                MatchLiveEventEntity liveEventEntity = new MatchLiveEventEntity();
                liveEventEntity.setType(303108368);
                // Inserting at index 0 puts the heading above the events already in the list.
                items.add(0, liveEventEntity); // 在第一个位置添加事件title

                liveEventEntity = new MatchLiveEventEntity();
                liveEventEntity.setType(303108370); // 添加间隔
                // add(items.size(), x) appends, so the spacer follows the last event.
                items.add(items.size(), liveEventEntity);
            }else{
                MatchLiveEventEntity liveEventEntity = new MatchLiveEventEntity();
                liveEventEntity.setType(303108373);
                items.add(0, liveEventEntity); // 在第一个位置添加事件title

                liveEventEntity = new MatchLiveEventEntity();
                liveEventEntity.setType(303108370); // 添加间隔
                items.add(items.size(), liveEventEntity);
            }

            // A non-null, non-empty statistics list from the server is used as it is.
            if (liveModel.getMatchLiveStatisticsDTO() != null && liveModel.getMatchLiveStatisticsDTO().size() != 0) {
                MatchLiveEventEntity liveEventEntity = new MatchLiveEventEntity();
                liveEventEntity.setType(303108371);
                liveEventEntity.setMatchTotals(liveModel.getMatchLiveStatisticsDTO());
                items.add(items.size(), liveEventEntity); // 添加数据统计
            }else{
                MatchLiveEventEntity liveEventEntity = new MatchLiveEventEntity();
                liveEventEntity.setType(303108371);

                List<MatchLiveDataEntity> data = new ArrayList<>();
                // Without server statistics, the block still lists these ten names with blank
                // values for both teams.
                String[] strings = {"控球率", "射正", "射偏", "被封堵", "角球", "任意球", "越位", "黄牌", "犯规", "有威胁攻势"};
                for (String string : strings) {
                    MatchLiveDataEntity dataEntity = new MatchLiveDataEntity();
                    dataEntity.setDataName(string);
                    dataEntity.setTeamAData("");
                    dataEntity.setTeamHData("");
                    data.add(dataEntity);
                }
                liveEventEntity.setMatchTotals(data);
                items.add(items.size(), liveEventEntity); // 添加数据统计
            }

            // setNewData replaces every row, so each poll redraws the whole list rather than
            // appending to it.
            adapter.setNewData(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the activity on each successful live response; the model is stored first because
     * renderEvents reads the field.
     */
    public void showLive(MatchLiveModel liveModel) {
        this.liveModel = liveModel;
        renderEvents();
    }
}

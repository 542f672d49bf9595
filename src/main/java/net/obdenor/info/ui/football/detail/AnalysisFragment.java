/*
 * Shows a match's analysis as one flat list in a RecyclerView. initView sets up the list with an
 * empty adapter and hides the progress view, and setIntroduceModel later flattens a
 * MatchIntroduceModel into ordered entries: a header, a head-to-head block, home and visiting
 * recent matches, both score summaries, and home and visiting future fixtures. Each block starts
 * with a heading entry, and entries are tagged with type codes, indices or host flags that the
 * adapter reads. Page start and end are reported to StatService under one page name.
 */
package net.obdenor.info.ui.football.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.MatchDetailAnalysisAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.MatchInfoForTeam;
import net.obdenor.info.model.MatchIntroduceModel;
import net.obdenor.info.model.MatchTeamFutureInfo;
import net.obdenor.info.model.MatchTeamInfo;

/**
 * 比赛分析
 */

public class AnalysisFragment extends BaseFragment implements ComonFragmentImpl {
    /**
     * This adapter is created in initView, so setIntroduceModel must run after it.
     */
    private MatchDetailAnalysisAdapter adapter;

    /**
     * Shared list layout with a RecyclerView and a progress view, both bound by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_list;
    }

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    /**
     * The progress view is hidden and the adapter starts with no data until setIntroduceModel
     * supplies it.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mProgress.setVisibility(View.GONE);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MatchDetailAnalysisAdapter(null);
        mListView.setAdapter(adapter);
    }

    /**
     * Title and tab changes need no handling here.
     */
    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onTabChanged(int tab) {

    }

    /**
     * Edits the model's objects in place (abbreviations, indices, host flags), so passing the same
     * model again appends the host or guest suffix a second time. On any exception the adapter
     * keeps its previous data.
     */
    public void setIntroduceModel(MatchIntroduceModel introduceModel) {
        try {
            MatchInfoForTeam matchInfoForTeam = introduceModel.getMatchInfo();
            adapter.setTeamNames(matchInfoForTeam.getHomeTeamAbbr(), matchInfoForTeam.getVisitingTeamAbbr());
            StringBuilder builder = new StringBuilder();
            List<MultiItemEntity> datas = new ArrayList<>();
            // 头部
            MatchTeamInfo teamInfo = (MatchTeamInfo) introduceModel.getHvMatchTeamInfo().clone();
            teamInfo.setType(858993459);
            datas.add(teamInfo);

            // 交战历史
            teamInfo = introduceModel.getHvMatchTeamInfo();
            teamInfo.setTeamAbbr("");
            datas.add(teamInfo);
            datas.addAll(teamInfo.getMatchInfos());

            // 主队
            teamInfo = introduceModel.gethMatchTeamInfo();
            // Builds "abbreviation(host label)", for example "ABC(" + C_HOST + ")", as the home
            // section heading.
            builder.append(teamInfo.getTeamAbbr()).append("(").append(getString(R.string.C_HOST)).append(")");
            teamInfo.setTeamAbbr(builder.toString());
            builder.setLength(0);
            datas.add(teamInfo);
            for (MatchInfoForTeam team : teamInfo.getMatchInfos()) {
                // Home recent-match rows are tagged 1 and visiting rows 2 so the adapter can tell
                // the two lists apart.
                team.setIndex(1);
            }
            datas.addAll(teamInfo.getMatchInfos());

            // 客队
            teamInfo = introduceModel.getvMatchTeamInfo();
            builder.append(teamInfo.getTeamAbbr()).append("(").append(getString(R.string.C_GUEST)).append(")");
            teamInfo.setTeamAbbr(builder.toString());
            builder.setLength(0);
            datas.add(teamInfo);
            for (MatchInfoForTeam team : teamInfo.getMatchInfos()) {
                team.setIndex(2);
            }
            datas.addAll(teamInfo.getMatchInfos());

            // Only the home score summary is flagged as host; the visiting one is added unchanged.
            introduceModel.getHomeTeamScoreInfo().setHost(true);
            datas.add(introduceModel.getHomeTeamScoreInfo());
            datas.add(introduceModel.getVisitingTeamScoreInfo());
            // 主队赛事
            if (introduceModel.gethFutureMatchInfos() != null && introduceModel.gethFutureMatchInfos().size() > 0) {
                MatchTeamFutureInfo info = new MatchTeamFutureInfo();
                info.setHost(true);
                info.setType(1145324614);
                datas.add(info);
                for (int i = 0; i < introduceModel.gethFutureMatchInfos().size(); i++) {
                    introduceModel.gethFutureMatchInfos().get(i).setHost(true);
                }
                datas.addAll(introduceModel.gethFutureMatchInfos());
            } else {
                MatchTeamFutureInfo info = new MatchTeamFutureInfo();
                info.setHost(true);
                info.setNoData(true);
                info.setType(1145324614);
                datas.add(info);
            }
            // 客队赛事
            if (introduceModel.getvFutureMatchInfos() != null && introduceModel.getvFutureMatchInfos().size() > 0) {
                MatchTeamFutureInfo info = new MatchTeamFutureInfo();
                info.setHost(false);
                info.setType(1145324614);
                datas.add(info);
                for (int i = 0; i < introduceModel.getvFutureMatchInfos().size(); i++) {
                    introduceModel.getvFutureMatchInfos().get(i).setHost(false);
                }
                datas.addAll(introduceModel.getvFutureMatchInfos());
            } else {
                MatchTeamFutureInfo info = new MatchTeamFutureInfo();
                info.setHost(false);
                info.setNoData(true);
                info.setType(1145324614);
                datas.add(info);
            }
            // Replaces any earlier list with the newly built one.
            adapter.setNewData(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the page timing opened in onResume; both calls use the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "saishifenxi-view");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "saishifenxi-view");
    }
}

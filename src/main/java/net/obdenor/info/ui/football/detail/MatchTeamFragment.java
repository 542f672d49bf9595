/*
 * Shows a football match's lineup as one list: the lineup model as the first row, then bench rows
 * pairing home and visiting players side by side, then injury rows paired the same way. initView
 * creates the adapter, and each later setLineupModel call rebuilds the whole row list and hands it
 * to that adapter, so setLineupModel has to come after initView. When a bench or injury section
 * has no players, one no-data row flagged for that section takes its place, so neither section
 * disappears from the list.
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

import net.obdenor.info.adapter.MatchLineupAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.MatchLineUpAlertNateModel;
import net.obdenor.info.model.MatchLineupModel;
import net.obdenor.info.model.MatchLineupPerson;

public class MatchTeamFragment extends BaseFragment implements ComonFragmentImpl {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    /**
     * Set only through setLineupModel; the build methods replace its null bench and injury lists
     * with empty ones, so the caller's model object is changed.
     */
    private MatchLineupModel lineupModel;
    private MatchLineupAdapter adapter;

    /**
     * Requires a non-null model and an adapter already created by initView, because the list is
     * rebuilt at once.
     */
    public void setLineupModel(MatchLineupModel lineupModel) {
        this.lineupModel = lineupModel;
        refreshList();
    }

    private void refreshList() {
        List<MultiItemEntity> mList = new ArrayList<MultiItemEntity>();

        mList.add(this.lineupModel);

        List<MultiItemEntity> mBenchMatchLineup = buildBenchItems();

        // placeholder row when there are no bench players
        if (mBenchMatchLineup.size() == 0) {
            MatchLineUpAlertNateModel tipsItem = new MatchLineUpAlertNateModel();

            // Flagged first and non-injury like row 0 of a bench section, plus no-data, so it
            // stands in for the section's opening row.
            tipsItem.setFirst(true);

            tipsItem.setInjureies(false);

            tipsItem.setNoData(true);

            tipsItem.setHomeTeamAbbr(this.lineupModel.getHomeTeamAbbr());

            tipsItem.setVisitingTeamAbbr(this.lineupModel.getVisitingTeamAbbr());

            mList.add(tipsItem);
        }

        mList.addAll(mBenchMatchLineup);

        List<MultiItemEntity> mInjuredItems = buildInjuredItems();

        if (mInjuredItems.size() == 0) {
            MatchLineUpAlertNateModel tipsItem = new MatchLineUpAlertNateModel();

            tipsItem.setFirst(true);

            // Same placeholder as the bench one but flagged as injuries, so it fills the injury
            // section instead.
            tipsItem.setInjureies(true);

            tipsItem.setNoData(true);

            tipsItem.setHomeTeamAbbr(this.lineupModel.getHomeTeamAbbr());

            tipsItem.setVisitingTeamAbbr(this.lineupModel.getVisitingTeamAbbr());

            mList.add(tipsItem);
        }

        mList.addAll(mInjuredItems);


        // Replaces the adapter's whole data set on each call rather than appending to earlier
        // rows.
        adapter.setNewData(mList);

    }


    /**
     * Pairs the i-th home and i-th visiting bench player into one row; the row count is the longer
     * list's size, and the shorter team's side is left unset on the extra rows.
     */
    private List<MultiItemEntity> buildBenchItems() {
        List<MultiItemEntity> mBenchMatchLineup = new ArrayList<MultiItemEntity>();
        if (this.lineupModel.getAbenchPersons() == null) {
            ArrayList<MatchLineupPerson> mTempList = new ArrayList<MatchLineupPerson>();
            this.lineupModel.setAbenchPersons(mTempList);
        }
        if (this.lineupModel.getHbenchPersons() == null) {
            ArrayList<MatchLineupPerson> mTempList = new ArrayList<MatchLineupPerson>();
            this.lineupModel.setHbenchPersons(mTempList);
        }

        // Example: 5 home and 3 visiting bench players give mMaxSize 5, so rows 3 and 4 get only a
        // home person; two empty lists give 0 rows, which triggers the placeholder in refreshList.
        int mMaxSize = (this.lineupModel.getHbenchPersons().size() >= this.lineupModel.getAbenchPersons().size()) ? this.lineupModel.getHbenchPersons().size() : this.lineupModel.getAbenchPersons().size();

        for (int i = 0; i < mMaxSize; i++) {
            MatchLineUpAlertNateModel tempModel = new MatchLineUpAlertNateModel();

            // Only row 0 is flagged first, marking where the section starts.
            if (i == 0) {
                tempModel.setFirst(true);
            } else {
                tempModel.setFirst(false);
            }
            tempModel.setInjureies(false);

            // Index guard: i is used only while it lies within 0..size-1 of that team's list.
            if (i <= this.lineupModel.getAbenchPersons().size() - 1) {
                tempModel.setmVisitorPerson(this.lineupModel.getAbenchPersons().get(i));
            }
            if (i <= this.lineupModel.getHbenchPersons().size() - 1) {
                tempModel.setmHomePerson(this.lineupModel.getHbenchPersons().get(i));
            }
            tempModel.setHomeTeamAbbr(this.lineupModel.getHomeTeamAbbr());
            tempModel.setVisitingTeamAbbr(this.lineupModel.getVisitingTeamAbbr());
            mBenchMatchLineup.add(tempModel);

        }

        return mBenchMatchLineup;
    }

    /**
     * Same pairing as buildBenchItems, but over the injured lists and with rows flagged as
     * injuries; null lists are likewise replaced on the model by empty ones.
     */
    private List<MultiItemEntity> buildInjuredItems() {
        List<MultiItemEntity> mInjuredItems = new ArrayList<MultiItemEntity>();

        if (this.lineupModel.getAinjureiesPersons() == null) {
            ArrayList<MatchLineupPerson> mTempList = new ArrayList<MatchLineupPerson>();
            this.lineupModel.setAinjureiesPersons(mTempList);
        }
        if (this.lineupModel.getHinjureiesPersons() == null) {
            ArrayList<MatchLineupPerson> mTempList = new ArrayList<MatchLineupPerson>();
            this.lineupModel.setHinjureiesPersons(mTempList);
        }

        int mMaxSize = (this.lineupModel.getHinjureiesPersons().size() >= this.lineupModel.getAinjureiesPersons().size()) ? this.lineupModel.getHinjureiesPersons().size() : this.lineupModel.getAinjureiesPersons().size();

        for (int k = 0; k < mMaxSize; k++) {
            MatchLineUpAlertNateModel tempModel = new MatchLineUpAlertNateModel();

            if (k == 0) {
                tempModel.setFirst(true);
            } else {
                tempModel.setFirst(false);
            }
            tempModel.setInjureies(true);

            if (k <= this.lineupModel.getHinjureiesPersons().size() - 1) {
                tempModel.setmHomePerson(this.lineupModel.getHinjureiesPersons().get(k));
            }

            if (k <= this.lineupModel.getAinjureiesPersons().size() - 1) {
                tempModel.setmVisitorPerson(this.lineupModel.getAinjureiesPersons().get(k));
            }
            tempModel.setHomeTeamAbbr(this.lineupModel.getHomeTeamAbbr());
            tempModel.setVisitingTeamAbbr(this.lineupModel.getVisitingTeamAbbr());

            mInjuredItems.add(tempModel);

        }

        return mInjuredItems;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_list;
    }

    @Override
    public void onTabChanged(int tab) {

    }

    @Override
    protected void initView(final View rootView, Bundle savedInstanceState) {
        // Data arrives through setLineupModel rather than being loaded here, so the progress bar
        // is hidden straight away.
        mProgress.setVisibility(View.GONE);
        adapter = new MatchLineupAdapter(null);
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onTitleChanged(String title) {

    }
}

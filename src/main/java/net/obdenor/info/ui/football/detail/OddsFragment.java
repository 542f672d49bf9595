/*
 * Lists a match's odds under one of three mutually exclusive tabs held in a header row above a
 * RecyclerView. initView inflates that header with the three tab buttons and three column labels
 * and attaches it to the adapter. Each tab click goes through updateSelection, which switches the
 * selected tab and its column labels, then through refreshOdds, which reloads the rows from the
 * introduceModel list for that tab. onResume and onPause report page start and end to the Baidu
 * statistics service.
 */
package net.obdenor.info.ui.football.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.MatchDetailOddsAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.MatchIntroduceModel;

public class OddsFragment extends BaseFragment implements View.OnClickListener, ComonFragmentImpl {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private MatchDetailOddsAdapter oddsAdapter;
    private MatchIntroduceModel introduceModel;

    /**
     * Their selected state alone decides which odds list is shown; at most one is selected after
     * any click, and none before the first.
     */
    private TextView asiaButton;
    private TextView europeButton;
    private TextView sizeButton;

    /**
     * Acts only when the tapped tab is not already selected: clears the other two, selects the
     * tapped one, then sets the three column labels from whichever tab is now selected.
     */
    private void updateSelection(View v) {
        if (!v.isSelected()) {
            switch (v.getId()) {
                case R.id.btn_asia:
                    europeButton.setSelected(false);
                    sizeButton.setSelected(false);
                    break;
                case R.id.btn_europe:
                    asiaButton.setSelected(false);
                    sizeButton.setSelected(false);
                    break;
                case R.id.btn_size:
                    europeButton.setSelected(false);
                    asiaButton.setSelected(false);
                    break;
            }

            // v was unselected on this path, so this always selects it.
            v.setSelected(!v.isSelected());
            String txt1 = "";
            String txt2 = "";
            String txt3 = "";
            if (asiaButton.isSelected()) {
                txt1 = getString(R.string.C_HOST_WATER);
                txt2 = getString(R.string.C_PLATE);
                txt3 = getString(R.string.C_GUEST_WATER);
            }
            if (europeButton.isSelected()) {
                txt1 = getString(R.string.C_WIN);
                txt2 = getString(R.string.C_DRAW);
                txt3 = getString(R.string.C_DEFEAT);
            }
            if (sizeButton.isSelected()) {
                txt1 = getString(R.string.C_DX_LARGE);
                txt2 = getString(R.string.C_PLATE);
                txt3 = getString(R.string.C_DX_SMALL);
            }
            winText.setText(txt1);
            drawText.setText(txt2);
            defeatText.setText(txt3);
        }
    }

    /**
     * Column labels in the header; until the first click they keep the text from the layout.
     */
    private TextView winText;
    private TextView drawText;
    private TextView defeatText;

    /**
     * Shows only the selected tab's list, or an empty list when none is selected; any exception,
     * such as from a null model or list, is printed and the adapter keeps its previous rows.
     */
    private void refreshOdds() {
        try {
            List<MultiItemEntity> mPlayers = new ArrayList<>();
            if (asiaButton.isSelected()) {
                mPlayers.addAll(introduceModel.getLeagueMatchAsias());
            }

            if (europeButton.isSelected()) {
                mPlayers.addAll(introduceModel.getLeagueMatchEuropes());
            }

            if (sizeButton.isSelected()) {
                mPlayers.addAll(introduceModel.getLeagueMatchDaoxiaos());
            }
            oddsAdapter.setNewData(mPlayers);
        } catch (Exception e) {
            e.printStackTrace();
        }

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
        mProgress.setVisibility(View.GONE);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated without a parent, so the XML root's layout params are not applied; full-width
        // params with a padding_8 top margin are built here instead.
        View mTempView = LayoutInflater.from(CommonApp.getInstance()).inflate(R.layout.header_analysis_odds, null);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int topMargin = (int) getResources().getDimension(R.dimen.padding_8);
        linearParams.topMargin = topMargin;
        mTempView.setLayoutParams(linearParams);
        winText = (TextView) mTempView.findViewById(R.id.win);
        drawText = (TextView) mTempView.findViewById(R.id.draw);
        defeatText = (TextView) mTempView.findViewById(R.id.defeat);
        mTempView.findViewById(com.sobot.chat.R.id.line).setVisibility(View.GONE);

        europeButton = (TextView) mTempView.findViewById(R.id.btn_europe);
        europeButton.setOnClickListener(this);

        asiaButton = (TextView) mTempView.findViewById(R.id.btn_asia);
        asiaButton.setOnClickListener(this);

        sizeButton = (TextView) mTempView.findViewById(R.id.btn_size);
        sizeButton.setOnClickListener(this);

        oddsAdapter = new MatchDetailOddsAdapter(null);
        // Added as an adapter header so the tabs and labels scroll with the odds rows.
        oddsAdapter.addHeaderView(mTempView);
        mListView.setAdapter(oddsAdapter);
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onClick(View v) {
        // Order matters: refreshOdds reads the selection state that updateSelection has just set.
        updateSelection(v);
        refreshOdds();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page key as onResume so the statistics service can pair this end with its
        // start.
        StatService.onPageEnd(getActivity(), "peilvpagepv");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "peilvpagepv");
    }
}

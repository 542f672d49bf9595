/*
 * Shows a team's recent match record as a list under a colored summary header. initView creates
 * the list, its adapter and a hidden header, and shows the no-data text. showRecentRecord must run
 * after that: it loads the records into the adapter, stores the home team and fills the header
 * through bindHeader. The inner adapter reads that stored home team when it binds each row, so it
 * can color the correct team name.
 */
package net.obdenor.info.ui.discovery;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sobot.chat.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.DlRecentRecordEntity;
import net.obdenor.info.model.RecentRecordInfo;

public class TeamPersonRecordFragment extends BaseFragment implements ComonFragmentImpl {
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(com.jalmevia.selltool.R.id.no_data_tv)
    TextView mNoData;
    private LeagueTeamAdapter adapter;
    /**
     * Inflated in initView and added to the adapter as a header, then kept hidden until records
     * arrive.
     */
    View headerView;
    /**
     * Set by showRecentRecord and read by the adapter's bindItem, which compares it with each
     * row's host team.
     */
    private String homeTeam;
    private DlRecentRecordEntity recordEntity;

    @Override
    protected int getLayoutId() {
        return com.jalmevia.selltool.R.layout.league_shooter_layout;
    }

    @Override
    protected void initView(View parent, Bundle savedInstanceState) {
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LeagueTeamAdapter(com.jalmevia.selltool.R.layout.item_match_detail_analysis);
        mListView.setAdapter(adapter);
        headerView = View.inflate(getActivity(), com.jalmevia.selltool.R.layout.header_match_detail_analysis, null);
        adapter.addHeaderView(headerView);
        // The screen starts in its empty state, so nothing is shown until showRecentRecord gets
        // data.
        mNoData.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.GONE);
    }


    /**
     * Needs a non-null entity with a non-null record list. It must be called after initView,
     * because it uses the views and the adapter created there.
     */
    public void showRecentRecord(DlRecentRecordEntity entity) {
        recordEntity = entity;
        List<RecentRecordInfo> recentRecordList = entity.getRecentRecordList();
        // For an empty list, only the no-data text is shown and the list view is hidden. The
        // header and the adapter data are left as they were.
        if (recentRecordList.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            // The records are copied into a MultiItemEntity list because that is the element type
            // setNewData takes here. Each RecentRecordInfo is added as one row.
            List<MultiItemEntity> list = new ArrayList<>();
            list.addAll(recentRecordList);
            adapter.setNewData(list);
            // The home team is stored for the rows to use. The header gets its own copy through
            // the entity.
            homeTeam = entity.getHomeTeam();
            bindHeader(entity);
        }

    }

    /**
     * Writes one header line, made of the recent-battle label, the match count, the home team and
     * the win, draw and loss counts with their labels, joined by two spaces. Each count piece is
     * then colored with the same color the rows use for that result.
     */
    private void bindHeader(DlRecentRecordEntity entity) {
        TextView textView = (TextView) headerView.findViewById(R.id.text);
        // With an empty home team the header text is not touched, so it keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(entity.getHomeTeam())) {
            StringBuilder builder = new StringBuilder();
            String matchNum = CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_MATCH_NUM, entity.getMatchCount());
            // The builder is reused for each piece, so it must be emptied before each one, or the
            // pieces would run together.
            builder.setLength(0);
            String win = builder.append(entity.getWin()).append(CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_WIN)).toString();
            builder.setLength(0);
            String draw = builder.append(entity.getFlat()).append(CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_DRAW)).toString();
            builder.setLength(0);
            String loss = builder.append(entity.getNegative()).append(CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_DEFEAT)).toString();
            builder.setLength(0);
            // recent battle  match count  home team  wins  draws  losses
            builder.append(CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_RECENT_BATTLE)).append("  ").
                    append(matchNum).append("  ").append(entity.getHomeTeam()).append("  ").
                    append(win).append("  ").append(draw).append("  ").append(loss);
            // The SpannableString copies the finished text. The offsets below come from the
            // builder, which holds the same characters.
            SpannableString spanString = new SpannableString(builder);
            // indexOf gives the first place where the piece appears, and the color covers [start,
            // start + length). For example, with 5 wins the win piece is "5" followed by the win
            // label, and it is colored wherever that text first appears in the line.
            int indexMatchNum = builder.indexOf(matchNum);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    com.jalmevia.selltool.R.color.third_text)), indexMatchNum, indexMatchNum + matchNum.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int indexWin = builder.indexOf(win);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    com.jalmevia.selltool.R.color.orange_primary)), indexWin, indexWin + win.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int indexDraw = builder.indexOf(draw);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    com.jalmevia.selltool.R.color.blue)), indexDraw, indexDraw + draw.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int indexLoss = builder.indexOf(loss);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    com.jalmevia.selltool.R.color.green)), indexLoss, indexLoss + loss.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
        }
    }

    @Override
    public void onTabChanged(int position) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    /**
     * A non-static inner class, so its rows can read the fragment's homeTeam field.
     */
    public class LeagueTeamAdapter extends BaseQuickAdapter {

        public LeagueTeamAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MultiItemEntity) item);
        }

        /**
         * Fills one match row and colors the result and score by outcome. It colors one team name
         * by whether the stored home team played as host, and it hides the divider inside a run of
         * rows of the same item type.
         */
        protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
            try {
                int position = helper.getAdapterPosition();
                RecentRecordInfo info = (RecentRecordInfo) item;
                helper.setText(com.jalmevia.selltool.R.id.league, info.getMatch());
                helper.setText(R.id.time, info.getDate());
                helper.setText(com.jalmevia.selltool.R.id.host, info.gethTeam());
                helper.setText(com.jalmevia.selltool.R.id.score, info.getScore());
                helper.setText(com.jalmevia.selltool.R.id.guest, info.getvTeam());
                helper.setText(com.jalmevia.selltool.R.id.result, info.getStatus());

                int defalutColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.third_text);
                int resultColor = defalutColor;
                // The status is compared with the same localized win, draw and loss strings as the
                // header. Any other status keeps the default color.
                if (TextUtils.equals(info.getStatus(), CommonApp.getInstance().getResources().getString(com.jalmevia.selltool.R.string.C_WIN))) {
                    resultColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.orange_primary);
                } else if (TextUtils.equals(info.getStatus(), CommonApp.getInstance().getResources().getString(com.jalmevia.selltool.R.string.C_DRAW))) {
                    resultColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.blue);
                } else if (TextUtils.equals(info.getStatus(), CommonApp.getInstance().getResources().getString(com.jalmevia.selltool.R.string.C_DEFEAT))) {
                    resultColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.green);
                }
                helper.setTextColor(com.jalmevia.selltool.R.id.result, resultColor);
                helper.setTextColor(com.jalmevia.selltool.R.id.score, resultColor);

                // By default the host name takes the result color and the guest name takes the
                // default color.
                int hostColor = resultColor;
                int guestColor = defalutColor;

                // When the listed host is not the stored home team, that team played away. The
                // colors swap so that the result color still marks the home team, whether it
                // appears as host or as guest.
                if (!TextUtils.equals(info.gethTeam(), homeTeam)) {
                    hostColor = defalutColor;
                    guestColor = resultColor;
                }
                helper.setTextColor(com.jalmevia.selltool.R.id.host, hostColor);
                helper.setTextColor(com.jalmevia.selltool.R.id.guest, guestColor);
                // The divider state is only set when there is a next item. The line is hidden when
                // the next item has the same type, so it shows only where the item type changes.
                if (position + 1 <= getData().size() - 1) {
                    MultiItemEntity nextItem = (MultiItemEntity) getData().get(position + 1);
                    helper.setGone(R.id.line, info.getItemType() == nextItem.getItemType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

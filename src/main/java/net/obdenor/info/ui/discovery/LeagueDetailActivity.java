/*
 * Shows one league's detail screen: a header with name, picture, season and an expandable rules
 * text, above four tabbed pages fed from the score, shooter, match-group and team parts of one
 * response. onCreate builds the four fragments and the pager, then posts loadLeagueDetail, which
 * sends the league id from the intent to the detail service. On success, bindLeagueDetail fills
 * the header and each fragment receives its part of the same response. The container stays
 * invisible until that success, and the progress view is hidden on success, error or finish.
 */
package net.obdenor.info.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.CommonFragmentPageAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonTab;
import net.obdenor.info.model.LeagueDetailEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;

public class LeagueDetailActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.tab)
    TabLayout mTabLayout;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    @BindView(R.id.container)
    View mContainer;

    @BindView(R.id.rule_title)
    TextView mRuleTitle;

    @BindView(R.id.league_season)
    TextView mSeasonTv;

    private CommonFragmentPageAdapter pageAdapter;
    /**
     * Whether the rules text shows up to 100 lines (true) or is capped at 7 (false); reset to
     * false before every load and flipped by the expand button.
     */
    private boolean expanded = false;
    /**
     * League id from the launching intent, sent unchanged as "leagueId" in the request.
     */
    private String leagueId = "";

    public int currentPosition = 0;

    /**
     * Fragment references kept so the success handler can push data into each page directly; all
     * are created in onCreate before the first load.
     */
    LeagueScoreFragment scoreFragment;
    LeagueShooterFragment shooterFragment;
    LeagueDetailMatchFragment matchFragment;
    LeagueDetailTeamFragment teamFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.league_detail_main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("");
        mContainer.setVisibility(View.INVISIBLE);
        context = this;
        findViewById(R.id.frag_group).setFitsSystemWindows(true);
        // getStringExtra gives null when the extra is absent, and the request then carries that
        // null.
        leagueId = getIntent().getStringExtra("leagueId");
        // Tab titles come from a string array; tab i gets title tabs[i] and id i.
        String tabs[] = getResources().getStringArray(R.array.TAB_LEAGUE_INFO);

        List fragmentList = new ArrayList<>();
        List<CommonTab> tabList = new ArrayList<>();

        // Only indices 0 to 3 create a page, so the array is expected to hold at least four
        // titles.
        for (int i = 0; i < tabs.length; i++) {
            tabList.add(new CommonTab(i, tabs[i]));
            switch (i) {
                case 0:
                    scoreFragment = new LeagueScoreFragment();
                    break;
                case 1:
                    shooterFragment = new LeagueShooterFragment();
                    break;
                case 2:
                    matchFragment = new LeagueDetailMatchFragment();
                    break;
                case 3:
                    teamFragment = new LeagueDetailTeamFragment();
                    break;
            }
        }

        // Page order is fixed here regardless of the loop (score, shooter, match, team), matching
        // tab ids 0 to 3.
        fragmentList.add(scoreFragment);
        fragmentList.add(shooterFragment);
        fragmentList.add(matchFragment);
        fragmentList.add(teamFragment);

        pageAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), tabList, fragmentList);
        mViewPager.setAdapter(pageAdapter);
        // A limit of 4 keeps all four pages attached while the user swipes, so no fragment view is
        // torn down before or after the data arrives.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        // Mode 1 is TabLayout.MODE_FIXED, so the tabs share the bar width instead of scrolling.
        mTabLayout.setTabMode(1);
        // The first child of a TabLayout is its strip of tab views; a middle divider on it draws a
        // vertical line between neighbouring tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        mViewPager.setCurrentItem(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset != 0 && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                }

            }
        });
        // Started once the pager's first layout has built the four pages, because the success
        // handler fills all four.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                loadLeagueDetail();
            }
        });
    }

    /**
     * 绑定数据到视图
     */
    private void bindLeagueDetail(LeagueDetailEntity data) {
        mTitle.setText(data.getLeagueAddr());
        mRuleTitle.setText(data.getLeagueType() == 1 ? "联赛规则" : "杯赛规则");
        // Only the first season entry is shown; an empty season list makes get(0) throw.
        mSeasonTv.setText(data.getLeagueSeason().getLeagueSeasonInfoList().get(0).getMatchSeason());
        expandButton = findViewById(R.id.league_des_btn);
        TextView leagueDes = findViewById(R.id.league_des);
        leagueDes.setText(data.getLeagueRule());
        expandButton.setVisibility(View.INVISIBLE);
        // Line count is only known after the text view lays out, so the check is posted; a rule
        // that wraps to 10 lines is cut to 7 and the button appears, while 5 lines leave the
        // button hidden.
        leagueDes.post(new Runnable() {
            @Override
            public void run() {
                if (leagueDes.getLineCount() > 7) {
                    leagueDes.setMaxLines(7);
                    expandButton.setVisibility(View.VISIBLE);
                }

            }
        });
        // The literal "None" counts as no rule text. Because the posted check runs after this, it
        // sees the cleared text and keeps the button hidden.
        if ("None".equals(data.getLeagueRule()) || TextUtils.isEmpty(data.getLeagueRule())) {
            leagueDes.setText("");
            expandButton.setVisibility(View.INVISIBLE);
        }

        TextView title = (TextView) findViewById(R.id.league_detail_title);

        title.setText(data.getLeagueAddr());
        ImageView img = (ImageView) findViewById(R.id.league_detail_img);
        // Glide loads the league picture asynchronously into the header image.
        Glide.with(img.getContext()).load(data.getLeaguePic()).into(img);

        // Reapplies the current state; since loadLeagueDetail resets expanded before the request,
        // a fresh bind starts at 7 lines with the "详情" label.
        if (expanded) {
            leagueDes.setMaxLines(100);
        } else {
            leagueDes.setMaxLines(7);
        }
        if (expanded) {
            expandButton.setText("收起");
        } else {
            expandButton.setText("详情");
        }
        // Each click swaps between the 7-line cap and 100 lines with the matching label, then
        // flips expanded so the next click does the opposite.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (expanded) {
                    leagueDes.setMaxLines(7);
                    expandButton.setText("详情");
                } else {
                    leagueDes.setMaxLines(100);
                    expandButton.setText("收起");
                }

                expanded = !expanded;
            }
        });
    }

    /**
     * Looked up in bindLeagueDetail rather than bound at creation, so it is null until the first
     * successful load.
     */
    TextView expandButton;

    /**
     * 加载联赛详情
     */
    private void loadLeagueDetail() {
        // Every load starts collapsed; bindLeagueDetail reads this flag to pick the line cap and
        // label.
        expanded = false;
        // Request body: the league id plus a fixed seasonId of "0".
        JSONObject object = new JSONObject();
        object.put("leagueId", leagueId);
        object.put("seasonId", "0");
        // The call is queued and its callbacks run later, after onCreate has returned.
        RetrofitManage.getInstance().getService().getLeagueDetailForDiscovery(object).enqueue(new ResponseCallback<BaseCallModel<LeagueDetailEntity>>() {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseCallModel<LeagueDetailEntity> response) {
                // The container is revealed only here, so a failed request leaves the page body
                // invisible.
                mProgress.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);
                bindLeagueDetail(response.data);
                // Each page gets its slice of the same response; these calls need all four
                // fragments to exist, and the match and team pages also need their views created,
                // since their show methods touch list and adapter fields.
                scoreFragment.setScoreList(response.data.getLeagueScore());
                shooterFragment.setShooterList(response.data.getLeagueShooter());
                matchFragment.showMatchList(response.data.getMatchGroupData());
                teamFragment.showTeamList(response.data.getLeagueTeam());

            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
            }
        });
    }
}

/*
 * Shows one team's details. It reads a team id from the launching intent, builds a pager of three
 * pages (player list, recent record and future matches) and then requests the team detail from the
 * service. A single response fills both the header views and all three pages. The fragments are
 * kept in fields so that showTeamDetail can push each part of the response straight into its page.
 * The content container stays invisible and the progress bar stays up until the request ends.
 */
package net.obdenor.info.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import net.obdenor.info.model.TeamDetailForDiscoveryEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;

public class TeamDetailActivity extends BaseActivity {

    @BindView(R.id.team_logo)
    ImageView mTeamLogo;
    @BindView(R.id.team_name)
    TextView mTeamName;
    @BindView(R.id.team_build_time)
    TextView mBuildTime;
    @BindView(R.id.team_court)
    TextView mTeamCourt;
    @BindView(R.id.team_country)
    TextView mTeamCountry;
    @BindView(R.id.team_capacity)
    TextView mTeamCapacity;
    @BindView(R.id.team_city)
    TextView mTeamCity;
    @BindView(R.id.team_value)
    TextView mTeamValue;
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
    @BindView(R.id.title)
    TextView mTitle;

    private CommonFragmentPageAdapter pageAdapter;
    /**
     * Read from the "teamId" intent extra, defaulting to 0 when the extra is absent, and sent
     * unchanged in the request body.
     */
    private int teamId;
    private Context context;
    /**
     * Created in onCreate's tab loop at indexes 0, 1 and 2. If the tab array has fewer entries,
     * the missing ones stay null.
     */
    TeamPersonListFragment listFragment;
    TeamPersonRecordFragment recordFragment;
    TeamPersonFutureFragment futureFragment;

    /**
     * Writes the response into the header views. Each label is a fixed prefix followed by the raw
     * value, so a null value prints as "null". The logo URL is loaded into mTeamLogo through
     * Glide. The last three calls hand the player, recent-record and future-match parts to the
     * fragments created in onCreate.
     */
    private void showTeamDetail(TeamDetailForDiscoveryEntity data) {
        mTitle.setText(data.getTeamAddr());
        mTeamName.setText(data.getTeamAddr());
        mBuildTime.setText("成立时间: " + data.getTeamTime());
        mTeamCourt.setText("球   场: " + data.getCourt());
        mTeamCountry.setText("国家地区: " + data.getContry());
        mTeamCapacity.setText("球场容量: " + data.getTeamCapacity());
        mTeamCity.setText("所在城市: " + data.getCity());
        mTeamValue.setText("球队价值: " + data.getTeamValue());
        Glide.with(mTeamLogo.getContext()).load(data.getTeamPic()).into(mTeamLogo);
        listFragment.showPlayers(data.getPlayerlist());
        recordFragment.showRecentRecord(data.getRecentRecord());
        futureFragment.showFutureMatch(data.getFutureMatch());
    }

    /**
     * Sends {"teamId": teamId} as a JSON body. Each of the three callbacks hides the progress bar.
     * Only onSuccess reveals the container and fills the views, so after an error the page stays
     * blank.
     */
    private void loadTeamDetail() {
        JSONObject json = new JSONObject();
        json.put("teamId", teamId);
        RetrofitManage.getInstance().getService().getTeamDetailForDiscovery(json).enqueue(new ResponseCallback<BaseCallModel<TeamDetailForDiscoveryEntity>>() {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseCallModel<TeamDetailForDiscoveryEntity> returnMsg) {
                // Reverses the INVISIBLE set in onCreate, so the empty header is never shown
                // before data arrives.
                mContainer.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                // showTeamDetail reads every field of returnMsg.data and expects it to be
                // non-null.
                showTeamDetail(returnMsg.data);
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("");
        mContainer.setVisibility(View.INVISIBLE);
        teamId = getIntent().getIntExtra("teamId", 0);
        this.context = this;
        View view = findViewById(R.id.frag_group);
        view.setFitsSystemWindows(true);
        List<Fragment> fragments = new ArrayList<>();
        // Creates one tab per entry of the string array. The switch builds a fragment only for
        // indexes 0 to 2, so extra entries get a tab title but no page, while the fragments list
        // always has exactly three entries.
        String[] stringArray = getResources().getStringArray(R.array.TAB_TEAM_DETAIL);
        List<CommonTab> mTabs = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonTab tab = new CommonTab(i, stringArray[i]);
            mTabs.add(tab);
            switch (i) {
                case 0:
                    listFragment = new TeamPersonListFragment();
                    break;
                case 1:
                    recordFragment = new TeamPersonRecordFragment();
                    break;
                case 2:
                    futureFragment = new TeamPersonFutureFragment();
                    break;
                default:
                    break;
            }
        }
        fragments.add(listFragment);
        fragments.add(recordFragment);
        fragments.add(futureFragment);
        pageAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(),
                mTabs, fragments);
        mViewPager.setAdapter(pageAdapter);
        // A limit of 3 keeps every page's views alive off screen, so switching tabs does not
        // rebuild a page that has already been filled.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The TabLayout's first child is the strip that holds the tab views. Setting a middle
        // divider on it draws a vertical line between neighbouring tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        mViewPager.setCurrentItem(0);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
        // Started once the pager's first layout has built the three pages, so the views and
        // fragments are set up before any response is handled.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                loadTeamDetail();
            }
        });
    }
}

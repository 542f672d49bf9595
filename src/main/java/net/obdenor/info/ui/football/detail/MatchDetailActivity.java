/*
 * Runs the football match detail screen: a header with both teams, the match time and the live
 * score, above three tabbed pages for live events, analysis and lineup. onCreate reads the match
 * id, builds the pages and tabs, and styles the toolbar. It then starts the requests: the
 * team-info response fills the header and goes to the live and analysis pages, the live response
 * fills the live page and the score, and the lineup response goes to the lineup page. A one-minute
 * Rx ticker repeats the live request on the main thread. Its subscription is kept in a field so
 * onDestroy can cancel it.
 */
package net.obdenor.info.ui.football.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;
import com.sobot.chat.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.obdenor.info.adapter.CommonFragmentPageAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonTab;
import net.obdenor.info.model.MatchInfoForTeam;
import net.obdenor.info.model.MatchIntroduceModel;
import net.obdenor.info.model.MatchLineupModel;
import net.obdenor.info.model.MatchLiveModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;

/**
 * 竞彩比赛详情
 **/
public class MatchDetailActivity extends BaseActivity {

    /**
     * Header views. showIntroduce fills the time line, logos and team names, and showLive fills
     * the score, status and bottom line. They are package-visible because the generated binding
     * class assigns them directly.
     */
    @BindView(R.id.time) TextView mTime;
    @BindView(R.id.icon_host) ImageView mIconHost;
    @BindView(R.id.host) TextView mHost;
    @BindView(R.id.match_detail_title_bottom_tv) TextView mBottomTv;
    @BindView(R.id.match_detail_title_left_tv) TextView mLeftTv;
    @BindView(R.id.match_detail_title_center_tv) TextView mCenterTv;
    @BindView(R.id.match_detail_title_right_tv) TextView mRightTv;
    @BindView(R.id.icon_guest) ImageView mIconGuest;
    @BindView(R.id.guest) TextView mGuest;

    @BindView(R.id.tab) TabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.appbar) AppBarLayout mAppBarLayout;
    /**
     * The spinner and the content container are swapped by the team-info request callbacks: the
     * container is shown and the spinner hidden.
     */
    @BindView(R.id.progress) CircularProgressBar mProgress;
    @BindView(R.id.container) View mContainer;

    /**
     * Pages are kept in fields so the asynchronous response callbacks can hand data straight to
     * the right one.
     */
    private CommonFragmentPageAdapter adapter;
    /**
     * Each page is created in onCreate by tab index: 0 live, 1 analysis, 2 lineup.
     */
    private MatchLiveFragment liveFragment;
    private MatchTeamFragment teamFragment;
    private AnalysisFragment analysisFragment;


    /**
     * Replaced in onCreate by the intent's "data" extra, then sent as "matchId" in the body of
     * every request.
     */
    private String matchId = "";
    /**
     * Index 1 is the analysis page in the fragment list, so that page opens first.
     */
    private int defaultTab = 1;
    /**
     * Polling period in milliseconds: 1000 × 60 = 60 000, one live request per minute.
     */
    private int refreshInterval = 1000 * 60;
    /**
     * Set when the bar colour matches the orange primary colour; while true, the scroll listener
     * leaves the toolbar background alone.
     */
    boolean toolbarOverridden = false;
    /**
     * Subscription of the polling ticker, stored in onSubscribe and cancelled by stopPolling.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.act_match_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the intent has no "data" extra.
        matchId = getIntent().getStringExtra("data");
        // One tab is made per title in this array, but the switch creates pages only for indices 0
        // to 2.
        String[] title = getResources().getStringArray(R.array.TAB_MATCH_INFO);
        CommonApp.store.getBoolean("key_deal_version", false);
        List fragments = new ArrayList<>();
        List<CommonTab> tabs = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            tabs.add(new CommonTab(i, title[i]));
            switch (i){
                case 0:
                    liveFragment = new MatchLiveFragment();
                    break;
                case 1:
                    analysisFragment = new AnalysisFragment();
                    break;
                case 2:
                    teamFragment = new MatchTeamFragment();
                    break;
            }
        }
        // This order must match the tab order (live, analysis, lineup) so each tab title sits over
        // its own page.
        fragments.add(liveFragment);
        fragments.add(analysisFragment);
        fragments.add(teamFragment);

        adapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(adapter);
        // The limit of 4 is above the three pages, so no page is torn down when the user switches
        // tabs, and each page keeps its views for the data pushed into it.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab strip's first child is the LinearLayout holding the tab views. Setting middle
        // dividers on it draws a vertical line between neighbouring tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        mViewPager.setCurrentItem(defaultTab);
        // When the theme's bar colour equals the orange primary colour, the toolbar is painted
        // solid once, and the flag keeps the listener below from turning it transparent again.
        if (getResources().getColor(R.color.bar_background_color) == getResources().getColor(R.color.orange_primary)){
            mToolbar.setBackgroundColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.bar_background_color));
            toolbarOverridden = true;
        }
        // verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when it is
        // fully collapsed. Only a fully collapsed bar gets a solid toolbar. For example, with a
        // range of 300, an offset of -300 gives abs 300 ≥ 300 (solid), while -150 stays
        // transparent.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (!toolbarOverridden){
                    if (verticalOffset == 0 ){
                        mToolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                        mToolbar.setBackgroundColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.background));
                    }else {
                        mToolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));

                    }
                }
            }
        });
        // The four requests are asynchronous, so their callbacks may arrive in any order. Each one
        // writes to its own views and pages.
        loadIntroduce();
        loadLive();
        startPolling();
        loadLineup();
        loadLive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ticker so no further live requests are sent after the screen is gone.
        stopPolling();
    }

    /**
     * Tick callback; number is the interval's running count, starting at 0.
     */
    public interface IRxNext {
        void onTick(long number);
    }


    /**
     * Observable.interval waits one full period before its first value, so with 60 000 ms the
     * first poll comes about a minute after start. observeOn moves each tick to the main thread so
     * the callback can touch views. The interval never completes on its own, which is why the
     * stored Disposable is the only way to stop it.
     */
    private void startTicker(long time, IRxNext next) {

        Observable.interval(time, TimeUnit.MILLISECONDS) // 每隔 time 毫秒发送一次（从0开始，依次递增）
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // A plain helper, not an Observer method: onNext casts the emitted value to
                    // Long and routes it here, and a null listener is ignored.
                    public void onTick(Long count) {
                        if (next != null) {
                            next.onTick(count);
                        }
                    }

                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(Object o) {

                        onTick((Long) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed over before the first tick, so stopPolling
                        // can cancel it at any time after startPolling returns.
                        disposable = d;
                    }
                });
    }

    /*封装获取比赛详情的方法*/
    private void loadIntroduce() {
        // The request body is a fastjson object with the single key "matchId".
        JSONObject object = new JSONObject();
        object.put("matchId", matchId);

        RetrofitManage.getInstance()
                .getService()
                .queryMatchTeamInfosSum(object)
                .enqueue(new ResponseCallback<BaseCallModel<MatchIntroduceModel>>(this) {
                    @Override
                    public void onFinished() {
                        mContainer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseCallModel<MatchIntroduceModel> response) {
                        MatchIntroduceModel introduceModel = response.data;
                        // The content is shown and the spinner hidden on success, on error and on
                        // a failed request.
                        mContainer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                        // The model goes to the live page's adapter before the header is rendered.
                        // This call is outside showIntroduce's try block.
                        liveFragment.showIntroduce(introduceModel);
                        showIntroduce(introduceModel);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        // The spinner is hidden. Only codes from 300000 to 310000 inclusive are
                        // shown as a toast.
                        mContainer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                        if (error.getCode() >= 300000
                                        && error.getCode() <= 310000) {
                            ToastUtil.showMessage(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Fills the header from the match info. Any exception, such as a null model or a non-numeric
     * time, is printed and stops the remaining steps. In that case the analysis page, which
     * receives the model only in the last statement, gets nothing.
     */
    private void showIntroduce(MatchIntroduceModel model) {
        try {
            CommonApp.store.getBoolean("key_deal_version", false);
            StringBuilder stringBuilder = new StringBuilder();
            /*队伍数据*/
            MatchInfoForTeam team = model.getMatchInfo();
            // One options object serves both logos and shows the football icon while loading and
            // when a load fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.ic_football);
            options.error(R.mipmap.ic_football);

            Glide.with(this)
                    .load(team.getHomeTeamPic())
                    .apply(options)
                    .into(mIconHost);
            Glide.with(this)
                    .load(team.getVisitingTeamPic())
                    .apply(options)
                    .into(mIconGuest);


            /*比赛时间*/
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format
                    (new Date(Long.parseLong(team.getMatchTime()) * 1000));

            // getMatchTime is parsed as Unix seconds and multiplied by 1000 for Date. It is
            // formatted in the device's default time zone, and the line joins getChangci, league
            // and time with two spaces between each.
            stringBuilder.append(team.getChangci()).append("  ")
                    .append(team.getLeagueAddr()).append("  ").append(time);

            mTime.setText(stringBuilder);
            // The builder is cleared and reused for each text. Without the reset, the team name
            // would start with the time line.
            stringBuilder.setLength(0);
            // The rank is wrapped in brackets only when it is non-empty: rank "3" with
            // abbreviation "ABC" gives "[3]ABC", and an empty rank gives "ABC".
            if (!TextUtils.isEmpty(team.getHomeTeamRank())) {
                stringBuilder.append("[").append(team.getHomeTeamRank())
                        .append("]");
            }
            stringBuilder.append(team.getHomeTeamAbbr());

            String host = stringBuilder.toString();
            stringBuilder.setLength(0);

            stringBuilder.append(host);
            // No spans are set on this text, so it displays the same as the plain string.
            SpannableString spannableString = new SpannableString(stringBuilder);

            mHost.setText(spannableString);

            stringBuilder.setLength(0);
            if (!TextUtils.isEmpty(team.getVisitingTeamRank())) {
                stringBuilder.append("[").append(team.getVisitingTeamRank())
                        .append("]");
            }
            stringBuilder.append(team.getVisitingTeamAbbr());

            String guest = stringBuilder.toString();
            stringBuilder.setLength(0);
            // The same rank-and-abbreviation pattern as the host, built for the guest team.
            spannableString = new SpannableString(stringBuilder.append(guest));
            mGuest.setText(spannableString);
            analysisFragment.setIntroduceModel(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status string is an index into the C_MATCH_STATUS array, which gives the centre label.
     * Statuses 1, 5 and 6 show the full-time score and the half-time line. Statuses 0, 2 and 4
     * clear the scores and show the kick-off time. Any other status leaves those three views
     * unchanged. Exceptions are swallowed, so views already set before the failure keep their new
     * text.
     */
    private void showLive(MatchLiveModel liveModel) {
        try {
            if(!TextUtils.isEmpty(liveModel.getMatchStatus())){
                int status = Integer.parseInt(liveModel.getMatchStatus());
                String[] matchStatus = getResources().getStringArray(R.array.C_MATCH_STATUS);

                // The status picks the array entry by position; for example, status 2 shows the
                // third string.
                mCenterTv.setText(matchStatus[status]);

                // Stored as Unix seconds, so it is multiplied by 1000 for Date.
                long time = Long.parseLong(liveModel.getMatchTime()) * 1000;
                Date matchTime = new Date(time);
                SimpleDateFormat format = DateUtil.DATE_FORMAT6;

                // Only during status 6 is the label replaced with the running minute: minute "67"
                // shows "67′".
                if (status == 6){
                    mCenterTv.setText(liveModel.getMinute() + "′");
                }

                switch (status){
                    case 0:
                        mLeftTv.setText("");
                        mRightTv.setText("");
                        mBottomTv.setText(format.format(matchTime));
                        break;
                    case 1:
                    case 5:
                    case 6:
                        String fsA = liveModel.getFsA(); // 客队得分
                        String fsH = liveModel.getFsH(); // 主队得分
                        String htsA = liveModel.getHtsA(); // 客队半场得分
                        String htsH = liveModel.getHtsH(); // 主队半场得分

                        // Home score goes on the left and away score on the right. Half-time
                        // scores "1" and "0" give the bottom line "半场 1:0".
                        mLeftTv.setText(fsH);
                        mRightTv.setText(fsA);
                        mBottomTv.setText("半场 " + htsH + ":" + htsA);
                        break;
                    case 2:
                    case 4:
                        mLeftTv.setText("");
                        mRightTv.setText("");
                        mBottomTv.setText(format.format(matchTime));
                        break;
                }

            }

        } catch (Exception e) {
        }
    }

    /*比赛阵容*/
    public void loadLineup(){

        // The lineup is fetched once for matchId, and on success the data goes to the lineup page;
        // completion and errors are ignored.
        JSONObject object = new JSONObject();
        object.put("matchId", matchId);

        RetrofitManage.getInstance()
                .getService()
                .getMatchLineupInfo(object)
                .enqueue(new ResponseCallback<BaseCallModel<MatchLineupModel>>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(BaseCallModel<MatchLineupModel> response) {
                        MatchLineupModel analysis = response.data;
                        teamFragment.setLineupModel(analysis);
                    }

                    @Override
                    public void onError(ResponseError error) {

                    }
                });
    }

    /*比赛直播*/
    public void loadLive(){
        // Called at start and on every tick. Each success refreshes the live page and the header
        // score. Each failure with a code from 300000 to 310000 shows a toast, so a lasting error
        // repeats the toast once a minute.
        JSONObject object = new JSONObject();
        object.put("matchId", matchId);

        RetrofitManage.getInstance()
                .getService()
                .getMatchLiveInfo(object)
                .enqueue(new ResponseCallback<BaseCallModel<MatchLiveModel>>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(BaseCallModel<MatchLiveModel> response) {
                        MatchLiveModel liveModel = response.data;
                        // The live page is updated before the header. The header method swallows
                        // its own exceptions, while this call is not wrapped.
                        liveFragment.showLive(liveModel);
                        MatchDetailActivity.this.showLive(liveModel);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        if (error.getCode() >= 300000
                                && error.getCode() <= 310000) {
                            ToastUtil.showMessage(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Each tick issues a fresh live request with the same matchId.
     */
    public void startPolling(){
        startTicker(refreshInterval, new IRxNext() {
            @Override
            public void onTick(long number) {
                loadLive();
            }
        });
    }

    public void stopPolling(){
        // disposable is null until the ticker subscribes; the isDisposed check avoids a second
        // dispose call.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}

/*
 * Hosts the lottery trend screen. A horizontally scrolling tab strip picks one of five pages, a
 * presenter loads trend data, and the bottom shows a deadline bar on tab 0 and a betting bar on
 * the other tabs. The five fragments share one container and are created on first use. After that
 * they are hidden and shown rather than replaced, so each keeps its state across tab switches. New
 * data is kept in chartData and pushed to the current tab only; other tabs receive it when showTab
 * next displays them. onNoticeReceived sets the flag that gates submit.
 */
package net.obdenor.info.Lottery.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import net.obdenor.info.Lottery.callback.LotteryBallBettingCallBack;
import net.obdenor.info.Lottery.callback.LotteryMainCallBack;
import net.obdenor.info.Lottery.callback.TrendCallBack;
import net.obdenor.info.Lottery.dialog.TrendSettingDialog;
import net.obdenor.info.Lottery.fragment.TrendChartFragment;
import net.obdenor.info.Lottery.fragment.TrendMainFragment;
import net.obdenor.info.Lottery.model.LotteryTicketInfo;
import net.obdenor.info.Lottery.model.TrendChartData;
import net.obdenor.info.Lottery.presenter.LotteryBettingPresenter;
import net.obdenor.info.Lottery.presenter.LotteryTrendPresenter;
import net.obdenor.info.Lottery.view.LotteryEasyBetView;
import net.obdenor.info.Lottery.view.TrendSelectedView;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.interfaces.MatchingSelectCallBack;
import net.obdenor.info.model.CommonEvent;

public class LotteryTrendActivity extends BaseActivity implements View.OnClickListener, LotteryMainCallBack, TrendCallBack, MatchingSelectCallBack {
    @BindView(R.id.lottery_easy_bet)
    LotteryEasyBetView mEasyBetView;
    @BindView(R.id.ball_total_des)
    TextView mTotalDesTv;
    @BindView(R.id.ball_lottery_confirm)
    RelativeLayout mConfirmBtn;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scroll_view;
    @BindView(R.id.trend_select_view)
    TrendSelectedView mTrendSelectView;
    @BindView(R.id.trend_bottom_betting_layout)
    LinearLayout mBottomBetting;
    @BindView(R.id.trend_bottom_timer_layout)
    RelativeLayout mBottomTimer;
    @BindView(R.id.trend_bottom_timer_tv)
    TextView mBottomTimerTv;
    /**
     * Set only by onNoticeReceived. It starts false, so submit does nothing until a notice has
     * allowed betting.
     */
    private boolean canSubmit = false;

    /**
     * Shown at start and again after the selection is cleared; it goes through Html.fromHtml so
     * that the two counts appear in colour.
     */
    private String hintHtml = "<html><body>请至少选择<font color='red'>5</font>个红球 <font color='blue'>2</font>个蓝球 </body></html>";
    private LotteryTrendPresenter presenter;
    private FragmentManager fragmentManager;
    /**
     * Index 0 to 4 of the visible page; it also chooses the bottom bar and decides which fragment
     * onTrendDataReceived updates.
     */
    private int currentTab = 0;
    /**
     * One fragment per tab, tagged "0" to "4". Tabs 0, 3 and 4 use TrendMainFragment with chart
     * types 0, 3 and 4, and tabs 1 and 2 use TrendChartFragment with types 0 and 1.
     */
    private TrendMainFragment mainFragment;
    private TrendChartFragment chartFragment;
    private TrendChartFragment altChartFragment;
    private TrendMainFragment mainFragment3;
    private TrendMainFragment mainFragment4;
    /**
     * Latest data from the presenter; it is null until the first onTrendDataReceived, so pages
     * shown before then are given null.
     */
    private TrendChartData chartData;
    private Context context;

    /**
     * Hides every fragment created so far, so the transaction in showTab ends with only the chosen
     * page visible; fragments that do not exist yet are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (chartFragment != null) {
            transaction.hide(chartFragment);
        }
        if (altChartFragment != null) {
            transaction.hide(altChartFragment);
        }
        if (mainFragment3 != null) {
            transaction.hide(mainFragment3);
        }
        if (mainFragment4 != null) {
            transaction.hide(mainFragment4);
        }
    }

    /**
     * Animates the strip's horizontal scroll over 300 ms from its current position to the pixel
     * position passed as tab. For example, from 0 to 480 it scrolls to 240 when interpolatedTime
     * is 0.5. onMatchingSelected computes that position as tab width times index.
     */
    private void scrollToTab(final int tab) {
        final int startX = scroll_view.getScrollX();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int offset = tab - startX;
                scroll_view.scrollTo((int) (offset * interpolatedTime) + startX, 0);
            }
        };
        animation.setDuration(300);
        scroll_view.startAnimation(animation);
    }

    /**
     * Shows the deadline bar for tab 0 and the betting bar for any other tab. One transaction then
     * hides all pages, adds the chosen page on first use and shows it. An index outside 0 to 4
     * only hides all pages.
     */
    public void showTab(int tab) {
        currentTab = tab;
        if (currentTab == 0) {
            mBottomTimer.setVisibility(View.VISIBLE);
            mBottomBetting.setVisibility(View.GONE);
        } else {
            mBottomTimer.setVisibility(View.GONE);
            mBottomBetting.setVisibility(View.VISIBLE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tab) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new TrendMainFragment();
                    transaction.add(R.id.fragment, mainFragment, "0");
                    mainFragment.setChartType(0);
                }
                transaction.show(mainFragment);
                mainFragment.setData(chartData);
                break;
            case 1:
                if (chartFragment == null) {
                    chartFragment = new TrendChartFragment();
                    chartFragment.setChartType(0);
                    transaction.add(R.id.fragment, chartFragment, "1");
                }
                // Posted rather than called directly, so the chart updates in a later main-thread
                // message, after this method has committed its transaction. chartData and the miss
                // setting are read at that later time, and misses are shown unless the presenter
                // hides them.
                mTrendSelectView.post(new Runnable() {
                    @Override
                    public void run() {
                        chartFragment.updateChart(chartData, !presenter.isMissHidden());
                    }
                });
                transaction.show(chartFragment);
                break;
            case 2:
                if (altChartFragment == null) {
                    altChartFragment = new TrendChartFragment();
                    altChartFragment.setChartType(1);
                    transaction.add(R.id.fragment, altChartFragment, "2");
                }
                mTrendSelectView.post(new Runnable() {
                    @Override
                    public void run() {
                        altChartFragment.updateChart(chartData, !presenter.isMissHidden());
                    }
                });
                transaction.show(altChartFragment);
                break;
            case 3:
                if (mainFragment3 == null) {
                    mainFragment3 = new TrendMainFragment();
                    transaction.add(R.id.fragment, mainFragment3, "3");
                    mainFragment3.setChartType(3);
                }
                transaction.show(mainFragment3);
                mainFragment3.setData(chartData);
                break;
            case 4:
                if (mainFragment4 == null) {
                    mainFragment4 = new TrendMainFragment();
                    transaction.add(R.id.fragment, mainFragment4, "4");
                    mainFragment4.setChartType(4);
                }
                transaction.show(mainFragment4);
                mainFragment4.setData(chartData);
                break;
        }
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lottery_trend_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 16 from any activity started from here closes this screen as well.
        if (resultCode == 16) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mTotalDesTv.setText(Html.fromHtml(hintHtml));
        mEasyBetView.setCallBack(this);
        mTrendSelectView.setCallBack(this);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Fragments restored by the fragment manager are not referenced by the fields and lack
            // their chart type, so they are dropped and recreated by showTab.
            removeRestoredFragments("", 5);
        }
        // The data request starts before the first showTab. If the data has not arrived yet, tab 0
        // starts with null and is updated later in onTrendDataReceived.
        presenter = new LotteryTrendPresenter(this);
        presenter.loadTrendData();
        showTab(currentTab);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The betting list and selected position are static app-wide state, reset here so they do
        // not carry over past this screen.
        CommonApp.bettingList.clear();
        CommonApp.selectedPosition = -1;
    }

    @Override
    public void onNoticeReceived(String errorMessage, boolean canBet) {
        canSubmit = canBet;

        if (canSubmit) {
            mConfirmBtn.setBackgroundResource(R.color.orange_primary);
        } else {
            mConfirmBtn.setBackgroundResource(R.color.divider);
        }
        mTotalDesTv.setText(Html.fromHtml(errorMessage));
    }

    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            switch (event.getWhat()) {
                case 32:
                    String text = event.getMessage();
                    presenter.applyParams(text);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTicketInfoReceived(LotteryTicketInfo info) {

    }

    @Override
    public void onTrendDataReceived(TrendChartData data) {
        chartData = data;
        String time = chartData.getStopTime();
        String[] text = time.split("\\|");
        mBottomTimerTv.setText(text[0] + "期  截止时间  " + text[1]);
        switch (currentTab) {
            case 0:
                mainFragment.setData(chartData);
                break;
            case 1:
                chartFragment.updateChart(chartData, !presenter.isMissHidden());
                break;
            case 2:
                altChartFragment.updateChart(chartData, !presenter.isMissHidden());
                break;
            case 3:
                mainFragment3.setData(chartData);
                break;
            case 4:
                mainFragment4.setData(chartData);
                break;
        }
    }

    @Override
    public void onMatchingSelected(int tab) {
        mTrendSelectView.setPageSelected(tab);
        showTab(tab);
        scrollToTab(mTrendSelectView.tabWidth * tab);
    }

    @OnClick(R.id.lottery_delete_img)
    void deleteBall() {
        // The clear prompt appears only when something is picked. Confirming clears the
        // selection and restores the hint text.
        if (!mEasyBetView.hasNoSelection()) {
            BaseAlertDialog dialog = new BaseAlertDialog(context);
            dialog.setTitleText("温馨提示");
            dialog.setMessage((CharSequence) "确定清空所选号码吗?");
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEasyBetView.clearSelections();
                    mTotalDesTv.setText(Html.fromHtml(hintHtml));
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.trend_setting)
    void trendSetting() {
        TrendSettingDialog dialog = new TrendSettingDialog();
        Bundle params = new Bundle();
        params.putSerializable("params", presenter.getParams());
        dialog.setArguments(params);
        dialog.show(getSupportFragmentManager(), TrendSettingDialog.class.getName());
    }

    @OnClick(R.id.ball_lottery_confirm)
    void submit() {
        if (canSubmit) {
            mEasyBetView.saveBet();
            LotteryBettingPresenter presenter = new LotteryBettingPresenter(this, new LotteryBallBettingCallBack() {
                @Override
                public void onBettingSubmitted(String orderId) {
                    Intent intent = new Intent(context, LotteryOrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                    CommonApp.selectedPosition = -1;
                    CommonApp.bettingList.clear();
                }
            });
            presenter.setBetParams(1, false);
            presenter.buildTotalText();
            presenter.submitBet();
        }
    }
}

/*
 * Shows a bottom-anchored dialog that introduces one match, whose id arrives as the "data"
 * argument. onCreate stores the id and sends a queryMatchTeamInfos request at once. On success,
 * showMatchIntroduce fills the bound views with team logos, the start line, the three outcome
 * odds, team records, head-to-head results and support figures. initView sizes the window to the
 * full screen width along the bottom. The companion binding class injects the views and routes
 * button1 to toLookDetail and button2 to toCancel, so showMatchIntroduce needs that binding in
 * place when the response arrives.
 */
package net.obdenor.info.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.MatchInfoForTeam;
import net.obdenor.info.model.MatchIntroduceModel;
import net.obdenor.info.model.MatchTeamInfo;
import net.obdenor.info.model.MatchTeamSupport;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.util.ToastUtil;

/**
 * 比赛信息弹窗
 * 需要比赛ID
 */
public class FootballMatchIntroduceDialogFragment extends BaseDialogFragment {

    /**
     * The binding class assigns each view field below from the id in its annotation and nulls it
     * on unbind. mHost, mTie and mGuest each hold a team or VS line plus odds, mBattle the
     * head-to-head line, mTip the fixed-odds label, and the numbered fields two rows of support
     * figures.
     */
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.icon_host)
    ImageView mIconHost;
    @BindView(R.id.host)
    TextView mHost;
    @BindView(R.id.tie)
    TextView mTie;
    @BindView(R.id.icon_guest)
    ImageView mIconGuest;
    @BindView(R.id.guest)
    TextView mGuest;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.host_host)
    TextView mHostHost;
    @BindView(R.id.guest_guest)
    TextView mGuestGuest;
    @BindView(R.id.battle)
    TextView mBattle;
    @BindView(R.id.victory1)
    TextView mVictory1;
    @BindView(R.id.tie1)
    TextView mTie1;
    @BindView(R.id.guest1)
    TextView mGuest1;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.victory2)
    TextView mVictory2;
    @BindView(R.id.tie2)
    TextView mTie2;
    @BindView(R.id.guest2)
    TextView mGuest2;

    /**
     * 比賽ID
     */
    private String matchId = "";

    /**
     * 顯示比赛介绍
     */
    private void showMatchIntroduce(MatchIntroduceModel model) {
        // A null model leaves every view as the layout defined it.
        if (null == model) {
            return;
        }
        // All rendering sits in one try block. A null sub-model, a non-numeric match time or a
        // null fixed-odds string throws, and the exception is only printed. Views written before
        // that point keep their new text, and later ones stay unchanged.
        try {
            // One builder is reused for every line, and each section calls setLength(0) first so
            // no text carries over.
            StringBuilder builder = new StringBuilder();

            MatchInfoForTeam matchInfo = model.getMatchInfo();

            String time;
            {
                // The same options give both logos the ball icon while loading and when loading
                // fails.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.ic_football);
                options.error(R.mipmap.ic_football);
                //对阵双方球队图片
                Glide.with(CommonApp.getInstance())
                        .load(matchInfo.getHomeTeamPic())
                        .apply(options)
                        .into(mIconHost);
                Glide.with(CommonApp.getInstance())
                        .load(matchInfo.getVisitingTeamPic())
                        .apply(options)
                        .into(mIconGuest);
                //设置比赛开始时间
                time = new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(matchInfo.getMatchTime()) * 1000L));

                // The time comes from matchTime read as seconds since the epoch, multiplied by
                // 1000 for Date and formatted as 24-hour HH:mm in the device's default time zone;
                // for example, 3600 becomes 3,600,000 ms, which reads 01:00 in UTC. The line joins
                // the getChangci value, the league and the time with two spaces each.
                builder.append(matchInfo.getChangci()).append("  ").append(matchInfo.getLeagueAddr())
                        .append("  ").append(time);
                mTime.setText(builder);
            }

            String temp;
            builder.setLength(0);
            // The rank prefix is added only when present, so a team with rank 3 and abbreviation
            // ABC gives [3]ABC, and an unranked one gives just ABC.
            if (!TextUtils.isEmpty(matchInfo.getHomeTeamRank())) {
                builder.append("[").append(matchInfo.getHomeTeamRank()).append("]");
            }
            builder.append(matchInfo.getHomeTeamAbbr());
            // temp keeps the team text alone so its length marks where the styled part begins.
            temp = builder.toString();
            builder.setLength(0);
            builder.append(temp).append("\n");
            builder.append(getString(R.string.C_HOST_WIN)).append(matchInfo.getHOdds());
            SpannableString stringB = new SpannableString(builder);
            // Both spans run from temp.length(), the position of the newline, to the end. The
            // win-odds line is therefore drawn in the secondary text colour at 80% size, while the
            // team name keeps the default style; with [3]ABC the spans start at 6.
            stringB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text)), temp.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringB.setSpan(new RelativeSizeSpan(0.8f), temp.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mHost.setText(stringB);

            builder.setLength(0);
            builder.append("VS").append("\n");
            builder.append(getString(R.string.C_DRAW)).append(matchInfo.getDOdds());

            stringB = new SpannableString(builder);
            // Offset 3 is the length of "VS\n", so only the draw-odds line is styled and VS keeps
            // the default look.
            stringB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text)), 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringB.setSpan(new RelativeSizeSpan(0.8f), 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTie.setText(stringB);

            builder.setLength(0);
            if (!TextUtils.isEmpty(matchInfo.getVisitingTeamRank())) {
                builder.append("[").append(matchInfo.getVisitingTeamRank()).append("]");
            }
            builder.append(matchInfo.getVisitingTeamAbbr());
            temp = builder.toString();
            builder.setLength(0);
            builder.append(temp).append("\n");

            builder.append(getString(R.string.C_GUEST_WIN)).append(matchInfo.getAOdds());

            stringB = new SpannableString(builder);
            stringB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text)), temp.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringB.setSpan(new RelativeSizeSpan(0.8f), temp.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mGuest.setText(stringB);

            // The overall records are the host label and the home team's win, draw and loss
            // counts, then two spaces, then the guest label with the same counts for the away
            // team.
            MatchTeamInfo hTeam = model.gethMatchTeamInfo();
            MatchTeamInfo vTeam = model.getvMatchTeamInfo();
            builder.setLength(0);
            builder.append(getString(R.string.C_HOST)).append(hTeam.getWin()).append(getString(R.string.C_WIN));
            builder.append(hTeam.getDraw()).append(getString(R.string.C_DRAW));
            builder.append(hTeam.getLose()).append(getString(R.string.C_DEFEAT));

            builder.append("  ");

            builder.append(getString(R.string.C_GUEST)).append(vTeam.getWin()).append(getString(R.string.C_WIN));
            builder.append(vTeam.getDraw()).append(getString(R.string.C_DRAW));
            builder.append(vTeam.getLose()).append(getString(R.string.C_DEFEAT));
            mStatus.setText(builder);

            builder.setLength(0);
            // The hh model is written with the host label into mHostHost and the vv model with the
            // guest label into mGuestGuest, each as win, draw and loss counts.
            MatchTeamInfo hhTeam = model.getHhMatchTeamInfo();

            builder.append(getString(R.string.C_HOST)).append(hhTeam.getWin()).append(getString(R.string.C_WIN));
            builder.append(hhTeam.getDraw()).append(getString(R.string.C_DRAW));
            builder.append(hhTeam.getLose()).append(getString(R.string.C_DEFEAT));
            mHostHost.setText(builder);

            builder.setLength(0);
            MatchTeamInfo vvTeam = model.getVvMatchTeamInfo();
            builder.append(getString(R.string.C_GUEST)).append(vvTeam.getWin()).append(getString(R.string.C_WIN));
            builder.append(vvTeam.getDraw()).append(getString(R.string.C_DRAW));
            builder.append(vvTeam.getLose()).append(getString(R.string.C_DEFEAT));
            mGuestGuest.setText(builder);

            builder.setLength(0);
            MatchTeamInfo hvTeam = model.getHvMatchTeamInfo();
            // The head-to-head win, draw and loss pieces are built as separate strings so each can
            // be found again in the full line and coloured on its own.
            String win = builder.append(hvTeam.getWin()).append(getString(R.string.C_WIN)).toString();
            builder.setLength(0);
            String draw = builder.append(hvTeam.getDraw()).append(getString(R.string.C_DRAW)).toString();
            builder.setLength(0);
            String lose = builder.append(hvTeam.getLose()).append(getString(R.string.C_DEFEAT)).toString();

            builder.setLength(0);
            // The full line is the battle-count text formatted with hvTeam's total, then the host
            // label and the three pieces, all separated by single spaces.
            builder.append(getString(R.string.C_BATTLE_COUNT, hvTeam.getTotal())).append(" ")
                    .append(getString(R.string.C_HOST)).append(" ")
                    .append(win).append(" ").append(draw).append(" ").append(lose);

            stringB = new SpannableString(builder);

            // indexOf returns the first place each piece's text occurs in the assembled line, and
            // the span covers that many characters from there: wins orange, draws blue, losses
            // green.
            int tempI = builder.indexOf(win);
            stringB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), tempI, tempI + win.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tempI = builder.indexOf(draw);
            stringB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.blue)), tempI, tempI + draw.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tempI = builder.indexOf(lose);
            stringB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.green)), tempI, tempI + lose.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mBattle.setText(stringB);

            // Support figures for the two markets are copied as plain text: the host, draw and
            // away values from had go into the first row, and those from hhad into the second.
            MatchTeamSupport had = model.getHadTeamSupport();
            mVictory1.setText(had.getHSupport());
            mTie1.setText(had.getDSupport());
            mGuest1.setText(had.getASupport());

            MatchTeamSupport hhad = model.getHhadTeamSupport();
            mVictory2.setText(hhad.getHSupport());
            mTie2.setText(hhad.getDSupport());
            mGuest2.setText(hhad.getASupport());

            // The fixed-odds text from hhad labels the second row. Its background is orange when
            // the text starts with "+", for example +1, and green for anything else, such as -1 or
            // 0.
            temp = hhad.getFixedOdds();
            mTip.setText(temp);
            mTip.setBackgroundColor(ContextCompat.getColor(CommonApp.getInstance(), temp.startsWith("+")
                    ? R.color.orange_primary : R.color.green));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求比赛介绍
     */
    private void requestMatchIntroduce() {
        // The request body is a JSON object with a single matchId field holding the id read in
        // onCreate.
        JSONObject object = new JSONObject();
        object.put("matchId", matchId);
        RetrofitManage.getInstance().getService()
                .queryMatchTeamInfos(object)
                .enqueue(new ResponseCallback<BaseCallModel<MatchIntroduceModel>>(getActivity()) {

                    // Nothing extra happens when the call completes.
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(BaseCallModel<MatchIntroduceModel> model) {
                        // model.data goes straight to showMatchIntroduce, whose null check covers
                        // a response without data.
                        MatchIntroduceModel data = model.data;
                        showMatchIntroduce(data);
                    }

                    @Override
                    public void onError(ResponseError e) {
                        // A toast appears only for error codes from 300000 to 310000 inclusive;
                        // this handler ignores all other errors.
                        if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_intorduce;
    }

    @Override
    protected void initView(View view) {
        // The window's layout parameters become width -1 (MATCH_PARENT) and height -2
        // (WRAP_CONTENT), anchored to the bottom of the screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        params.height = - 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // The display's pixel width is then set as an explicit window width on a black background.
        // The height passed back is the wrap-content value just stored, so the dialog spans the
        // screen and grows with its content.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().getWindow()
                .setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts here, before initView runs, and the same id is later reused by
        // toLookDetail.
        matchId = getArguments().getString("data");
        requestMatchIntroduce();
    }

    @OnClick
    void toCancel() {
        // dismissAllowingStateLoss closes the dialog even after the host activity has saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick
    void toLookDetail() {
        // The detail screen receives the same match id under the "data" extra, and this dialog
        // closes after starting it.
        Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
        intent.putExtra("data", matchId);
        startActivity(intent);
        dismissAllowingStateLoss();
    }
}

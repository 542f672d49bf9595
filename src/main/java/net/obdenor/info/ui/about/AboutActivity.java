/*
 * Shows the about screen: the app info text with the customer phone and optional web address
 * colored, the version name, and buttons for feedback, the safety page and an update check.
 * Tapping the version four times within 3000 ms appends the channel, with every "c" removed, to
 * the version text once. A long press on the debug view flips a stored proxy flag that applies
 * after restart. Page views and back presses are reported to analytics.
 */
package net.obdenor.info.ui.about;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;
import com.sobot.chat.utils.VersionUtils;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.life.DownLoadPresenter;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.ToastUtil;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.debug)
    TextView mDebug;
    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.update_detail)
    TextView mUpdate;

    /**
     * Holds the uptimes of the last four taps on the version, oldest first; the array length is
     * the number of taps required.
     */
    long[] clickTimes = new long[4];//数组长度即需要连续点击的次数

    /**
     * Set once the channel has been appended, so later taps neither record times nor append again.
     */
    private boolean easterEggUnlocked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    public void onBackPressed() {
        AppHelper.trackSimpleEvent("gywmfanhui");
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringBuilder info = new StringBuilder();
        String customPhone = getString(R.string.C_CUSTOMER_SERVICE_PHONE);
        String customWeb = getString(R.string.C_CUSTOM_WEB);
        info.append(getString(R.string.C_APP_INFO));
        SpannableString sp = new SpannableString(info);
        // The phone span covers the first occurrence of the phone string in the info text, as
        // found by indexOf.
        int indexPhone = info.indexOf(customPhone);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_secondary)), indexPhone, indexPhone + customPhone.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The web span is added only when the web string is non-empty.
        if(!TextUtils.isEmpty(customWeb)){
            int indexWeb = info.indexOf(customWeb);
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_secondary)), indexWeb, indexWeb + customWeb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        mInfo.setText(sp);
        // The builder is reused for the version label; for example, "V" plus a version name of
        // "2.1.0" gives "V2.1.0".
        info.setLength(0);
        info.append("V").append(AppHelper.getAppVersionName(this));
        mVersion.setText(info);
        mVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!easterEggUnlocked) {
                    // Shifts left by one, dropping the oldest tap time and freeing the last slot
                    // for this tap.
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);

                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

                    // True when the oldest of the four taps is within 3000 ms of now. For example,
                    // taps at uptimes 10000, 10800, 11500 and 12200 pass, because 10000 >= 12200 -
                    // 3000 = 9200.
                    if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
                        String str = "您已在[" + 3000 + "]ms内连续点击【" + clickTimes.length + "】次了！！！";
                        easterEggUnlocked = true;
                        String channel= AppHelper.getChannel(AboutActivity.this);
                        if (channel.contains("c"))
                            channel=channel.replace("c","");
                        mVersion.setText(mVersion.getText().toString().trim() + "." + channel);
                    }

                }
            }
        });
        hideDebugView();
        // The container shows only when the stored "key_deal_version" flag is true; it is hidden
        // by default.
        boolean isdeal = CommonApp.store.getBoolean("key_deal_version", false);
        mContainer.setVisibility(isdeal ? View.VISIBLE : View.GONE);
        mUpdate.setText("当前版本v" + VersionUtils.getVersionName(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "guanyuwomen-view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "guanyuwomen-view");
    }

    @OnLongClick
    boolean swithProxy() {
        // Decides from the stored value rather than the in-memory flag, then writes the new value
        // back so it persists across restarts.
        if (!CommonApp.store.getBoolean("key_debug_proxy", false)) {
            Constants.isDebugProxy = true;
            Toast.makeText(getApplicationContext(), "switch to debug! NEED RESTART!", Toast.LENGTH_LONG).show();
        } else {
            Constants.isDebugProxy = false;
            Toast.makeText(getApplicationContext(), "switch to online! NEED RESTART", Toast.LENGTH_LONG).show();
        }
        CommonApp.store.putBoolean("key_debug_proxy", Constants.isDebugProxy);
        hideDebugView();
        return true;
    }

    @OnClick
    void toFeedback() {
        AppHelper.trackSimpleEvent("gywmtousu");
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * h5说明安全保证
     */
    @OnClick
    void toSafe() {
        AppHelper.trackSimpleEvent("gywmanquan");
        StringBuilder sb = new StringBuilder();
        // The URL is the H5 base URL followed by the safety page path from resources.
        sb.append(Constants.H5_BASE_URL).append(getString(R.string.H5_SAFE_INSURANCE));
        String html = sb.toString();
        Intent intent1 = new Intent(this, WebViewActivity.class);
        // The web view gets the page URL and an analytics event id as extras.
        intent1.putExtra("url", html);
        intent1.putExtra("eventId", "anquanbaozhangpagepv");
        startActivity(intent1);
    }

    /**
     * 更新
     */
    @OnClick
    void toUpdate() {
        //判断是否升级
        new DownLoadPresenter().start(this, new DownLoadPresenter.callback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String str, String msg) {
                // Only error type "2" shows its message to the user; other errors are silent.
                if(str.equals("2")){
                    ToastUtil.showMessage(msg);
                }
            }
        });
    }

    /**
     * Always hides the debug view; it is called from onCreate and after each proxy toggle.
     */
    private void hideDebugView() {
        mDebug.setVisibility(View.GONE);
    }

}

/*
 * Shows an app-update prompt with the version and change log, then turns into a download progress
 * view. Version, log, force flag and listener must be set before the dialog is created, because
 * onCreate reads them only once. Tapping update hides the button and the log, shows the progress
 * group and passes the click to the listener. Calls to updateProgress then redraw the bar and the
 * text. In force mode the cancel button and its divider are hidden, and touches outside the dialog
 * never close it.
 */
package net.obdenor.info.life;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import java.math.BigDecimal;

import net.obdenor.info.app.CommonApp;

/**
 * 升级
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {
    private ProgressBar progressBar;
    private TextView    percentText;
    private DialogClickListener listener;
    private TextView    desText;
    private String      version;
    private String      updateLog;
    private Context     context;
    private boolean started    = false;
    private boolean forceUpdate = false;
    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void refreshProgress(long  progress, long size) {

        // Integer percentage: progress 2,500,000 of size 10,000,000 gives 25. A size of 0 throws
        // ArithmeticException from the long division.
        int pro = (int) (progress * 100 / size);
        String proT = pro + "%";
        percentText.setText(proT);
        double s = 1000000;
        // Both values are divided by 1,000,000 and rounded half-up to two decimals, so 2,500,000
        // becomes 2.5.
        double progressMB = new BigDecimal(((double) progress) / s).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double sizeMB = new BigDecimal(((double) size) / s).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String progressT = ""+progressMB;
        String sizeT = ""+sizeMB;
        // Pads the decimal part to two digits: "2.5" splits into "2" and "5", the one-digit part
        // gets a 0 and the text becomes "2.50".
        String[] split = progressT.split("\\.");
        if(split.length ==2){
            if(split[1].length()==1){
                progressT +="0";
            }else if(split[1].length() == 0){
                progressT +="00";
            }
        }else{
            progressT +="0.00";
        }
        // The same padding for the size, so 10.0 becomes "10.00".
        String[] split2 = sizeT.split("\\.");
        if(split2.length ==2){
            if(split2[1].length()<2){
                sizeT +="0";
            }else if(split2[1].length() == 0){
                sizeT +="00";
            }
        }else{
            sizeT +="0.00";
        }

        // With the example values this shows "2.50/10.00M        25%", and the bar moves to 25.
        desText.setText(progressT + "/" + sizeT + "M        " + pro + "%");
        progressBar.setProgress(pro);
    }

    /**
     * The started flag is set on the first call, and every call then redraws through
     * refreshProgress.
     */
    public void updateProgress(long progress, long size) {
        if (!started) {
            started = true;

        }
        refreshProgress(progress, size);
    }

    public void setUpdateInfo(String version, String updateLog) {
        this.updateLog = updateLog;
        this.version = version;
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void setForceUpdate(boolean isForce){
        forceUpdate = isForce;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view switches to progress mode before the listener runs, so the progress widgets
            // are visible when the first updateProgress arrives.
            case R.id.bt_update:
                RelativeLayout progressGroup = (RelativeLayout) findViewById(R.id.update_progress_group);
                progressGroup.setVisibility(View.VISIBLE);
                findViewById(R.id.bt_update).setVisibility(View.GONE);
                findViewById(R.id.update_scroll).setVisibility(View.GONE);
                if (listener != null) {
                    listener.onConfirmClick(v);
                }

                break;
            case R.id.bt_cancel:
                if (listener != null) {
                    listener.onCancelClick(v);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_layout);
        // Touches outside do not close the dialog, so only the buttons change its state.
        setCanceledOnTouchOutside(false);
        super.setGravityAndMargins(Gravity.CENTER, 23, 0);
        ImageView cancel = (ImageView) findViewById(R.id.bt_cancel);
        progressBar = (ProgressBar) findViewById(R.id.progress_update);
        percentText = (TextView) findViewById(R.id.tv_percentage_text);
        desText = (TextView) findViewById(R.id.update_des);
        TextView updateLogTV = (TextView) findViewById(R.id.update_log);
        updateLogTV.setText(updateLog);
        // In force mode cancel is hidden, which leaves bt_update as the only button that reaches
        // the listener.
        if(forceUpdate){
            findViewById(R.id.update_back_ground_divider).setVisibility(View.GONE);
            findViewById(R.id.bt_cancel).setVisibility(View.GONE);
        }else{
            findViewById(R.id.update_back_ground_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_cancel).setVisibility(View.VISIBLE);
        }
        cancel.setOnClickListener(this);
        findViewById(R.id.bt_update).setOnClickListener(this);
        RelativeLayout bg = (RelativeLayout) findViewById(R.id.update_back_ground);
        RelativeLayout.LayoutParams bgPL = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        // The background height is the width less 40dp, times 646/570. For a screen 1080 px wide
        // at density 3 this is (1080 - 120) * 646 / 570 = 1088.
        int bgHeight = ((CommonApp.screenWidth - ScreenUtils.dip2px(context, 40)) * 646 / 570);
        bgPL.height = bgHeight;
        bg.setLayoutParams(bgPL);
        TextView updateTitle = (TextView) findViewById(R.id.update_title_tv);
        updateTitle.setText("发现新版本\nv " + version);
        RelativeLayout titleGroup = (RelativeLayout) findViewById(R.id.update_title_group);
        RelativeLayout.LayoutParams titlePL = (RelativeLayout.LayoutParams) titleGroup.getLayoutParams();
        // The title area takes two fifths of the background: 1088 * 2 / 5 = 435.
        titlePL.height = (bgHeight * 2 / 5);
        titleGroup.setLayoutParams(titlePL);
        RelativeLayout txtGroup = (RelativeLayout) findViewById(R.id.update_txt_group);
        FrameLayout.LayoutParams txtGroupPL = (FrameLayout.LayoutParams) txtGroup.getLayoutParams();
        // The text area gets the remaining three fifths minus 90dp: 652 - 270 = 382 in the example
        // above.
        txtGroupPL.height = ((bgHeight * 3 / 5) - (ScreenUtils.dip2px(context, 90)));
        txtGroup.setLayoutParams(txtGroupPL);
        // The bar starts at 0 until the first updateProgress call.
        progressBar.setProgress(0);
    }
}

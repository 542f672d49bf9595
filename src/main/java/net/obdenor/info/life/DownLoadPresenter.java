/*
 * Checks for an app update and drives its download. start stores the context and callback and
 * posts the channel and version name to the update service; a successful reply shows an
 * UpdateDialog and registers a local receiver for download progress. Confirming starts
 * DownLoadService with the update entity, and its broadcasts move the dialog's progress until a
 * done flag dismisses it. The context must be an Activity, since its window is dimmed while the
 * dialog shows and it may be finished after a forced update.
 */
package net.obdenor.info.life;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.sobot.chat.utils.VersionUtils;

import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.UpdateEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.service.DownLoadService;

public class DownLoadPresenter {
    private UpdateDialog updateDialog;
    private UpdateEntity updateEntity;
    /**
     * Receives onFinish when the check or the dialog ends, and onError when the request fails.
     */
    public callback callbackListener;
    private Context context;
    /**
     * Listens for the action set in registerDownloadReceiver; the counts default to 0 and done to
     * false when missing.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                long maxCount = intent.getLongExtra("count", 0);
                long currentCount = intent.getLongExtra("currentCount", 0);
                boolean done = intent.getBooleanExtra("done", false);
                // Progress is forwarded on every broadcast, including the final one.
                updateDialog.updateProgress(currentCount, maxCount);

                // On completion the receiver removes itself before dismissing the dialog, and type
                // "1" also finishes the host Activity.
                if (done) {
                    LocalBroadcastManager.getInstance(DownLoadPresenter.this.context).unregisterReceiver(this);
                    updateDialog.dismiss();
                    if (TextUtils.equals(updateEntity.getType(), "1")) {
                        ((Activity) DownLoadPresenter.this.context).finish();
                    }

                }
            }
        }
    };

    /**
     * The request body holds the channel from the manifest meta-data and the installed version
     * name.
     */
    private void checkUpdate() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("channel", AppHelper.getChannel(context));
        jsonObject.put("version", VersionUtils.getVersionName(context));
        RetrofitManage.getInstance().getService().updateApp(jsonObject).enqueue(new ResponseCallback<BaseCallModel<UpdateEntity>>(context) {
            @Override
            public void onFinished() {
                callbackListener.onFinish();
            }

            @Override
            public void onSuccess(BaseCallModel<UpdateEntity> model) {
                if (null != model) {
                    updateEntity = model.data;
                    showUpdateDialog(updateEntity);
                    // The receiver is registered only after a non-null reply, so no progress can
                    // reach the dialog before it exists.
                    registerDownloadReceiver();
                }
                callbackListener.onFinish();
            }

            @Override
            public void onError(ResponseError e) {
                // Errors are reported with code "2" and the message, followed by onFinish.
                callbackListener.onError("2", e.getMessage());
                callbackListener.onFinish();
            }
        });
    }

    /**
     * Joins the update log lines with newlines and no trailing newline, e.g. ["Fix A","Fix B"]
     * becomes "Fix A\nFix B"; list items must be Strings.
     */
    private void showUpdateDialog(final UpdateEntity entity) {
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(context);
        }

        String updateLog = "";
        if (entity.getUpdateLogList() != null) {
            for (int i = 0; i < entity.getUpdateLogList().size(); i++) {
                updateLog += (String) (entity.getUpdateLogList().get(i));
                if (i != (entity.getUpdateLogList().size() - 1)) {
                    updateLog += "\n";
                }
            }
        }

        // Type "0" is the only optional update; any other value is treated as forced and makes the
        // dialog non-cancelable.
        final boolean cancelable = TextUtils.equals(entity.getType(), "0");
        updateDialog.setUpdateInfo(entity.getVersion(), updateLog);
        updateDialog.setForceUpdate(!cancelable);
        updateDialog.show();
        // Set after show and again on every call, since the dialog object is reused across checks.
        updateDialog.setCancelable(cancelable);
        updateDialog.setListener(new BaseDialogClickListener() {
            @Override
            public void onCancelClick(View view) {
                // In a forced update, cancel clicks are ignored.
                if (cancelable) {
                    updateDialog.dismiss();
                    callbackListener.onFinish();
                }
            }

            @Override
            public void onConfirmClick(View view) {
                // The whole entity goes into the intent, so UpdateEntity must be Serializable or
                // Parcelable.
                Intent intent = new Intent(context, DownLoadService.class);
                intent.putExtra("update_key", entity);
                context.startService(intent);
            }
        });

        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores full opacity and drops the receiver whenever the dialog closes, by any
                // path.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
            }
        });
        // Dims the host window to 20% opacity while the dialog is up.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only local broadcasts with this exact action reach the receiver.
        filter.addAction("com.cmxa.action.Update");
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, filter);
    }

    /**
     * Entry point: the context and callback are replaced on each call, and the request starts at
     * once.
     */
    public void start(Context context, callback call) {
        this.callbackListener = call;
        this.context = context;
        checkUpdate();
    }

    public interface callback {
        void onFinish();

        void onError(String code, String message);
    }
}

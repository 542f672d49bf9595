/*
 * Handles callbacks from the push SDK's intent service. Pass-through messages arrive in
 * onReceiveMessageData, whose payload is decoded to text and handed to showNotification; that
 * method parses the JSON, picks a target screen from its type, id and subid fields, and posts a
 * notification that opens it. The client id is saved to CommonApp.store, and the other callbacks
 * only log.
 */
package net.obdenor.info.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalmevia.selltool.R;


import net.obdenor.info.Lottery.ui.BallLotteryMainActivity;
import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.ui.football.PlayFootballActivity;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.ui.login.LoginActivity;

public class CXMIntentService extends GTIntentService {

    /**
     * Static, so numbers keep rising across service instances within one process; each value is
     * both the notification id and the PendingIntent request code.
     */
    static int notificationId = 1000;
    private NotificationManager notificationManager;

    /**
     * 展示自定义通知栏
     */
    private void showNotification(String message) {
        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {
            JSONObject jsonObject = JSON.parseObject(message);
            // MainActivity is the fallback target: it stays when type is empty, unknown, or 3 with
            // an id other than 1 or 2.
            Intent mIntent = new Intent(this, MainActivity.class);
            String moduleType = jsonObject.getString("type");
            String id = jsonObject.getString("id");
            String pushOrderType = jsonObject.getString("subid");
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            if (!TextUtils.isEmpty(moduleType)) {
                // A non-numeric type throws NumberFormatException, which the outer catch swallows,
                // so no notification appears.
                int type = Integer.valueOf(moduleType);
                // 1 内部H5 3 购彩 4 比赛详情 8 文章 5 登录
                switch (type) {
                    case 1: //内部H5
                        // For type 1, id carries the URL to load.
                        mIntent.setClass(this, WebViewActivity.class);
                        mIntent.putExtra("url", id);
                        break;
                    case 3:
                        // For type 3, id 1 opens the football screen with subid as its play type,
                        // and id 2 opens the lottery screen.
                        if (TextUtils.equals(id, "1")) {//足球
                            mIntent.setClass(this, PlayFootballActivity.class);
                            mIntent.putExtra("playType", pushOrderType);
                        } else if (TextUtils.equals(id, "2")) {

                            mIntent.setClass(this, BallLotteryMainActivity.class);
                            // subid 1 maps to 1; any other value, null included, maps to 0.
                            mIntent.putExtra("type", TextUtils.equals(pushOrderType, "1") ? 1 : 0);

                        }
                        break;
                    case 4://比赛详情
                        mIntent.setClass(this, MatchDetailActivity.class);
                        // Types 4 and 8 pass id to their screens as the data extra.
                        mIntent.putExtra("data", id);
                        break;
                    case 8://文章
                        mIntent.setClass(this, ArticleDetailActivity.class);
                        mIntent.putExtra("data", id);
                        break;
                    case 5://登录

                        // Type 5 opens login with no extras.
                        mIntent.setClass(this, LoginActivity.class);

                        break;
                    default:
                        break;
                }
            }

            // Post-increment: the first notification uses 1000 and the next uses 1001.
            int id_service = notificationId++;
            // The launcher icon must resolve to a BitmapDrawable; any other drawable throws
            // ClassCastException, caught below, and nothing is shown.
            Bitmap bmp = ((BitmapDrawable) (getResources().getDrawable(R.mipmap.ic_launcher))).getBitmap();

            // A distinct request code keeps each PendingIntent separate; with a shared code,
            // FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications still in the
            // tray, since extras do not count toward PendingIntent identity.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this
                    , id_service
                    , mIntent
                    , PendingIntent.FLAG_UPDATE_CURRENT);


            Notification.Builder builder = new Notification.Builder(this)
                    .setLargeIcon(bmp)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists adds no second channel, so repeating
                // this for every message on Android 8 and later leaves one push channel.
                notificationManager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                builder.setChannelId("push");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Big text style shows the full content when the notification is expanded.
                builder.setStyle(new Notification.BigTextStyle().bigText(content));
            }
            builder.setContentIntent(pendingIntent);

            Notification notification;
            // getNotification is the builder's pre-Jelly Bean way to produce the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Alerting follows the ringer: normal mode plays the default sound, vibrate mode
            // vibrates, and silent mode only uses the default lights.
            int ringerMode = audioManager.getRingerMode();//获取当前音频模式,随之发出相对应的通知
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                notification.defaults |= Notification.DEFAULT_LIGHTS;
            }
            // Because each message takes a fresh id, notifications do not replace one another
            // within one process run.
            notificationManager.notify(id_service, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在线状态变化
     *
     * @param context  上下文
     * @param isOnline 判断设备是否在线，true 为在线，false 为离线
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
        // Online state changes are only logged.
        Log.d("CXMIntentService", "onReceiveOnlineState -> " + (isOnline ? "online" : "offline"));
    }

    /**
     * 接收推送服务进程 pid
     *
     * @param context 上下文
     * @param pid     pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("CXMIntentService", "onReceiveServicePid -> " + pid);
    }

    /**
     * 此方法用于接收透传消息.
     *
     * @param context      上下文
     * @param gtTransmitMessage 透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

        String appid = gtTransmitMessage.getAppid();

        String taskid = gtTransmitMessage.getTaskId();

        String messageid = gtTransmitMessage.getMessageId();

        byte[] payload = gtTransmitMessage.getPayload();

        String pkg = gtTransmitMessage.getPkgName();

        String cid = gtTransmitMessage.getClientId();

        Log.d("CXMIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // The payload bytes are decoded with the platform default charset and must form the JSON
        // object showNotification expects; a null payload is only logged.
        if (payload == null) {
            Log.e("CXMIntentService", "receiver payload = null");
        } else {
            String pushStringdata = new String(payload);
            Log.d("CXMIntentService", "receiver payload = " + pushStringdata);
            showNotification(pushStringdata);
        }
        Log.d("CXMIntentService", "----------------------------------------------------------------------------------------------");

    }

    /**
     * 接收 cid
     *
     * @param context 上下文
     * @param clientid      ClientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Saves the push client id in CommonApp.store under key_push_client_id, then logs it.
        CommonApp.store.put("key_push_client_id", clientid);
        Log.e("CXMIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * 命令回执
     *
     * @param context 上下文
     * @param msg           消息内容
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
        // Command results are only logged.
        Log.d("CXMIntentService", "onReceiveCommandResult -> " + msg);

        msg.getAction();
    }

    /**
     * 通知到达
     *
     * @param context 上下文
     * @param msg         消息内容
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Arrivals and clicks of notifications shown by the SDK itself are only logged; nothing is
        // opened from here.
        Log.d("CXMIntentService", "onNotificationMessageArrived -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }

    /**
     * 通知点击
     *
     * @param context 上下文
     * @param msg         消息内容
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d("CXMIntentService", "onNotificationMessageClicked -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }
}

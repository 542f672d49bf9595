package net.obdenor.info.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jalmevia.selltool.R;

/**
 * The download notification of the update APK: progress while downloading, then a tap opens the
 * installer.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 0x0D0;

    private final Context context;
    private final NotificationManager manager;
    private NotificationCompat.Builder builder;
    private int lastProgress = -1;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Shows the notification at 0 %. The install intent is opened by a tap once the download is
     * done.
     */
    public void createNotification(Intent installIntent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent install = PendingIntent.getActivity(context, 0, installIntent, flags);
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在下载 0%")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setContentIntent(install)
                .setProgress(100, 0, false);
        lastProgress = 0;
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Updates the percentage; when done the notification becomes "tap to install" and can be
     * dismissed.
     */
    public void updateProgress(int progress, boolean done) {
        if (builder == null || (progress == lastProgress && !done)) {
            return;
        }
        lastProgress = progress;
        if (done) {
            builder.setProgress(0, 0, false)
                    .setContentText("下载完成，点击安装")
                    .setOngoing(false)
                    .setAutoCancel(true);
        } else {
            builder.setProgress(100, progress, false)
                    .setContentText("正在下载 " + progress + "%");
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Removes the notification when the download failed.
     */
    public void cancel() {
        builder = null;
        manager.cancel(NOTIFICATION_ID);
    }
}

/*
 * Downloads an update APK in a started service and then starts its installer. onStartCommand reads
 * an UpdateEntity from the intent, and startDownload creates a progress notification and streams
 * the file through RetrofitManage.download to a fixed file in the download directory. Progress
 * goes to the notification and, as extras on a reused intent, to local broadcast listeners; a
 * failure cancels the notification and shows a toast.
 */
package net.obdenor.info.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.obdenor.info.model.UpdateEntity;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.FileHelper;
import net.obdenor.info.util.LLog;
import net.obdenor.info.util.NotificationHelper;
import net.obdenor.info.util.ProgressListener;
import net.obdenor.info.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownLoadService extends Service {


    /**
     * One intent is reused for every broadcast; its count, currentCount and done extras are
     * overwritten on each progress call.
     */
    private Intent updateIntent;
    /**
     * Built on the first download and reused afterwards.
     */
    private ProgressListener progressListener;
    private NotificationHelper notificationHelper;
    private NotificationHelper getNotificationHelper() {
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(this);
        }
        return notificationHelper;
    }

    public DownLoadService() {
    }

    /**
     * Called on the download thread: drops the progress notification and tells the user on the
     * main thread.
     */
    private void downloadFailed() {
        getNotificationHelper().cancel();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage("下载失败");
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        updateIntent = new Intent("com.cmxa.action.Update");
        getNotificationHelper();

    }

    /**
     * 下载更新包
     */
    public void startDownload(UpdateEntity updateEntity) {
        // An empty URL stops here with a toast, before any notification is created.
        if (TextUtils.isEmpty(updateEntity.getUrl())) {
            ToastUtil.showMessage("下载地址错误");
            return;
        }
        // Every download writes to the same file name, replacing any earlier package.
        final File apkFile = new File(FileHelper.getDownloadDir(), "cxma.apk");
        //创建通知栏下载通知
        getNotificationHelper().createNotification(createInstallIntent(apkFile));
        //创建进度回调
        if(progressListener == null){
            progressListener = new ProgressListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    updateIntent.putExtra("count", contentLength);
                    updateIntent.putExtra("currentCount", bytesRead);
                    updateIntent.putExtra("done",done);

                    // A zero length would divide by zero, so it is reported as a broken file
                    // instead of a progress step.
                    if (contentLength == 0) {
                        ToastUtil.showMessage("文件破损");
                    } else {
                        // Multiplying before dividing keeps precision in long arithmetic:
                        // 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25
                        // percent.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        getNotificationHelper().updateProgress(progress, done);
                        LocalBroadcastManager.getInstance(DownLoadService.this).sendBroadcast(updateIntent);
                    }
                }
            };
        }
        // OkHttp runs these methods on its own worker thread, which is why downloadFailed posts
        // its toast to the main looper.
        RetrofitManage.download(updateEntity.getUrl(), progressListener, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LLog.log(e.getMessage());
                downloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status closes the response to release the connection and counts as a
                // failure.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadFailed();
                    return;
                }
                InputStream is = response.body().byteStream();
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(apkFile);//创建输出流
                    // Copies in 8 KB blocks until read returns -1 at the end of the stream; the
                    // streams are flushed and closed before openFile so the installer sees the
                    // complete file.
                    byte[] buffer = new byte[8192];//每次读取的字节流
                    int len;//记录读取出来的长度
                    //循环遍历下载文件
                    while (-1 != (len = is.read(buffer))) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    is.close();

                    //打开文件
                    openFile(apkFile);
                } catch (Exception e) {
                    LLog.log(e.getMessage());
                    downloadFailed();
                } finally {
                    // Closes both streams again for the case where an exception skipped the closes
                    // in the try block.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        LLog.log(e.getMessage());

                    }
                }
            }
        });

    }

    //打开APK程序代码
    private void openFile(File file) {
        LLog.log("apkFile = " + file.getPath());
        // A missing file shows a toast, while an existing but empty file is skipped without a
        // message.
        if (!file.exists()) {
            ToastUtil.showMessage("文件破损");
            return;
        }
        // 判断文件是否存在且非空
        if (!(file.length() > 0 && file.exists() && file.isFile())) {
            return;
        }


        startActivity(createInstallIntent(file));

    }

    /**
     * 创建安装 APK 的 Intent
     *
     * @param file 安装包文件
     */
    private Intent createInstallIntent(File file) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 从 Service 启动 Activity 需要新任务栈
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri contentUri = FileProvider.getUriForFile(DownLoadService.this, getPackageName() + ".fileprovider", file);
            mIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            mIntent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return mIntent;

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The default onStartCommand result is sticky, so a restarted service can get a null
        // intent and then downloads nothing; callers pass the UpdateEntity as a Serializable extra
        // under update_key.
        if (intent != null) {
            UpdateEntity updateEntity = (UpdateEntity) intent.getSerializableExtra("update_key");
            startDownload(updateEntity);
        }
        return super.onStartCommand(intent, flags, startId);


    }

}

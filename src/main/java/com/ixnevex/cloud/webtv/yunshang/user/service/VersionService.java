/*
 * Downloads an APK from a URL passed in the start intent, shows the percentage in an ongoing
 * notification, then opens the system installer on the saved file. onStart checks the extras and
 * calls startDownLoad. Its FileCallBack calls setNotification on each new whole percent and
 * installApk on success. The shared MyConfig.isLoading flag, also stored through Hawk under
 * "isLoading", is cleared on every exit path: missing intent, empty URL, failure and success. The
 * notification manager, RemoteViews and Notification are built on the first progress update and
 * then reused under id 200, the same id both callbacks cancel.
 */
package com.ixnevex.cloud.webtv.yunshang.user.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import es.dmoral.toasty.Toasty;

import java.io.File;

import okhttp3.Call;

public class VersionService extends Service {

    private NotificationManager manager;
    private RemoteViews remoteViews;
    private Notification notification;
    private String apkUrl;
    private String versionName;
    /**
     * Highest whole percent already shown; it is reset to -1 before each download so that the
     * first update at 0% still passes the pr > pro check.
     */
    private int pro;

    public VersionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent stops the service and clears the loading flag both in memory and in Hawk.
        if (intent == null) {
            stopSelf();
            MyConfig.isLoading = false;
            Hawk.put("isLoading", MyConfig.isLoading);
            return;
        }
        apkUrl = intent.getStringExtra("loadUrl");
        versionName = intent.getStringExtra("versionName");
        // An empty URL ends the service the same way, without starting a request.
        if (StringUtils.isEmpty(apkUrl)) {
            stopSelf();
            MyConfig.isLoading = false;
            Hawk.put("isLoading", MyConfig.isLoading);
            return;
        }
        startDownLoad(apkUrl);
    }

    private void startDownLoad(String url) {
        // The version name and date are inserted before the first dot. With versionName 2.1 and
        // date string D, the name becomes WebTV_ChengYang_2.1.D.apk; a null versionName is
        // inserted as the text null.
        StringBuffer buffer = new StringBuffer("WebTV_ChengYang.apk");
        buffer.insert(buffer.indexOf("."), "_" + versionName + "." + DateUtils.getDate());
        // Downloads go under the app-specific external files directory, in chengyang/apk.
        String destFileDir = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/apk";
        pro = -1;
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, buffer.toString()) {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction from 0 to 1, so 0.456 becomes 45. The notification is
                // redrawn only when this whole percent rises, not on every callback.
                int pr = (int) (100 * progress);
                if (pr > pro) {
                    pro = pr;
                    setNotification(pr);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyConfig.isLoading = false;
                Hawk.put("isLoading", MyConfig.isLoading);
                Log.i("@@@", e.toString());
                // manager stays null if no progress update arrived before the failure, so the
                // cancel is guarded.
                if (manager != null) {
                    manager.cancel(200);
                }
                Toasty.normal(VersionService.this, "下载失败...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File response, int id) {
                MyConfig.isLoading = false;
                Hawk.put("isLoading", MyConfig.isLoading);
                if (manager != null) {
                    manager.cancel(200);
                }
                installApk(response);
            }
        });
    }

    private void installApk(File apk) {
        Intent installFn = new Intent(Intent.ACTION_VIEW);
        installFn.addCategory(Intent.CATEGORY_DEFAULT);

        //施加临时读权限
        boolean AlreadyAddFlag = false;
        // From Android N on, a file Uri handed to another app is rejected. The APK is therefore
        // shared through the FileProvider authority packageName + ".provider" with a temporary
        // read grant, and the MIME type is asked from that provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A fresh Intent replaces the one built above, so the DEFAULT category added earlier
            // is not carried onto this path.
            installFn = new Intent();
            installFn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installFn.setAction(Intent.ACTION_VIEW);//绑定浏览的Action。
            Uri apkUri = FileProvider.getUriForFile(VersionService.this, getApplicationContext().getPackageName() + ".provider", apk);
            installFn.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installFn.setDataAndType(apkUri, getContentResolver().getType(apkUri));
            AlreadyAddFlag = true;
        }

        if (!AlreadyAddFlag) {
            Uri apkUri = Uri.fromFile(apk);
            // NEW_TASK is required because the installer is started from a Service rather than an
            // Activity.
            installFn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installFn.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }

        //启动安装
        startActivity(installFn);
    }

    private void setNotification(int pr) {
        // Manager, views and notification are created on the first call only; later calls just
        // update the percent text and bar and post again.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_version);
            String app_name = (String) AppContext.getApp().getConValue("appName");
            remoteViews.setTextViewText(R.id.title, app_name);
            remoteViews.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
            // The bar maximum is 100, matching the whole percent computed in inProgress.
            remoteViews.setProgressBar(R.id.progress_bar, 100, pr, false);
            remoteViews.setTextViewText(R.id.progress_txt, pr + "%");
        } else {
            remoteViews.setTextViewText(R.id.progress_txt, pr + "%");
            remoteViews.setProgressBar(R.id.progress_bar, 100, pr, false);
        }
        if (notification == null) {
            Intent send = new Intent(VersionService.this, HomeActivity.class);
            PendingIntent intent = PendingIntent.getActivity(VersionService.this, 0, send, 0);
            // From Android O a notification needs a channel. This one has low importance with
            // sound and vibration turned off, so repeated progress posts stay quiet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "update";
                String CHANNEL_NAME = "updateApk";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                Notification.Builder builder = new Notification
                        .Builder(VersionService.this, CHANNEL_ID);

                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                manager.createNotificationChannel(notificationChannel);

                builder.setCustomContentView(remoteViews)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(intent)// 设置PendingIntent
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());
                notification = builder.build(); // 获取构建好的Notification
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(VersionService.this);
                builder.setCustomContentView(remoteViews)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(intent)// 设置PendingIntent
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());
                notification = builder.build(); // 获取构建好的Notification
            }
            // FLAG_NO_CLEAR stops the user from dismissing the progress notification; it is
            // removed by cancel(200) in the download callbacks.
            notification.flags = Notification.FLAG_NO_CLEAR;
        }
        // Posting again with the same id 200 updates the existing notification in place instead of
        // adding a new one.
        manager.notify(200, notification);
    }
}

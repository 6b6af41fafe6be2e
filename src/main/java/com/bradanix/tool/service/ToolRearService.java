/*
 * Runs as a bound service that keeps itself in the foreground with a notification that opens
 * WelcomeActivity. onCreate shows the notification only after the notification permission check
 * passes. onBind returns one ServiceBinder, whose startRefresh schedules a runnable on the shared
 * main-thread handler. That runnable re-shows the notification and reposts itself every
 * SHOW_SERVICE_NOTIFY_TIME. onDestroy clears every pending callback and message on that handler,
 * which stops the loop. The handler is public and static, so its queue is shared by all service
 * instances and by any other code that posts to it.
 */
package com.bradanix.tool.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bradanix.tool.R;
import com.bradanix.tool.ui.splash.WelcomeActivity;

import app.util.AppInfo;

public class ToolRearService extends Service {

    /**
     * Handler：：用于定时显示前台服务的Handler消息
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 30 * 1000 ms, which is 30 seconds between notification refreshes.
     */
    public static final long SHOW_SERVICE_NOTIFY_TIME = 30 * 1000;

    public class ServiceBinder extends Binder {
        /**
         * Each call starts another self-rescheduling runnable, so two calls run two loops at once
         * until onDestroy clears the handler.
         */
        public void startRefresh() {
            // 每隔一段时间重新显示前台服务通知
            Runnable showServiceNotification = new Runnable() {
                @Override
                public void run() {
                    showForegroundNotification();
                    // Reposting this same runnable after the interval keeps the cycle going
                    // indefinitely.
                    mainHandler.postDelayed(this, SHOW_SERVICE_NOTIFY_TIME);
                }
            };
            // A delay of 0 still queues the first refresh, so it runs on a later main-looper pass,
            // not inside this call.
            mainHandler.postDelayed(showServiceNotification, 0);
        }
    }

    public final ServiceBinder binder = new ServiceBinder();

    /**
     * Android 8.0需要通道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final String createChannel(String channelId, String channelName) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose ID already exists does not add a duplicate, so calling this on
        // every refresh leaves a single channel.
        manager.createNotificationChannel(notificationChannel);
        return channelId;
    }

    public final void showForegroundNotification() {
        // Request code 0 and an equal Intent mean each refresh gets a matching PendingIntent.
        // FLAG_IMMUTABLE is required when targeting Android 12 and above.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, WelcomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        String packageName = ToolRearService.this.getPackageName();
        String channelName = getString(R.string.service_channel_name);
        String channelID = "";
        int smallIcon = R.mipmap.icon_notify_backup;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The package name serves as the channel ID, so every refresh targets the same
            // channel.
            channelID = createChannel(packageName, channelName);
        }

        //渠道为华为时，使用华为的图标
        String marketChannel = AppInfo.getChannelName(this);
        if (!TextUtils.isEmpty(marketChannel) && "华为".equals(marketChannel)) {
            smallIcon = R.mipmap.icon_notify_huawei;
        }

        // setWhen stamps each refresh with the current time, so the shown time moves forward every
        // 30 seconds.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ToolRearService.this, channelID)
                .setSmallIcon(smallIcon)
                //通知颜色，白色
                .setColor(ContextCompat.getColor(ToolRearService.this, R.color.color_FFFFFF))
                //通知消息的分类
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                //发送时间
                .setWhen(System.currentTimeMillis())
                //消息正文
                .setContentText(getString(R.string.service_push_title))
                //点击跳转
                .setContentIntent(contentIntent);

        // The notification ID is fixed at 1, so each call replaces the existing foreground
        // notification instead of adding another.
        startForeground(1, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // The repeating refresh ends with the service.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same binder instance, so all of them share this service's
        // startRefresh.
        return binder;
    }
}

/*
 * Builds an auto-cancelling notification with the app name as title and posts it under a fixed id.
 */
package notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bradanix.tool.R;

/**
 * Posts a result message on the app's channel "123" (made by IndexActivity); on API 33+ only
 * while POST_NOTIFICATIONS is granted.
 */
public class NotificationUtil {

    public static final int NOTIFICATION_ID = 2;

    public static void showNotification(Context context, String message) {
        // Below API 33 there is no runtime grant for notifications, so the check applies only from
        // there up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // On API 26 and up the channel must already exist, or nothing is shown.
        Notification notification = new Notification.Builder(context, "123")
                .setSmallIcon(R.mipmap.icon_notify)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .build();
        // The fixed id makes each new message replace the previous one instead of stacking.
        context.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }
}

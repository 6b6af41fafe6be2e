package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Tells whether the user lets this app post notifications.
 */
public class NotifyHelper {

    public static boolean isNotifyEnabled(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}

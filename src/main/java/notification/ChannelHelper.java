/*
 * Only builds the channel; it posts nothing until a caller registers it with NotificationManager.
 */
package notification;

import android.app.NotificationChannel;

/**
 * Makes notification channels (API 26+).
 */
public class ChannelHelper {

    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}

/*
 * Wraps the default EventBus so that registration is idempotent. register skips subscribers that
 * are already registered. unregister checks registration first and swallows errors, so calling it
 * twice, or for an object never registered, does no harm. post sends only Message objects.
 */
package app.util;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具
 */

public class EventBusUtils {

    /**
     * Public but always throws, so any attempt to create an instance fails at run time.
     */
    public EventBusUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static void register(Object context) {
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
    }

    public static void unregister(Object context) {
        try {
            if (EventBus.getDefault().isRegistered(context)) {
                EventBus.getDefault().unregister(context);
            }
        } catch (Exception e) {
            Log.e("EventBusUtils-->unregister：" + e);
        }
    }

    public static void post(Message msg) {
        EventBus.getDefault().post(msg);
    }
}

/*
 * Stand-in for the Google Play billing wrapper util.GooglePayManager (it needs Play billing, which
 * cannot be had here). Not the wrapper: a plain local stand-in that never takes a payment.
 * init, release and queryPurchases do nothing and post nothing. purchase posts, through
 * EventBus.getDefault(), an android.os.Message with what = 1011 (the pay screens' "Google Pay not
 * supported"); only test code may set purchaseSucceeds to make it post 1010 (paid) instead.
 * 1012 ("Google Pay not ready" on the pay screens) is never posted.
 */
package util;

import android.app.Activity;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

public class GooglePayManager {

    /**
     * Tests only: when true, purchase posts 1010 (paid). The app never writes it.
     */
    public static volatile boolean purchaseSucceeds = false;

    private GooglePayManager() {
    }

    public static void init() {
    }

    public static void release() {
    }

    public static void queryPurchases() {
    }

    public static void purchase(Activity activity) {
        Message message = Message.obtain();
        message.what = purchaseSucceeds ? 1010 : 1011;
        EventBus.getDefault().post(message);
    }
}

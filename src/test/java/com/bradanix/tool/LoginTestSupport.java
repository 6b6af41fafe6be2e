package com.bradanix.tool;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * What the login, account and About tests share.
 */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /**
     * The last code the SMS stand-in "sent" to this phone, read from its log line.
     */
    public static String sentCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith("verification code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /**
     * Sets or, with nulls, clears the review account settings that LoginActivity reads.
     */
    public static void setReviewAccount(String phone, String code) {
        for (String[] setting : new String[][]{{"review.phone", phone}, {"review.code", code}}) {
            if (setting[1] == null) {
                System.clearProperty(setting[0]);
            } else {
                System.setProperty(setting[0], setting[1]);
            }
        }
    }

    public static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /**
     * Records the event-bus messages (their what) it receives while registered.
     */
    public static class Events {
        public final List<Integer> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(Message message) {
            seen.add(message.what);
        }
    }
}

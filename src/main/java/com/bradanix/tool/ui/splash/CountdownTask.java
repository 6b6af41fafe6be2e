/*
 * Runs on a Timer thread once a second and decrements the activity's shared countdown field; at
 * zero it calls goToIndex, otherwise it updates the skip label with the seconds left.
 */
package com.bradanix.tool.ui.splash;

import com.bradanix.tool.R;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Counts the splash screen down once a second and opens the index screen at zero.
 */
public class CountdownTask extends TimerTask {

    public final WelcomeActivity activity;

    public CountdownTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        if (activity.countdown == 0) {
            activity.goToIndex();
        } else {
            // run executes on the Timer's background thread, so the label change is posted to the
            // root view and runs on the UI thread.
            activity.rootLayout.post(() -> {
                if (activity.skipText != null) {
                    activity.skipText.setText(String.format(Locale.getDefault(), activity.getString(R.string.tv_skips), activity.countdown));
                }
            });
        }
    }
}

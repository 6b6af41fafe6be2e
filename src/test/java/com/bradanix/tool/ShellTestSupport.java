package com.bradanix.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.ui.index.IndexActivity;
import com.bradanix.tool.ui.index.IndexAdapter;
import com.bradanix.tool.ui.splash.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.util.PreferenceUtils;

/**
 * What the start and grid tests share: signing in, waiting for real threads, reaching the grid.
 */
public final class ShellTestSupport {

    private ShellTestSupport() {
    }

    public static void signIn(String uid) {
        PreferenceUtils.putString("app", "", uid);
        PreferenceUtils.putBoolean("user" + uid, "isVisitor", false);
        Backup.getAppUser().notifyWhenLogin();
    }

    /**
     * Idles the main looper until the condition holds, for at most five seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Starts WelcomeActivity with the policy already accepted, skips the countdown and builds the
     * IndexActivity it starts.
     */
    public static ActivityController<IndexActivity> startIndex() {
        PreferenceUtils.putBoolean(Backup.getConfig(), "is_agree_policy", false);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        welcome.get().findViewById(R.id.iv_ads_close).performClick();
        Intent intent = shadowOf(welcome.get()).getNextStartedActivity();
        welcome.destroy();
        return Robolectric.buildActivity(IndexActivity.class, intent).setup();
    }

    /**
     * Taps the grid tile with the given name, as a user does, and returns the Intent it started.
     */
    public static Intent tapTile(IndexActivity index, int nameId) {
        tile(index, nameId).itemView.performClick();
        return shadowOf((Activity) index).getNextStartedActivity();
    }

    public static IndexAdapter.IndexHolder tile(IndexActivity index, int nameId) {
        RecyclerView grid = index.findViewById(R.id.index_recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < index.dataList.size(); i++) {
            if (index.dataList.get(i).name.equals(index.getString(nameId))) {
                return (IndexAdapter.IndexHolder) grid.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no tile " + index.getString(nameId));
    }
}

/*
 * Tests the welcome screen's policy dialog and its countdown to IndexActivity. On a first launch
 * the dialog shows; agreeing with the box unticked only toasts, while agreeing with it ticked
 * closes the dialog, stores false under "is_agree_policy" and "first_time_launch", sets up
 * Backup's client and starts a timer whose skip label counts down. When the flag is already false
 * the dialog is skipped and the timer starts at once. The countdown opens IndexActivity unless the
 * activity is destroyed first, and the close control opens it at once.
 */
package com.bradanix.tool.ui.splash;

import static com.bradanix.tool.ShellTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.ui.index.IndexActivity;
import com.bradanix.tool.ui.policy.PolicyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Set by launch so tearDown can stop the timer and destroy the activity; every test must call
     * launch or tearDown reads a null controller.
     */
    private ActivityController<WelcomeActivity> controller;

    private WelcomeActivity launch() {
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Cancelling the timer keeps its ticks from firing into a later test, and destroy is
        // skipped when a test has already destroyed the activity.
        if (controller.get().timer != null) {
            controller.get().timer.cancel();
        }
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    @Test
    public void untickedAgree_toastsAndStays() {
        WelcomeActivity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_purview_agree).performClick();
        assertEquals(welcome.getString(R.string.tv_un_checkbox), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The flag still reads true, the state in which the dialog is shown on launch.
        assertTrue(Backup.getConfig().getBoolean("is_agree_policy", true));
        // No timer exists until the policy is agreed.
        assertNull(welcome.timer);
    }

    @Test
    public void tickedAgree_storesFlagAndCountsDown() throws Exception {
        WelcomeActivity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.check_box_purview)).setChecked(true);
        dialog.findViewById(R.id.tv_purview_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores false, the same value later launches use to skip the dialog.
        assertFalse(Backup.getConfig().getBoolean("is_agree_policy", true));
        assertFalse(Backup.getConfig().getBoolean("first_time_launch", true));
        assertTrue(Backup.getTencent() != null);
        TextView skip = welcome.findViewById(R.id.tv_skip);
        // idleUntil keeps running pending work until the skip label shows the count 3 or gives up,
        // returning whether it got there.
        assertTrue(idleUntil(() -> String.format(welcome.getString(R.string.tv_skips), 3).equals(skip.getText().toString())));
    }

    @Test
    public void laterLaunch_skipsDialog() {
        // Storing false beforehand stands for an earlier agreement, so the dialog never shows and
        // the timer starts on creation.
        PreferenceUtils.putBoolean(Backup.getConfig(), "is_agree_policy", false);
        WelcomeActivity welcome = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(welcome.timer != null);
    }

    @Test
    public void countdown_opensIndexAfterFourTicks() throws Exception {
        PreferenceUtils.putBoolean(Backup.getConfig(), "is_agree_policy", false);
        WelcomeActivity welcome = launch();
        // After 2.5 seconds of real time the countdown has not yet started anything; idleUntil
        // then waits for the screen to finish.
        Thread.sleep(2500);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(idleUntil(() -> welcome.isFinishing()));
        assertEquals(IndexActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destroyedMidCountdown_opensNothing() throws Exception {
        PreferenceUtils.putBoolean(Backup.getConfig(), "is_agree_policy", false);
        WelcomeActivity welcome = launch();
        // Destroying the activity through pause and stop before the countdown ends means nothing
        // is started even after 4.5 seconds.
        controller.pause().stop().destroy();
        Thread.sleep(4500);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void skip_opensIndexAtOnce() {
        PreferenceUtils.putBoolean(Backup.getConfig(), "is_agree_policy", false);
        WelcomeActivity welcome = launch();
        // The iv_ads_close control skips the countdown, starting IndexActivity and finishing the
        // screen at once.
        welcome.findViewById(R.id.iv_ads_close).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void purviewLinks_openPolicyWithUrlAndTitle() {
        WelcomeActivity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The three arrays run in parallel: link i must open PolicyActivity with URL i and title
        // i.
        int[] links = {R.id.tv_purview_service, R.id.tv_purview_policy, R.id.tv_pay_service};
        String[] urls = {"https://www.vendor.example/privacy/terms", "https://www.vendor.example/privacy/backup",
                "https://www.vendor.example/privacy/backup-pay"};
        int[] titles = {R.string.tv_terms_service, R.string.tv_privacy_policy, R.string.tv_pay_service};
        for (int i = 0; i < links.length; i++) {
            dialog.findViewById(links[i]).performClick();
            Intent intent = shadowOf(welcome).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
            PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            assertEquals(urls[i], shadowOf(policy.webView).getLastLoadedUrl());
            assertEquals(welcome.getString(titles[i]), ((TextView) policy.findViewById(R.id.tv_tool_title)).getText().toString());
        }
        // Following the links leaves the dialog open, since none of them agrees to the policy.
        assertTrue(dialog.isShowing());
    }
}

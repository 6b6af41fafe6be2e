/*
 * Robolectric tests for the write-off screen: confirming write-off shows a loading dialog, starts
 * DeleteResultActivity, and clears user rows, result rows, the app preference and the login. The
 * reminder link's confirm starts nothing. A user signed out while the screen is open gets the
 * not-login toast. Each test must call open, which refreshes the app user before building the
 * activity, because tearDown destroys that controller.
 */
package com.bradanix.tool.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.ResultHelper;
import app.database.UserHelper;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class WriteOffActivityTest {

    /**
     * Set only by open, and tearDown destroys it.
     */
    private ActivityController<WriteOffActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    private WriteOffActivity open() {
        // Sign-in must happen before this call so the refreshed app user sees it.
        Backup.getAppUser().notifyWhenLogin();
        controller = Robolectric.buildActivity(WriteOffActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WriteOffActivity.class)).setup();
        return controller.get();
    }

    private static void confirmIn(WriteOffActivity writeOff, int linkId) {
        writeOff.findViewById(linkId).performClick();
        // Clicks confirm in the DeleteDialog that the link just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_confirm).performClick();
    }

    @Test
    public void writeOff_confirm_clearsUserAndShowsResult() throws Exception {
        ShellTestSupport.signIn("u1");
        // A user row and a matching result row give write-off something to delete.
        UserHelper.insertUser("Tom", "1");
        ResultHelper.insertResult("Tom", "report", "1");
        WriteOffActivity writeOff = open();
        confirmIn(writeOff, R.id.tv_write_off);
        assertTrue(writeOff.loadingDialog.isShowing());

        Intent[] next = new Intent[1];
        // Polls until the screen starts the result activity, storing its intent in the array for
        // the lambda.
        assertTrue(ShellTestSupport.idleUntil(() -> (next[0] = shadowOf(writeOff).getNextStartedActivity()) != null));
        assertEquals(DeleteResultActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(writeOff.isFinishing());
        // Rows are removed asynchronously, so they are polled after navigation.
        assertTrue(ShellTestSupport.idleUntil(() -> UserHelper.queryAllUser().isEmpty()
                && ResultHelper.queryResult("Tom", "1").isEmpty()));
        assertEquals("", PreferenceUtils.getString("app", ""));
        assertFalse(Backup.getAppUser().login());
    }

    @Test
    public void writeOff_reminderConfirmStartsNothing_signedOutGetsToast() {
        ShellTestSupport.signIn("u1");
        WriteOffActivity writeOff = open();
        confirmIn(writeOff, R.id.tv_remind);
        // The reminder confirm creates no loading dialog and keeps the user signed in.
        assertNull(writeOff.loadingDialog);
        assertTrue(Backup.getAppUser().login());

        // Clearing the app preference and refreshing signs the user out without rebuilding the
        // activity, so write-off must show tv_not_login.
        PreferenceUtils.putString("app", "", "");
        Backup.getAppUser().notifyWhenLogin();
        confirmIn(writeOff, R.id.tv_write_off);
        assertNull(writeOff.loadingDialog);
        assertEquals(writeOff.getString(R.string.tv_not_login), ShadowToast.getTextOfLatestToast());
    }
}

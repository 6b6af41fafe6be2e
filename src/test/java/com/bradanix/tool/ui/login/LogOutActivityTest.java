/*
 * Robolectric tests for the log-out screen, with u1 signed in before the activity is built. Each
 * action clicks a link and then the confirm button of the DeleteDialog it opens. Logging out goes
 * through to DeleteResultActivity and clears the app preference only when a status value is stored
 * beforehand. Without it, the screen shows logout_fail and the user stays.
 */
package com.bradanix.tool.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradanix.tool.Backup;
import com.bradanix.tool.LoginTestSupport;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.dialog.DeleteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class LogOutActivityTest {

    private LogOutActivity logOut;

    @Before
    public void setUp() {
        ShellTestSupport.signIn("u1");
        logOut = Robolectric.buildActivity(LogOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogOutActivity.class)).setup().get();
    }

    /**
     * Clicks the link, then confirm in the DeleteDialog it opened, and returns that dialog.
     */
    private DeleteDialog confirmIn(int linkId) {
        logOut.findViewById(linkId).performClick();
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_delete_confirm).performClick();
        return dialog;
    }

    @Test
    public void logOut_confirmWithStatusSet_clearsUserAndShowsResult() {
        // Stores the failed string under that key in the app preferences. The test expects logout
        // to succeed with this value present.
        PreferenceUtils.putString("app", "失败", logOut.getString(R.string.failed));
        confirmIn(R.id.btn_logout);

        Intent next = shadowOf(logOut).getNextStartedActivity();
        assertEquals(DeleteResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logOut.isFinishing());
        assertEquals("", PreferenceUtils.getString("app", ""));
        assertFalse(Backup.getAppUser().login());
    }

    @Test
    public void logOut_protocolOkOnlyCloses_confirmWithoutStatusFails() {
        // The protocol link opens a DeleteDialog too, with a long text. Its confirm only closes it
        // and shows no toast.
        DeleteDialog protocol = confirmIn(R.id.tv_show_log_out_dialog);
        assertTrue(LoginTestSupport.text(protocol.findViewById(R.id.tv_delete_contact)).length() > 100);
        assertFalse(protocol.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With no status stored, confirming logout fails, starts nothing and leaves u1 stored.
        confirmIn(R.id.btn_logout);
        assertEquals(logOut.getString(R.string.logout_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(logOut).getNextStartedActivity());
        assertEquals("u1", PreferenceUtils.getString("app", ""));
    }
}

/*
 * Robolectric tests for the account-deletion screen. The main test signs in through the real path
 * (index tile, About, Login with a review account), opens deletion from About, confirms in the
 * DeleteDialog, and waits for the loading dialog to hand over to DeleteResultActivity. It then
 * checks that the payment record, user rows, app preference and login state are all cleared. Other
 * tests check that cancel and the reminder confirm only close their dialogs and that a signed-out
 * user gets a toast. Every activity is recorded in controllers, and tearDown destroys them newest
 * first.
 */
package com.bradanix.tool.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bradanix.tool.Backup;
import com.bradanix.tool.LoginTestSupport;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.dialog.DeleteDialog;
import com.bradanix.tool.ui.about.AboutActivity;
import com.bradanix.tool.ui.index.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.database.UserHelper;
import app.payment.HelperRegistry;
import app.payment.PaymentDatabase;
import app.util.EventBusUtils;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class DeleteActivityTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Refreshes Backup's app user before each test, so login state comes from the current
        // preferences.
        Backup.getAppUser().notifyWhenLogin();
    }

    @After
    public void tearDown() {
        // Walks backwards so activities are destroyed after the ones they started.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).destroy();
        }
    }

    /**
     * Asserting the intent's target first makes a wrong navigation fail here rather than as a
     * confusing error later.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private DeleteActivity openDelete() {
        return open(DeleteActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeleteActivity.class));
    }

    /**
     * Reads the payment database through helper key -2 and closes it in finally, so each poll in
     * idleUntil opens and releases it.
     */
    private static String payMark() {
        try {
            return ((PaymentDatabase) HelperRegistry.getHelper(-2)).query();
        } finally {
            HelperRegistry.close(-2);
        }
    }

    /**
     * Clicks a link that shows a DeleteDialog, then a button inside it. The dialog is returned so
     * callers can check isShowing or its labels.
     */
    private static DeleteDialog tapInDialog(DeleteActivity delete, int linkId, int buttonId) {
        delete.findViewById(linkId).performClick();
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        return dialog;
    }

    @Test
    public void delete_confirm_clearsUserAndShowsResult() throws Exception {
        ((PaymentDatabase) HelperRegistry.getHelper(-2)).insert("1");
        HelperRegistry.close(-2);
        UserHelper.insertUser("Tom", "1");
        ActivityController<IndexActivity> index = ShellTestSupport.startIndex();
        controllers.add(index);
        ActivityController<AboutActivity> aboutController = Robolectric.buildActivity(AboutActivity.class,
                ShellTestSupport.tapTile(index.get(), R.string.tv_about)).setup();
        controllers.add(aboutController);
        AboutActivity about = aboutController.get();
        about.findViewById(R.id.tv_about_login).performClick();
        LoginActivity login = open(LoginActivity.class, shadowOf(about).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.edit_login_code)).setText("654321");
        ((CheckBox) login.findViewById(R.id.check_box_login)).setChecked(true);
        // The review account lets these credentials sign in. It is reset in finally so later tests
        // do not inherit it.
        LoginTestSupport.setReviewAccount("13900000000", "654321");
        try {
            login.findViewById(R.id.layout_login_sms).performClick();
        } finally {
            LoginTestSupport.setReviewAccount(null, null);
        }
        // Cycles About through pause, stop, restart, start and resume, as when returning from the
        // login screen, so it runs its resume path with the user signed in.
        aboutController.pause().stop().restart().start().resume();

        about.findViewById(R.id.tv_about_delete).performClick();
        DeleteActivity delete = open(DeleteActivity.class, shadowOf(about).getNextStartedActivity());
        // A one-element array lets the idleUntil lambda store the captured intent, since lambdas
        // cannot assign to a local variable.
        Intent[] result = new Intent[1];
        LoginTestSupport.Events events = new LoginTestSupport.Events();
        EventBusUtils.register(events);
        try {
            DeleteDialog dialog = tapInDialog(delete, R.id.tv_delete_apply, R.id.tv_delete_confirm);
            assertFalse(dialog.isShowing());
            assertTrue(delete.loadingDialog.isShowing());
            // Polls until the activity starts another screen, keeping its intent for the checks
            // below.
            assertTrue(ShellTestSupport.idleUntil(() -> (result[0] = shadowOf(delete).getNextStartedActivity()) != null));
            assertEquals(DeleteResultActivity.class.getName(), result[0].getComponent().getClassName());
            assertTrue(delete.isFinishing());
            assertFalse(delete.loadingDialog.isShowing());
            assertTrue(events.seen.contains(1002));
            // Data removal is polled separately because it can finish after the result screen has
            // been started.
            assertTrue(ShellTestSupport.idleUntil(() -> payMark().isEmpty() && UserHelper.queryAllUser().isEmpty()));
        } finally {
            EventBusUtils.unregister(events);
        }
        assertEquals("", PreferenceUtils.getString("app", ""));
        assertFalse(Backup.getAppUser().login());
        assertTrue(Backup.getAppUser().isVisitor);
        // The result screen is built from the captured intent, and its back button must finish it.
        DeleteResultActivity done = open(DeleteResultActivity.class, result[0]);
        assertEquals(done.getString(R.string.tv_delete), LoginTestSupport.text(done.findViewById(R.id.tv_tool_title)));
        done.findViewById(R.id.image_tool_back).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void delete_cancelOrReminder_keepsUser() {
        ShellTestSupport.signIn("139****0000");
        DeleteActivity delete = openDelete();

        // Cancel only closes the dialog.
        assertFalse(tapInDialog(delete, R.id.tv_delete_apply, R.id.tv_delete_cancel).isShowing());
        // The reminder dialog reuses the confirm button with the tv_clarified label. Clicking it
        // only closes the dialog.
        DeleteDialog reminder = tapInDialog(delete, R.id.tv_delete_remind, R.id.tv_delete_confirm);
        assertEquals(delete.getString(R.string.tv_clarified), LoginTestSupport.text(reminder.findViewById(R.id.tv_delete_confirm)));
        assertFalse(reminder.isShowing());

        // A null loadingDialog shows that deletion never started, so the stored uid and login
        // remain.
        assertNull(delete.loadingDialog);
        assertEquals("139****0000", PreferenceUtils.getString("app", ""));
        assertTrue(Backup.getAppUser().login());
    }

    @Test
    public void delete_signedOut_showsNotLoginToast() {
        // No signIn here, so confirming must stop at the not-login toast without creating a
        // loading dialog.
        DeleteActivity delete = openDelete();
        tapInDialog(delete, R.id.tv_delete_apply, R.id.tv_delete_confirm);

        assertEquals(delete.getString(R.string.tv_not_login), ShadowToast.getTextOfLatestToast());
        assertNull(delete.loadingDialog);
    }
}

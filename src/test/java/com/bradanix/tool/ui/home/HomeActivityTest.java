/*
 * Exercises the home screen's entry points under Robolectric: tile routing when signed in or out,
 * the first-run guide, the payment warning, sign-out and the remote config fetch. Each test opens
 * HomeActivity through openHome, which records the controller so tearDown destroys every one.
 * setUp calls notifyWhenLogin on the app user before any screen opens. Navigation is read from the
 * shadow's started-activity queue through tap, and dialogs and toasts from Robolectric's
 * latest-dialog and latest-toast records. The config test serves JSON files from a temporary
 * folder through the stub server rule.
 */
package com.bradanix.tool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.bradanix.tool.Backup;
import com.bradanix.tool.LoginTestSupport;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.StubServerRule;
import com.bradanix.tool.base.BaseApplication;
import com.bradanix.tool.dialog.PromptDialog;
import com.bradanix.tool.dialog.UpgradeDialog;
import com.bradanix.tool.ui.about.AboutActivity;
import com.bradanix.tool.ui.describe.DescribeActivity;
import com.bradanix.tool.ui.location.LocationActivity;
import com.bradanix.tool.ui.login.LogOutActivity;
import com.bradanix.tool.ui.login.LoginActivity;
import com.bradanix.tool.ui.pay.ExportPayActivity;
import com.bradanix.tool.ui.psych.PsychActivity;
import com.bradanix.tool.ui.unload.UnloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Holds the files the stub server serves in the remote config test; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public StubServerRule stubs = new StubServerRule();

    /**
     * Every controller opened in a test, kept so that tearDown can destroy all of them, including
     * a second home opened in the same test.
     */
    private final List<ActivityController<HomeActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        Backup.getAppUser().notifyWhenLogin();
    }

    @After
    public void tearDown() {
        for (ActivityController<HomeActivity> controller : controllers) {
            controller.destroy();
        }
    }

    private HomeActivity openHome() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Taps the view and returns the class name of the screen it started, or null.
     */
    private static String tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each tap sees only what that
        // click started. Null means the click stayed on home, for example by opening a dialog.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pinnedLiterals_nameTheirResources() {
        // Each row is an id literal, a resource type and an entry name. The loop asserts that the
        // id still resolves to that name and type, so a renumbered resource fails here.
        Object[][] pins = {
                {2131492895, "layout", "activity_home"}, {2131820830, "string", "pay_money"},
                {2131820821, "string", "partner"}, {2131820885, "string", "rsa_private"},
                {2131820890, "string", "seller"}, {2131820843, "string", "pay_warning"},
                {2131820831, "string", "pay_need_set"}, {2131820840, "string", "pay_sure"},
                {2131820667, "string", "order_subject_head"}, {2131820836, "string", "order_subject_tail"},
                {2131820837, "string", "order_body"}, {2131820834, "string", "pay_success"},
                {2131820833, "string", "pay_result"}, {2131820835, "string", "pay_fail"},
                {2131821135, "string", "logout_key"}, {2131820640, "string", "account_logout"},
                {2131820696, "string", "logout_success"}, {2131820812, "string", "logout_fail"},
                {2131820636, "string", "tv_exit_tip"}};
        Resources resources = BaseApplication.getInstance().getResources();
        for (Object[] pin : pins) {
            assertEquals(pin[2], resources.getResourceEntryName((Integer) pin[0]));
            assertEquals(pin[1], resources.getResourceTypeName((Integer) pin[0]));
        }
    }

    @Test
    public void home_signedOut_gatesTilesAndShowsGuideOnce() {
        HomeActivity home = openHome();
        // With the guide flag not cleared, opening home first starts DescribeActivity. Reading
        // that intent here also removes it from the queue before the tile taps are checked.
        assertEquals(DescribeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_logout).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_account).getVisibility());
        // While signed out, each of these gated tiles routes to LoginActivity instead of its own
        // screen.
        for (int tile : new int[]{R.id.frame_layout_backup, R.id.frame_layout_location, R.id.frame_layout_uninstall,
                R.id.frame_layout_psych, R.id.layout_payment}) {
            assertEquals(LoginActivity.class.getName(), tap(home, tile));
        }
        assertEquals(AboutActivity.class.getName(), tap(home, R.id.layout_about));
        // The connect item starts no activity; it shows a PromptDialog whose content is the
        // tv_email string.
        assertNull(tap(home, R.id.layout_connect));
        PromptDialog contact = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.tv_email), LoginTestSupport.text(contact.findViewById(R.id.tv_prompt_content)));
        home.onBackPressed();
        assertEquals(home.getString(R.string.tv_exit_tip), ShadowToast.getTextOfLatestToast());

        // A second home in the same test starts nothing, so the guide is shown only once.
        assertNull(shadowOf(openHome()).getNextStartedActivity());
    }

    @Test
    public void home_signedIn_opensItsScreens() {
        // Setting firstGuideAccess to false suppresses the guide, so the first started intent
        // belongs to the tapped tile.
        PreferenceUtils.putBoolean("app", "firstGuideAccess", false);
        ShellTestSupport.signIn("u1");
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_logout).getVisibility());
        assertEquals(ExportPayActivity.class.getName(), tap(home, R.id.frame_layout_backup));
        assertEquals(LocationActivity.class.getName(), tap(home, R.id.frame_layout_location));
        assertEquals(UnloadActivity.class.getName(), tap(home, R.id.frame_layout_uninstall));
        assertEquals(PsychActivity.class.getName(), tap(home, R.id.frame_layout_psych));
        assertEquals(LogOutActivity.class.getName(), tap(home, R.id.layout_account));
    }

    @Test
    public void home_payment_merchantWarningOkFinishesHome() {
        PreferenceUtils.putBoolean("app", "firstGuideAccess", false);
        ShellTestSupport.signIn("u1");
        HomeActivity home = openHome();
        // Payment starts no screen; it opens an AlertDialog with the pay_need_set message. Its
        // positive button finishes home once queued main-thread work has run.
        assertNull(tap(home, R.id.layout_payment));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.pay_need_set), shadowOf(warning).getMessage().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void home_signOut_onlyForTheStoredKey() {
        ShellTestSupport.signIn("u1");
        HomeActivity home = openHome();
        // Signed in as "u1", sign-out fails and the stored value stays. Only the logout_key string
        // as the signed-in value makes sign-out succeed, clearing the value to "" and hiding the
        // account view.
        tap(home, R.id.layout_logout);
        assertEquals(home.getString(R.string.logout_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("u1", PreferenceUtils.getString("app", ""));

        ShellTestSupport.signIn(home.getString(R.string.logout_key));
        tap(home, R.id.layout_logout);
        assertEquals(home.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getString("app", ""));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_account).getVisibility());
    }

    @Test
    public void home_remoteConfig_newerVersionAndAmount() throws Exception {
        // Config files sit under a directory named for the host, followed by the appinfo path, the
        // layout the stub server serves from.
        Path appinfo = Files.createDirectories(folder.getRoot().toPath().resolve("www.config-host.example/appinfo"));
        // A code of 2 counts as newer, so home must show the upgrade dialog and make its update
        // dot visible.
        Files.writeString(appinfo.resolve("info_backup.txt"), "{\"code\":2,\"version\":\"2.0\",\"message\":\"New\",\"url\":\"https://www.vendor.example/d\"}");
        Files.writeString(appinfo.resolve("payment_amount.txt"), "{\"pay_money\":\"8.80\"}");
        stubs.serve(folder.getRoot().toPath());
        HomeActivity home = openHome();
        // Waits until both results are in: the UpgradeDialog is the latest dialog, and "8.80" is
        // saved as PayMoney in the ToolRequestData preferences.
        assertTrue(ShellTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog
                && "8.80".equals(home.getSharedPreferences("ToolRequestData", 0).getString("PayMoney", ""))));
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_update_dot).getVisibility());
        assertEquals("2.0", LoginTestSupport.text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade_version)));
    }
}

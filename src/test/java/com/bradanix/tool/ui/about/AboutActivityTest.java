/*
 * Tests AboutActivity reached by tapping its grid tile. Cases cover version and user display, the
 * policy and terms links, device sign-in through LoginActivity, sign-out gating other tiles, an
 * upgrade offer from the stub server, and the notify switch driving ToolRearService. The three
 * controllers are fields so tearDown can destroy whatever each test built.
 */
package com.bradanix.tool.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.bradanix.tool.Backup;
import com.bradanix.tool.LoginTestSupport;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.dialog.UpgradeDialog;
import com.bradanix.tool.service.ToolRearService;
import com.bradanix.tool.ui.index.IndexActivity;
import com.bradanix.tool.ui.login.DeleteActivity;
import com.bradanix.tool.ui.login.LoginActivity;
import com.bradanix.tool.ui.policy.PolicyActivity;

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

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private ActivityController<IndexActivity> index;
    private ActivityController<AboutActivity> about;
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() {
        // signIn makes the same call after writing its preferences. Here it runs on whatever the
        // preferences already hold, before any test signs in.
        Backup.getAppUser().notifyWhenLogin();
    }

    @After
    public void tearDown() {
        // Destroys screens in reverse of build order. Null entries are screens the test never
        // built.
        for (ActivityController<?> c : new ActivityController<?>[]{login, about, index}) {
            if (c != null) {
                c.destroy();
            }
        }
    }

    /**
     * Takes the real route of welcome, grid and tile tap, and checks that the tile targets
     * AboutActivity before building it from that Intent.
     */
    private AboutActivity openFromIndex() {
        index = ShellTestSupport.startIndex();
        Intent intent = ShellTestSupport.tapTile(index.get(), R.string.tv_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        about = Robolectric.buildActivity(AboutActivity.class, intent).setup();
        return about.get();
    }

    private String text(int id) {
        return LoginTestSupport.text(about.get().findViewById(id));
    }

    private Intent tap(int id) {
        about.get().findViewById(id).performClick();
        // getNextStartedActivity consumes the Intent. Each tap therefore sees only what its own
        // click started, or null if nothing was started.
        return shadowOf(about.get()).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndUser() {
        AboutActivity screen = openFromIndex();
        assertEquals(screen.getString(R.string.tv_about), LoginTestSupport.text(screen.findViewById(R.id.tv_tool_title)));
        // Expects version name 1.0 to be formatted into the tv_version string.
        assertEquals(screen.getString(R.string.tv_version, "1.0"), text(R.id.tv_about_version));
        assertEquals(screen.getString(R.string.tv_not_login), text(R.id.tv_user_name));
        assertEquals(screen.getString(R.string.tv_login), text(R.id.tv_about_login));
        // While signed out, the sign-out layout is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_out).getVisibility());
        Intent policy = tap(R.id.layout_about_policy);
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://www.vendor.example/privacy/backup", policy.getStringExtra("url"));
        assertEquals("https://www.vendor.example/privacy/terms", tap(R.id.layout_about_service).getStringExtra("url"));

        // LoginActivity is built from the Intent the login button started. Its box is ticked
        // before the device login is pressed.
        login = Robolectric.buildActivity(LoginActivity.class, tap(R.id.tv_about_login)).setup();
        ((CheckBox) login.get().findViewById(R.id.check_box_login)).setChecked(true);
        login.get().findViewById(R.id.layout_login_device).performClick();
        // Cycles the about screen through stop and restart, so its resume path shows the new
        // sign-in state.
        about.pause().stop().restart().start().resume();

        assertEquals(Build.MODEL, text(R.id.tv_user_name));
        assertEquals(Build.MODEL + "\u261b", text(R.id.tv_user_account));
        assertEquals(screen.getString(R.string.tv_logged), text(R.id.tv_about_login));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_out).getVisibility());
        // Once signed in, the login button starts nothing.
        assertEquals(null, tap(R.id.tv_about_login));
        assertEquals(DeleteActivity.class.getName(), tap(R.id.tv_about_delete).getComponent().getClassName());
    }

    @Test
    public void signOut_gatesAgain() {
        ShellTestSupport.signIn("139****0000");
        AboutActivity screen = openFromIndex();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_out).getVisibility());

        screen.findViewById(R.id.tv_about_sign_out).performClick();

        assertEquals(screen.getString(R.string.tv_toast_sign_out), ShadowToast.getTextOfLatestToast());
        assertFalse(Backup.getAppUser().login());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_out).getVisibility());
        // After sign-out, the import tile leads to LoginActivity again instead of its own screen.
        Intent gated = ShellTestSupport.tapTile(index.get(), R.string.tv_import);
        assertEquals(LoginActivity.class.getName(), gated.getComponent().getClassName());
    }

    @Test
    public void versionTap_showsUpgrade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An installed version code of 0 makes whatever version the stub server reports count as
        // newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        StubServer server = StubServer.start(0);
        System.setProperty("stub.server", server.url());
        try {
            about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup();
            about.get().findViewById(R.id.tv_about_version).performClick();
            // The upgrade check answers asynchronously, so idleUntil waits up to five seconds for
            // the dialog.
            assertTrue(ShellTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog));
            UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The version shown in the dialog comes from the stub server's answer.
            assertEquals("1.0", LoginTestSupport.text(dialog.findViewById(R.id.tv_upgrade_version)));
        } finally {
            System.clearProperty("stub.server");
            server.stop();
        }
    }

    @Test
    public void notifySwitch_startsAndStopsService() {
        openFromIndex();
        CheckBox box = about.get().findViewById(R.id.cb_about_notify);
        // A fresh config leaves the switch off.
        assertFalse(box.isChecked());

        box.performClick();
        Intent started = shadowOf(about.get()).getNextStartedService();
        assertEquals(ToolRearService.class.getName(), started.getComponent().getClassName());
        // The switch state is stored under NOTIFY_SERVICE in Backup.getConfig().
        assertTrue(Backup.getConfig().getBoolean(AboutActivity.NOTIFY_SERVICE, false));

        box.performClick();
        Intent stopped = shadowOf(about.get()).getNextStoppedService();
        assertEquals(ToolRearService.class.getName(), stopped.getComponent().getClassName());
        // The default here is true, so the assertion only passes if false was actually stored.
        assertFalse(Backup.getConfig().getBoolean(AboutActivity.NOTIFY_SERVICE, true));
    }
}

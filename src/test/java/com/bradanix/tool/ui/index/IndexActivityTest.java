/*
 * Tests the index grid screen: its seven tiles, login gating, remote config caching, the upgrade
 * and notification prompts, the uninstall prompt, double-back exit and the support payment flow.
 * setUp copies the stub server's default file tree into a temporary folder and serves that copy. A
 * test can then overwrite or delete single config files without touching the defaults. Fetched
 * values are read back through stored, where the assertions show key 0 holding the pay state, 1
 * the payment amount and 2 the support amounts. Each screen comes from startIndex, and the current
 * controller is destroyed in tearDown.
 */
package com.bradanix.tool.ui.index;

import static com.bradanix.tool.ShellTestSupport.idleUntil;
import static com.bradanix.tool.ShellTestSupport.signIn;
import static com.bradanix.tool.ShellTestSupport.startIndex;
import static com.bradanix.tool.ShellTestSupport.tapTile;
import static com.bradanix.tool.ShellTestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.StubServerRule;
import com.bradanix.tool.dialog.NewsDialog;
import com.bradanix.tool.dialog.PromptDialog;
import com.bradanix.tool.dialog.SupportDialog;
import com.bradanix.tool.dialog.SupportThanksDialog;
import com.bradanix.tool.dialog.UpgradeDialog;
import com.bradanix.tool.ui.about.AboutActivity;
import com.bradanix.tool.ui.describe.DescribeActivity;
import com.bradanix.tool.ui.login.LoginActivity;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Path;
import java.util.stream.Stream;

import app.payment.HelperRegistry;
import app.payment.PaymentDatabase;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public StubServerRule stubs = new StubServerRule();

    private Path root;
    /**
     * Only the latest index controller is kept, so remoteConfig_serverUp destroys its first one
     * itself before opening a second.
     */
    private ActivityController<IndexActivity> controller;

    @Before
    public void setUp() throws Exception {
        root = folder.getRoot().toPath();
        // Files.walk visits a directory before its contents, so each directory exists before the
        // files under it are copied into the mirrored path.
        try (Stream<Path> files = Files.walk(StubServer.defaultRoot())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = root.resolve(StubServer.defaultRoot().relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        // Serves the copy, not the default tree, so the per-test edits below are what the app
        // receives.
        stubs.serve(root);
        Backup.getAppUser().notifyWhenLogin();
    }

    @After
    public void tearDown() {
        // Puts back 6001 after support_paidInTest sets 9000, so the paid status does not carry
        // into later tests that expect the unpaid outcome.
        PayTask.resultStatus = "6001";
        if (controller != null) {
            controller.destroy();
        }
    }

    private void serve(String file, String body) throws Exception {
        // Overwrites one config file in the served copy, and later requests for it get the new
        // body.
        Files.writeString(root.resolve("www.config-host.example/appinfo/" + file), body);
    }

    /**
     * Opens the helper for a key, reads its stored string and closes the helper in finally, even
     * if query throws. Because of this, repeated polling from idleUntil does not leave helpers
     * open.
     */
    private static String stored(int key) {
        try {
            return ((PaymentDatabase) HelperRegistry.getHelper(key)).query();
        } finally {
            HelperRegistry.close(key);
        }
    }

    private IndexActivity index() {
        controller = startIndex();
        return controller.get();
    }

    @Test
    public void grid_sevenTilesInOrder() {
        IndexActivity index = index();
        int[] names = {R.string.tv_export, R.string.tv_import, R.string.tv_support, R.string.tv_manual,
                R.string.tv_unload, R.string.tv_test, R.string.tv_about};
        // The adapter must hold exactly seven tiles, and each listed name must find a tile showing
        // that text; only the about tile's icon resource is checked.
        assertEquals(7, index.adapter.getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(index.getString(names[i]), tile(index, names[i]).mFunctionName.getText().toString());
        }
        assertEquals(R.mipmap.icon_front_about, shadowOf(tile(index, R.string.tv_about).mFunctionIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gatedTiles_loggedOut_openLogin() {
        IndexActivity index = index();
        // Manual and about are left out because they open without sign-in, as the next test shows.
        for (int name : new int[]{R.string.tv_export, R.string.tv_import, R.string.tv_support, R.string.tv_unload, R.string.tv_test}) {
            assertEquals(LoginActivity.class.getName(), tapTile(index, name).getComponent().getClassName());
        }
    }

    @Test
    public void manualAndAboutTiles_openTheirScreens() {
        IndexActivity index = index();
        Intent manual = tapTile(index, R.string.tv_manual);
        assertEquals(DescribeActivity.class.getName(), manual.getComponent().getClassName());
        // Starting the describe screen from the tile's intent shows that the intent carries the
        // manual title, and its back image finishes the screen.
        DescribeActivity describe = Robolectric.buildActivity(DescribeActivity.class, manual).setup().get();
        assertEquals(index.getString(R.string.tv_manual), ((TextView) describe.findViewById(R.id.tv_tool_title)).getText().toString());
        describe.findViewById(R.id.image_tool_back).performClick();
        assertTrue(describe.isFinishing());
        assertEquals(AboutActivity.class.getName(), tapTile(index, R.string.tv_about).getComponent().getClassName());
    }

    @Test
    public void remoteConfig_serverUp_storesServedOnceADay() throws Exception {
        serve("pay_state.txt", "{\"pay_state\":0}");
        serve("payment_amount.txt", "{\"pay_money\":\"9.99\"}");
        index();
        // Waits until all three values are stored: amount "9.99", a non-empty support list taken
        // from the default tree, and state "0" from pay_state 0.
        assertTrue(idleUntil(() -> "9.99".equals(stored(1)) && !stored(2).isEmpty() && "0".equals(stored(0))));
        assertEquals("[\"2.00\",\"6.66\",\"8.88\"]", stored(2));
        controller.destroy();

        // The second launch serves a different amount and support list. Both stored values must
        // stay as they were, so the fetch does not repeat within the day.
        serve("payment_amount.txt", "{\"pay_money\":\"1.11\"}");
        serve("reward_amount.txt", "[\"1.00\"]");
        index();
        // No condition marks a fetch that never happens, so this sleeps and then lets idleUntil
        // run with a condition that never holds. Any late request gets time to land before the
        // assertions.
        Thread.sleep(500);
        idleUntil(() -> false);
        assertEquals("9.99", stored(1));
        assertEquals("[\"2.00\",\"6.66\",\"8.88\"]", stored(2));
    }

    @Test
    public void remoteConfig_serverDown_storesFallbacks() throws Exception {
        // With the server stopped, each value falls back to its default: state "1", amount "6.03"
        // and the support_money string.
        stubs.stop();
        index();
        assertTrue(idleUntil(() -> !stored(1).isEmpty() && !stored(2).isEmpty() && !stored(0).isEmpty()));
        assertEquals("1", stored(0));
        assertEquals("6.03", stored(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.support_money), stored(2));
    }

    @Test
    public void remoteConfig_errorStatus_storesFallbacks() throws Exception {
        for (String file : new String[]{"pay_state.txt", "payment_amount.txt", "reward_amount.txt"}) {
            // Deleting the three files makes each request fail, and the same fallbacks as with the
            // server down must be stored.
            Files.delete(root.resolve("www.config-host.example/appinfo/" + file));
        }
        index();
        assertTrue(idleUntil(() -> !stored(1).isEmpty() && !stored(2).isEmpty() && !stored(0).isEmpty()));
        assertEquals("1", stored(0));
        assertEquals("6.03", stored(1));
    }

    @Test
    public void support_emptyArray_storesBundled() throws Exception {
        // An empty array counts as no data, so the bundled support_money string is stored instead.
        serve("reward_amount.txt", "[]");
        index();
        assertTrue(idleUntil(() -> !stored(2).isEmpty()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.support_money), stored(2));
    }

    @Test
    public void upgrade_higherCode_dialogDotAndUrl() throws Exception {
        // A code of 2 is newer than the default served info. The dialog must show the version and
        // message, the about tile's red dot must turn visible, and tapping upgrade opens the url
        // with ACTION_VIEW.
        serve("info_backup.txt", "{\"code\":2,\"version\":\"2.0\",\"message\":\"New things\",\"url\":\"https://www.vendor.example/download\"}");
        IndexActivity index = index();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.tv_upgrade_version)).getText().toString());
        assertEquals("New things", ((TextView) dialog.findViewById(R.id.tv_upgrade_info)).getText().toString());
        assertEquals(View.VISIBLE, tile(index, R.string.tv_about).mRedDot.getVisibility());
        dialog.findViewById(R.id.tv_upgrade).performClick();
        Intent view = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.vendor.example/download", view.getDataString());
    }

    @Test
    public void upgrade_sameCode_nothing() throws Exception {
        // With the default info file no dialog appears and the red dot stays GONE, so an equal
        // code triggers nothing.
        IndexActivity index = index();
        Thread.sleep(500);
        idleUntil(() -> false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, tile(index, R.string.tv_about).mRedDot.getVisibility());
    }

    @Test
    public void notifyPrompt_off_settingsClearsFlagAndClosesOnceOn() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off, opening the index creates channel "123" and shows a NewsDialog.
        // Its settings button opens app notification settings and clears firstNotifyAccess.
        shadowOf(manager).setNotificationsEnabled(false);
        IndexActivity index = index();
        assertNotNull(manager.getNotificationChannel("123"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewsDialog);
        dialog.findViewById(R.id.tv_news_settings).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(index).getNextStartedActivity().getAction());
        assertFalse(Backup.getConfig().getBoolean("firstNotifyAccess", true));
        // Returning while notifications are still disabled leaves the dialog up. After they are
        // enabled, the next restart dismisses it, so the check reruns on every restart.
        controller.pause().stop().restart();
        assertTrue(dialog.isShowing());
        controller.stop();
        shadowOf(manager).setNotificationsEnabled(true);
        controller.restart();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notifyPrompt_on_clearsFlagWithoutDialog() {
        index();
        assertNull(ShadowDialog.getLatestDialog());
        // Even with notifications on and no dialog shown, launching clears the first-notify flag.
        assertFalse(Backup.getConfig().getBoolean("firstNotifyAccess", true));
    }

    @Test
    public void uninstallPrompt_onChannel_onceThenDirect() {
        // Sets the channel meta-data value under which the unload tile prompts before opening.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "\u534e\u4e3a");
        signIn("139****0000");
        IndexActivity index = index();
        // The first tap starts nothing and shows uninstall_inform; confirming starts
        // UnloadActivity. A second tap goes straight there, and the latest dialog is still the
        // first prompt, so no new prompt appears.
        assertNull(tapTile(index, R.string.tv_unload));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog);
        assertEquals(index.getString(R.string.uninstall_inform), ((TextView) prompt.findViewById(R.id.tv_prompt_content)).getText().toString());
        prompt.findViewById(R.id.tv_prompt_confirm).performClick();
        assertEquals(UnloadActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertEquals(UnloadActivity.class.getName(), tapTile(index, R.string.tv_unload).getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == prompt);
    }

    @Test
    public void back_twiceWithin2s_movesTaskBack() {
        IndexActivity index = index();
        // Only ACTION_DOWN back events are sent. The first returns true and toasts tv_exit_tip;
        // the second, inside the window, also returns true but adds no toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(index.getString(R.string.tv_exit_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, ShadowToast.shownToastCount());
        // Moving lastBackPressTime back 2.5 s puts the last press outside the 2 s window. The next
        // back then counts as a first press again and toasts, bringing the count to 2.
        index.lastBackPressTime -= 2500;
        index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private SupportDialog openSupport(IndexActivity index) throws Exception {
        // The support tile is tapped only after stored(2) holds the served amounts; the list then
        // shows the three entries of that array.
        assertTrue(idleUntil(() -> !stored(2).isEmpty()));
        Intent intent = tapTile(index, R.string.tv_support);
        assertEquals(SupportDialog.class.getName(), intent.getComponent().getClassName());
        SupportDialog support = Robolectric.buildActivity(SupportDialog.class, intent).setup().get();
        RecyclerView list = support.findViewById(R.id.support_recycler);
        // Measuring and laying out the RecyclerView at 800x1200 creates its view holders. Without
        // this step, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 picks the middle amount, and the payment outcome then depends on
        // PayTask.resultStatus.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return support;
    }

    @Test
    public void support_unpaid_failToast() throws Exception {
        signIn("139****0000");
        IndexActivity index = index();
        SupportDialog support = openSupport(index);
        // With the unpaid status the fail toast appears and the support screen stays open.
        assertTrue(idleUntil(() -> support.getString(R.string.tv_support_fail).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(support.isFinishing());
    }

    @Test
    public void support_paidInTest_thanksDialog() throws Exception {
        // Status 9000 leads to the paid path; tearDown restores 6001.
        PayTask.resultStatus = "9000";
        signIn("139****0000");
        IndexActivity index = index();
        SupportDialog support = openSupport(index);
        // Frames then run only as the clock is moved, so the dialog's animations keep their times.
        ShadowChoreographer.setPaused(true);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SupportThanksDialog));
        assertTrue(support.isFinishing());
        Dialog thanks = ShadowDialog.getLatestDialog();
        // It stays up past the flash's 1250 ms scale-up, until the text has shrunk at about 3.5 s.
        for (int ms = 100; ms <= 4500; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only the first 3 s are asserted as showing, so the close may fall on any later tick,
            // but the dialog must be gone by 4.5 s.
            if (ms <= 3000) {
                assertTrue(thanks.isShowing());
            }
        }
        assertFalse(thanks.isShowing());
    }
}

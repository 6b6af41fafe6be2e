/*
 * Robolectric tests of the uninstall screen reached from the index screen's tile. Each test signs
 * in, installs fake packages into the shadow package manager and opens the screen through
 * openUnload. It then checks the listed cards, the one-time notice dialog and the ACTION_DELETE
 * request. It also checks what a delivered result does to the list, the toast and the uninstall
 * counter read by SystemUtils.getNumberInfo. Both controllers are kept in fields so tearDown can
 * destroy whichever ones were created.
 */
package com.bradanix.tool.ui.unload;

import static com.bradanix.tool.ShellTestSupport.idleUntil;
import static com.bradanix.tool.ShellTestSupport.signIn;
import static com.bradanix.tool.ShellTestSupport.startIndex;
import static com.bradanix.tool.ShellTestSupport.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.StubServerRule;
import com.bradanix.tool.bean.AppListBean;
import com.bradanix.tool.ui.index.IndexActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.util.Constants;
import app.util.PreferenceUtils;
import app.util.SystemUtils;

@RunWith(RobolectricTestRunner.class)
public class UnloadActivityTest {

    private static final String NOTES = "com.example.notes";
    /**
     * Thirty characters long, so the list's cut to 24 characters is a visible change.
     */
    private static final String LABEL_30 = "Notebook Pro Edition Extra Big";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public StubServerRule stubs = new StubServerRule();

    private ShadowPackageManager spm;
    private ActivityController<IndexActivity> index;
    private ActivityController<UnloadActivity> controller;

    @Before
    public void setUp() {
        // Runs before every test, before any activity is built.
        signIn("u1");
        spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    @After
    public void tearDown() {
        // Either controller stays null when a test fails before openUnload reaches it, hence the
        // null checks.
        if (controller != null) {
            controller.destroy();
        }
        if (index != null) {
            index.destroy();
        }
    }

    /**
     * Registers a package whose apk is a 2048-byte file in the temporary folder, so the card's
     * size line can be compared with Formatter output for 2048. firstInstallTime drives the list
     * order. Flags of 0 mark a user app, while FLAG_SYSTEM marks one the list must drop.
     * folder.newFile fails if the same package is installed twice in one test.
     */
    private void install(String pkg, String label, long installed, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.5.1";
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags |= flags;
        File apk = folder.newFile(pkg + ".apk");
        Files.write(apk.toPath(), new byte[2048]);
        info.applicationInfo.sourceDir = apk.getPath();
        spm.installPackage(info);
    }

    /**
     * WelcomeActivity → IndexActivity's uninstall tile → the UnloadActivity it starts, with its list
     * loaded.
     */
    private UnloadActivity openUnload() throws Exception {
        index = startIndex();
        Intent intent = tapTile(index.get(), R.string.tv_unload);
        assertEquals(UnloadActivity.class.getName(), intent.getComponent().getClassName());
        // Built with the very intent the tile produced, so whatever the index screen put into it
        // reaches the screen under test.
        controller = Robolectric.buildActivity(UnloadActivity.class, intent).setup();
        // The starts so far share one record with the uninstaller's; drop them.
        while (shadowOf((Activity) controller.get()).getNextStartedActivityForResult() != null) {
        }
        // Waits for the asynchronous load, so a test must install at least one user app first or
        // this assertion fails.
        assertTrue(idleUntil(() -> adapter().getItemCount() > 0));
        return controller.get();
    }

    private AppAdapter adapter() {
        // The reload tests compare this adapter's apps field by identity, so it is read fresh on
        // each call.
        return (AppAdapter) ((RecyclerView) controller.get().findViewById(R.id.unload_recycler)).getAdapter();
    }

    private View card(int position) {
        RecyclerView recycler = controller.get().findViewById(R.id.unload_recycler);
        // Robolectric runs no layout pass on its own. Measuring and laying out at 1080x1920 makes
        // the recycler bind holders, and findViewHolderForAdapterPosition gives null (so this
        // throws) for a position that was not laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void list_userAppsOnly_newestFirst_labelCut() throws Exception {
        // Install times are 1000, 2000 and 3000. The system app at 3000 is filtered out, so the
        // newest remaining app, Maps at 2000, comes first and Notes at 1000 comes second.
        install(NOTES, LABEL_30, 1000L, 0);
        install("com.example.maps", "Maps", 2000L, 0);
        install("com.example.system", "System UI", 3000L, ApplicationInfo.FLAG_SYSTEM);
        UnloadActivity activity = openUnload();

        assertEquals(activity.getString(R.string.tv_unload), ((TextView) activity.titleBar.findViewById(R.id.tv_tool_title)).getText().toString());
        assertEquals(2, adapter().getItemCount());
        assertEquals("Maps", text(card(0), R.id.tv_app_title));
        View notes = card(1);
        // Only the first 24 of the 30 label characters are shown.
        assertEquals(LABEL_30.substring(0, 24), text(notes, R.id.tv_app_title));
        assertEquals(Formatter.formatShortFileSize(activity, 2048), text(notes, R.id.tv_app_size));
        assertEquals("2.5.1", text(notes, R.id.tv_app_version));
    }

    @Test
    public void uninstall_firstTapInforms_thenGoneAppLeavesAndIsCounted() throws Exception {
        install(NOTES, LABEL_30, 1000L, 0);
        UnloadActivity activity = openUnload();
        // Baseline read after loading, so the final check measures only this uninstall.
        int counted = SystemUtils.getNumberInfo();

        // The notice flag is unset, so the first tap shows the notice dialog instead of starting
        // the uninstaller.
        card(0).findViewById(R.id.card_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.tv_uninstall_show), ((TextView) dialog.findViewById(R.id.tv_unload_contact)).getText().toString());
        ShadowActivity shadow = shadowOf((Activity) activity);
        assertNull(shadow.getNextStartedActivityForResult());
        // As the next assertions show, dismissing with this button both stores the flag as false
        // and starts the uninstaller.
        dialog.findViewById(R.id.tv_unload_cancel).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(Backup.getConfig().getBoolean(Constants.SHOW_UNINSTALL_CLICK_INFORM_ACCESS, true));
        Intent delete = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + NOTES, delete.getDataString());

        // The package is removed before the result arrives, so the reload triggered by RESULT_OK
        // no longer finds it.
        spm.removePackage(NOTES);
        // A reload gives the adapter a new list object, so waiting for a different reference shows
        // the reload has finished.
        List<AppListBean> before = adapter().apps;
        shadow.receiveResult(delete, Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> adapter().apps != before));
        assertEquals(0, adapter().getItemCount());
        assertEquals(activity.getString(R.string.uninstalled), ShadowToast.getTextOfLatestToast());
        assertEquals(counted + 1, SystemUtils.getNumberInfo());
    }

    /**
     * With the notice already seen a tap goes straight to the uninstaller; a cancelled uninstall
     * keeps the card and counts nothing, and a tap while the list reloads is refused.
     */
    @Test
    public void keptApp_staysUncounted_tapWhileLoadingBusy() throws Exception {
        // Marks the notice as already seen before the screen opens.
        PreferenceUtils.putBoolean(Backup.getConfig(), Constants.SHOW_UNINSTALL_CLICK_INFORM_ACCESS, false);
        install(NOTES, LABEL_30, 1000L, 0);
        UnloadActivity activity = openUnload();
        int counted = SystemUtils.getNumberInfo();
        ShadowActivity shadow = shadowOf((Activity) activity);

        card(0).findViewById(R.id.card_view).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        Intent delete = shadow.getNextStartedActivityForResult().intent;
        assertEquals("package:" + NOTES, delete.getDataString());

        List<AppListBean> before = adapter().apps;
        // A cancelled result shows no toast but still starts a reload, which the busy refusal
        // below and the final wait depend on.
        shadow.receiveResult(delete, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());
        // Tapped before idling, while that reload is still running, so the tap is refused with the
        // busy toast and no uninstaller starts.
        card(0).findViewById(R.id.card_view).performClick();
        assertEquals(activity.getString(R.string.tv_unload_busy), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());

        assertTrue(idleUntil(() -> adapter().apps != before));
        // The package was never removed, so the reloaded list still holds it and the counter stays
        // at its baseline.
        assertEquals(1, adapter().getItemCount());
        assertEquals(NOTES, adapter().apps.get(0).package_name);
        assertEquals(counted, SystemUtils.getNumberInfo());
    }
}

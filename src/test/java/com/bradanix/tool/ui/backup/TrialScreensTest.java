/*
 * Robolectric tests for the trial screens, each of which handles at most DataExporter.TRY_LIMIT
 * contacts. setUp registers TRY_LIMIT + 2 named contacts so any result reaching the cap shows the
 * cut. ExportTryActivity writes only the capped number of lines, and EnterTryActivity reads only
 * the capped number from a file with two extra lines. The HeldContacts provider blocks inserts so
 * one import stays running while the test taps again. TryOutActivity counts contacts, then
 * recounts after a confirm dialog, and asks for permission when it is missing.
 */
package com.bradanix.tool.ui.backup;

import static com.bradanix.tool.ui.backup.BackupTestSupport.NAME;
import static com.bradanix.tool.ui.backup.BackupTestSupport.alertMessage;
import static com.bradanix.tool.ui.backup.BackupTestSupport.await;
import static com.bradanix.tool.ui.backup.BackupTestSupport.clickAlert;
import static com.bradanix.tool.ui.backup.BackupTestSupport.grant;
import static com.bradanix.tool.ui.backup.BackupTestSupport.latestAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import com.bradanix.tool.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import export.BackupPaths;
import export.DataExporter;

@RunWith(RobolectricTestRunner.class)
public class TrialScreensTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Kept as a field so a test can trim its rows after the screen has counted them.
     */
    private BackupTestSupport.FakeContacts contacts;

    @Before
    public void setUp() {
        BackupTestSupport.prepareStorage();
        contacts = BackupTestSupport.registerContacts();
        // If TRY_LIMIT were 10, this loop would add C1 to C12, two more than a trial may handle.
        for (int i = 1; i <= DataExporter.TRY_LIMIT + 2; i++) {
            contacts.add(i, NAME, "C" + i);
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void exportTry_stopsAtTheTrialCap() throws Exception {
        grant(Manifest.permission.READ_CONTACTS);
        ExportTryActivity activity = start(ExportTryActivity.class);
        activity.findViewById(R.id.btn_tryout).performClick();
        String done = activity.getString(R.string.export_success, DataExporter.TRY_LIMIT);
        await(() -> done.equals(text(activity, R.id.tv_result)));
        // The file holds exactly TRY_LIMIT lines, one per exported contact.
        assertEquals(DataExporter.TRY_LIMIT, Files.readAllLines(new File(BackupPaths.EXPORT_PATH).toPath()).size());
    }

    /**
     * Writes TRY_LIMIT + 2 name-only lines to mine.txt, enters "mine", taps insert and confirms,
     * so the import is already running when this returns.
     */
    private EnterTryActivity startEnterTry() throws Exception {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < DataExporter.TRY_LIMIT + 2; i++) {
            lines.append("{\"name\":\"N").append(i).append("\"}\n");
        }
        // The file goes in BACKUP_DIR, which is where the entered base name "mine" is looked up.
        Files.write(new File(BackupPaths.BACKUP_DIR + "mine.txt").toPath(), lines.toString().getBytes());
        grant(Manifest.permission.WRITE_CONTACTS);

        EnterTryActivity activity = start(EnterTryActivity.class);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("mine");
        activity.findViewById(R.id.btn_insert).performClick();
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    @Test
    public void enterTry_readsAtMostTheTrialCap() throws Exception {
        EnterTryActivity activity = startEnterTry();
        // Both counts in enter_success equal TRY_LIMIT even though the file has two more lines.
        String done = activity.getString(R.string.enter_success, DataExporter.TRY_LIMIT, DataExporter.TRY_LIMIT);
        await(() -> done.equals(text(activity, R.id.tv_result)));
    }

    @Test
    public void enterTry_whileAnImportRuns_startsNoSecond() throws Exception {
        // The latch has to exist before the provider starts taking inserts, because every insert
        // waits on it.
        HeldContacts.release = new CountDownLatch(1);
        // HeldContacts is registered under the contacts authority for this test, so the import's
        // inserts go through the blocking insert.
        Robolectric.buildContentProvider(HeldContacts.class).create(ContactsContract.AUTHORITY);
        EnterTryActivity activity = startEnterTry();
        AlertDialog first = latestAlert();
        // The import is still held, so a second tap must not open another confirm dialog;
        // assertSame checks that the latest alert is still the first one.
        activity.findViewById(R.id.btn_insert).performClick();
        assertSame(first, latestAlert());

        // Releasing the latch lets the held inserts finish, and the single import then reports the
        // trial counts.
        HeldContacts.release.countDown();
        String done = activity.getString(R.string.enter_success, DataExporter.TRY_LIMIT, DataExporter.TRY_LIMIT);
        await(() -> done.equals(text(activity, R.id.tv_result)));
    }

    /**
     * Holds each insert until the test releases it, so an import stays running.
     */
    public static class HeldContacts extends BackupTestSupport.FakeContacts {
        /**
         * Static so the test and the instance Robolectric builds share one latch; it is set afresh
         * before each use.
         */
        static CountDownLatch release;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                // The wait is bounded at five seconds per insert, so a missing countDown slows the
                // test but cannot hang it.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the insert still goes ahead.
                Thread.currentThread().interrupt();
            }
            return super.insert(uri, values);
        }
    }

    @Test
    public void tryOut_withContactsAndAllFilesAccess_reportsTheCount() throws Exception {
        grant(Manifest.permission.READ_CONTACTS);
        TryOutActivity activity = start(TryOutActivity.class);
        // The first tap counts the contacts, and the status shows TRY_LIMIT even though TRY_LIMIT
        // + 2 exist.
        activity.findViewById(R.id.btn_start).performClick();
        String done = activity.getString(R.string.contacts_check_number, DataExporter.TRY_LIMIT);
        await(() -> done.equals(text(activity, R.id.tv_status)));

        activity.findViewById(R.id.btn_start).performClick();
        // With a count already shown, a second tap asks check_confirm before counting again.
        assertEquals(activity.getString(R.string.check_confirm), alertMessage());
        // The rows are cut to two before confirming, so a status of 2 proves the recount queried
        // the provider again.
        contacts.rows.subList(2, contacts.rows.size()).clear();
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        String again = activity.getString(R.string.contacts_check_number, 2);
        await(() -> again.equals(text(activity, R.id.tv_status)));
    }

    @Test
    public void tryOut_withoutContacts_offersSettings() {
        // With READ_CONTACTS not granted, the permission_contacts dialog is shown instead of a
        // count.
        TryOutActivity activity = start(TryOutActivity.class);
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(activity.getString(R.string.permission_contacts), alertMessage());
    }
}

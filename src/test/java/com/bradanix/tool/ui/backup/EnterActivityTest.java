/*
 * Robolectric tests for EnterActivity, which reads a named backup file and inserts its contacts
 * after the user confirms a dialog. The round trip exports two fake contacts, empties the
 * provider, imports the file by its base name and exports again to compare line by line. Other
 * tests cover an empty or unknown file name and a permanent WRITE_CONTACTS refusal. Each test may
 * start several activities; every one is kept in a list and destroyed after the test.
 */
package com.bradanix.tool.ui.backup;

import static com.bradanix.tool.ui.backup.BackupTestSupport.NAME;
import static com.bradanix.tool.ui.backup.BackupTestSupport.NOTE;
import static com.bradanix.tool.ui.backup.BackupTestSupport.PHONE;
import static com.bradanix.tool.ui.backup.BackupTestSupport.alertMessage;
import static com.bradanix.tool.ui.backup.BackupTestSupport.await;
import static com.bradanix.tool.ui.backup.BackupTestSupport.clickAlert;
import static com.bradanix.tool.ui.backup.BackupTestSupport.grant;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import export.BackupPaths;

@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    /**
     * Each activity started through start lands here so tearDown can destroy it, including the
     * ExportActivity that exportAll opens beside EnterActivity.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        BackupTestSupport.prepareStorage();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so it is ready for clicks when
     * returned.
     */
    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static String result(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    /**
     * The expected text is export_success formatted with 2, so this helper fits only two-contact
     * fixtures; await keeps idling the main looper until the result view shows that text.
     */
    private void exportAll() throws InterruptedException {
        ExportActivity export = start(ExportActivity.class);
        export.findViewById(R.id.btn_tryout).performClick();
        String done = export.getString(R.string.export_success, 2);
        await(() -> done.equals(result(export)));
    }

    @Test
    public void roundTrip_restoresWhatWasExported() throws Exception {
        // Contact 1 has a name and two phones, contact 2 a name and a note, so the export should
        // hold two lines.
        BackupTestSupport.FakeContacts contacts = BackupTestSupport.registerContacts()
                .add(1, NAME, "Ann").add(1, PHONE, "111").add(1, PHONE, "112").add(2, NAME, "Bo").add(2, NOTE, "n");
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        exportAll();
        // These lines are kept so the re-export after the import can be compared against them.
        List<String> exported = Files.readAllLines(new File(BackupPaths.EXPORT_PATH).toPath());
        // With the query rows cleared, anything the final export finds has to come from what the
        // import inserted.
        contacts.rows.clear();

        EnterActivity enter = start(EnterActivity.class);
        ((EditText) enter.findViewById(R.id.edit_text)).setText("contacts");
        enter.findViewById(R.id.btn_insert).performClick();
        // Nothing is written until the confirm dialog carrying enter_dialog_hint is accepted.
        assertEquals(enter.getString(R.string.enter_dialog_hint), alertMessage());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        // enter_success takes two counts, and both are 2 for this two-contact file.
        String done = enter.getString(R.string.enter_success, 2, 2);
        await(() -> done.equals(result(enter)));
        assertEquals(2, contacts.rawContacts);
        // After a successful import the name field is left empty.
        assertEquals("", ((EditText) enter.findViewById(R.id.edit_text)).getText().toString());

        // Deleting the file first stops the second export from stopping at its file-exists confirm
        // dialog.
        new File(BackupPaths.EXPORT_PATH).delete();
        exportAll();
        assertEquals(exported, Files.readAllLines(new File(BackupPaths.EXPORT_PATH).toPath()));
    }

    @Test
    public void emptyOrMissingName_showsItsMessage() {
        grant(Manifest.permission.WRITE_CONTACTS);
        EnterActivity enter = start(EnterActivity.class);
        // With an empty field, enter_file_name_null is shown both in the result view and as a
        // toast.
        enter.findViewById(R.id.btn_insert).performClick();
        assertEquals(enter.getString(R.string.enter_file_name_null), result(enter));
        assertEquals(enter.getString(R.string.enter_file_name_null), ShadowToast.getTextOfLatestToast());

        ((EditText) enter.findViewById(R.id.edit_text)).setText("nothing");
        // A name with no matching file gives enter_file_not_exist instead.
        enter.findViewById(R.id.btn_insert).performClick();
        assertEquals(enter.getString(R.string.enter_file_not_exist), result(enter));
    }

    @Test
    public void writeContactsRefusedForGood_offersSettingsEvenWithReadHeld() {
        // Only READ_CONTACTS is held, so tapping insert has to ask for WRITE_CONTACTS.
        grant(Manifest.permission.READ_CONTACTS);
        EnterActivity enter = start(EnterActivity.class);
        enter.findViewById(R.id.btn_insert).performClick();
        // The denial is delivered by hand; since no rationale is pending, the screen treats it as
        // final and shows the settings dialog even though READ_CONTACTS is held.
        enter.onRequestPermissionsResult(EnterActivity.PERMISSION_REQUEST_CONTACTS,
                new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(enter.getString(R.string.dialog_contact_permission), alertMessage());
    }
}

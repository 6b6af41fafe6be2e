/*
 * Drives the contacts import screen under Robolectric, from a simulated file pick to rows written
 * into the fake contacts provider. Before each test the shared support object signs in, and after
 * each test it is told to destroy its activities. A file pick is simulated by delivering a result
 * intent that carries a "file" extra under request code 2012. The round-trip test first exports
 * through the export tile, so the imported file is exactly what the app writes, then compares
 * provider rows grouped by raw contact. The other tests cover the trial row cap, extension
 * filtering, an unparseable workbook and a refused all-files permission.
 */
package com.bradanix.tool.ui.contacts.imports;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.EMAIL;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.NAME;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.NOTE;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.dialog.DirectoryDialog;
import com.bradanix.tool.ui.contacts.ContactsTestSupport;
import com.bradanix.tool.ui.contacts.ContactsTestSupport.FakeContacts;
import com.bradanix.tool.ui.contacts.exports.ContactsExportActivity;
import com.bradanix.tool.ui.index.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.DataTools;

@RunWith(RobolectricTestRunner.class)
public class ContactsImportActivityTest {
    /**
     * Exact toast text expected whenever a picked path is rejected for its extension or is null.
     * It is compared verbatim, so it must match the app's string character for character.
     */
    private static final String UNSUPPORTED = "您选择文件格式不支持，请重新选择";
    private final ContactsTestSupport s = new ContactsTestSupport();

    @Before
    public void setUp() {
        // Registers an external storage dir so Environment.getExternalStorageDirectory has a
        // directory behind it; the bad-workbook test writes its file there.
        ShadowEnvironment.addExternalDir("ext");
        s.signIn();
    }

    @After
    public void tearDown() {
        s.destroyAll();
    }

    /**
     * Starts the import screen directly, without the index grid. When isTry is true the screen
     * runs in trial mode, whose intro text and row cap trialImport checks.
     */
    private ContactsImportActivity open(boolean isTry) {
        return s.start(ContactsImportActivity.class, new Intent(s.app, ContactsImportActivity.class).putExtra("isTry", isTry));
    }

    /**
     * Builds the result a file picker would return: the chosen path under the "file" extra. The
     * path may be null, to test the missing-path case.
     */
    private static Intent picked(String path) {
        return new Intent().putExtra("file", path);
    }

    @Test
    public void importTile_bringsBackExportedContactsFieldForField() throws Exception {
        // Contact 1 has two phones, two emails and a note, and its second phone holds ';' and ',',
        // so the field-for-field comparison proves these characters survive export and import.
        // Contact 2 has a non-Latin name and a single phone.
        FakeContacts contacts = ContactsTestSupport.registerContacts()
                .add(1, NAME, "Ann Lee").add(1, PHONE, "+1 555-0100").add(1, PHONE, "555;0101,2")
                .add(1, EMAIL, "ann@example.com").add(1, EMAIL, "a.lee@example.org").add(1, NOTE, "met at work")
                .add(2, NAME, "王小明").add(2, PHONE, "13800000000");
        s.grant(READ_CONTACTS, WRITE_CONTACTS, POST_NOTIFICATIONS);
        IndexActivity index = s.openIndex();
        s.openTile(index, 0, ContactsExportActivity.class).findViewById(R.id.layout_contacts).performClick();
        // Export finishes asynchronously, so this waits until exactly one backup file exists and a
        // toast has appeared before reading the file.
        ContactsTestSupport.await(() -> ContactsTestSupport.backups().length == 1 && ShadowToast.getTextOfLatestToast() != null);
        File exported = ContactsTestSupport.backups()[0];

        ContactsImportActivity screen = s.openTile(index, 1, ContactsImportActivity.class);
        assertEquals(s.app.getString(R.string.tv_import), ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        assertEquals(s.app.getString(R.string.tv_import), ((TextView) screen.findViewById(R.id.tv_import_name)).getText().toString());
        screen.findViewById(R.id.layout_insert).performClick();
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DirectoryDialog.class.getName(), picker.intent.getComponent().getClassName());
        // 2012 is the picker request code; the other tests feed results back with this same code.
        assertEquals(2012, picker.requestCode);
        assertEquals("contact", picker.intent.getStringExtra("type"));
        shadowOf(screen).receiveResult(picker.intent, 2012, picked(exported.getPath()));

        String success = s.app.getString(R.string.tv_import_contact_success);
        ContactsTestSupport.awaitToast(success);
        // Expected rows are grouped by raw contact id minus one, so id 1 fills list 0 and id 2
        // fills list 1. Each entry is mime value, "=", field value; for example, row {2, NAME,
        // "王小明"} appends NAME's value + "=王小明" to list 1. List equality means the order within
        // each contact must match too.
        List<List<String>> expected = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        for (Object[] row : contacts.rows) {
            expected.get(((Number) row[0]).intValue() - 1).add(row[1] + "=" + row[2]);
        }
        assertEquals(expected, contacts.rawContacts());
        assertEquals(success, s.notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // A null loadingDialog shows the screen cleared its progress dialog once the import ended.
        assertNull(screen.loadingDialog);
    }

    @Test
    public void trialImport_statesTrialAndStopsAtFreeRowLimit() throws Exception {
        FakeContacts contacts = ContactsTestSupport.registerContacts();
        // Writes two rows more than the cap. With a limit of N the file holds N+2 contacts, and
        // exactly N must be inserted.
        for (int i = 1; i <= DataTools.FREE_ROW_LIMIT + 2; i++) {
            contacts.add(i, NAME, "P" + i);
        }
        File file = new DataTools(s.app).exportContactExcel();
        ContactsImportActivity screen = open(true);
        assertEquals(s.app.getString(R.string.tv_try_import_introduce), ((TextView) screen.findViewById(R.id.tv_import_info)).getText().toString());
        // Calls onActivityResult directly with 2012 as both request and result code, skipping the
        // picker launch.
        screen.onActivityResult(2012, 2012, picked(file.getPath()));
        ContactsTestSupport.awaitToast(s.app.getString(R.string.tv_import_contact_success));
        assertEquals(DataTools.FREE_ROW_LIMIT, contacts.rawContacts().size());
    }

    @Test
    public void onlyLowerCaseXlsStartsAnImport_blankEndsSilently() {
        ContactsImportActivity screen = open(false);
        // A path of "blank" produces no toast at all, unlike the rejected paths below.
        screen.onActivityResult(2012, 2012, picked("blank"));
        assertEquals(0, ShadowToast.shownToastCount());
        // Uppercase .XLS, .xlsx and null are each rejected with UNSUPPORTED and no loading dialog,
        // so the suffix match is case-sensitive and exact. Three rejections give three toasts in
        // total.
        for (String path : new String[]{"/sdcard/contacts.XLS", "/sdcard/contacts.xlsx", null}) {
            screen.onActivityResult(2012, 2012, picked(path));
            assertEquals(UNSUPPORTED, ShadowToast.getTextOfLatestToast());
            assertNull(screen.loadingDialog);
        }
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void nonWorkbookXls_endsInFailToastAndNotification() throws Exception {
        File bad = new File(Environment.getExternalStorageDirectory(), "bad.xls");
        // Comma-separated text under an .xls name passes the extension check but is not a
        // workbook, so it must end in the fail toast and notification.
        Files.write(bad.toPath(), "name,phone\nAnn,1\n".getBytes());
        s.grant(POST_NOTIFICATIONS);
        open(false).onActivityResult(2012, 2012, picked(bad.getPath()));
        String fail = s.app.getString(R.string.tv_import_contact_fail);
        ContactsTestSupport.awaitToast(fail);
        assertEquals(fail, s.notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void allFilesAccessRefused_opensSettingsThenToastsStorage() {
        s.grant(WRITE_CONTACTS);
        // Setting the all-files-access app op to errored makes the insert button request that
        // permission instead of opening the picker.
        shadowOf(s.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                s.app.getApplicationInfo().uid, s.app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ContactsImportActivity screen = open(false);
        screen.findViewById(R.id.layout_insert).performClick();
        IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // 1025 is the request code for the settings round trip. A cancelled result must end in the
        // storage toast rather than a picker launch.
        assertEquals(1025, settings.requestCode);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(s.app.getString(R.string.tv_storage), ShadowToast.getTextOfLatestToast());
    }
}

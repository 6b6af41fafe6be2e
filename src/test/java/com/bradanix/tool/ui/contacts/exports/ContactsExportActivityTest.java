/*
 * Robolectric tests for ContactsExportActivity, which writes the contacts as a jxl workbook into
 * ContactsBackup under external storage, then shows a toast and, when allowed, a notification.
 * Each test signs in and adds an external directory, starts the screen either through the index
 * tile or directly with the isTry extra, taps layout_contacts and reads back the single file
 * written. The tests cover the header and row format, the trial cap at DataTools.FREE_ROW_LIMIT,
 * an empty result, a folder that cannot be written, the one-time inform dialog for a set channel,
 * and denial leading to app details.
 */
package com.bradanix.tool.ui.contacts.exports;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_CONTACTS;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.EMAIL;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.NAME;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.NOTE;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.PHONE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.ui.contacts.ContactsTestSupport;
import com.bradanix.tool.ui.contacts.ContactsTestSupport.FakeContacts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import data.DataTools;
import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class ContactsExportActivityTest {
    /**
     * One helper per test; its controllers are all destroyed in tearDown.
     */
    private final ContactsTestSupport s = new ContactsTestSupport();

    @Before
    public void setUp() {
        // An external directory must exist before the export can create its ContactsBackup folder.
        ShadowEnvironment.addExternalDir("ext");
        s.signIn();
    }

    @After
    public void tearDown() {
        s.destroyAll();
    }

    private ContactsExportActivity open(boolean isTry) {
        // isTry selects the trial mode, which changes the intro text and caps the rows.
        return s.start(ContactsExportActivity.class, new Intent(s.app, ContactsExportActivity.class).putExtra("isTry", isTry));
    }

    /**
     * Reads the four columns of one row, in header order: name, phone, email, remark.
     */
    private String[] row(Sheet sheet, int row) {
        String[] cells = new String[4];
        for (int col = 0; col < 4; col++) {
            cells[col] = sheet.getCell(col, row).getContents();
        }
        return cells;
    }

    /** Export tapped → the toast naming the written file; returns that file's sheet. */
    private Sheet exportAndRead(ContactsExportActivity screen) throws Exception {
        screen.findViewById(R.id.layout_contacts).performClick();
        String success = s.app.getString(R.string.tv_export_contact_success);
        // Any toast means the export ended; its exact text is checked only after the file name is
        // known.
        ContactsTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        File[] files = ContactsTestSupport.backups();
        // Each test starts with no backups, so a single file means one export wrote one workbook.
        assertEquals(1, files.length);
        // The name is "contacts_", eight digits, an underscore, six digits, then ".xls".
        assertTrue(files[0].getName().matches("contacts_\\d{8}_\\d{6}\\.xls"));
        assertEquals(success + ": " + files[0].getName(), ShadowToast.getTextOfLatestToast());
        return Workbook.getWorkbook(files[0]).getSheet(0);
    }

    @Test
    public void exportTile_writesHeaderAndOneRowPerContact_toastsAndNotifies() throws Exception {
        // One of Ann's phones contains ';' and ',', which shows those characters are kept inside
        // the cell and are not used as separators.
        ContactsTestSupport.registerContacts()
                .add(1, NAME, "Ann Lee").add(1, PHONE, "+1 555-0100").add(1, PHONE, "555;0101,2")
                .add(1, EMAIL, "ann@example.com").add(1, NOTE, "met at work")
                .add(2, NAME, "王小明").add(2, EMAIL, "wang@example.com");
        s.grant(READ_CONTACTS, POST_NOTIFICATIONS);
        // The tile at position 0 is expected to open the export screen.
        ContactsExportActivity screen = s.openTile(s.openIndex(), 0, ContactsExportActivity.class);
        String title = s.app.getString(R.string.tv_export);
        assertEquals(title, ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_export_name)).getText().toString());
        assertEquals(s.app.getString(R.string.tv_export_introduce), ((TextView) screen.findViewById(R.id.tv_export_info)).getText().toString());

        Sheet sheet = exportAndRead(screen);
        // Three rows: the header plus one per contact.
        assertEquals(3, sheet.getRows());
        assertArrayEquals(new String[]{s.app.getString(R.string.tv_contact_name), s.app.getString(R.string.tv_contact_phone),
                s.app.getString(R.string.tv_contact_email), s.app.getString(R.string.tv_contact_remark)}, row(sheet, 0));
        // Both phones share one cell, joined by "|" in the order they were added.
        assertArrayEquals(new String[]{"Ann Lee", "+1 555-0100|555;0101,2", "ann@example.com", "met at work"}, row(sheet, 1));
        // Fields a contact lacks are written as empty cells.
        assertArrayEquals(new String[]{"王小明", "", "wang@example.com", ""}, row(sheet, 2));
        // The loading dialog field is null once the export has finished.
        assertNull(screen.loadingDialog);
        List<Notification> notifications = s.notifications();
        assertEquals(1, notifications.size());
        assertEquals(ShadowToast.getTextOfLatestToast(), notifications.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The single notification repeats the toast text and is posted on channel "123".
        assertEquals("123", notifications.get(0).getChannelId());
    }

    @Test
    public void trialExport_statesTrialAndStopsAtFreeRowLimit() throws Exception {
        FakeContacts contacts = ContactsTestSupport.registerContacts();
        // FREE_ROW_LIMIT + 2 contacts, named P1 onwards, so the cap cuts off two.
        for (int i = 1; i <= DataTools.FREE_ROW_LIMIT + 2; i++) {
            contacts.add(i, NAME, "P" + i);
        }
        s.grant(READ_CONTACTS);
        ContactsExportActivity screen = open(true);
        assertEquals(s.app.getString(R.string.tv_try_export_introduce), ((TextView) screen.findViewById(R.id.tv_export_info)).getText().toString());
        Sheet sheet = exportAndRead(screen);
        // Header plus FREE_ROW_LIMIT rows; the last row holds P followed by the limit, so rows
        // stay in order and the extras are dropped.
        assertEquals(DataTools.FREE_ROW_LIMIT + 1, sheet.getRows());
        assertEquals("P" + DataTools.FREE_ROW_LIMIT, sheet.getCell(0, DataTools.FREE_ROW_LIMIT).getContents());
    }

    @Test
    public void noContactsAnswer_writesHeaderOnly_andNoNotificationWithoutPermission() throws Exception {
        // No provider is registered here, so the export finds no contacts and writes only the
        // header row.
        s.grant(READ_CONTACTS);
        Sheet sheet = exportAndRead(open(false));
        assertEquals(1, sheet.getRows());
        // POST_NOTIFICATIONS is not granted, so no notification is posted.
        assertTrue(s.notifications().isEmpty());
    }

    @Test
    public void unwritableFolder_endsInFailToastAndNotification() throws Exception {
        // A plain file at the folder's path keeps the directory from being created, so writing
        // fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ContactsBackup").createNewFile());
        s.grant(READ_CONTACTS, POST_NOTIFICATIONS);
        open(false).findViewById(R.id.layout_contacts).performClick();
        String fail = s.app.getString(R.string.tv_export_contact_fail);
        ContactsTestSupport.awaitToast(fail);
        assertEquals(fail, s.notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void informShowsOnceOnHonorChannel_thenAsksForReadContacts() {
        // The channel is set before the screen opens, and on this channel the inform dialog comes
        // before the permission request.
        s.setChannel("荣耀");
        ContactsExportActivity screen = open(false);
        screen.findViewById(R.id.layout_contacts).performClick();
        Dialog inform = ShadowDialog.getLatestDialog();
        assertTrue(inform.isShowing());
        assertEquals(s.app.getString(R.string.backup_inform), ((TextView) inform.findViewById(R.id.tv_prompt_content)).getText().toString());
        // Confirming closes the dialog and then asks for READ_CONTACTS with request code 1024.
        inform.findViewById(R.id.tv_prompt_confirm).performClick();
        assertFalse(inform.isShowing());
        assertArrayEquals(new String[]{READ_CONTACTS}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(1024, shadowOf(screen).getLastRequestedPermission().requestCode);

        screen.findViewById(R.id.layout_contacts).performClick();
        // A second tap shows no new inform dialog, so it appears only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void denialWithoutRationale_offersAppDetails() {
        ContactsExportActivity screen = open(false);
        // No rationale is pending, so the denial is answered with the tv_contacts alert instead of
        // a second request.
        screen.onRequestPermissionsResult(1024, new String[]{READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s.app.getString(R.string.tv_contacts), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler start the settings activity before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The app-details screen is opened for this package through a "package:" data URI.
        assertEquals("package:" + s.app.getPackageName(), next.getDataString());
    }
}

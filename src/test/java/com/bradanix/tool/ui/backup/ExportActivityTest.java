/*
 * Robolectric tests for ExportActivity, which reads contacts through the provider and writes one
 * JSON object per line to BackupPaths.EXPORT_PATH. One activity is built in setUp after storage is
 * prepared and destroyed in tearDown, and each test drives it by clicking btn_tryout. The tests
 * cover the file's line format, the confirm before an existing file is replaced, and the two
 * refusal paths: contacts refused for good leads to the app-details screen, and all-files access
 * refused leads to the settings screen and then a toast.
 */
package com.bradanix.tool.ui.backup;

import static com.bradanix.tool.ui.backup.BackupTestSupport.EMAIL;
import static com.bradanix.tool.ui.backup.BackupTestSupport.NAME;
import static com.bradanix.tool.ui.backup.BackupTestSupport.NOTE;
import static com.bradanix.tool.ui.backup.BackupTestSupport.PHONE;
import static com.bradanix.tool.ui.backup.BackupTestSupport.alertMessage;
import static com.bradanix.tool.ui.backup.BackupTestSupport.await;
import static com.bradanix.tool.ui.backup.BackupTestSupport.clickAlert;
import static com.bradanix.tool.ui.backup.BackupTestSupport.grant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import export.BackupPaths;

@RunWith(RobolectricTestRunner.class)
public class ExportActivityTest {

    /**
     * The single controller is shared by setUp and tearDown so every test ends with its activity
     * destroyed.
     */
    private ActivityController<ExportActivity> controller;
    private ExportActivity activity;

    @Before
    public void setUp() {
        // Storage is prepared before the activity is built, so the screen starts against that
        // state.
        BackupTestSupport.prepareStorage();
        controller = Robolectric.buildActivity(ExportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExportActivity.class)).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void export_writesEveryContactAsAJsonLine() throws Exception {
        // Ann has two phones and an email and no note; Bo has only a note.
        BackupTestSupport.registerContacts().add(1, NAME, "Ann").add(1, PHONE, "111").add(1, PHONE, "112")
                .add(1, EMAIL, "ann@example.com").add(2, NAME, "Bo").add(2, NOTE, "friend");
        grant(Manifest.permission.READ_CONTACTS);

        activity.findViewById(R.id.btn_tryout).performClick();
        String done = activity.getString(R.string.export_success, 2);
        // The export finishes off the main thread, so await polls until the result text is
        // export_success with a count of 2.
        await(() -> done.equals(result()));

        List<String> lines = Files.readAllLines(new File(BackupPaths.EXPORT_PATH).toPath(), StandardCharsets.UTF_8);
        // Keys come in the order name, phones, emails, note. phones and emails are arrays even
        // when empty, as for Bo, and the note key appears only for a contact that has a note, so
        // Ann's line has none.
        assertEquals(List.of(
                "{\"name\":\"Ann\",\"phones\":[\"111\",\"112\"],\"emails\":[\"ann@example.com\"]}",
                "{\"name\":\"Bo\",\"phones\":[],\"emails\":[],\"note\":\"friend\"}"), lines);
    }

    @Test
    public void existingFile_isReplacedOnlyAfterConfirm() throws Exception {
        // An "old" line is placed at the export path beforehand so the overwrite check has
        // something to find.
        Files.write(new File(BackupPaths.EXPORT_PATH).toPath(), "old\n".getBytes(StandardCharsets.UTF_8));
        BackupTestSupport.registerContacts().add(5, NAME, "Cy");
        grant(Manifest.permission.READ_CONTACTS);

        activity.findViewById(R.id.btn_tryout).performClick();
        // An existing file raises the export_file_exist dialog before anything is written.
        assertEquals(activity.getString(R.string.export_file_exist), alertMessage());
        // The neutral button backs out, and the next line checks that the old content is still
        // there.
        clickAlert(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("old", Files.readAllLines(new File(BackupPaths.EXPORT_PATH).toPath()).get(0));

        activity.findViewById(R.id.btn_tryout).performClick();
        // The positive button replaces the file; the count is 1 because only Cy is registered.
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        String done = activity.getString(R.string.export_success, 1);
        await(() -> done.equals(result()));
    }

    @Test
    public void contactsRefusedForGood_offersSettings() {
        // READ_CONTACTS is not granted here, so the tap starts a permission request.
        activity.findViewById(R.id.btn_tryout).performClick();
        // Earlier intents are cleared so the next started activity read at the end can only be the
        // one opened from the dialog.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(ExportActivity.REQUEST_CONTACTS,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(activity.getString(R.string.dialog_contact_permission), alertMessage());
        // Accepting the dialog opens the app-details settings screen.
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void storageRefused_asksInSettingsThenToasts() {
        grant(Manifest.permission.READ_CONTACTS);
        // The all-files-access app op is set to errored while READ_CONTACTS is held, so the export
        // stops to ask for storage.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        activity.findViewById(R.id.btn_tryout).performClick();
        // The request goes out through startActivityForResult, which is why the for-result record
        // is read.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Coming back with result code 0 while the op is still errored ends in the storage toast,
        // and no file is created.
        activity.onActivityResult(ExportActivity.REQUEST_STORAGE, 0, null);

        assertEquals("请开启存储或管理文件权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(BackupPaths.EXPORT_PATH).exists());
    }
}

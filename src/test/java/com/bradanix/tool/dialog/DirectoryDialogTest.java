/*
 * Tests DirectoryDialog, the folder-browsing picker opened with type "contact". Entering a folder,
 * tapping an .xls file and confirming returns its absolute path in the "file" extra with result
 * code 2012. Confirming with nothing chosen toasts and keeps the picker open, and cancel answers
 * "blank". setUp builds a small tree on emulated external storage, and pick() chains open, tap and
 * confirm.
 */
package com.bradanix.tool.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.ui.contacts.ContactsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DirectoryDialogTest {
    /**
     * Starts the activities for this test and keeps track of them, so tearDown can destroy every
     * one.
     */
    private final ContactsTestSupport s = new ContactsTestSupport();
    private File inFolder;
    private File atRoot;

    @Before
    public void setUp() throws Exception {
        // Registers an external dir so getExternalStorageDirectory points at a writable folder.
        // The tree is backup/a.xls, backup/b.txt and c.xls at the root.
        ShadowEnvironment.addExternalDir("ext");
        File folder = new File(Environment.getExternalStorageDirectory(), "backup");
        folder.mkdirs();
        inFolder = new File(folder, "a.xls");
        inFolder.createNewFile();
        atRoot = new File(Environment.getExternalStorageDirectory(), "c.xls");
        atRoot.createNewFile();
        new File(folder, "b.txt").createNewFile();
    }

    @After
    public void tearDown() {
        s.destroyAll();
    }

    private DirectoryDialog open() {
        return s.start(DirectoryDialog.class, new Intent(s.app, DirectoryDialog.class).putExtra("type", "contact"));
    }

    private static void tap(DirectoryDialog dialog, String name) {
        RecyclerView list = dialog.findViewById(R.id.directory_recycler);
        ContactsTestSupport.layout(list);
        // The row position comes from dialog.names, so the name must be in the list shown at that
        // moment. After a folder is tapped, the next name refers to that folder's contents.
        list.findViewHolderForAdapterPosition(dialog.names.indexOf(name)).itemView.performClick();
    }

    /** Opens a picker, taps the rows named, confirms; answers the picked path. */
    private String pick(String... rows) {
        DirectoryDialog dialog = open();
        for (String row : rows) {
            tap(dialog, row);
        }
        dialog.findViewById(R.id.tv_directory_confirm).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(2012, shadowOf(dialog).getResultCode());
        return shadowOf(dialog).getResultIntent().getStringExtra("file");
    }

    @Test
    public void folderThenXlsThenConfirm_returnsPath_andTheNextPickerTakesTheSameRow() {
        // Each later picker opens at the root again, so tapping c.xls answers the same file twice.
        // This shows an earlier pick doesn't change what the next picker lists.
        assertEquals(inFolder.getAbsolutePath(), pick("backup", "a.xls"));
        assertEquals(atRoot.getAbsolutePath(), pick("c.xls"));
        assertEquals(atRoot.getAbsolutePath(), pick("c.xls"));
    }

    @Test
    public void confirmAtRootIsUnsupported_cancelAnswersBlank() {
        DirectoryDialog dialog = open();
        dialog.findViewById(R.id.tv_directory_confirm).performClick();
        // At the root with no file tapped, confirm shows the refusal toast and the picker does not
        // finish.
        assertEquals("您选择文件格式不支持，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.tv_directory_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(2012, shadowOf(dialog).getResultCode());
        // Cancel still finishes with 2012 but answers "blank" instead of a path.
        assertEquals("blank", shadowOf(dialog).getResultIntent().getStringExtra("file"));
    }
}

/*
 * Robolectric tests of the text backup, run after BackupTestSupport.prepareStorage. DataExporter
 * writes the backup to BackupPaths.EXPORT_PATH, and ImportUtils reads a file back line by line.
 */
package export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradanix.tool.ui.backup.BackupTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupFileTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BackupTestSupport.prepareStorage();
    }

    @Test
    public void noContactsProvider_writesAnEmptyBackup() throws Exception {
        // With no contacts provider registered, the export still succeeds and writes a zero-byte
        // file.
        assertTrue(DataExporter.exportData(context));
        assertEquals(0, DataExporter.getExportedCount());
        assertEquals(0, Files.size(new File(BackupPaths.EXPORT_PATH).toPath()));
    }

    @Test
    public void unwritableBackup_fails() {
        File path = new File(BackupPaths.EXPORT_PATH);
        // A folder at the export path cannot be written as a file, so the export fails; finally
        // removes the folder so later tests can write there.
        path.mkdirs();
        try {
            assertFalse(DataExporter.exportData(context));
        } finally {
            path.delete();
        }
    }

    @Test
    public void import_skipsBadLinesButCountsThem() throws Exception {
        BackupTestSupport.FakeContacts contacts = BackupTestSupport.registerContacts();
        File file = new File(BackupPaths.BACKUP_DIR + "mixed.txt");
        // One valid JSON line, one unparseable line and one empty line. All three count toward the
        // total, but only Ann is imported, as one raw contact with two data rows.
        Files.write(file.toPath(), "{\"name\":\"Ann\",\"emails\":[\"a@example.com\"]}\nnot json\n\n"
                .getBytes(StandardCharsets.UTF_8));

        assertTrue(ImportUtils.importFile(context, file.getPath()));
        assertEquals(1, ImportUtils.getImportedCount());
        assertEquals(3, ImportUtils.getTotalCount());
        assertEquals(1, contacts.rawContacts);
        assertEquals(2, contacts.rows.size());
        // A missing file makes the import return false.
        assertFalse(ImportUtils.importFile(context, BackupPaths.BACKUP_DIR + "gone.txt"));
    }
}

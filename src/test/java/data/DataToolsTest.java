/*
 * Robolectric tests of DataTools' spreadsheet contact import. sheet() writes rows into an .xls
 * file with JExcel, and the tests run the import on that file's path. They check the contacts
 * written through the fake contacts provider or the shadow resolver, the batch size, and the
 * failures on bad input.
 */
package data;

import static com.bradanix.tool.ui.contacts.ContactsTestSupport.NAME;
import static com.bradanix.tool.ui.contacts.ContactsTestSupport.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.os.Environment;
import android.provider.ContactsContract;

import com.bradanix.tool.ui.contacts.ContactsTestSupport;
import com.bradanix.tool.ui.contacts.ContactsTestSupport.FakeContacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

@RunWith(RobolectricTestRunner.class)
public class DataToolsTest {
    private final DataTools tools = new DataTools(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Gives Environment.getExternalStorageDirectory a folder to write the workbooks into.
        ShadowEnvironment.addExternalDir("ext");
    }

    /**
     * Each argument is one row of comma-separated cells, written as text labels to in.xls; each
     * call overwrites that file.
     */
    private static File sheet(String... rows) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "in.xls");
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("s", 0);
        for (int row = 0; row < rows.length; row++) {
            // The -1 limit keeps trailing empty cells, so "," yields a row of two empty cells that
            // the import must treat as blank.
            String[] cells = rows[row].split(",", -1);
            for (int col = 0; col < cells.length; col++) {
                sheet.addCell(new Label(col, row, cells[col]));
            }
        }
        workbook.write();
        workbook.close();
        return file;
    }

    @Test
    public void import_skipsHeaderAndBlankRows_readsTwoColumnSheet_splitsAndTrimsPhones() throws Exception {
        FakeContacts contacts = ContactsTestSupport.registerContacts();
        // The header row is skipped. " Ann , 1 | 2 ||" keeps the name untrimmed but splits the
        // phone cell on '|', trims each part and drops the empty ones, giving 1 and 2. The blank
        // row is skipped and Bo gets 3.
        tools.importContactExcel(sheet("Name,Phone", " Ann , 1 | 2 ||", ",", "Bo,3").getPath());
        assertEquals(Arrays.asList(
                Arrays.asList(NAME + "= Ann ", PHONE + "=1", PHONE + "=2"),
                Arrays.asList(NAME + "=Bo", PHONE + "=3")), contacts.rawContacts());
        assertEquals(Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE),
                contacts.inserted.get(2).getAsInteger(ContactsContract.CommonDataKinds.Phone.TYPE));
    }

    @Test
    public void import_sendsABatchPerHundredContacts() throws Exception {
        // The header plus P1 to P150 make 150 name-only contacts, sent as a batch of 100 and then
        // one of 50.
        String[] rows = new String[151];
        rows[0] = "Name";
        for (int i = 1; i < rows.length; i++) {
            rows[i] = "P" + i;
        }
        tools.importContactExcel(sheet(rows).getPath());
        // Without a provider the resolver keeps only the last batch: contacts 101-150, two operations each.
        List<ContentProviderOperation> last = shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY);
        // 50 contacts at two operations each, the first operation inserting the raw contact.
        assertEquals(100, last.size());
        assertEquals(ContactsContract.RawContacts.CONTENT_URI, last.get(0).getUri());
    }

    @Test
    public void import_throwsForNonWorkbookAndForSheetWithoutContacts() throws Exception {
        File empty = new File(Environment.getExternalStorageDirectory(), "empty.xls");
        // A zero-byte file is no workbook, so the import throws.
        empty.createNewFile();
        assertThrows(Exception.class, () -> tools.importContactExcel(empty.getPath()));
        // Exporting with no contacts gives a sheet with a header and no rows, which the free
        // import refuses.
        String headerOnly = tools.exportContactExcel().getPath();
        assertThrows(Exception.class, () -> tools.freeImportContactExcel(headerOnly));
    }
}

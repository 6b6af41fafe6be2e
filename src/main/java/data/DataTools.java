package data;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.bradanix.tool.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes the phone's contacts to an .xls sheet and reads such a sheet back into new contacts.
 * Row 0 is a header; each later row is one contact: name, phones, e-mails, note, where several
 * phones or e-mails share one cell joined by {@link #SEPARATOR}. Every method throws on any
 * failure, which the screens turn into their fail event.
 */
public class DataTools {
    /**
     * The most contacts the free export writes and the free import reads.
     */
    public static final int FREE_ROW_LIMIT = 10;
    /**
     * Joins several phones or e-mails in one cell; ';' and ',' can occur in dial strings.
     */
    public static final String SEPARATOR = "|";

    private final Context context;

    public DataTools(Context context) {
        this.context = context;
    }

    public File exportContactExcel() throws Exception {
        return writeContacts(Integer.MAX_VALUE);
    }

    public File freeExportContactExcel() throws Exception {
        return writeContacts(FREE_ROW_LIMIT);
    }

    public void importContactExcel(String path) throws Exception {
        readContacts(path, Integer.MAX_VALUE);
    }

    public void freeImportContactExcel(String path) throws Exception {
        readContacts(path, FREE_ROW_LIMIT);
    }

    /**
     * One query over the data rows of the four kinds, ordered by contact; each contact becomes one
     * row of name, phones, e-mails and note. A null cursor means there are no contacts, so the
     * file holds the header only.
     */
    private File writeContacts(int limit) throws Exception {
        Map<Long, String[]> contacts = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(Data.CONTENT_URI,
                new String[]{Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1},
                Data.MIMETYPE + " IN (?,?,?,?)",
                new String[]{StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE,
                        Email.CONTENT_ITEM_TYPE, Note.CONTENT_ITEM_TYPE},
                Data.CONTACT_ID);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String mimeType = cursor.getString(1);
                    String value = cursor.getString(2);
                    if (value == null || value.isEmpty()) {
                        continue;
                    }
                    String[] row = contacts.get(id);
                    if (row == null) {
                        if (contacts.size() >= limit) {
                            continue;
                        }
                        row = new String[]{"", "", "", ""};
                        contacts.put(id, row);
                    }
                    if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        if (row[0].isEmpty()) row[0] = value;
                    } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        row[1] = row[1].isEmpty() ? value : row[1] + SEPARATOR + value;
                    } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        row[2] = row[2].isEmpty() ? value : row[2] + SEPARATOR + value;
                    } else if (Note.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        if (row[3].isEmpty()) row[3] = value;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "ContactsBackup");
        dir.mkdirs();
        File file = new File(dir, "contacts_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".xls");
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        try {
            WritableSheet sheet = workbook.createSheet("contacts", 0);
            String[] header = {context.getString(R.string.tv_contact_name), context.getString(R.string.tv_contact_phone),
                    context.getString(R.string.tv_contact_email), context.getString(R.string.tv_contact_remark)};
            for (int col = 0; col < header.length; col++) {
                sheet.addCell(new Label(col, 0, header[col]));
            }
            int rowIndex = 1;
            for (String[] row : contacts.values()) {
                for (int col = 0; col < row.length; col++) {
                    sheet.addCell(new Label(col, rowIndex, row[col]));
                }
                rowIndex++;
            }
            workbook.write();
        } finally {
            workbook.close();
        }
        return file;
    }

    /**
     * Row 0 is skipped; each non-empty later row becomes one raw contact and its data rows, sent
     * in batches of 100 contacts. A sheet without any contact row throws, so it ends in the fail
     * event rather than in a success that added nothing.
     */
    private void readContacts(String path, int limit) throws Exception {
        Workbook workbook = Workbook.getWorkbook(new File(path));
        try {
            Sheet sheet = workbook.getSheet(0);
            ContentResolver resolver = context.getContentResolver();
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            int count = 0;
            for (int row = 1; row < sheet.getRows() && count < limit; row++) {
                String name = cell(sheet, 0, row);
                List<String> phones = split(cell(sheet, 1, row));
                List<String> emails = split(cell(sheet, 2, row));
                String note = cell(sheet, 3, row);
                if (name.trim().isEmpty() && phones.isEmpty() && emails.isEmpty() && note.trim().isEmpty()) {
                    continue;
                }
                int back = ops.size();
                ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                        .withValue(RawContacts.ACCOUNT_TYPE, null)
                        .withValue(RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true)
                        .build());
                if (!name.isEmpty()) {
                    ops.add(insertData(back, StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(StructuredName.DISPLAY_NAME, name).build());
                }
                for (String phone : phones) {
                    ops.add(insertData(back, Phone.CONTENT_ITEM_TYPE)
                            .withValue(Phone.NUMBER, phone)
                            .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
                }
                for (String email : emails) {
                    ops.add(insertData(back, Email.CONTENT_ITEM_TYPE)
                            .withValue(Email.ADDRESS, email)
                            .withValue(Email.TYPE, Email.TYPE_OTHER).build());
                }
                if (!note.isEmpty()) {
                    ops.add(insertData(back, Note.CONTENT_ITEM_TYPE)
                            .withValue(Note.NOTE, note).build());
                }
                count++;
                if (count % 100 == 0) {
                    resolver.applyBatch(ContactsContract.AUTHORITY, ops);
                    ops.clear();
                }
            }
            if (count == 0) {
                throw new IllegalArgumentException("no contacts in " + path);
            }
            if (!ops.isEmpty()) {
                resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            }
        } finally {
            workbook.close();
        }
    }

    private static ContentProviderOperation.Builder insertData(int rawContactIndex, String mimeType) {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, rawContactIndex)
                .withValue(Data.MIMETYPE, mimeType);
    }

    /**
     * jxl throws for a column past the sheet's width; a missing cell inside it reads "".
     */
    private static String cell(Sheet sheet, int col, int row) {
        return col < sheet.getColumns() ? sheet.getCell(col, row).getContents() : "";
    }

    private static List<String> split(String value) {
        List<String> values = new ArrayList<>();
        for (String part : value.split(Pattern.quote(SEPARATOR))) {
            if (!part.trim().isEmpty()) {
                values.add(part.trim());
            }
        }
        return values;
    }
}

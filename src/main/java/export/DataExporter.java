/*
 * Queries the four data kinds of every contact in one pass, groups the rows by contact id into
 * Entry objects, and writes them as JSON lines to the backup file. The count of written contacts
 * lives in a static field that each export first resets and sets only after the file is closed, so
 * a caller reads getExportedCount right after the export returns; after a failure it is 0.
 */
package export;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.Log;

/**
 * Writes all contacts (or the first TRY_LIMIT for the trial screens) to BackupPaths.EXPORT_PATH:
 * UTF-8, one Gson object per line, {"name":…,"phones":[…],"emails":[…],"note":…}.
 */
public class DataExporter {

    /**
     * Contacts the trial screens export or import at most.
     */
    public static final int TRY_LIMIT = 10;

    private static int exportedCount;

    /**
     * One contact of the backup file.
     */
    static class Entry {
        /**
         * Gson skips null fields by default, so a contact without a name or note is written
         * without those keys.
         */
        String name;
        List<String> phones = new ArrayList<>();
        List<String> emails = new ArrayList<>();
        String note;
    }

    public static boolean exportData(Context context) {
        return export(context, Integer.MAX_VALUE);
    }

    public static boolean exportTryData(Context context) {
        return export(context, TRY_LIMIT);
    }

    /**
     * Contacts written by the last export.
     */
    public static int getExportedCount() {
        return exportedCount;
    }

    /**
     * False on any exception; a null cursor means no contacts (an empty file).
     */
    private static boolean export(Context context, int limit) {
        exportedCount = 0;
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1};
        String selection = ContactsContract.Data.MIMETYPE + " IN (?,?,?,?)";
        String[] args = {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
        Map<Long, Entry> contacts = new LinkedHashMap<>();
        // Try-with-resources skips close on a null resource, so a null cursor falls through the
        // loop and an empty file is still written.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                projection, selection, args, ContactsContract.Data.CONTACT_ID)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Rows come sorted by contact id, so each contact's rows arrive together; with
                // limit 10, the eleventh distinct id and every later one is skipped, while further
                // rows of the first ten still merge in.
                if (!contacts.containsKey(id) && contacts.size() >= limit) {
                    continue;
                }
                Entry entry = contacts.get(id);
                if (entry == null) {
                    entry = new Entry();
                    contacts.put(id, entry);
                }
                String mimeType = cursor.getString(1);
                String value = cursor.getString(2);
                // Name and note keep the last row seen for the contact; phones and e-mails keep
                // every row in cursor order.
                if (args[0].equals(mimeType)) {
                    entry.name = value;
                } else if (args[1].equals(mimeType)) {
                    entry.phones.add(value);
                } else if (args[2].equals(mimeType)) {
                    entry.emails.add(value);
                } else if (args[3].equals(mimeType)) {
                    entry.note = value;
                }
            }
            new File(BackupPaths.BACKUP_DIR).mkdirs();
            Gson gson = new Gson();
            // FileOutputStream truncates an existing file, so each export replaces the previous
            // backup rather than appending to it.
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(BackupPaths.EXPORT_PATH), StandardCharsets.UTF_8))) {
                for (Entry entry : contacts.values()) {
                    writer.write(gson.toJson(entry));
                    writer.newLine();
                }
            }
            // Reached only after the writer closed without error, so the count matches the lines
            // on disk.
            exportedCount = contacts.size();
            return true;
        } catch (Exception e) {
            Log.error("DataExporter-->export-->" + e);
            return false;
        }
    }
}

/*
 * Reads the backup line by line as UTF-8, parses each line with Gson into DataExporter.Entry and
 * inserts it through its own applyBatch. Two static counters are reset at the start of each
 * import: totalCount counts every line read, importedCount only the contacts inserted, so a caller
 * reads both after the call returns. An exception from reading or from the provider ends the
 * import with false, but contacts already inserted stay.
 */
package export;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.util.Log;

/**
 * Reads a backup written by DataExporter and adds each line as a new contact, one applyBatch per
 * contact. Lines that are not a contact object are skipped but counted in the total.
 */
public class ImportUtils {

    private static int importedCount;
    private static int totalCount;

    public static boolean importFile(Context context, String path) {
        return importContacts(context, path, Integer.MAX_VALUE);
    }

    /**
     * Reads at most DataExporter.TRY_LIMIT lines.
     */
    public static boolean importTryFile(Context context, String path) {
        return importContacts(context, path, DataExporter.TRY_LIMIT);
    }

    public static int getImportedCount() {
        return importedCount;
    }

    public static int getTotalCount() {
        return totalCount;
    }

    private static boolean importContacts(Context context, String path, int limit) {
        importedCount = 0;
        totalCount = 0;
        Gson gson = new Gson();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            // The limit is checked against lines read, not contacts added, so the trial import
            // stops after ten lines even when some of them are skipped.
            while (totalCount < limit && (line = reader.readLine()) != null) {
                totalCount++;
                DataExporter.Entry entry;
                try {
                    entry = gson.fromJson(line, DataExporter.Entry.class);
                } catch (Exception e) {
                    continue;
                }
                // Gson yields null for an empty line, which is skipped here after being counted.
                if (entry == null) {
                    continue;
                }
                // One batch per contact is needed because every data insert back-references index
                // 0, the raw contact at the head of this list.
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations(entry));
                importedCount++;
            }
            return true;
        } catch (Exception e) {
            Log.error("ImportUtils-->importContacts-->" + e);
            return false;
        }
    }

    /**
     * Puts the raw contact insert first, then one data insert per non-null field; e.g.
     * {"name":"A","phones":["1","2"]} gives four operations: raw contact, name and two phones.
     */
    private static ArrayList<ContentProviderOperation> operations(DataExporter.Entry entry) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A null account type and name make a contact that belongs to no sync account.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .withYieldAllowed(true)
                .build());
        if (entry.name != null) {
            ops.add(dataInsert(StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, entry.name).build());
        }
        // The lists are checked because a line with "phones":null or "emails":null sets the field
        // to null, replacing the empty list from Entry.
        if (entry.phones != null) {
            for (String phone : entry.phones) {
                ops.add(dataInsert(Phone.CONTENT_ITEM_TYPE)
                        .withValue(Phone.NUMBER, phone)
                        .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
            }
        }
        if (entry.emails != null) {
            for (String email : entry.emails) {
                ops.add(dataInsert(Email.CONTENT_ITEM_TYPE)
                        .withValue(Email.ADDRESS, email)
                        .withValue(Email.TYPE, Email.TYPE_OTHER).build());
            }
        }
        if (entry.note != null) {
            ops.add(dataInsert(Note.CONTENT_ITEM_TYPE).withValue(Note.NOTE, entry.note).build());
        }
        return ops;
    }

    private static ContentProviderOperation.Builder dataInsert(String mimeType) {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mimeType);
    }
}

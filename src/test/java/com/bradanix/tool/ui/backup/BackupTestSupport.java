package com.bradanix.tool.ui.backup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import export.BackupPaths;

/**
 * What the .txt backup tests share: storage, a contacts provider stand-in, permissions and a
 * bounded wait for the worker threads.
 */
public final class BackupTestSupport {
    public static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    public static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    public static final String EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    public static final String NOTE = ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE;

    private BackupTestSupport() {
    }

    /**
     * Registers an external dir (so isExternalStorageManager answers) and removes an old backup.
     */
    public static void prepareStorage() {
        ShadowEnvironment.addExternalDir("ext");
        new File(BackupPaths.BACKUP_DIR).mkdirs();
        new File(BackupPaths.EXPORT_PATH).delete();
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static FakeContacts registerContacts() {
        return Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY).get();
    }

    /**
     * Idles the main looper until the condition holds, for at most five seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button of the latest alert; its listener runs through the main looper.
     */
    public static void clickAlert(int which) {
        latestAlert().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String alertMessage() {
        return ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Contacts provider stand-in: query answers the rows (contact_id, mimetype, data1); insert adds
     * a Data insert as a row of its raw contact and answers a new id, so applyBatch resolves back
     * references.
     */
    public static class FakeContacts extends ContentProvider {
        public final List<Object[]> rows = new ArrayList<>();
        public int rawContacts;
        private long nextId;

        public FakeContacts add(long contactId, String mimeType, String data1) {
            rows.add(new Object[]{contactId, mimeType, data1});
            return this;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "mimetype", "data1"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            nextId++;
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                rawContacts++;
            } else {
                add(values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID),
                        values.getAsString(ContactsContract.Data.MIMETYPE), values.getAsString("data1"));
            }
            return ContentUris.withAppendedId(uri, nextId);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

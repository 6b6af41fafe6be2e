/*
 * A test sets up user state through preferences, starts screens that are kept in one controller
 * list, and moves between them by starting the intents the shadows recorded. openIndex leads into
 * openTile, which lays out the grid so its view holders exist before a tile is clicked. await and
 * awaitToast poll the main looper within a fixed time budget for results posted from worker
 * threads. FakeContacts answers queries from its rows, records each insert, and rawContacts
 * regroups those inserts per raw contact. destroyAll has to run after each test to end every
 * started activity.
 */
package com.bradanix.tool.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.ui.index.IndexActivity;
import com.bradanix.tool.ui.splash.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.PreferenceUtils;

/**
 * Shared by the contacts tests: a signed-in user, the route WelcomeActivity → IndexActivity →
 * tile, a contacts provider stand-in and a bounded wait for worker results.
 */
public final class ContactsTestSupport {
    /**
     * These strings are the ContactsContract data item types for a structured name, a phone, an
     * email and a note, as they appear in the mimetype column.
     */
    public static final String NAME = "vnd.android.cursor.item/name";
    public static final String PHONE = "vnd.android.cursor.item/phone_v2";
    public static final String EMAIL = "vnd.android.cursor.item/email_v2";
    public static final String NOTE = "vnd.android.cursor.item/note";

    /**
     * destroyAll owns the shutdown of everything started through start.
     */
    public final List<ActivityController<?>> controllers = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();

    /** A signed-in non-visitor, the policy already accepted. */
    public void signIn() {
        PreferenceUtils.putString("app", "", "u1");
        PreferenceUtils.putBoolean("useru1", "isVisitor", false);
        PreferenceUtils.putBoolean(Backup.getConfig(), "is_agree_policy", false);
        // This call comes last so that every preference written above is already set when it runs.
        Backup.getAppUser().notifyWhenLogin();
    }

    /** WelcomeActivity, skipped to IndexActivity as the close button does. */
    public IndexActivity openIndex() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        // The close button starts IndexActivity; the intent recorded by the shadow is started
        // next, extras included.
        welcome.findViewById(R.id.iv_ads_close).performClick();
        return start(IndexActivity.class, shadowOf(welcome).getNextStartedActivity());
    }

    /** Taps the tile at position and starts the screen it opens, which must be of type. */
    public <T extends Activity> T openTile(IndexActivity index, int position, Class<T> type) {
        RecyclerView grid = index.findViewById(R.id.index_recycler);
        // RecyclerView creates no view holders before it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        // The target class is checked before the intent is started, so a tile that opens the wrong
        // screen fails here rather than later in the test.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    public void destroyAll() {
        for (ActivityController<?> controller : controllers) {
            // Each controller goes through pause and stop before destroy, as a real shutdown
            // would.
            controller.pause().stop().destroy();
        }
        // Clearing the list keeps a second call from destroying the same activities again.
        controllers.clear();
    }

    public static void layout(RecyclerView view) {
        // The looper is idled first so posted adapter updates are applied before a fixed 1080 by
        // 1920 exact measure and layout.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Idles the main looper until the condition holds (worker threads answer through it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 200 rounds of a 25 ms sleep followed by a main-looper idle, about
        // five seconds in all, and stops early once the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more here, so a timeout fails with the message "timed
        // out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void awaitToast(String text) throws InterruptedException {
        // Until a toast has been shown the latest text can be null; text.equals(null) is false, so
        // the wait simply goes on.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    public void grant(String... permissions) {
        // Permissions are granted to the whole shadow application, which covers every activity
        // started afterwards.
        shadowOf(app).grantPermissions(permissions);
    }

    public void setChannel(String channel) {
        // The app info's metadata bundle is changed in place in the shadow package manager, so
        // code that reads the channel from the metadata sees the given value.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("UMENG_CHANNEL", channel);
    }

    /** The .xls files written under the external root's ContactsBackup folder. */
    public static File[] backups() {
        // listFiles returns null when the folder is missing or is not a directory; an empty array
        // is returned then, so callers can always read length.
        File[] files = new File(Environment.getExternalStorageDirectory(), "ContactsBackup").listFiles();
        return files == null ? new File[0] : files;
    }

    public static FakeContacts registerContacts() {
        // The returned instance is the one registered under ContactsContract.AUTHORITY, so rows
        // added to it feed the app's queries.
        return Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY).get();
    }

    /**
     * Contacts provider stand-in: query answers the given data rows (contact_id, mimetype, data1);
     * insert records the values and answers a new id, so applyBatch resolves back references.
     */
    public static class FakeContacts extends ContentProvider {
        /**
         * Each row is {contactId, mimeType, data1}, matching the cursor columns in query.
         */
        public final List<Object[]> rows = new ArrayList<>();
        /**
         * insertedUris and inserted are parallel lists: index i in both describes the same insert.
         */
        public final List<Uri> insertedUris = new ArrayList<>();
        public final List<ContentValues> inserted = new ArrayList<>();

        public FakeContacts add(long contactId, String mimeType, String data1) {
            rows.add(new Object[]{contactId, mimeType, data1});
            return this;
        }

        /** Per raw contact inserted, its data rows as "mimetype=data1" in insert order. */
        public List<List<String>> rawContacts() {
            // Raw contact ids are reconstructed as position + 1, the same id insert returned. For
            // inserts [raw, data with id 1, raw, data with id 3], the result is two lists, each
            // holding its own data row. LinkedHashMap keeps raw contacts in insert order.
            Map<Long, List<String>> contacts = new LinkedHashMap<>();
            for (int i = 0; i < inserted.size(); i++) {
                ContentValues values = inserted.get(i);
                if (insertedUris.get(i).equals(ContactsContract.RawContacts.CONTENT_URI)) {
                    contacts.put(i + 1L, new ArrayList<>());
                } else {
                    contacts.get(values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID))
                            .add(values.getAsString(ContactsContract.Data.MIMETYPE) + "=" + values.getAsString("data1"));
                }
            }
            return new ArrayList<>(contacts.values());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection and sort order are ignored: every call returns all rows, in
            // the order they were added.
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "mimetype", "data1"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            insertedUris.add(uri);
            // A copy is stored, so a caller reusing its ContentValues cannot change the record.
            inserted.add(new ContentValues(values));
            // The id is the insert count after adding, starting at 1; the third insert gets id 3,
            // which is what applyBatch back references resolve to.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes and updates touch nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

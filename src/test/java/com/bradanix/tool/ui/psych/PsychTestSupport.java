package com.bradanix.tool.ui.psych;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.ui.index.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.database.AdaptionDbHelper;
import app.database.FactoryDbHelper;
import app.database.PersonalityDbHelper;
import app.database.PsychologyDatabase;
import app.database.ResultDatabase;
import app.database.ScoreDatabase;
import app.database.UserDatabase;
import app.payment.HelperRegistry;

/**
 * What the test-screen tests share: the way in from the grid, the tester dialog, playing a test.
 */
final class PsychTestSupport {

    private PsychTestSupport() {
    }

    static void resetStores() {
        PersonalityDbHelper.instance = null;
        PsychologyDatabase.instance = null;
        UserDatabase.instance = null;
        FactoryDbHelper.instance = null;
        ScoreDatabase.instance = null;
        AdaptionDbHelper.instance = null;
        ResultDatabase.instance = null;
    }

    /**
     * Welcome, then the grid's test tile, then CareerActivity built from the Intent it started.
     */
    static CareerActivity openCareer() {
        ActivityController<IndexActivity> index = ShellTestSupport.startIndex();
        Intent intent = ShellTestSupport.tapTile(index.get(), R.string.tv_test);
        index.destroy();
        return Robolectric.buildActivity(CareerActivity.class, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Enters a name in the tester dialog and taps its start button; returns what it started.
     */
    static Intent register(CareerActivity career, String name) {
        career.findViewById(R.id.layout_tester).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_user_name)).setText(name);
        dialog.findViewById(R.id.tv_begin_test).performClick();
        return shadowOf(career).getNextStartedActivity();
    }

    /**
     * Answers every page with its first or last shown option; returns what the end started.
     */
    static Intent play(Activity test, int groupId, int nextId, boolean last) {
        RadioGroup group = test.findViewById(groupId);
        for (int page = 0; page < 100 && !test.isFinishing(); page++) {
            View choice = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && (choice == null || last)) {
                    choice = group.getChildAt(i);
                }
            }
            group.check(choice.getId());
            test.findViewById(nextId).performClick();
        }
        return shadowOf(test).getNextStartedActivity();
    }

    /**
     * The list as laid out on the screen: every row at its full 50 dp, one under the other.
     */
    static void assertAllRowsShown(ListView list, int rows) {
        shadowOf(Looper.getMainLooper()).idle();
        int rowHeight = Math.round(50 * list.getResources().getDisplayMetrics().density);
        assertEquals(rows, list.getChildCount());
        for (int i = 0; i < rows; i++) {
            assertEquals(rowHeight, list.getChildAt(i).getHeight());
            assertEquals(i * (rowHeight + list.getDividerHeight()), list.getChildAt(i).getTop());
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(int key, String table) {
        try (Cursor cursor = HelperRegistry.getHelper(key).getReadableDatabase()
                .rawQuery("select count(*) from " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            HelperRegistry.close(key);
        }
    }
}

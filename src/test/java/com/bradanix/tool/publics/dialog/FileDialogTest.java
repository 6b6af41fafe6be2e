/*
 * Tests FileDialog, a flat picker over the external storage root. Tapping a row selects that path,
 * and confirm returns it in the "file" extra: type "contact" finishes with 2012, and type "tool"
 * gives 2013 on cancel. open() records every controller so tearDown can destroy each dialog. tap()
 * idles the looper and lays the list out at 1080x1920 first, because Robolectric does no layout on
 * its own and rows have no view holders until then.
 */
package com.bradanix.tool.publics.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileDialogTest {

    /**
     * Includes both dialogs opened by the loop test, so neither outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private File xls;

    @Before
    public void setUp() throws Exception {
        // The root gets one accepted file, a.xls, and one refused file, b.txt.
        ShadowEnvironment.addExternalDir("ext");
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        xls = new File(root, "a.xls");
        xls.createNewFile();
        new File(root, "b.txt").createNewFile();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    private FileDialog open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDialog.class).putExtra("type", type);
        ActivityController<FileDialog> controller = Robolectric.buildActivity(FileDialog.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Lays the list out and taps the row showing the file. */
    private static void tap(FileDialog dialog, File file) {
        RecyclerView list = dialog.findViewById(R.id.file_recycler_view);
        // Idling first lets any list refresh posted during setup reach the adapter before rows are
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // filePaths holds File.getPath strings, so the row is found by the file itself rather than
        // by listing order.
        list.findViewHolderForAdapterPosition(dialog.filePaths.indexOf(file.getPath())).itemView.performClick();
    }

    @Test
    public void pickXls_returnsItsPathForContacts_andANewPickerTakesTheSameRow() {
        // Two rounds: a newly opened picker must give the same row and the same result as the
        // first one.
        for (int i = 0; i < 2; i++) {
            FileDialog dialog = open("contact");
            tap(dialog, xls);
            dialog.findViewById(R.id.tv_confirm).performClick();

            ShadowActivity shadow = shadowOf(dialog);
            assertTrue(dialog.isFinishing());
            assertEquals(2012, shadow.getResultCode());
            assertEquals(xls.getAbsolutePath(), shadow.getResultIntent().getStringExtra("file"));
        }
    }

    @Test
    public void tapBeforeTheRefreshIsLaidOut_isIgnored() {
        // After the first tap no layout pass runs, so the b.txt holder found below comes from the
        // earlier layout. Its click is expected to be ignored, and confirm still answers a.xls.
        FileDialog dialog = open("contact");
        tap(dialog, xls);
        RecyclerView list = dialog.findViewById(R.id.file_recycler_view);
        String txt = new File(Environment.getExternalStorageDirectory(), "b.txt").getPath();
        // Layout position is used because the list has not been laid out since the refresh the
        // first tap caused.
        list.findViewHolderForLayoutPosition(dialog.filePaths.indexOf(txt)).itemView.performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertTrue(dialog.isFinishing());
        assertEquals(xls.getAbsolutePath(), shadowOf(dialog).getResultIntent().getStringExtra("file"));
    }

    @Test
    public void otherFile_isRefused_andCancelReturnsBlank() {
        // Opened as "tool", with b.txt tapped: confirm refuses it with the toast and the picker
        // stays open.
        FileDialog dialog = open("tool");
        tap(dialog, new File(Environment.getExternalStorageDirectory(), "b.txt"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("您选择文件格式不支持，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(dialog.isFinishing());
        // Cancel for type "tool" finishes with 2013 and the "blank" path.
        assertEquals(2013, shadowOf(dialog).getResultCode());
        assertEquals("blank", shadowOf(dialog).getResultIntent().getStringExtra("file"));
    }
}

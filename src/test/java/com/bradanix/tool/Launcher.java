/*
 * Drives one pass through the app's opening screens with native graphics and renders each screen
 * to a PNG. start() publishes the stub server's URL through the stub.server property and steps
 * through consent, countdown and the started activity, idling the main looper between steps.
 * snapshot() lays each view out at screen size before drawing it. The finally block stops the
 * server and clears the property even when a step throws.
 */
package com.bradanix.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.bradanix.tool.ui.splash.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * Starts the app as its host would (not one of the tests: run it with the README's start command).
 * The stub server stands in for the config server; WelcomeActivity shows the consent dialog, the
 * launcher ticks the box and agrees, the countdown opens IndexActivity. Each screen is written to
 * target/screens/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and url() reports the one it got.
        StubServer server = StubServer.start(0);
        System.setProperty("stub.server", server.url());
        try {
            // setup() runs create, start and resume, so the consent dialog is already showing when
            // the latest dialog is read.
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Dialog consent = ShadowDialog.getLatestDialog();
            snapshot(consent.getWindow().getDecorView(), "1-welcome-consent");
            ((CheckBox) consent.findViewById(R.id.check_box_purview)).setChecked(true);
            consent.findViewById(R.id.tv_purview_agree).performClick();
            snapshot(welcome.getWindow().getDecorView(), "2-welcome-countdown");

            // Polls up to 100 times, 100 ms apart (about ten seconds), idling the main looper so
            // the countdown's posted callbacks run. If nothing was started, next stays null and
            // the build below throws.
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(welcome).getNextStartedActivity();
            }
            // The target class is taken from the Intent, and the Intent is passed along so its
            // extras reach the new activity.
            Activity index = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Gives the index screen about three seconds of real time, with the looper idled, so
            // work it starts can post its results.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is not the consent dialog and is still showing is captured and
            // dismissed. This keeps it off the index snapshot.
            if (dialog != consent && dialog.isShowing()) {
                snapshot(dialog.getWindow().getDecorView(), "3-index-dialog");
                dialog.dismiss();
            }
            snapshot(index.getWindow().getDecorView(), "4-index");
            System.out.println("Screens written to target/screens/");
        } finally {
            server.stop();
            System.clearProperty("stub.server");
        }
    }

    private static void snapshot(View view, String name) throws Exception {
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // A decor view whose height is WRAP_CONTENT is treated as a dialog window and measured
        // AT_MOST the screen height, so it keeps its natural size. Full-screen windows are
        // measured EXACTLY.
        boolean dialog = view.getLayoutParams() != null && view.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, …) keeps createBitmap from getting a zero height when a view measures empty.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Robolectric tests for the payment screens. setUp seeds a price of 9.90 stamped with today's date
 * so the screens use it and ask the server nothing. GooglePayManager.purchaseSucceeds is a static
 * switch that decides whether a Google Play purchase completes, and tearDown turns it off. A
 * completed purchase is recorded under the config key no and opens the paid screen. Alipay stops
 * at a warning, and the free trial button appears only for one UMENG_CHANNEL value.
 */
package com.bradanix.tool.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.ui.backup.EnterActivity;
import com.bradanix.tool.ui.backup.EnterTryActivity;
import com.bradanix.tool.ui.backup.ExportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.payment.AmountHelper;
import util.GooglePayManager;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // A price fetched today: the screens show it and ask the server nothing.
        AmountHelper.insertPayAmount("9.90");
        // The date is written as yyyy-MM-dd in the RequestAmountData preferences. commit writes it
        // before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("RequestAmountData", Context.MODE_PRIVATE).edit()
                .putString("RequestAmountTime", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()))
                .commit();
    }

    @After
    public void tearDown() {
        // The flag is static, so it is reset here or a paid state would carry into later tests.
        GooglePayManager.purchaseSucceeds = false;
        // Every activity started through start is destroyed here.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        controllers.add(controller);
        return controller.get();
    }

    @Test
    public void exportPay_showsPrice_andAlipayStopsAtTheMerchantWarning() {
        ExportPayActivity pay = start(ExportPayActivity.class);
        // The price is shown as the stored amount followed by the pay_unit string.
        assertEquals("9.90" + pay.getString(R.string.pay_unit), ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        pay.findViewById(R.id.layout_pay_ali).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pay.getString(R.string.pay_warning), shadowOf(warning).getTitle().toString());
        assertEquals(pay.getString(R.string.pay_need_set), shadowOf(warning).getMessage().toString());
        // Accepting the warning finishes the screen without opening anything or writing the no
        // key.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the finish that the button click posts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(Backup.getConfig().contains("no"));
    }

    @Test
    public void googlePlay_answersUnsupported_andUnlocksNothing() {
        EnterPayActivity pay = start(EnterPayActivity.class);
        pay.findViewById(R.id.layout_pay_google).performClick();

        // With purchaseSucceeds false, Google Play answers unsupported and the screen stays open.
        assertEquals(pay.getString(R.string.not_support_google_pay), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void googlePlayPaid_opensTheFullScreens() {
        GooglePayManager.purchaseSucceeds = true;
        EnterPayActivity enter = start(EnterPayActivity.class);
        enter.findViewById(R.id.layout_pay_google).performClick();
        assertEquals(EnterActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        // EnterPayActivity stores no as boolean true. ExportPayActivity later writes the same key
        // as the string yes.
        assertTrue(Backup.getConfig().getBoolean("no", false));
        assertTrue(enter.isFinishing());

        ExportPayActivity export = start(ExportPayActivity.class);
        export.findViewById(R.id.layout_pay_google).performClick();
        assertEquals(ExportActivity.class.getName(), shadowOf(export).getNextStartedActivity().getComponent().getClassName());
        assertEquals("yes", Backup.getConfig().getString("no", ""));
        assertEquals(export.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeButton_onlyOnTheVendorChannel_opensTheTrial() {
        // With the default channel the free button is hidden.
        assertEquals(View.GONE, start(EnterPayActivity.class).findViewById(R.id.btn_free).getVisibility());

        Context app = RuntimeEnvironment.getApplication();
        // Changes the app's UMENG_CHANNEL meta-data, so activities started after this see the new
        // channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "\u534e\u4e3a");
        EnterPayActivity pay = start(EnterPayActivity.class);
        View free = pay.findViewById(R.id.btn_free);
        assertEquals(View.VISIBLE, free.getVisibility());
        free.performClick();
        // On that channel the free button is visible and opens EnterTryActivity.
        assertEquals(EnterTryActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void help_showsTheStepsOfItsFunction() {
        ExportPayActivity pay = start(ExportPayActivity.class);
        // The title's right text opens a help dialog. For export it shows the export layout and
        // message, hides the enter layout, and its confirm closes it.
        pay.findViewById(R.id.title_right_name).performClick();
        Dialog help = ShadowDialog.getLatestDialog();

        assertTrue(help.isShowing());
        assertEquals(pay.getString(R.string.pay_export_message),
                ((TextView) help.findViewById(R.id.tv_function_contact)).getText().toString());
        assertEquals(View.VISIBLE, help.findViewById(R.id.layout_function_export).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.layout_function_enter).getVisibility());
        help.findViewById(R.id.tv_function_confirm).performClick();
        assertFalse(help.isShowing());
    }
}

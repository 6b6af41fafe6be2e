/*
 * Robolectric tests for the login screen, reached by tapping the export tile on the index screen
 * while signed out. They cover SMS code login, the QQ and device logins, the required agreement
 * checkbox, the 60-second resend limit, offline and short-number checks, the status-to-toast map
 * in showSmsError, and the review account that skips the SMS SDK. LoginTestSupport.sentCode reads
 * the code issued for a number, and assertSignedIn checks the stored uid, the app user, the
 * success toast and that the screen finishes.
 */
package com.bradanix.tool.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bradanix.tool.Backup;
import com.bradanix.tool.LoginTestSupport;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.ui.contacts.exports.ContactsExportActivity;
import com.bradanix.tool.ui.index.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.EventBusUtils;
import app.util.PreferenceUtils;
import app.util.SystemUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<IndexActivity> index;
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() {
        Backup.getAppUser().notifyWhenLogin();
        // Clears logs so the SMSSDK log check sees only this test's entries.
        ShadowLog.clear();
        index = ShellTestSupport.startIndex();
        Intent intent = ShellTestSupport.tapTile(index.get(), R.string.tv_export);
        // The export tile opening LoginActivity shows the tile is gated while signed out.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        login.destroy();
        index.destroy();
    }

    private void type(int id, String text) {
        ((EditText) login.get().findViewById(id)).setText(text);
    }

    private void tick() {
        ((CheckBox) login.get().findViewById(R.id.check_box_login)).setChecked(true);
    }

    private void click(int id) {
        login.get().findViewById(id).performClick();
    }

    private void assertToast(int id) {
        assertEquals(login.get().getString(id), ShadowToast.getTextOfLatestToast());
    }

    /**
     * uid is the stored id: the masked phone for SMS, the openId for QQ, or the model-based id for
     * device login.
     */
    private void assertSignedIn(String uid) {
        assertEquals(uid, PreferenceUtils.getString("app", ""));
        assertTrue(Backup.getAppUser().login() && !Backup.getAppUser().isVisitor);
        assertToast(R.string.tv_login_success);
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void smsLogin_sentCode_signsInAndOpensGatedTile() {
        LoginTestSupport.Events events = new LoginTestSupport.Events();
        EventBusUtils.register(events);
        try {
            // Moves the clock past the 60-second resend window before the first code request, so
            // the request is not refused as busy.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            type(R.id.edit_login_phone, "13912345678");
            assertTrue(login.get().findViewById(R.id.get_login_code).isEnabled());
            click(R.id.get_login_code);
            String code = LoginTestSupport.sentCode("13912345678");
            type(R.id.edit_login_code, code);
            tick();
            click(R.id.layout_login_sms);

            // The stored uid masks the middle digits: 13912345678 becomes 139****5678.
            assertSignedIn("139****5678");
            assertTrue(events.seen.contains(1003));
            // Each user has a preferences file named user plus uid, holding the device model as
            // name and the full phone number.
            SharedPreferences user = PreferenceUtils.getSharedPreferences("user139****5678");
            assertEquals(Build.MODEL, user.getString("name", null));
            assertEquals("13912345678", user.getString("phone", null));
            assertFalse(user.getBoolean("isVisitor", true));
            // Once signed in, the same tile opens the export screen instead of login.
            Intent next = ShellTestSupport.tapTile(index.get(), R.string.tv_export);
            assertEquals(ContactsExportActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            EventBusUtils.unregister(events);
        }
    }

    @Test
    public void smsLogin_wrongCode_showsCodeError() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        type(R.id.edit_login_phone, "13912345678");
        click(R.id.get_login_code);
        String code = LoginTestSupport.sentCode("13912345678");
        // Picks whichever of two codes differs from the one sent, so the wrong code is wrong in
        // every case.
        type(R.id.edit_login_code, code.equals("111111") ? "222222" : "111111");
        tick();
        click(R.id.layout_login_sms);
        assertToast(R.string.tv_code_error);
        ShadowToast.reset();
        // An empty code also gives tv_code_error, and the user stays signed out on this screen.
        type(R.id.edit_login_code, "");
        click(R.id.layout_login_sms);

        assertToast(R.string.tv_code_error);
        assertFalse(Backup.getAppUser().login());
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void getCode_badPhone_showsPhoneNull() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // Five digits leave the button disabled, and six enable it. The server then rejects 139123
        // with tv_phone_null, and no code is recorded.
        type(R.id.edit_login_phone, "13912");
        assertFalse(login.get().findViewById(R.id.get_login_code).isEnabled());
        type(R.id.edit_login_phone, "139123");
        assertTrue(login.get().findViewById(R.id.get_login_code).isEnabled());
        click(R.id.get_login_code);

        assertToast(R.string.tv_phone_null);
        assertNull(LoginTestSupport.sentCode("139123"));
    }

    @Test
    public void login_boxUnticked_showsUncheckedToast() {
        type(R.id.edit_login_phone, "13900000000");
        type(R.id.edit_login_code, "654321");
        // All three login methods check the box first. The toast is reset each pass so a stale
        // toast cannot satisfy the assert.
        for (int id : new int[]{R.id.layout_login_sms, R.id.layout_login_qq, R.id.layout_login_device}) {
            ShadowToast.reset();
            click(id);
            assertToast(R.string.tv_un_checkbox);
        }
        assertFalse(Backup.getAppUser().login());
    }

    @Test
    public void getCode_within60s_showsBusyHint() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        type(R.id.edit_login_phone, "13912345678");
        click(R.id.get_login_code);
        String first = LoginTestSupport.sentCode("13912345678");
        // Runs posted main-thread work so the button's disabled state after sending is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.get().findViewById(R.id.get_login_code).isEnabled());

        // 30 seconds after the send is still inside the 60-second window, so the busy hint shows
        // and no new code replaces the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        click(R.id.get_login_code);
        assertToast(R.string.tv_busy_hint);
        assertEquals(first, LoginTestSupport.sentCode("13912345678"));
    }

    @Test
    public void getCode_offline_showsNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) login.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(SystemUtils.isNetworkConnected(login.get()));
        // A null active network makes isNetworkConnected false, so the request stops before
        // sending.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(SystemUtils.isNetworkConnected(login.get()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        type(R.id.edit_login_phone, "13912345678");
        click(R.id.get_login_code);

        assertToast(R.string.tv_network_error);
        assertNull(LoginTestSupport.sentCode("13912345678"));
    }

    @Test
    public void smsErrors_statusMapsToToast() {
        // Pairs of error status and expected toast. Several statuses share one message.
        Object[][] cases = {
                {"456", R.string.tv_phone_null}, {"458", R.string.tv_phone_null},
                {"462", R.string.tv_code_num}, {"601", R.string.tv_code_num},
                {"466", R.string.tv_code_error_3}, {"467", R.string.tv_code_error_3},
                {"489", R.string.tv_code_error_md5},
        };
        for (Object[] c : cases) {
            // The throwable message is JSON with status and detail. An unlisted status shows the
            // detail text, and a message that is not JSON falls back to tv_network_error.
            login.get().showSmsError(new Throwable("{\"status\":" + c[0] + ",\"detail\":\"d\"}"));
            assertToast((Integer) c[1]);
        }
        login.get().showSmsError(new Throwable("{\"status\":999,\"detail\":\"other detail\"}"));
        assertEquals("other detail", ShadowToast.getTextOfLatestToast());
        login.get().showSmsError(new Throwable("not json"));
        assertToast(R.string.tv_network_error);
    }

    @Test
    public void reviewAccount_signsInWithoutSdk_onlyWhereTheSettingsNameIt() {
        // Without the review setting these credentials are checked like any other and fail.
        type(R.id.edit_login_phone, "13900000000");
        type(R.id.edit_login_code, "654321");
        tick();
        click(R.id.layout_login_sms);
        assertToast(R.string.tv_code_error);
        assertFalse(Backup.getAppUser().login());

        LoginTestSupport.setReviewAccount("13900000000", "654321");
        try {
            click(R.id.layout_login_sms);
            assertSignedIn("139****0000");
            // No SMSSDK log entries means the review sign-in never called the SMS SDK.
            assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        } finally {
            LoginTestSupport.setReviewAccount(null, null);
        }
    }

    @Test
    public void qqLogin_signsInWithNickname() {
        tick();
        click(R.id.layout_login_qq);

        // The QQ openId is used as the uid unmasked.
        String openId = Backup.getTencent().getOpenId();
        assertFalse(openId.isEmpty());
        assertSignedIn(openId);
        SharedPreferences user = PreferenceUtils.getSharedPreferences("user" + openId);
        assertEquals("QQ User", user.getString("name", null));
        assertEquals("", user.getString("user_avatar", null));
    }

    @Test
    public void deviceLogin_signsIn() {
        tick();
        click(R.id.layout_login_device);

        // The device uid is the model followed by the U+261B character. The stored phone is that
        // uid plus five digits, and Pattern.quote makes any regex characters in the model match
        // literally.
        assertSignedIn(Build.MODEL + "\u261b");
        String phone = PreferenceUtils.getString("user" + Build.MODEL + "\u261b", "phone");
        assertTrue(phone, phone.matches(java.util.regex.Pattern.quote(Build.MODEL + "\u261b") + "\\d{5}"));
    }
}

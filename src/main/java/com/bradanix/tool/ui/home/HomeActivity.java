/*
 * Runs the app's home screen, wiring each menu entry to a screen or action and sending the user to
 * a sign-in screen first for entries that need a stored user value. On start it loads a payment
 * amount that is cached for one calendar day, checks a remote version number to flag an upgrade,
 * and opens a guide screen once on first launch. The payment entry builds a signed order string
 * from that amount and hands it to the Alipay SDK on a worker thread. The result comes back
 * through a main-thread handler and is shown as a toast. Account and logout entries are shown or
 * hidden from the same stored user value at creation and on every resume.
 */
package com.bradanix.tool.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.base.BaseApplication;
import com.bradanix.tool.bean.AmountBean;
import com.bradanix.tool.bean.UpgradeBean;
import com.bradanix.tool.dialog.PromptDialog;
import com.bradanix.tool.dialog.UpgradeDialog;
import com.bradanix.tool.ui.about.AboutActivity;
import com.bradanix.tool.ui.backup.ExportActivity;
import com.bradanix.tool.ui.describe.DescribeActivity;
import com.bradanix.tool.ui.location.LocationActivity;
import com.bradanix.tool.ui.login.LogOutActivity;
import com.bradanix.tool.ui.login.LoginActivity;
import com.bradanix.tool.ui.pay.ExportPayActivity;
import com.bradanix.tool.ui.psych.PsychActivity;
import com.bradanix.tool.ui.unload.UnloadActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import payment.PayResult;

import order.OrderHelper;
import remoteconfig.RemoteConfigApi;

import org.json.JSONObject;

import httpjson.JsonObjectCallback;
import app.util.AppInfo;
import app.util.Constants;
import app.util.PreferenceUtils;

import toast.ToastHelper;

public class HomeActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is zero until
     * then, so the first press always shows the hint.
     */
    private long lastBackPressTime;
    /**
     * Upgrade marker assigned in init, so init must run before checkUpdate's callback can touch
     * it.
     */
    private View updateDot;
    /**
     * Amount passed to the order builder. It starts from the cached value or the default string
     * resource and may be replaced later by fetchPayMoney's callback.
     */
    private String payMoney;

    /**
     * Both layouts are visible only while a stored user value exists; init, onResume and
     * onLogoutClick keep their visibility in step.
     */
    LinearLayout logoutLayout;
    LinearLayout accountLayout;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        setContentView(2131492895);
        setupStatusBar();
        // init looks up views, so it must follow setContentView.
        init();
        // The amount is refreshed at most once per calendar day. A cached amount is reused only
        // when it is non-empty and was saved under today's yyyy-MM-dd date, so a value saved
        // yesterday forces a fetch. Until the fetch succeeds, the default amount string is used.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("ToolRequestData", Context.MODE_PRIVATE);
        String savedPayMoney = sp.getString("PayMoney", "");
        String savedDate = sp.getString("ToolRequestTime", "");
        if (!TextUtils.equals(savedDate, currentDate) || TextUtils.isEmpty(savedPayMoney)) {
            payMoney = getString(2131820830);
            fetchPayMoney();
        } else {
            payMoney = savedPayMoney;
        }
        // The flag defaults to true, so the guide screen opens on the first launch only; both
        // branches write false, leaving it false afterwards.
        if (Backup.getConfig().getBoolean("firstGuideAccess", true)) {
            PreferenceUtils.putBoolean(Backup.getConfig(), "firstGuideAccess", false);
            startActivity(new Intent(this, DescribeActivity.class));
        } else {
            PreferenceUtils.putBoolean(Backup.getConfig(), "firstGuideAccess", false);
        }

        // Runs after init, which assigns the updateDot view used in the callback.
        checkUpdate();
    }

    private void fetchPayMoney() {
        // On failure payMoney keeps the default amount from resources. On success cachePayMoney
        // stores both the amount and today's date.
        RemoteConfigApi.getPaymentAmount(new JsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                cachePayMoney(data.toString());
            }

            @Override
            public void onFailure(String message) {
                payMoney = getString(2131820830);
            }
        });
    }

    private void cachePayMoney(String payMoneyJson) {
        // Parses the response into AmountBean and keeps pay_money in memory and in the preference
        // file together with today's date, which initialize compares on the next start.
        AmountBean moneyEntity = new Gson().fromJson(payMoneyJson, AmountBean.class);
        payMoney = moneyEntity.pay_money;
        String requestDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SharedPreferences.Editor editor = BaseApplication.getInstance().getSharedPreferences("ToolRequestData", Context.MODE_PRIVATE).edit();
        editor.putString("PayMoney", moneyEntity.pay_money);
        editor.putString("ToolRequestTime", requestDate);
        editor.apply();
    }

    private void checkUpdate() {
        RemoteConfigApi.getAppInfo(new JsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // An upgrade is offered only when the remote code is strictly greater than the
                // installed version code. For example, remote 12 against installed 11 shows the
                // dot and the dialog, while 11 against 11 hides the dot. On failure the dot stays
                // hidden, as init set it.
                UpgradeBean entity = new Gson().fromJson(data.toString(), UpgradeBean.class);
                if (entity != null && !TextUtils.isEmpty("" + entity.code) && entity.code > AppInfo.getAppVersionCode(HomeActivity.this)) {
                    updateDot.setVisibility(View.VISIBLE);
                    new UpgradeDialog(HomeActivity.this, entity).show();
                } else {
                    updateDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void init() {
        // Each entry gets its listener field. The account and logout layouts then start hidden or
        // visible from the stored user value, the same check onResume repeats.
        findViewById(R.id.frame_layout_backup).setOnClickListener(backupListener);
        findViewById(R.id.frame_layout_location).setOnClickListener(locationListener);
        findViewById(R.id.frame_layout_uninstall).setOnClickListener(unloadListener);
        findViewById(R.id.frame_layout_psych).setOnClickListener(psychListener);
        findViewById(R.id.layout_connect).setOnClickListener(contactListener);
        findViewById(R.id.layout_about).setOnClickListener(aboutListener);
        updateDot = findViewById(R.id.view_update_dot);
        updateDot.setVisibility(View.GONE);
        findViewById(R.id.layout_payment).setOnClickListener(paymentListener);

        logoutLayout = findViewById(R.id.layout_logout);
        logoutLayout.setOnClickListener(logoutListener);

        accountLayout = findViewById(R.id.layout_account);
        accountLayout.setOnClickListener(accountListener);
        final String userId = Backup.getConfig().getString("", "");
        if (TextUtils.isEmpty(userId)) {
            logoutLayout.setVisibility(View.INVISIBLE);
            accountLayout.setVisibility(View.INVISIBLE);
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
        }
    }

    private final View.OnClickListener backupListener = this::onBackupClick;

    /**
     * Without a stored user value the login screen opens. Otherwise the export screen opens when
     * either of the two following checks passes, and the paid-export screen opens only when
     * neither does.
     */
    private void onBackupClick(View v) {
        final String userId = Backup.getConfig().getString("", "");
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if ("".equals(Backup.getConfig().getString("", ""))) {
                startActivity(new Intent(this, ExportActivity.class));
            } else {
                // Access to plain export depends on the stored APP value being exactly "yes".
                String payment = PreferenceUtils.getString(Constants.APP, "");
                if (TextUtils.equals("yes", payment)) {
                    startActivity(new Intent(this, ExportActivity.class));
                } else {
                    startActivity(new Intent(this, ExportPayActivity.class));
                }
            }
        }
    }

    private final View.OnClickListener locationListener = this::onLocationClick;

    /**
     * Location, uninstall, psych and payment entries share this gate: an empty stored user value
     * opens LoginActivity instead of the feature.
     */
    private void onLocationClick(View v) {
        final String userId = Backup.getConfig().getString("", "");
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, LocationActivity.class));
        }
    }

    private final View.OnClickListener unloadListener = this::onUnloadClick;

    private void onUnloadClick(View v) {
        final String userId = Backup.getConfig().getString("", "");
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, UnloadActivity.class));
        }
    }

    private final View.OnClickListener psychListener = this::onPsychClick;

    private void onPsychClick(View v) {
        final String userId = Backup.getConfig().getString("", "");
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, PsychActivity.class));
        }
    }

    private final View.OnClickListener contactListener = this::onContactClick;

    private void onContactClick(View v) {
        // Shows the contact email string in a prompt dialog and needs no sign-in.
        new PromptDialog(this, getString(R.string.tv_email)).show();
    }

    private final View.OnClickListener aboutListener = this::onAboutClick;

    private void onAboutClick(View v) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    private final View.OnClickListener logoutListener = this::onLogoutClick;

    /**
     * Logout goes ahead only when the stored APP value equals a fixed string resource. It then
     * overwrites that value, clears the stored user value, hides the account and logout entries
     * and shows a confirmation toast. Any other stored value only shows a different toast and
     * changes nothing.
     */
    private void onLogoutClick(View v) {
        final String key = getString(2131821135);
        final String savedUserId = PreferenceUtils.getString(Constants.APP, "");
        if (TextUtils.equals(key, savedUserId)) {
            PreferenceUtils.putString(Constants.APP, "", getString(2131820640));
            PreferenceUtils.putString(Backup.getConfig(), "", "");
            logoutLayout.setVisibility(View.INVISIBLE);
            accountLayout.setVisibility(View.INVISIBLE);
            ToastHelper.showToast(this, getString(2131820696));
        } else {
            ToastHelper.showToast(this, getString(2131820812));
        }
    }

    private final View.OnClickListener accountListener = this::onAccountClick;

    private void onAccountClick(View v) {
        startActivity(new Intent(this, LogOutActivity.class));
    }

    private final View.OnClickListener paymentListener = this::onPaymentClick;

    private void onPaymentClick(View v) {
        final String userId = Backup.getConfig().getString("", "");
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            requestPayment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats init's visibility check, because signing in or out in another screen changes the
        // stored user value while this activity is paused.
        final String userId = Backup.getConfig().getString("", "");
        if (TextUtils.isEmpty(userId)) {
            logoutLayout.setVisibility(View.INVISIBLE);
            accountLayout.setVisibility(View.INVISIBLE);
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
        }
        // The analytics resume call here is paired with the pause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setupStatusBar() {
        // Lets content draw behind a transparent status bar. setStatusBarColor only takes effect
        // with the translucent flag cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        Window window = getWindow();
        //设置状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // On API 23 and up the layout extends under the status bar and uses dark status icons for
        // a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        // On API 28 and up content may extend into a short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT); //设置状态栏为透明色
    }

    public void requestPayment() {
        // All three string resources must be non-empty before an order is built. Otherwise a
        // dialog opens whose confirm button finishes this activity.
        if (TextUtils.isEmpty(getString(2131820821))
                || TextUtils.isEmpty(getString(2131820885))
                || TextUtils.isEmpty(getString(2131820890))) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(2131820843))
                    .setMessage(getString(2131820831))
                    .setPositiveButton(getString(2131820840), this::onDialogConfirm)
                    .show();
            return;
        }

        String orderInfo;
        // An empty payMoney falls back to the default amount resource, so the order always carries
        // an amount.
        if (TextUtils.isEmpty(payMoney)) {
            orderInfo = OrderHelper.buildOrderInfo(getString(2131820667) + AppInfo.getAppName(HomeActivity.this, getPackageName()) + getString(2131820836),
                    getString(2131820837), getString(2131820830));
        } else {
            orderInfo = OrderHelper.buildOrderInfo(getString(2131820667) + AppInfo.getAppName(HomeActivity.this, getPackageName()) + getString(2131820836),
                    getString(2131820837), payMoney);
        }
        // The signature is URL-encoded before it is embedded in quotes, and the raw signature is
        // kept if encoding throws. The final string is the order info, then &sign="…"&, then the
        // sign-type part.
        String sign = OrderHelper.sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + OrderHelper.getSignType();
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread and not on
        // the UI thread.
        Runnable payRunnable = () -> payWithAlipay(payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        finish();
    }

    private void payWithAlipay(String payInfo) {
        PayTask alipayTask = new PayTask(this);
        String result = alipayTask.pay(payInfo, true);
        // The raw result string is posted to payHandler tagged with SDK_PAY_FLAG, because the
        // toast that reports it must run on the main thread.
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * Message code marking a payment result; payHandler ignores every other code.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Bound to the main looper, so result handling and toasts run on the UI thread whichever
     * thread posts the message.
     */
    private final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the SDK result string. The statuses "9000", "8000" and any
                    // other value each map to their own toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 根据 resultStatus 提示支付结果
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastHelper.showToast(HomeActivity.this, getString(2131820834));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.showToast(HomeActivity.this, getString(2131820833));
                    } else {
                        ToastHelper.showToast(HomeActivity.this, getString(2131820835));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last hinted press shows the hint and restarts the
        // window. A second press inside it sends the task to the background without finishing the
        // activity. For example, presses 1500 ms apart move the task back, while presses 2500 ms
        // apart show the hint both times.
        long currentTime = System.currentTimeMillis();
        // 两秒内再次按返回键则移到后台
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastHelper.showToast(this, getString(2131820636));
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Offers Alipay or Google Pay to unlock exporting, then opens ExportActivity on success.
 * startPayment assembles and signs the order and hands it to a new thread, where runAlipay waits
 * on PayTask.pay. runAlipay then posts the reply to payHandler, which runs on the main looper.
 * Google Pay outcomes arrive as Message events over EventBus at onEventBus. The activity registers
 * in initialize and unregisters in onDestroy, and GooglePayManager is initialized and released at
 * those same two points. A successful purchase on either path writes the string "yes" under the
 * "no" key in Constants.APP preferences before finishing.
 */
package com.bradanix.tool.ui.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.ui.backup.ExportActivity;
import com.bradanix.tool.ui.backup.ExportTryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import payment.PayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bradanix.tool.dialog.HelpDialog;

import order.OrderHelper;

import price.PriceConfig;

import app.util.AppInfo;
import app.util.Constants;
import app.util.PreferenceUtils;

import remoteconfig.RemoteDataLoader;

import util.GooglePayManager;

import toast.ToastHelper;

public class ExportPayActivity extends BaseActivity {

    /**
     * Set by init; initialize depends on init running first so this is not null when the price is
     * written.
     */
    public TextView moneyText;

    @SuppressLint("SetTextI18n")
    @Override
    public void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_export_pay);
        EventBus.getDefault().register(this);
        GooglePayManager.init();
        init();
        RemoteDataLoader.requestPaymentAmount();
        // Plain concatenation of the current PriceConfig price and the unit string; no later code
        // here refreshes it after the remote request.
        moneyText.setText(PriceConfig.getPrice() + getString(R.string.pay_unit));
    }

    @Override
    public void onDestroy() {
        // The unregister comes before super.onDestroy so bus events stop reaching this activity as
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        GooglePayManager.release();
        super.onDestroy();
    }

    // Google Pay events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message messageEvent) {
        // Codes other than 1010, 1011 and 1012 fall through with no effect.
        switch (messageEvent.what) {
            case 1010:
                // Matches the string write in payHandler's success branch, so both payment routes
                // set the same value.
                PreferenceUtils.putString(Constants.APP, "no", "yes");
                Intent intent = new Intent();
                intent.setClass(ExportPayActivity.this, ExportActivity.class);
                startActivity(intent);
                ToastHelper.showToast(ExportPayActivity.this, getString(R.string.pay_success));
                finish();
                break;
            case 1011:
                ToastHelper.showToast(ExportPayActivity.this, getString(R.string.not_support_google_pay));
                break;
            case 1012:
                ToastHelper.showToast(ExportPayActivity.this, getString(R.string.google_pay_un_init));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs only on restart after the activity was stopped, asking GooglePayManager to re-check
        // purchases.
        GooglePayManager.queryPurchases();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        TextView textTitle = findViewById(R.id.title_name);
        textTitle.setText(getString(R.string.pay_title));

        LinearLayout btnBack = findViewById(R.id.common_title_back);
        btnBack.setVisibility(View.VISIBLE);

        LinearLayout btnRight = findViewById(R.id.common_title_right);
        btnRight.setVisibility(View.VISIBLE);
        TextView textRight = findViewById(R.id.title_right_name);
        textRight.setText(R.string.help);

        moneyText = findViewById(R.id.tv_money);

        findViewById(R.id.layout_pay_ali).setOnClickListener(this::onAliPayClick);
        findViewById(R.id.layout_pay_google).setOnClickListener(this::onGooglePayClick);
        Button btnFree = findViewById(R.id.btn_free);
        // Only a channel name equal to this fixed string makes the free-trial button visible; the
        // listener is attached either way.
        if ("\u534e\u4e3a".equals(AppInfo.getChannelName(this))) {
            btnFree.setVisibility(View.VISIBLE);
        } else {
            btnFree.setVisibility(View.GONE);
        }
        btnFree.setOnClickListener(this::onFreeClick);

        btnBack.setOnClickListener(this::onBackClick);
        textRight.setOnClickListener(this::onHelpClick);
    }

    private void onAliPayClick(View view){
        startPayment();
    }
    private void onGooglePayClick(View view){
        GooglePayManager.purchase(ExportPayActivity.this);
    }

    private void onFreeClick(View view){
        startTryActivity();
    }

    private void onBackClick(View view){
        finish();
    }

    private void onHelpClick(View view) {
        // Built inline without a reference; the last argument picks the dialog variant used for
        // export.
        new HelpDialog(this,getString(R.string.help), getString(R.string.pay_export_message), 2);
    }

    /**
     * Positive-button handler for the configuration alert raised by startPayment; it closes the
     * activity.
     */
    private void onWarningConfirm(DialogInterface dialog, int which){
        finish();
    }

    /**
     * Tag shared by runAlipay and payHandler to recognise the Alipay reply.
     */
    public static final int MSG_PAY_RESULT = 1;

    /**
     * Must stay off the main thread: PayTask.pay blocks until Alipay answers. The reply goes
     * through payHandler so all UI work happens on the main looper.
     */
    private void runAlipay(String payInfos){
        // 构建PayTask对象
        PayTask aliPay = new PayTask(ExportPayActivity.this);
        // 调用支付接口，获取支付结果
        String result = aliPay.pay(payInfos, true);

        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    public void startTryActivity(){
        Intent intent = new Intent();
        intent.setClass(ExportPayActivity.this, ExportTryActivity.class);
        startActivity(intent);
    }

    /**
     * Because it uses the main looper, the unlock, navigation and toasts run on the UI thread even
     * though the message comes from the payment thread. "9000" unlocks and opens ExportActivity,
     * "8000" shows pay_result, and every other status, null included, shows pay_fail.
     */
    public final Handler payHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    PreferenceUtils.putString(Constants.APP, "no", "yes");
                    Intent intent = new Intent();
                    intent.setClass(ExportPayActivity.this, ExportActivity.class);
                    startActivity(intent);
                    ToastHelper.showToast(ExportPayActivity.this,getString(R.string.pay_success));
                    finish();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.showToast(ExportPayActivity.this,getString(R.string.pay_result));
                    } else {
                        ToastHelper.showToast(ExportPayActivity.this,getString(R.string.pay_fail));
                    }
                }
            }
        }
    };

    public void startPayment() {
        // An empty partner, private key or seller string stops payment here and shows an alert
        // whose confirm closes the screen.
        if (TextUtils.isEmpty(getString(R.string.partner)) || TextUtils.isEmpty(getString(R.string.rsa_private)) || TextUtils.isEmpty(getString(R.string.seller))) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.pay_warning)).setMessage(getString(R.string.pay_need_set))
                    .setPositiveButton(getString(R.string.pay_sure), this::onWarningConfirm).show();
            return;
        }

        // Subject joins the app name and pay_export_info with a full-width colon, body is
        // pay_export_info, and the amount comes from PriceConfig.
        String orderInfo = OrderHelper.buildOrderInfo(AppInfo.getAppName(this, getPackageName())+"："+getString(R.string.pay_export_info), getString(R.string.pay_export_info), PriceConfig.getPrice());
        String sign = OrderHelper.sign(orderInfo);
        try {
            // The signature is URL-encoded before being quoted into the request; the UTF-8 charset
            // is always available, so the catch only wraps the checked exception.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // Builds orderInfo&sign="<encoded>"&<sign type>; for example a signature "x/y=" becomes
        // sign="x%2Fy%3D".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + OrderHelper.getSignType();
        // 必须异步调用
        Thread payThread = new Thread(() -> runAlipay(payInfo));
        // The thread is started and dropped, so nothing cancels it if the user leaves before
        // Alipay returns.
        payThread.start();
    }
}

/*
 * Drives the splash screen: initLayout hides the header and title bars, and initData binds the
 * views and then either shows a non-cancelable agreement dialog or goes straight to initSdks.
 * Agreeing stores a flag and also leads to initSdks. initSdks sets up the SDKs and ends in
 * loadAdImage, which fetches a background image and starts the countdown Timer. CountdownTask
 * changes the public countdown, rootLayout and skipText fields from that timer. Either the last
 * tick or the close button calls goToIndex, which opens IndexActivity and finishes this screen.
 */
package com.bradanix.tool.ui.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.dialog.PurviewDialog;
import com.bradanix.tool.fonts.TextRegular;
import com.bradanix.tool.ui.index.IndexActivity;
import com.bradanix.tool.ui.policy.PolicyActivity;

import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.SystemUtils;

import toast.ToastHelper;

import java.util.Timer;

public class WelcomeActivity extends BaseActivity {

    public RelativeLayout rootLayout;
    public TextRegular skipText;
    public PurviewDialog agreementDialog;
    /**
     * CountdownTask decrements this on the timer thread; with ticks every 1000 ms, 4 shows 3, 2
     * and 1 and reaches zero on the fourth tick, about four seconds after loadAdImage.
     */
    public int countdown = 4; // 倒数时间
    /**
     * Created only in loadAdImage, so it stays null until the SDK setup has run.
     */
    public Timer timer;

    @Override
    public void initLayout() {
        headerView.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public void initData() {
        rootLayout = findViewById(R.id.layout_root);
        skipText = findViewById(R.id.tv_skip);
        findViewById(R.id.iv_ads_close).setOnClickListener(skipClickListener);

        // The flag defaults to true, so the dialog appears until the user agrees and false is
        // stored; after that, launches go straight to initSdks.
        if (Backup.getConfig().getBoolean("is_agree_policy", true)) {
            agreementDialog = new PurviewDialog(this, (agree, view) -> {
                if (view.getId() == R.id.tv_purview_agree) {
                    // When agree is false, only a toast is shown and the dialog stays open.
                    if (agree) {
                        dismissAgreementDialog();
                        // The flag is stored only on agreement, so exiting leaves the dialog to
                        // appear again on the next launch.
                        PreferenceUtils.putBoolean(Backup.getConfig(), "is_agree_policy", false);
                        initSdks();
                    } else {
                        ToastHelper.showToast(this, getString(R.string.tv_un_checkbox));
                    }
                } else if (view.getId() == R.id.tv_purview_exit) {
                    dismissAgreementDialog();
                    finish();
                    // Ends the whole process after finishing, so no SDK setup or countdown
                    // follows.
                    System.exit(0);
                } else if (view.getId() == R.id.tv_purview_service) {
                    // The service, policy and payment branches each open PolicyActivity with a url
                    // and a title extra; they differ only in those two values.
                    Intent intent = new Intent(this, PolicyActivity.class);
                    intent.putExtra("url", "https://www.vendor.example/privacy/terms");
                    intent.putExtra("title", getString(R.string.tv_terms_service));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SystemUtils.startActivitySafety(this, intent);
                } else if (view.getId() == R.id.tv_purview_policy) {
                    Intent intent = new Intent(this, PolicyActivity.class);
                    intent.putExtra("url", "https://www.vendor.example/privacy/backup");
                    intent.putExtra("title", getString(R.string.tv_privacy_policy));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SystemUtils.startActivitySafety(this, intent);
                } else if (view.getId() == R.id.tv_pay_service) {
                    Intent intent = new Intent(this, PolicyActivity.class);
                    intent.putExtra("url", "https://www.vendor.example/privacy/backup-pay");
                    intent.putExtra("title", getString(R.string.tv_pay_service));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SystemUtils.startActivitySafety(this, intent);
                }
            });
            // Neither the back key nor a touch outside closes the dialog, so only its own buttons
            // leave it.
            agreementDialog.setCancelable(false);
            agreementDialog.setCanceledOnTouchOutside(false);
            agreementDialog.show();
        } else {
            initSdks();
        }
    }

    @Override
    public void onDestroy() {
        dismissAgreementDialog();
        // No tick opens the index for a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is swallowed; repeated key events from a held key still reach
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Ignore the back key while the splash screen is shown
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void initSdks() {
        //启动SDK工具并调用初始化方法
        if (Backup.getConfig().getBoolean("first_time_launch", true)) {
            PreferenceUtils.putBoolean(Backup.getConfig(), "first_time_launch", false);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setCatchUncaughtExceptions(false);
            UMConfigure.setLogEnabled(true);
            UMConfigure.setEncryptEnabled(false);
        }
        Backup.okHttpClientInit();
        com.mob.MobSDK.submitPolicyGrantResult(true);
        Backup.initTencent(this);
        // This is the only place the timer starts, so the countdown begins only after agreement
        // and SDK setup.
        loadAdImage();
    }

    public final void loadAdImage() {
        // The millisecond timestamp makes each request URL distinct, and with disk and memory
        // caching off, the image is fetched fresh on every launch.
        String url = ScreenUtils.isPad() ?
                ("https://www.vendor.example/ads-image/icon_starts_pad?t=" + System.currentTimeMillis()) :
                ("https://www.vendor.example/ads-image/icon_starts?t=" + System.currentTimeMillis());
        //动态加载
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Replaces the root background once the download arrives; until then the
                        // layout's own background stays.
                        rootLayout.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Called when the request is cleared; restores the default start-up
                        // drawable, so the view no longer holds the released image.
                        rootLayout.setBackgroundResource(R.drawable.layer_list_start_up);
                    }
                });
        timer = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms, until goToIndex or
        // onDestroy cancels it.
        timer.schedule(new CountdownTask(this), 1000, 1000);//延时1000ms，每隔1000ms执行一次run
    }

    public final void dismissAgreementDialog() {
        if (agreementDialog != null) {
            // Nulling the field makes later calls from goToIndex, onDestroy or the dialog buttons
            // do nothing.
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }

    /**
     * Lets the close button skip the rest of the countdown.
     */
    public final View.OnClickListener skipClickListener = view -> goToIndex();

    /**
     * Reached from the close button and, at zero, from the timer thread. The timer is cancelled
     * first so no later tick runs; synchronized, so a tick and a tap at once open the index once.
     */
    public final synchronized void goToIndex() {
        // After the first caller's finish(), isFinishing is true, which turns away the second of
        // two racing callers.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        timer.cancel();
        startActivity(new Intent(this, IndexActivity.class));
        dismissAgreementDialog();
        finish();
    }

}

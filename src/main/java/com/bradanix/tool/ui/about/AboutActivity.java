/*
 * The about screen. BaseActivity's onCreate calls initView and then initData. initView inflates
 * the about layout into the content frame, so the views that initData looks up already exist.
 * refreshUser runs on every onResume and redraws the user block from the stored login user, so the
 * block is current after returning from the login or delete screens. checkUpgrade fetches remote
 * app info and shows an UpgradeDialog only when the remote version code is higher; onDestroy
 * dismisses that dialog.
 */
package com.bradanix.tool.ui.about;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.AppLoginUser;
import com.bradanix.tool.bean.UpgradeBean;
import com.bradanix.tool.dialog.UpgradeDialog;
import com.bradanix.tool.service.ToolRearService;
import com.bradanix.tool.ui.login.DeleteActivity;
import com.bradanix.tool.ui.login.LoginActivity;
import com.bradanix.tool.ui.policy.PolicyActivity;

import app.util.AppInfo;
import app.util.Constants;
import app.util.PreferenceUtils;
import app.util.SystemUtils;
import httpjson.JsonObjectCallback;
import remoteconfig.RemoteConfigApi;
import toast.ToastHelper;

import org.json.JSONObject;

/**
 * 关于: version (a tap checks for an upgrade), the user, sign out and account deletion, the policy
 * pages and the background notification switch.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Key in the app preference file that keeps the notification switch.
     */
    public static final String NOTIFY_SERVICE = "notifyService";

    /**
     * Kept in a field so that onDestroy can dismiss it.
     */
    public UpgradeDialog upgradeDialog;

    public final View.OnClickListener backClickListener = view -> onBackPressed();

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backClickListener);
        // The loading header stays hidden, because this screen has no loading state.
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        // This is BaseActivity's override: it empties the content frame and inflates into it,
        // while the title bar stays in place.
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initData() {
        titleBar.setBarTitle(getString(R.string.tv_about));
        TextView versionView = findViewById(R.id.tv_about_version);
        // The installed version name is formatted into the tv_version string, and tapping it
        // starts checkUpgrade.
        versionView.setText(getString(R.string.tv_version, AppInfo.getAppVersionName(this, getPackageName())));
        versionView.setOnClickListener(v -> checkUpgrade());
        findViewById(R.id.tv_about_login).setOnClickListener(v -> {
            // When the user is already signed in, a tap does nothing. Visitors count as signed out
            // here, so for them a tap opens the login screen.
            if (!signedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        findViewById(R.id.tv_about_sign_out).setOnClickListener(v -> {
            PreferenceUtils.putString(Constants.APP, "", "");
            Backup.getAppUser().notifyWhenLogin();
            ToastHelper.showToast(this, getString(R.string.tv_toast_sign_out));
            // Redraws the user block at once, without waiting for the next onResume.
            refreshUser();
        });
        findViewById(R.id.tv_about_delete).setOnClickListener(v -> startActivity(new Intent(this, DeleteActivity.class)));
        findViewById(R.id.layout_about_policy).setOnClickListener(v ->
                openPolicy("https://www.vendor.example/privacy/backup", getString(R.string.tv_privacy_policy)));
        findViewById(R.id.layout_about_service).setOnClickListener(v ->
                openPolicy("https://www.vendor.example/privacy/terms", getString(R.string.tv_terms_service)));
        CheckBox notifyBox = findViewById(R.id.cb_about_notify);
        // The box is off when the key has never been written.
        notifyBox.setChecked(Backup.getConfig().getBoolean(NOTIFY_SERVICE, false));
        notifyBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The choice is saved before the service is started or stopped, so the box shows it
            // again on the next visit.
            PreferenceUtils.putBoolean(Backup.getConfig(), NOTIFY_SERVICE, isChecked);
            Intent intent = new Intent(this, ToolRearService.class);
            if (isChecked) {
                startService(intent);
            } else {
                stopService(intent);
            }
        });
    }

    public final boolean signedIn() {
        // A visitor whose login() returns true still counts as signed out, so the UI shows the
        // not-logged-in state for that visitor.
        return Backup.getAppUser().login() && !Backup.getAppUser().isVisitor;
    }

    /* 用户信息 */
    public final void refreshUser() {
        AppLoginUser user = Backup.getAppUser();
        boolean signedIn = signedIn();
        ImageView avatarView = findViewById(R.id.image_about_avatar);
        // The default icon is used for every signed-out state and for a signed-in user with an
        // empty avatar url.
        if (signedIn && !TextUtils.isEmpty(user.user_avatar)) {
            Glide.with(this).load(user.user_avatar).into(avatarView);
        } else {
            avatarView.setImageResource(R.mipmap.icon_default_user);
        }
        ((TextView) findViewById(R.id.tv_user_name)).setText(signedIn ? user.name : getString(R.string.tv_not_login));
        TextView accountView = findViewById(R.id.tv_user_account);
        accountView.setText(signedIn ? user.account : "");
        accountView.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_about_login)).setText(signedIn ? R.string.tv_logged : R.string.tv_login);
        // The sign-out and delete area appears only for a signed-in user.
        findViewById(R.id.layout_out).setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }

    public final void openPolicy(String url, String title) {
        Intent intent = new Intent(this, PolicyActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        SystemUtils.startActivitySafety(this, intent);
    }

    /* 检查更新 */
    public final void checkUpgrade() {
        RemoteConfigApi.getAppInfo(new JsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                UpgradeBean upgradeBean = new Gson().fromJson(object.toString(), UpgradeBean.class);
                // If the remote code is 12 and the installed code is 11, the dialog shows; an
                // equal or lower code shows nothing. A failed request also shows nothing, because
                // onFailure is empty.
                if (upgradeBean != null && upgradeBean.code > AppInfo.getAppVersionCode(AboutActivity.this)) {
                    upgradeDialog = new UpgradeDialog(AboutActivity.this, upgradeBean);
                    upgradeDialog.show();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a sign-in or account deletion done on another
        // screen shows up here.
        refreshUser();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left attached to a finished
        // activity.
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        super.onDestroy();
    }
}

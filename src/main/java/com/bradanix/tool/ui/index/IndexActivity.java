/*
 * Home screen laid out as a three-column grid of feature tiles. A tap is routed by the tile's
 * display name to another screen, and most of those screens need a logged-in user who is not a
 * visitor; anyone else goes to the login screen. On start it creates a notification channel,
 * builds the grid, starts remote loads and an upgrade check, and may prompt once to enable
 * notifications. Dialogs are kept in fields so onDestroy can dismiss them. Back must be pressed
 * twice within two seconds before the task moves to the background.
 */
package com.bradanix.tool.ui.index;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.IndexBean;
import com.bradanix.tool.bean.UpgradeBean;
import com.bradanix.tool.dialog.NewsDialog;
import com.bradanix.tool.dialog.PromptDialog;
import com.bradanix.tool.dialog.SupportDialog;
import com.bradanix.tool.dialog.SupportThanksDialog;
import com.bradanix.tool.dialog.UpgradeDialog;
import com.bradanix.tool.ui.about.AboutActivity;
import com.bradanix.tool.ui.contacts.exports.ContactsExportActivity;
import com.bradanix.tool.ui.contacts.imports.ContactsImportActivity;
import com.bradanix.tool.ui.describe.DescribeActivity;
import com.bradanix.tool.ui.login.LoginActivity;
import com.bradanix.tool.ui.psych.CareerActivity;
import com.bradanix.tool.ui.unload.UnloadActivity;

import notification.ChannelHelper;
import notification.NotifyHelper;
import app.payment.HelperRegistry;
import app.util.AppInfo;
import app.util.Constants;
import app.util.EventBusUtils;
import app.util.PreferenceUtils;

import httpjson.JsonObjectCallback;

import toast.ToastHelper;

import remoteconfig.RemoteConfigApi;
import remoteconfig.RemoteDataLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IndexActivity extends BaseActivity {

    /**
     * Each dialog field is replaced when that dialog is shown again, and onDestroy dismisses any
     * that are still set.
     */
    public PromptDialog uninstallDialog;
    public NewsDialog notifyDialog;
    public SupportThanksDialog thanksDialog;
    public UpgradeDialog upgradeDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit tip; it starts at 0, so the
     * first press only shows the tip.
     */
    public long lastBackPressTime;

    /**
     * Shared by reference with the adapter; initItems refills it in place and item clicks index
     * into it by position.
     */
    public final List<IndexBean> dataList = new ArrayList<>();
    public IndexAdapter adapter;

    /**
     * Needs the layout from initView to be in place. The adapter is created before initItems,
     * because initItems calls adapter.updateData.
     */
    private void viewInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = getString(R.string.app_name);
            NotificationManager manager = getSystemService(NotificationManager.class);
            NotificationChannel mNotifyChannel = ChannelHelper.createChannel("123", appName, NotificationManager.IMPORTANCE_HIGH);
            mNotifyChannel.setShowBadge(true);
            manager.createNotificationChannel(mNotifyChannel);
        }
        RecyclerView indexRecycler = findViewById(R.id.index_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        indexRecycler.setLayoutManager(layoutManager);
        indexRecycler.setHasFixedSize(true);
        indexRecycler.setItemAnimator(null);

        adapter = new IndexAdapter(this, dataList, itemClickListener);
        indexRecycler.setAdapter(adapter);

        initItems();
    }

    /**
     * Matches the tapped tile's name against the string resources, so these names must equal those
     * used in initItems; a name that matches none does nothing.
     */
    public final IndexAdapter.OnItemClickListener itemClickListener = (view, pos) -> {
        IndexBean indexItems = dataList.get(pos);
        if (indexItems != null) {
            if (getString(R.string.tv_export).equals(indexItems.name)) {
                openContactsExport();
                return;
            }
            if (getString(R.string.tv_import).equals(indexItems.name)) {
                openContactsImport();
                return;
            }
            if (getString(R.string.tv_support).equals(indexItems.name)) {
                openSupport();
                return;
            }
            if (getString(R.string.tv_manual).equals(indexItems.name)) {
                openDescribe();
                return;
            }
            if (getString(R.string.tv_unload).equals(indexItems.name)) {
                openUnloadWithCheck();
                return;
            }
            if (getString(R.string.tv_test).equals(indexItems.name)) {
                openCareer();
                return;
            }
            if (getString(R.string.tv_about).equals(indexItems.name)) {
                openAbout();
            }
        }
    };

    /**
     * Clears the first-access flag first, so the prompt is not shown automatically again even if
     * notifications stay off.
     */
    public final void openNotificationSettings() {
        PreferenceUtils.putBoolean(Backup.getConfig(), "firstNotifyAccess", false);
        // From Android 8.0 this opens the per-app notification settings, passing the package under
        // both the app_package/app_uid extras and EXTRA_APP_PACKAGE; older versions fall back to
        // the app details page for a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Maps the remote JSON to UpgradeBean with Gson and compares its code with the installed
     * version code. Example: remote 12 against installed 11 turns on the About red dot and shows
     * an upgrade dialog that back and outside touches cannot dismiss. A code of 11 or lower, or a
     * failed request, turns the dot off. Uses adapter, so viewInit must run first.
     */
    public final void checkUpgrade() {
        RemoteConfigApi.getAppInfo(new JsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                UpgradeBean upgradeBean = new Gson().fromJson(object.toString(), UpgradeBean.class);
                if (upgradeBean != null && !TextUtils.isEmpty(String.valueOf(upgradeBean.code)) && upgradeBean.code > AppInfo.getAppVersionCode(IndexActivity.this)) {
                    adapter.setShowRedDot(true);
                    upgradeDialog = new UpgradeDialog(IndexActivity.this, upgradeBean);
                    upgradeDialog.setCancelable(false);
                    upgradeDialog.setCanceledOnTouchOutside(false);
                    upgradeDialog.show();
                } else {
                    adapter.setShowRedDot(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                adapter.setShowRedDot(false);
            }
        });
    }

    /**
     * The notice cannot be cancelled, so the user must confirm it; confirming calls openUnload,
     * which clears the flag so the notice does not return.
     */
    public final void showUninstallDialog() {
        uninstallDialog = new PromptDialog(this, getString(R.string.uninstall_inform));
        uninstallDialog.findViewById(R.id.tv_prompt_confirm).setOnClickListener(v -> {
            uninstallDialog.dismiss();
            openUnload();
        });
        uninstallDialog.setCancelable(false);
        uninstallDialog.setCanceledOnTouchOutside(false);
        uninstallDialog.show();
    }

    @Override
    public void initData() {
        // The order matters: register for events, set up the HTTP client before any remote
        // request, and build the grid before checkUpgrade touches the adapter.
        EventBusUtils.register(this);
        Backup.okHttpClientInit();
        viewInit();
        RemoteDataLoader.requestAppPayState();
        RemoteDataLoader.requestPaymentAmount();
        RemoteDataLoader.requestSupportMoneyData();
        checkUpgrade();
        // The prompt appears only while the flag is still true (its default) and notifications are
        // off; if they are already on, the flag is cleared so later launches skip the prompt.
        if (Backup.getConfig().getBoolean("firstNotifyAccess", true) && !NotifyHelper.isNotifyEnabled(this)) {
            showNotifyDialog();
        } else {
            PreferenceUtils.putBoolean(Backup.getConfig(), "firstNotifyAccess", false);
        }
    }

    @Override
    public void initView() {
        titleBar.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_index);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData, then closes the HelperRegistry entries for keys 1,
        // 0, 2 and -2 before dismissing the dialogs.
        EventBusUtils.unregister(this);
        HelperRegistry.close(1);
        HelperRegistry.close(0);
        HelperRegistry.close(2);
        HelperRegistry.close(-2);
        if (notifyDialog != null) {
            notifyDialog.dismiss();
            notifyDialog = null;
        }
        if (uninstallDialog != null) {
            uninstallDialog.dismiss();
            uninstallDialog = null;
        }
        if (thanksDialog != null) {
            thanksDialog.dismiss();
            thanksDialog = null;
        }
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so a dialog can be created here; messages other than
     * BUS_SUPPORT_SUCCESS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message message) {
        switch (message.what) {
            case Constants.BUS_SUPPORT_SUCCESS:
                thanksDialog = new SupportThanksDialog(this);
                thanksDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts. Example: a press at 10000 ms stores the time
        // and shows the tip; a press at 11500 (1500 ms later) moves the task back instead of
        // finishing; a press at 12500 instead shows the tip again. Returning true skips the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime;
                ToastHelper.showToast(this, getString(R.string.tv_exit_tip));
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when the activity returns after being stopped, for example from the settings page;
        // if notifications are now enabled, the prompt that is still open is dismissed.
        if (NotifyHelper.isNotifyEnabled(this)) {
            if (notifyDialog != null && notifyDialog.isShowing()) {
                notifyDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Two parallel arrays matched by index, so both must keep the same length and order.
     */
    public final void initItems() {
        dataList.clear();
        String[] indexItemName = {
                getString(R.string.tv_export),
                getString(R.string.tv_import),
                getString(R.string.tv_support),
                getString(R.string.tv_manual),
                getString(R.string.tv_unload),
                getString(R.string.tv_test),
                getString(R.string.tv_about)
        };
        int[] indexItemImage = {
                R.mipmap.icon_front_export,
                R.mipmap.icon_front_enter,
                R.mipmap.icon_front_support,
                R.mipmap.icon_front_use,
                R.mipmap.icon_front_unload,
                R.mipmap.icon_front_psych,
                R.mipmap.icon_front_about,
        };
        for (int i = 0; i < indexItemName.length; i++) {
            dataList.add(new IndexBean(indexItemName[i], indexItemImage[i]));
        }
        // Passes the same list instance, so this call only triggers a full rebind.
        adapter.updateData(dataList);
    }

    public final void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    public final void openDescribe() {
        Intent intent = new Intent(this, DescribeActivity.class);
        startActivity(intent);
    }

    /**
     * Only a logged-in user who is not a visitor proceeds; others go to LoginActivity. The import,
     * support, unload and career paths use the same check.
     */
    public final void openContactsExport() {
        if (Backup.getAppUser().login() && !Backup.getAppUser().isVisitor) {
            Intent intent = new Intent(this, ContactsExportActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public final void openContactsImport() {
        if (Backup.getAppUser().login() && !Backup.getAppUser().isVisitor) {
            Intent intent = new Intent(this, ContactsImportActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public final void openUnload() {
        // Clearing this flag means the uninstall notice from openUnloadWithCheck shows at most
        // once.
        PreferenceUtils.putBoolean(Backup.getConfig(), "showUninstallInformAccess", false);
        Intent intent = new Intent(this, UnloadActivity.class);
        startActivity(intent);
    }

    public final void openSupport() {
        if (Backup.getAppUser().login() && !Backup.getAppUser().isVisitor) {
            Intent intent = new Intent(this, SupportDialog.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public final void openUnloadWithCheck() {
        if (Backup.getAppUser().login() && !Backup.getAppUser().isVisitor) {
            String channelName = AppInfo.getChannelName(this);
            // The notice shows only while the flag is true and the channel name equals the fixed
            // literal; an empty or different channel goes straight to openUnload.
            if (Backup.getConfig().getBoolean("showUninstallInformAccess", true) && !TextUtils.isEmpty(channelName) && "\u534e\u4e3a".equals(channelName)) {
                showUninstallDialog();
            } else {
                openUnload();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public final void openCareer() {
        if (Backup.getAppUser().login() && !Backup.getAppUser().isVisitor) {
            Intent intent = new Intent(this, CareerActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Back and outside touches cannot cancel this dialog; its settings button opens the system
     * page.
     */
    public final void showNotifyDialog() {
        notifyDialog = new NewsDialog(this);
        notifyDialog.findViewById(R.id.tv_news_settings).setOnClickListener(v -> openNotificationSettings());
        notifyDialog.setCancelable(false);
        notifyDialog.setCanceledOnTouchOutside(false);
        notifyDialog.show();
    }

}

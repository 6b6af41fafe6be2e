/*
 * Lets the user pick an .xls file and import its contacts, first walking through the needed
 * permissions. A tap on the insert row may first show a one-time inform dialog, then asks for
 * WRITE_CONTACTS, then for storage access, and only then opens the DirectoryDialog picker. The picked
 * path returns through onActivityResult to importContacts. That method runs the import on a worker
 * thread and reports back through EventBus as a Message whose what is 1008 or 1009. The activity
 * registers on the bus in init and unregisters in onDestroy, so those two calls must stay paired.
 */
package com.bradanix.tool.ui.contacts.imports;

import com.bradanix.tool.dialog.DialogUtils;
import com.bradanix.tool.dialog.PromptDialog;
import com.bradanix.tool.dialog.LoadingDialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import notification.NotificationUtil;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.dialog.DirectoryDialog;

import data.DataTools;

import app.util.AppInfo;
import app.util.Constants;
import app.util.PreferenceUtils;

import toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsImportActivity extends BaseActivity {
    /**
     * Request code for the WRITE_CONTACTS runtime request, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CONTACTS_PERMISSION = 1024;
    /**
     * Shared by two flows: the all-files settings screen on Android 11+ (answered in
     * onActivityResult) and the runtime read/write request on Android 6 to 10 (answered in
     * onRequestPermissionsResult).
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1025;
    /**
     * Read from the "isTry" extra in init; the worker thread in importContacts uses it to choose
     * the free import over the full one.
     */
    public boolean tryMode;

    /**
     * Set only by showInformDialog; onDestroy dismisses it if it is still set.
     */
    public PromptDialog informDialog;

    private void init() {
        // Must run before any import starts, or the 1008/1009 results posted by the worker thread
        // would reach no subscriber.
        EventBus.getDefault().register(this);
        tryMode = getIntent().getBooleanExtra("isTry", false);
        String importName = getIntent().getStringExtra("ImportName");
        if (importName == null) importName = getString(R.string.tv_import);
        ((TextView) findViewById(R.id.title_name)).setText(importName);
        findViewById(R.id.img_back).setOnClickListener(backClickListener);
        TextView tvImportInfo = findViewById(R.id.tv_import_info);
        if (tryMode) {
            tvImportInfo.setText(getString(R.string.tv_try_import_introduce));
        } else {
            tvImportInfo.setText(getString(R.string.tv_import_introduce));
        }
        ((TextView) findViewById(R.id.tv_import_name)).setText(importName);
        findViewById(R.id.layout_insert).setOnClickListener(insertClickListener);
    }

    private void onInsertClick(View view) {
        String name = AppInfo.getChannelName(this);
        // The inform dialog appears only when the config flag is still true (default true) and the
        // channel name equals one of the two listed values. Every other case goes straight to the
        // permission request.
        if (Backup.getConfig().getBoolean(Constants.SHOW_CONTACT_INFORM_ACCESS, true) && !TextUtils.isEmpty(name) && ("华为".equals(name) || "荣耀".equals(name))) {
            showInformDialog();
        } else {
            requestContactsPermission();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Its signature matches DialogInterface.OnClickListener so it can serve as the positive button
     * of the "don't ask again" alert; it opens this app's system details page.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    public final View.OnClickListener insertClickListener = this::onInsertClick;
    public final View.OnClickListener backClickListener = this::onBackClick;

    private void onInformConfirmClick(View view) {
        // The dialog is not cancelable, so this confirm button is the only way past it and on into
        // the permission flow.
        informDialog.dismiss();
        requestContactsPermission();
    }

    private void requestContactsPermission() {
        // Clears the flag before any check, so every path through here keeps the inform dialog
        // from showing again.
        PreferenceUtils.putBoolean(Backup.getConfig(), Constants.SHOW_CONTACT_INFORM_ACCESS, false);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
        } else {
            // WRITE_CONTACTS is already held, so the chain moves straight on to storage.
            checkStoragePermission();
        }
    }

    /**
     * Three cases: Android 11+ needs all-files access, Android 6 to 10 need runtime read and write
     * grants, and older versions need nothing, so the picker opens at once.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //先判断有没有
            if (Environment.isExternalStorageManager()) {
                openFileDialog();
            } else {
                //跳转到设置界面
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The settings page is an activity, so its outcome comes back in onActivityResult,
                // not in onRequestPermissionsResult.
                startActivityForResult(intent, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            //6.0才用动态权限
            if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //没有读写权限时，弹出对话框询问用户开启权限
                if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                    //申请读写权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } else {
                    openFileDialog();
                }
            } else {
                openFileDialog();
            }
        }
    }

    private void showInformDialog() {
        informDialog = new PromptDialog(this, getString(R.string.backup_inform));
        informDialog.findViewById(R.id.tv_prompt_confirm).setOnClickListener(this::onInformConfirmClick);
        informDialog.setCancelable(false);
        informDialog.setCanceledOnTouchOutside(false);
        informDialog.show();
    }

    /**
     * Request code 2012 and the "contact" type extra tie the picker to the branch in
     * onActivityResult that calls importContacts.
     */
    public final void openFileDialog() {
        Intent intent = new Intent(this, DirectoryDialog.class);
        intent.putExtra("type", "contact");
        startActivityForResult(intent, 2012);
    }

    @Override
    public void initialize(Bundle bundle) {
        setContentView(R.layout.activity_contacts_import);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK check keeps this branch to the Android 11+ settings path. On older versions code
        // 1025 is answered by onRequestPermissionsResult instead.
        if (requestCode == REQUEST_STORAGE_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                openFileDialog();
            } else {
                ToastHelper.showToast(ContactsImportActivity.this, getString(R.string.tv_storage));
            }
        } else if (requestCode == 2012 && data != null) {
            importContacts(data.getStringExtra("file"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (informDialog != null) {
            informDialog.dismiss();
            informDialog = null;
        }
        // Balances the registration in init; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The import thread posts these messages, and MAIN delivery moves them onto the UI thread so
     * dismissing dialogs and showing toasts works. Any Message posted on the default bus arrives
     * here, and only what 1008 (success) and 1009 (failure) are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message msg) {
        switch (msg.what) {
            case Constants.BUS_IMPORT_CONTACTS_SUCCESS:
                dismissLoading();
                ToastHelper.showToast(ContactsImportActivity.this, getString(R.string.tv_import_contact_success));
                NotificationUtil.showNotification(ContactsImportActivity.this, getString(R.string.tv_import_contact_success));
                break;
            case Constants.BUS_IMPORT_CONTACTS_FAIL:
                dismissLoading();
                ToastHelper.showToast(ContactsImportActivity.this, getString(R.string.tv_import_contact_fail));
                NotificationUtil.showNotification(ContactsImportActivity.this, getString(R.string.tv_import_contact_fail));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS_PERMISSION) {
            // Storage is checked only when the last entry is granted. With the single-permission
            // request, [GRANTED] gives i = 0, the last index, so checkStoragePermission runs. An
            // empty array, as from a cancelled request, does nothing.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (i == grantResults.length - 1) {
                        checkStoragePermission();
                    }
                } else {
                    // 用户选择不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        // 这里进行系统设置
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            // Reached only when the user chose "don't ask again" and the
                            // permission is still missing; the alert offers a way to the app's
                            // settings page.
                            AlertDialog.Builder alertDialog = DialogUtils.createDialogBuilder(ContactsImportActivity.this, true);
                            alertDialog.setTitle(getString(R.string.tv_hint))
                                    .setMessage(getString(R.string.tv_contacts))
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton(getString(R.string.tv_open), this::openAppSettings)
                                    .create();
                            alertDialog.show();
                        }
                        // Stops after a permanent denial. A plain denial with the rationale still
                        // allowed falls through silently, so the user can simply tap again.
                        return;
                    }
                }
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Re-checks both permissions instead of reading grantResults; if either one is
            // missing, a toast is shown and the picker stays closed.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)) {
                ToastHelper.showToast(ContactsImportActivity.this, getString(R.string.tv_storage));
            } else {
                openFileDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the UI thread from onActivityResult; the actual work is handed off to a new thread.
     */
    public final void importContacts(String fileName) {
        final DataTools dataTools = new DataTools(this);
        // The "blank" value ends the call silently, with no toast.
        if ("blank".equals(fileName)) {
            return;
        }
        // The suffix test is case-sensitive, so "contacts.xls" is accepted while "contacts.XLS" or
        // "contacts.xlsx" falls to the unsupported-format branch.
        if (fileName != null && fileName.endsWith(".xls")) {
            // The loading dialog stays up until onEventBus receives 1008 or 1009 and calls
            // dismissLoading.
            loadingDialog = LoadingDialog.show(this, getString(R.string.tv_importing_contact));
            new Thread() {
                public void run() {
                    try {
                        if (tryMode) {
                            dataTools.freeImportContactExcel(fileName);
                        } else {
                            dataTools.importContactExcel(fileName);
                        }
                        Message msg = Message.obtain();
                        msg.what = Constants.BUS_IMPORT_CONTACTS_SUCCESS;
                        EventBus.getDefault().post(msg);
                    } catch (Exception e) {
                        Message msg = Message.obtain();
                        msg.what = Constants.BUS_IMPORT_CONTACTS_FAIL;
                        EventBus.getDefault().post(msg);
                    }
                }
            }.start();
        } else {
            // Shows a hard-coded message rather than a string resource.
            dismissLoading();
            ToastHelper.showToast(ContactsImportActivity.this, "您选择文件格式不支持，请重新选择");
        }
    }
}

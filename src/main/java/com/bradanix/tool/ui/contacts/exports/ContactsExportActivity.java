/*
 * Exports every contact to an .xls file, first walking through the needed permissions. A tap on
 * the contacts row may first show a one-time inform dialog, then asks for READ_CONTACTS, then for
 * storage access, and only then runs exportContacts. That method runs the export on a worker
 * thread and reports back through EventBus as a Message whose what is 1005 or 1006. The activity
 * registers on the bus in init and unregisters in onDestroy, so those two calls must stay paired.
 */
package com.bradanix.tool.ui.contacts.exports;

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

import data.DataTools;

import app.util.AppInfo;
import app.util.Constants;
import app.util.PreferenceUtils;

import toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

public class ContactsExportActivity extends BaseActivity {
    /**
     * Request code for the READ_CONTACTS runtime request, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CONTACTS_PERMISSION = 1024;
    /**
     * Shared by two flows: the all-files settings screen on Android 11+ (answered in
     * onActivityResult) and the runtime read/write request on Android 6 to 10 (answered in
     * onRequestPermissionsResult).
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1025;
    /**
     * Read from the "isTry" extra in init; the worker thread in exportContacts uses it to choose
     * the free export over the full one.
     */
    public boolean tryMode;

    /**
     * Set only by showInformDialog; onDestroy dismisses it if it is still set.
     */
    public PromptDialog informDialog;

    private void init() {
        // Must run before any export starts, or the 1005/1006 results posted by the worker thread
        // would reach no subscriber.
        EventBus.getDefault().register(this);
        tryMode = getIntent().getBooleanExtra("isTry", false);
        String exportName = getIntent().getStringExtra("ExportName");
        if (exportName == null) exportName = getString(R.string.tv_export);
        ((TextView) findViewById(R.id.title_name)).setText(exportName);
        findViewById(R.id.img_back).setOnClickListener(backClickListener);
        TextView tvExportInfo = findViewById(R.id.tv_export_info);
        if (tryMode) {
            tvExportInfo.setText(getString(R.string.tv_try_export_introduce));
        } else {
            tvExportInfo.setText(getString(R.string.tv_export_introduce));
        }
        ((TextView) findViewById(R.id.tv_export_name)).setText(exportName);
        findViewById(R.id.layout_contacts).setOnClickListener(contactsClickListener);
    }

    private void onContactsClick(View view) {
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

    public final View.OnClickListener contactsClickListener = this::onContactsClick;
    public final View.OnClickListener backClickListener = this::onBackClick;

    private void onInformConfirmClick(View view) {
        informDialog.dismiss();
        requestContactsPermission();
    }

    private void requestContactsPermission() {
        // Clears the flag before any check, so every path through here keeps the inform dialog
        // from showing again.
        PreferenceUtils.putBoolean(Backup.getConfig(), Constants.SHOW_CONTACT_INFORM_ACCESS, false);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
        } else {
            checkStoragePermission();
        }
    }

    /**
     * Three cases: Android 11+ needs all-files access, Android 6 to 10 need runtime read and write
     * grants, and older versions need nothing, so the export starts at once.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                exportContacts();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } else {
                    exportContacts();
                }
            } else {
                exportContacts();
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

    @Override
    public void initialize(Bundle bundle) {
        setContentView(R.layout.activity_contacts_export);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                exportContacts();
            } else {
                ToastHelper.showToast(ContactsExportActivity.this, getString(R.string.tv_storage));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (informDialog != null) {
            informDialog.dismiss();
            informDialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only what 1005 (success, obj the written file) and 1006 (failure) are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message msg) {
        switch (msg.what) {
            case Constants.BUS_EXPORT_CONTACTS_SUCCESS:
                // The worker puts the written file in obj, so both messages name it.
                String success = getString(R.string.tv_export_contact_success) + ": " + ((File) msg.obj).getName();
                dismissLoading();
                ToastHelper.showToast(ContactsExportActivity.this, success);
                NotificationUtil.showNotification(ContactsExportActivity.this, success);
                break;
            case Constants.BUS_EXPORT_CONTACTS_FAIL:
                dismissLoading();
                ToastHelper.showToast(ContactsExportActivity.this, getString(R.string.tv_export_contact_fail));
                NotificationUtil.showNotification(ContactsExportActivity.this, getString(R.string.tv_export_contact_fail));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS_PERMISSION) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (i == grantResults.length - 1) {
                        checkStoragePermission();
                    }
                } else {
                    // 用户选择不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder alertDialog = DialogUtils.createDialogBuilder(ContactsExportActivity.this, true);
                            alertDialog.setTitle(getString(R.string.tv_hint))
                                    .setMessage(getString(R.string.tv_contacts))
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton(getString(R.string.tv_open), this::openAppSettings)
                                    .create();
                            alertDialog.show();
                        }
                        return;
                    }
                }
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)) {
                ToastHelper.showToast(ContactsExportActivity.this, getString(R.string.tv_storage));
            } else {
                exportContacts();
            }
        }
    }

    /**
     * Runs on the UI thread; the actual work is handed off to a new thread. The loading dialog
     * stays up until onEventBus receives 1005 or 1006 and calls dismissLoading.
     */
    public final void exportContacts() {
        final DataTools dataTools = new DataTools(this);
        loadingDialog = LoadingDialog.show(this, getString(R.string.tv_exporting_contact));
        new Thread() {
            public void run() {
                Message msg = Message.obtain();
                try {
                    if (tryMode) {
                        msg.obj = dataTools.freeExportContactExcel();
                    } else {
                        msg.obj = dataTools.exportContactExcel();
                    }
                    msg.what = Constants.BUS_EXPORT_CONTACTS_SUCCESS;
                } catch (Exception e) {
                    msg.what = Constants.BUS_EXPORT_CONTACTS_FAIL;
                }
                EventBus.getDefault().post(msg);
            }
        }.start();
    }
}

/*
 * Runs the try variant of the export, calling DataExporter.exportTryData, and shows the outcome in
 * resultView of activity_export_try. A button click starts the sequence: it needs contacts
 * permission, then storage access chosen by API level, then confirmation if the export file
 * already exists. Permission answers come back asynchronously through onRequestPermissionsResult
 * and onActivityResult, and both re-enter the same steps. The work runs on a thread held in
 * exportThread, and the result comes back as message code 2 or -2 to a main-looper handler that
 * writes resultView. init must assign resultView before the first click.
 */
package com.bradanix.tool.ui.backup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;

import java.io.File;

import com.bradanix.tool.dialog.DialogUtils;

import export.BackupPaths;
import export.DataExporter;

import toast.ToastHelper;

/**
 * Try-export screen. It follows the same chain as the main export but runs
 * DataExporter.exportTryData: contacts permission, storage access, overwrite check, then a worker
 * thread whose result is posted to the main thread.
 */
public class ExportTryActivity extends BaseActivity {
    /**
     * REQUEST_STORAGE tags both the runtime storage permission request and the all-files settings
     * screen launch, so both result callbacks check it.
     */
    public static final int REQUEST_CONTACTS = 1024;
    public static final int REQUEST_STORAGE = 1025;

    /**
     * Only the most recent worker is kept; a new export interrupts and drops the previous
     * reference first.
     */
    public Thread exportThread;
    /**
     * Assigned in init and written by startExportThread and the handler.
     */
    public TextView resultView;
    public final View.OnClickListener backClickListener = this::onBackClicked;
    public final View.OnClickListener tryoutClickListener = this::onTryoutClicked;

    private void onTryoutClicked(View v) {
        requestContactsPermission();
    }

    /**
     * If READ_CONTACTS is absent, the sequence continues in onRequestPermissionsResult instead of
     * here.
     */
    private void requestContactsPermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        } else {
            checkStoragePermission();
        }
    }

    /**
     * On R and later, the decision rests on all-files access, and when it is absent the system
     * screen for this package opens and onActivityResult resumes.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                prepareExport();
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_STORAGE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M up to Q, read and write are requested together unless both are already granted.
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (read == PackageManager.PERMISSION_GRANTED &&
                    write == PackageManager.PERMISSION_GRANTED) {
                // 已经获得权限，正常使用逻辑
                prepareExport();
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        REQUEST_STORAGE
                );
            }
        } else {
            // Below M, install-time grants apply, so the flow proceeds directly.
            prepareExport();
        }
    }


    /**
     * The text is cleared only when keep is false; true leaves it as is.
     */
    private void resetResult(boolean keep) {
        // With false the text is cleared before the status message is set; with true nothing
        // changes.
        if (!keep) {
            resultView.setText("");
        }
    }

    /**
     * Called from initialize after setContentView has inflated activity_export_try.
     */
    private void init() {
        TextView title = this.findViewById(R.id.title_name);
        title.setText(R.string.try_export);

        LinearLayout btnBack = this.findViewById(R.id.common_title_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(backClickListener);

        View tryBtn = this.findViewById(R.id.btn_tryout);
        tryBtn.setOnClickListener(tryoutClickListener);

        resultView = this.findViewById(R.id.tv_result);
        // A no-op on the new view, because true keeps the current text.
        resetResult(true);
    }


    /**
     * Uses the main looper so the worker thread never touches resultView directly; 2 reports
     * success and -2 failure.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2:
                    // export_success is a format string taking DataExporter's count.
                    resultView.setText(String.format(
                            getString(R.string.export_success),
                            DataExporter.getExportedCount())
                    );
                    // Passing true keeps the outcome text just written.
                    keepResult();
                    break;
                case -2:
                    resultView.setText(getString(R.string.export_fail));
                    keepResult();
                    break;
            }
        }
    };

    /**
     * Touches resultView, so it must run on the main thread; it is reached from the overwrite
     * dialog or from checkExistingFile.
     */
    private void startExportThread() {
        resetResult(false);
        resultView.setText(getString(R.string.export_status));

        if (exportThread != null) {
            exportThread.interrupt();
            exportThread = null;
        }

        exportThread = new Thread(new ExportRunnable(this));
        exportThread.start();
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_export_try);
        init();
    }

    private void keepResult() {
        resetResult(true);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * 弹出是否需要覆盖文件提示
     */
    public void showConfirmDialog(Context context, String title, String msg, boolean canCancel) {
        // Confirming always starts the export, and a neutral cancel button appears only when
        // canCancel is true, as checkExistingFile passes.
        final AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context, true);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.dialog_sure),
                this::onOverwriteConfirmed);
        if (canCancel) {
            builder.setNeutralButton(getString(R.string.dialog_cancel),
                    ExportTryActivity::onOverwriteCancelled);
        }
        builder.show();
    }

    /**
     * Starts the export, which then writes over the existing file.
     */
    private void onOverwriteConfirmed(DialogInterface dialog, int which) {
        startExportThread();
    }

    /**
     * Static because it uses only the dialog; cancelling ends the sequence with no export.
     */
    private static void onOverwriteCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * An existing export file leads to the overwrite dialog; a missing one starts the worker
     * immediately.
     */
    public void checkExistingFile() {
        File file = new File(BackupPaths.EXPORT_PATH);
        if (file.exists()) {
            showConfirmDialog(
                    this,
                    getString(R.string.dialog_permission_hint),
                    getString(R.string.export_file_exist),
                    true);
        } else {
            startExportThread();
        }
    }

    /**
     * The shared step that each granted permission route calls.
     */
    private void prepareExport() {
        checkExistingFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // 授权成功，继续读写操作
                prepareExport();
            } else {
                // 没有授权，提示用户
                ToastHelper.showToast(this,"请开启存储或管理文件权限！");
            }
        }
    }


    /**
     * Inner class so run can post to the enclosing activity's handler; context is passed on to
     * DataExporter.
     */
    public class ExportRunnable implements Runnable {
        public final Context context;

        public ExportRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // exportTryData runs on the worker thread, and true maps to code 2, false to -2.
            if (DataExporter.exportTryData(context)) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(-2);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        // The storage step runs only if the last entry is granted; only one permission is
        // requested here, so that is index 0. An empty array leaves the loop unentered.
        if (requestCode == REQUEST_CONTACTS) {
            for (int i = 0; i < paramArrayOfInt.length; i++) {
                if (paramArrayOfInt[i] == PackageManager.PERMISSION_GRANTED) {
                    if (i == paramArrayOfInt.length - 1)
                        checkStoragePermission();
                } else {
                    // A denial without a pending rationale usually means the system will not ask
                    // again, so a dialog links to app settings and the loop stops.
                    boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (!permissionRationale) {
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                                != PackageManager.PERMISSION_GRANTED) {
                            final AlertDialog.Builder builder = DialogUtils.createDialogBuilder(ExportTryActivity.this, true);
                            builder.setTitle(getString(R.string.dialog_permission_hint))
                                    .setMessage(getString(R.string.dialog_contact_permission))
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton(getString(R.string.dialog_permission_open),
                                            this::openAppSettings).create();
                            builder.show();
                        }
                        break;
                    }
                }
            }
        } else if (requestCode == REQUEST_STORAGE) {
            // Checks both storage permissions again rather than reading the grant array, then
            // continues only if both are held.
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (read == PackageManager.PERMISSION_GRANTED &&
                    write == PackageManager.PERMISSION_GRANTED) {
                // 已经获得权限，正常使用逻辑
                prepareExport();
            } else {
                // 权限被拒绝，提示用户
                ToastHelper.showToast(this, "请开启存储或管理文件权限！");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens this app's system details page, where the user can grant contacts permission by hand.
     */
    public final void openAppSettings(DialogInterface d, int which) {
        Uri uri = Uri.parse("package:" + getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }
}

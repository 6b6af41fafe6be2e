/*
 * Exports the app's data once READ_CONTACTS and storage access are both held, and shows the
 * outcome in resultView. Each missing permission pauses the flow: its result arrives later in
 * onRequestPermissionsResult or onActivityResult, and both of those lead back into
 * checkStoragePermission or prepareExport. prepareExport asks before overwriting an existing
 * export file, and startExportThread hands the work to ExportRunnable. The worker calls
 * DataExporter.exportData off the main thread and reports through handler, which updates the view
 * on the main looper. Shared state is limited to exportThread and resultView, and init must set
 * resultView before any export starts.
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
 * Export screen. The export button starts a fixed chain: contacts permission, then storage
 * access, then an overwrite check on the export file, then the export on a worker thread, with the
 * result shown on the main thread.
 */
public class ExportActivity extends BaseActivity {
    /**
     * REQUEST_STORAGE serves both the runtime storage request and startActivityForResult for the
     * all-files screen, so both callbacks test it.
     */
    public static final int REQUEST_CONTACTS = 1024;
    public static final int REQUEST_STORAGE = 1025;

    /**
     * Only the latest worker is referenced; startExportThread interrupts any earlier one before
     * creating the next.
     */
    public Thread exportThread;
    /**
     * Assigned in init; both startExportThread and the handler write to it.
     */
    public TextView resultView;

    public final View.OnClickListener backClickListener = this::onBackClicked;
    public final View.OnClickListener exportClickListener = this::onExportClicked;

    private void onExportClicked(View v) {
        requestContactsPermission();
    }

    /**
     * When contacts permission is missing, the flow stops here and resumes in
     * onRequestPermissionsResult under REQUEST_CONTACTS; otherwise it goes straight to the storage
     * step.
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
     * The route depends on API level. On R and later, all-files access decides, and if it is
     * absent the system settings screen for this package opens and onActivityResult picks up
     * afterwards.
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
            // On M up to Q both read and write must be granted, and a single missing one triggers
            // a runtime request for the pair.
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
            // Below M, permissions are granted at install time, so no check is made.
            prepareExport();
        }
    }


    /**
     * Runs from initialize after setContentView, because findViewById needs the inflated layout.
     */
    private void init() {
        TextView title = findViewById(R.id.title_name);
        title.setText(getString(R.string.home_export));

        LinearLayout btnBack = findViewById(R.id.common_title_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(backClickListener);


        View exportBtn = findViewById(R.id.btn_tryout);
        exportBtn.setOnClickListener(exportClickListener);

        resultView = findViewById(R.id.tv_result);
        // keep=true leaves the text untouched, so this call changes nothing on the freshly
        // inflated view.
        resetResult(true);
    }

    /**
     * Bound to the main looper, so messages that ExportRunnable sends from its worker are handled
     * on the UI thread, where resultView may be changed; 2 means success and -2 means failure.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2:
                    // export_success is used as a format string whose placeholder takes
                    // DataExporter.getExportedCount(), so a count of 37 appears as 37 in the
                    // message.
                    resultView.setText(String.format(
                            getString(R.string.export_success),
                            DataExporter.getExportedCount()));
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
     * Every permission route converges here before the file check.
     */
    private void prepareExport() {
        checkExistingFile();
    }

    public void checkExistingFile() {
        // If the export file exists, the dialog's positive button leads to startExportThread; if
        // it does not, the export starts at once.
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
     * Called on the main thread, since it writes resultView: it clears the text, shows
     * export_status, then replaces the worker.
     */
    public final void startExportThread() {
        resetResult(false);
        resultView.setText(getString(R.string.export_status));

        if (exportThread != null) {
            exportThread.interrupt();
            exportThread = null;
        }

        exportThread = new Thread(new ExportRunnable(this));
        exportThread.start();
    }


    /**
     * Passes true, so the outcome text the handler just set stays on screen.
     */
    public final void keepResult() {
        resetResult(true);
    }

    /**
     * The text is cleared only when keep is false; true leaves it unchanged.
     */
    public final void resetResult(boolean keep) {
        if (!keep) {
            resultView.setText("");
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_export);
        init();
    }

    /**
     * A non-static inner class, so run can reach the enclosing activity's handler; context is the
     * activity that DataExporter receives.
     */
    public class ExportRunnable implements Runnable {
        public final Context context;

        public ExportRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // exportData runs on the worker thread, and its boolean result becomes message code 2
            // or -2.
            if (DataExporter.exportData(context)) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(-2);
            }
        }
    }

    /**
     * Opens this app's system details page so the user can grant contacts permission there.
     */
    private void openAppSettings(DialogInterface d, int which) {
        Uri uri = Uri.parse("package:" + getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }

    private void onOverwriteConfirmed(DialogInterface dialog, int which) {
        startExportThread();
    }

    /**
     * Needs only the dialog; cancelling starts no export and leaves the file as it is.
     */
    private static void onOverwriteCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Only REQUEST_STORAGE on R and later is handled, and the code checks isExternalStorageManager
     * again rather than reading resultCode.
     */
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
        // The storage step runs only when the last result entry is granted; with the single
        // permission requested, that is index 0. An empty results array runs no iteration, so
        // nothing follows.
        if (requestCode == REQUEST_CONTACTS) {
            for (int i = 0; i < paramArrayOfInt.length; i++) {
                if (paramArrayOfInt[i] == PackageManager.PERMISSION_GRANTED) {
                    if (i == paramArrayOfInt.length - 1)
                        checkStoragePermission();
                } else {
                    // After a denial, a false rationale usually means the system will not ask
                    // again, so a dialog points the user to app settings and the loop stops.
                    boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (!permissionRationale) {
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                                != PackageManager.PERMISSION_GRANTED) {
                            final AlertDialog.Builder builder = DialogUtils.createDialogBuilder(ExportActivity.this, true);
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
            // Reads both permissions again instead of using the result array; the flow continues
            // only when both are granted, and otherwise a toast is shown.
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
     * 弹出是否需要覆盖文件提示
     */
    public void showConfirmDialog(Context context, String title, String msg, boolean canCancel) {
        // The positive button always starts the export, and the neutral cancel button is added
        // only when canCancel is true, which checkExistingFile always passes.
        final AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context, true);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.dialog_sure),
                this::onOverwriteConfirmed);
        if (canCancel) {
            builder.setNeutralButton(getString(R.string.dialog_cancel),
                    ExportActivity::onOverwriteCancelled);
        }
        builder.show();
    }
}

/*
 * Runs a trial export from a screen with a back button, a start button and a status line. A tap
 * first checks contacts-read permission and then storage access, and sends the user to the app's
 * system settings page if either is missing. With both granted, an existing export file brings up
 * a confirmation dialog that checks the permissions again before continuing. The export runs on a
 * background thread through DataExporter, which reports back through a main-looper Handler that
 * writes the outcome into the status text.
 */
package com.bradanix.tool.ui.backup;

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

import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;

import java.io.File;

import com.bradanix.tool.dialog.DialogUtils;

import export.BackupPaths;
import export.DataExporter;

public class TryOutActivity extends BaseActivity {
    // Receives the result of the background check: 2 on success, -2 on failure.
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored, so only the two values posted by StorageCheckTask
            // change the text.
            switch (msg.what) {
                case 2:
                    // The format string receives whatever count DataExporter holds once the check
                    // succeeds.
                    statusText.setText(String.format(getString(R.string.contacts_check_number), DataExporter.getExportedCount()));
                    // keepStatus passes true to resetStatus, which leaves the message just written
                    // in place.
                    keepStatus();
                    break;
                case -2:
                    statusText.setText(getString(R.string.backup_storage_does_not_exist));
                    keepStatus();
                    break;
            }
        }
    };

    /**
     * Holds at most one worker; startWorker interrupts and replaces any earlier thread before
     * starting a new one.
     */
    private Thread workerThread;
    /**
     * Set in init; startWorker and the Handler both write to it, so init must run before either.
     */
    private TextView statusText;

    private final View.OnClickListener backClickListener = this::onBackClick;

    private final View.OnClickListener startClickListener = this::onStartClick;

    /**
     * Positive-button handler of the overwrite confirmation. It repeats the checks from
     * onStartClick but calls startWorker directly rather than checkExistingFile, so the
     * existing-file dialog is not shown a second time.
     */
    private void recheckPermissions(DialogInterface dialog, int which) {
        int permission = getBaseContext().checkCallingOrSelfPermission("android.permission.READ_CONTACTS");
        // On API 30 and above, all-files access counts as granted regardless of
        // WRITE_EXTERNAL_STORAGE; below API 30, or without that access, the WRITE_EXTERNAL_STORAGE
        // check alone decides.
        int permStorageResult = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
                ? PackageManager.PERMISSION_GRANTED : getBaseContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        // Contacts is checked first, so the storage dialog only appears once contacts access is
        // granted; with both missing, only the contacts dialog shows on this pass.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(TryOutActivity.this, true);
            builder.setTitle(getString(R.string.info_desc)).setMessage(getString(R.string.permission_contacts))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.tip_setting), this::openContactsSettingsAfterRecheck).create();
            builder.show();
        } else if (permStorageResult != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(TryOutActivity.this, true);
            builder.setTitle(getString(R.string.info_desc)).setMessage(getString(R.string.permission_storage))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.tip_setting), this::openStorageSettingsAfterRecheck).create();
            builder.show();
        } else {
            this.startWorker();
        }
    }

    /**
     * Opens the system app-details page for this package, identified by a package: URI. Nothing
     * here re-checks on return, so the user must tap start again.
     */
    private void openContactsSettings(DialogInterface dialog, int which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    private void openStorageSettings(DialogInterface dialog, int which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    /**
     * Start-button handler: same permission checks as recheckPermissions, but on success it goes
     * on to checkExistingFile instead of starting the worker at once.
     */
    private void onStartClick(View source) {
        int permission = getBaseContext().checkCallingOrSelfPermission("android.permission.READ_CONTACTS");
        int permStorageResult = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
                ? PackageManager.PERMISSION_GRANTED : getBaseContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(TryOutActivity.this, true);
            builder.setTitle(getString(R.string.info_desc)).setMessage(getString(R.string.permission_contacts))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.tip_setting),
                    this::openContactsSettings).create();
            builder.show();
        } else if (permStorageResult != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(TryOutActivity.this, true);
            builder.setTitle(getString(R.string.info_desc)).setMessage(getString(R.string.permission_storage))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.tip_setting),
                    this::openStorageSettings).create();
            builder.show();
        } else {
            this.checkExistingFile();
        }
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.act_tryout);
        init();
    }

    /**
     * Makes the title bar's back area visible and wires it and the start button to their
     * listeners.
     */
    private void init() {
        TextView title = this.findViewById(R.id.title_tv);
        title.setText(R.string.check_title);
        LinearLayout leftLayout = this.findViewById(R.id.base_title_left);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this.backClickListener);
        View startButton = this.findViewById(R.id.btn_start);
        startButton.setOnClickListener(this.startClickListener);

        this.statusText = this.findViewById(R.id.tv_status);

        this.resetStatus(true);
    }

    /**
     * Runs on the UI thread: writes the progress message, then hands the export to a fresh
     * StorageCheckTask thread.
     */
    private void startWorker() {
        this.resetStatus(false);
        this.statusText.setText(this.getString(R.string.check_progress));
        // interrupt only requests a stop; run itself never checks the flag, so whether an earlier
        // export ends depends on DataExporter.
        if (this.workerThread != null) {
            this.workerThread.interrupt();
            this.workerThread = null;
        }
        this.workerThread = new Thread(new StorageCheckTask(this));
        this.workerThread.start();
    }

    private void openContactsSettingsAfterRecheck(DialogInterface dialog, int which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    private void openStorageSettingsAfterRecheck(DialogInterface dialog, int which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    /**
     * Inner class so run can reach the activity's messageHandler; it keeps the activity as the
     * Context passed to the export.
     */
    class StorageCheckTask implements Runnable {
        private final Context context;

        public StorageCheckTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Blocking export kept off the UI thread; true maps to message 2 and false to -2, both
            // delivered on the main looper.
            if (DataExporter.exportTryData(this.context)) {
                messageHandler.sendEmptyMessage(2);
            } else {
                messageHandler.sendEmptyMessage(-2);
            }
        }
    }

    /**
     * In this class it is reached only after both permissions pass. If anything exists at
     * BackupPaths.EXPORT_PATH, the user must confirm before the worker starts; otherwise it starts
     * at once.
     */
    public void checkExistingFile() {
        if ((new File(BackupPaths.EXPORT_PATH)).exists()) {
            this.showConfirmDialog(TryOutActivity.this, this.getString(R.string.info_desc),
                this.getString(R.string.check_confirm), true);
        } else {
            this.startWorker();
        }
    }

    /**
     * Positive button leads to recheckPermissions; when showCancel is true a neutral button is
     * added that only cancels the dialog.
     */
    public void showConfirmDialog(Context context, String title, String content, boolean showCancel) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context, true);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(this.getString(R.string.check_confirm_ok),
            this::recheckPermissions);
        if (showCancel) {
            builder.setNeutralButton(this.getString(R.string.check_cancel), TryOutActivity::cancelDialog);
        }
        builder.show();
    }

    /**
     * Static because it uses no activity state; cancelling dismisses the dialog without starting
     * anything.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onBackClick(View source) {
        this.onBackPressed();
    }

    /**
     * Clears the text only when keep is false; with true it does nothing and the current text
     * stays.
     */
    private void resetStatus(boolean keep) {
        if (!keep) {
            this.statusText.setText("");
        }
    }

    private void keepStatus() {
        this.resetStatus(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

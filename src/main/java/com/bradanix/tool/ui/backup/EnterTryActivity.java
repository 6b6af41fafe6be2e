/*
 * Walks the user from a typed base name to a trial import. The insert click requests
 * WRITE_CONTACTS, then storage access suited to the Android version, and each granted route lands
 * in onStoragePermitted and so in startImport. startImport checks the name and file, parks a
 * TryImportRunnable in importThread and shows a confirm dialog; the thread starts only from that
 * dialog's positive button. The worker's boolean result returns as message 1 or -1 on handler,
 * which updates resultView and empties the input. The two request codes route each permission
 * answer back to the step that asked for it.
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
import android.widget.EditText;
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
import export.ImportUtils;
import toast.ToastHelper;

/**
 * Trial import screen, built like EnterActivity but using ImportUtils.importTryFile and its own
 * layout. Import runs only after contacts permission, storage access, file checks and a confirm
 * dialog.
 */
public class EnterTryActivity extends BaseActivity {
    // 联系人权限申请码
    public static final int PERMISSION_REQUEST_CONTACTS = 1024;
    // 存储权限申请码
    public static final int PERMISSION_REQUEST_STORAGE = 1025;

    public EditText inputField;
    public TextView resultView;
    /**
     * Set by startImport and started by startImportThread. Between the two it is a created but
     * unstarted Thread, and after a run it stays as a finished one until the next startImport
     * replaces it.
     */
    public Thread importThread;

    /**
     * Messages come from the worker thread; handling them on the main looper lets the views be
     * updated. Codes other than 1 and -1 are dropped.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // The counts come from ImportUtils after the worker has finished, so the
                    // message reflects the completed run.
                    resultView.setText(String.format(getString(R.string.enter_success),
                            ImportUtils.getImportedCount(), ImportUtils.getTotalCount()));
                    // Clearing follows both outcomes, so the next import needs the file name typed
                    // again.
                    clearInput();
                    break;
                case -1:
                    // A failure shows a fixed message and reads no counts.
                    resultView.setText(getString(R.string.enter_fail));
                    clearInput();
                    break;
            }
        }
    };

    @Override
    public void initialize(Bundle savedInstanceState) {
        // init looks up views in this layout, so it must follow setContentView.
        setContentView(R.layout.activity_enter_try);
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty if the request was interrupted, and then nothing follows.
        if (requestCode == PERMISSION_REQUEST_CONTACTS) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //如果用户选择了拒绝，并且勾选不再提示则应该提示打开设置界面
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        if (getBaseContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, true);
                            builder.setTitle(getString(R.string.dialog_permission_hint))
                                    .setMessage(getString(R.string.dialog_contact_permission))
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton(getString(R.string.dialog_permission_open), (dialog, which) -> openAppSettings(dialog, which))
                                    .create();
                            builder.show();
                        }
                        // Returning ends the chain, so a denied contacts permission never reaches
                        // the storage check.
                        return;
                    }
                } else if (i == grantResults.length - 1) {
                    // With the single WRITE_CONTACTS request, index 0 is also the last, so one
                    // grant moves straight on to storage.
                    checkStoragePermission();
                }
            }
        } else if (requestCode == PERMISSION_REQUEST_STORAGE) {
            // Only the M-to-Q runtime storage request reaches this branch, and import continues
            // only when both read and write are held.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.showToast(this, "请开启存储或管理文件权限！");
            } else {
                onStoragePermitted();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The all-files access screen returns here on R and later. Its resultCode is ignored and
        // the actual permission state is queried, so leaving the screen without granting shows the
        // toast.
        if (requestCode == PERMISSION_REQUEST_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                onStoragePermitted();
            } else {
                ToastHelper.showToast(this, "请开启存储或管理文件权限！");
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.try_enter));

        LinearLayout backBtn = findViewById(R.id.common_title_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(backListener);

        // These lookups must happen before any click or message, as startImport, clearInput and
        // handler read inputField and resultView.
        inputField = findViewById(R.id.edit_text);
        findViewById(R.id.btn_insert).setOnClickListener(insertListener);
        resultView = findViewById(R.id.tv_result);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 返回按钮监听
    public final View.OnClickListener backListener = this::onBackClick;

    private void onBackClick(View v) {
        onBackPressed();
    }

    // 导入按钮监听
    public final View.OnClickListener insertListener = this::onInsertClick;

    private void onInsertClick(View v) {
        // The click starts the permission chain, not the import; startImport is reached once every
        // permission resolves, possibly after another screen returns.
        checkContactsPermission();
    }

    /**
     * 显示确认对话框
     *
     * @param context    上下文
     * @param titleStr   标题
     * @param messageStr 信息
     * @param cancelAble 是否有取消按钮
     */
    public void showConfirmDialog(Context context, String titleStr, String messageStr, boolean cancelAble) {
        // The positive button starts the prepared thread through onConfirmClick. The cancel button
        // appears only when cancelAble is true, and using it leaves the thread unstarted.
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context, true);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(titleStr);
        builder.setMessage(messageStr);
        builder.setPositiveButton(getString(R.string.dialog_sure), (dialog, which) -> onConfirmClick(dialog, which));
        if (cancelAble) {
            builder.setNeutralButton(getString(R.string.dialog_cancel), (dialog, which) -> cancelDialog(dialog, which));
        }
        builder.show();
    }

    public void startImport() {
        String fileName = inputField.getText().toString();
        // Only a zero-length name is refused; the message appears both as a toast and in
        // resultView.
        if (fileName.equals("")) {
            ToastHelper.showToast(this, getString(R.string.enter_file_name_null));
            resultView.setText(getString(R.string.enter_file_name_null));
            return;
        }
        // For an input of trial1, the checked file is BackupPaths.BACKUP_DIR followed by
        // trial1.txt, so the directory string must end with a separator for the file to sit inside
        // it.
        File toImport = new File(BackupPaths.BACKUP_DIR + fileName + ".txt");
        if (!toImport.exists()) {
            ToastHelper.showToast(this, getString(R.string.enter_file_not_exist));
            resultView.setText(getString(R.string.enter_file_not_exist));
            return;
        }
        if (importThread != null) {
            // A running import is left to finish, and its status stays shown; no second one starts.
            if (importThread.isAlive()) {
                return;
            }
            // A thread that is not alive here has either finished or was never started after a
            // cancelled dialog. A Thread cannot be restarted, so it is dropped and rebuilt below.
            importThread.interrupt(); // 中断已有线程
            importThread = null;
        }
        // Creating the thread does not run it; the confirm dialog decides whether it starts.
        importThread = new Thread(new TryImportRunnable(this, BackupPaths.BACKUP_DIR + fileName + ".txt"));
        showConfirmDialog(this, getString(R.string.dialog_permission_hint), getString(R.string.enter_dialog_hint), true);
    }

    private void startImportThread() {
        // The in-progress text stays visible until handler receives the worker's result.
        resultView.setText(getString(R.string.enter_status));
        // Without a prepared thread, only the status text changes.
        if (importThread != null) {
            importThread.start();
        }
    }

    private void clearInput() {
        inputField.setText("");
    }

    /**
     * Runs off the main thread and hands only success or failure to handler, which reads the
     * counts from ImportUtils afterwards.
     */
    public class TryImportRunnable implements Runnable {
        public final String filePath;
        public final Context context;

        public TryImportRunnable(Context context, String filePath) {
            this.filePath = filePath;
            this.context = context;
        }

        @Override
        public void run() {
            // importTryFile's boolean maps to message 1 for true and -1 for false.
            if (ImportUtils.importTryFile(context, filePath)) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(-1);
            }
        }
    }

    private void checkContactsPermission() {
        // If the permission is already held, the chain skips the runtime dialog and goes straight
        // to storage.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_CONTACTS},
                    PERMISSION_REQUEST_CONTACTS);
        } else {
            // 已有权限，继续请求存储权限
            checkStoragePermission();
        }
    }

    private void checkStoragePermission() {
        // 高版本需要MANAGE_EXTERNAL_STORAGE权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later, isExternalStorageManager is the test. Otherwise the app's all-files
            // access screen opens and onActivityResult resumes the chain.
            if (Environment.isExternalStorageManager()) {
                onStoragePermitted();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, PERMISSION_REQUEST_STORAGE);
            }
        }
        // 低版本需要存通用的READ_EXTERNAL_STORAGE和WRITE_EXTERNAL_STORAGE权限
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Between M and Q both storage permissions are needed; missing either triggers a
            // request answered in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_STORAGE);
            } else {
                onStoragePermitted();
            }
        } else {
            // 其他版本默认已授权
            onStoragePermitted();
        }
    }

    /**
     * Opens the app details page in system settings, the place where a permission refused with
     * don't ask again can be turned on. The dialog arguments are not used.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    // 确认读取
    private void onConfirmClick(DialogInterface dialog, int which) {
        startImportThread();
    }

    /**
     * Dismissing the confirm dialog leaves importThread built but not started, and startImport
     * discards it on the next call.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onStoragePermitted() {
        // The runtime grant, the settings-screen result and the pre-M branch all converge here, so
        // each completed permission chain calls startImport once.
        startImport();
    }
}

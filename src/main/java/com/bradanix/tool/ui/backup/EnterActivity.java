/*
 * Imports a backup text file whose base name the user types. The insert button starts a chain that
 * secures contacts write permission first, then storage access: all-files access from Android R,
 * read and write storage from M, and nothing further below M. Every route that grants storage ends
 * in onStoragePermitted and so in startImport, which checks the name and file and parks a worker
 * in importThread. Only the confirm dialog's positive button starts that worker. The worker calls
 * ImportUtils.importFile off the main thread and reports through handler, which writes the outcome
 * into resultView and clears the input.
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

public class EnterActivity extends BaseActivity {
    // 联系人权限申请码
    public static final int PERMISSION_REQUEST_CONTACTS = 1024;
    // 存储权限申请码
    public static final int PERMISSION_REQUEST_STORAGE = 1025;

    public EditText inputField;
    public TextView resultView;
    /**
     * Holds the worker from startImport until the confirm button is pressed. At any moment it may
     * be unstarted, running or finished, and startImport replaces it unless it is still alive.
     */
    public Thread importThread;

    /**
     * Bound to the main looper so the worker's result messages are handled on the UI thread. Code
     * 1 means the import succeeded, -1 means it failed, and any other code is ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // The format string receives the imported count, then the total count, from
                    // ImportUtils; with 8 of 10 records imported it is filled with 8 and then 10.
                    resultView.setText(String.format(getString(R.string.enter_success),
                            ImportUtils.getImportedCount(), ImportUtils.getTotalCount()));
                    // Input is cleared after both outcomes, so a repeated import needs the name
                    // typed again.
                    clearInput();
                    break;
                case -1:
                    resultView.setText(getString(R.string.enter_fail));
                    clearInput();
                    break;
            }
        }
    };

    @Override
    public void initialize(Bundle savedInstanceState) {
        // The layout must be set before init looks up its views.
        setContentView(R.layout.activity_enter);
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only WRITE_CONTACTS is requested under this code, so the loop normally sees one result.
        // An empty grantResults, as when the request is interrupted, leads to no further step.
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
                        // The chain ends here after this denial; the import waits for the next
                        // click.
                        return;
                    }
                } else if (i == grantResults.length - 1) {
                    // With one requested permission, index 0 is also the last, so a single grant
                    // moves straight on to storage.
                    checkStoragePermission();
                }
            }
        } else if (requestCode == PERMISSION_REQUEST_STORAGE) {
            // Only the runtime storage request used on M through Q arrives here, and import
            // continues only when both read and write are held.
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
        // From Android R, access is granted on the all-files access screen rather than a runtime
        // dialog. The live isExternalStorageManager state is checked instead of resultCode, so
        // backing out without granting shows the toast.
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
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.home_enter));

        LinearLayout backBtn = findViewById(R.id.common_title_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(backListener);

        // inputField and resultView must be found here before any click, since startImport,
        // clearInput and handler read them.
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
        // A click only starts the permission chain; startImport runs when the chain reaches
        // onStoragePermitted, possibly after another screen or dialog returns.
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
        // The positive button starts the already prepared importThread. The neutral button is
        // added only when cancelAble is true; it cancels the dialog and leaves that thread
        // unstarted.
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
        // The text is taken as a base name, so an input of backup1 resolves to
        // BackupPaths.BACKUP_DIR followed by backup1.txt. Only exactly empty text is refused;
        // whitespace is kept as typed.
        String fileName = inputField.getText().toString();
        if (fileName.equals("")) {
            ToastHelper.showToast(this, getString(R.string.enter_file_name_null));
            resultView.setText(getString(R.string.enter_file_name_null));
            return;
        }
        // The runnable below builds the same path string, so the existence check and the import
        // refer to the same file.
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
            // A thread that is not alive here has either finished or was never started because the
            // dialog was cancelled. A Thread can be started only once, so it is dropped and a new
            // one is built.
            importThread.interrupt(); // 中断已有线程
            importThread = null;
        }
        // The thread is only created here and waits for the confirm button. A cancelled dialog
        // leaves it unstarted for the next call to replace.
        importThread = new Thread(new ImportRunnable(this, BackupPaths.BACKUP_DIR + fileName + ".txt"));
        showConfirmDialog(this, getString(R.string.dialog_permission_hint), getString(R.string.enter_dialog_hint), true);
    }

    public final void startImportThread() {
        // The status text is shown before the worker starts and stays until handler replaces it
        // with the outcome.
        resultView.setText(getString(R.string.enter_status));
        // If no import was prepared, only the status text changes.
        if (importThread != null) {
            importThread.start();
        }
    }

    public final void clearInput() {
        inputField.setText("");
    }

    /**
     * Runs on the worker thread, touches no views, and reports only a success flag through
     * handler. The counts are read from ImportUtils later, on the main thread.
     */
    public class ImportRunnable implements Runnable {
        public final String filePath;
        public final Context context;

        public ImportRunnable(Context context, String filePath) {
            this.filePath = filePath;
            this.context = context;
        }

        @Override
        public void run() {
            // A true result becomes message 1 and false becomes -1.
            if (ImportUtils.importFile(context, filePath)) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(-1);
            }
        }
    }

    public final void checkContactsPermission() {
        // If the permission must be requested, the chain resumes in onRequestPermissionsResult; if
        // it is already held, the chain goes straight to storage.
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

    public final void checkStoragePermission() {
        // 高版本需要MANAGE_EXTERNAL_STORAGE权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later, isExternalStorageManager decides. Without it, the app's all-files
            // access screen opens and the answer arrives in onActivityResult under
            // PERMISSION_REQUEST_STORAGE.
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
            // Missing either permission triggers a request that is answered in
            // onRequestPermissionsResult.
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
     * Opens this app's system details page, where a permission refused with don't ask again can be
     * enabled. The dialog and which arguments are not used.
     */
    public final void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    // 确认读取
    public final void onConfirmClick(DialogInterface dialog, int which) {
        startImportThread();
    }

    /**
     * Needs only the dialog it is given; cancelling leaves importThread prepared but unstarted.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public final void onStoragePermitted() {
        // The runtime grant, the settings-screen result and the pre-M branch all converge here, so
        // startImport runs once for each completed permission chain.
        startImport();
    }
}

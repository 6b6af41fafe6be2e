/*
 * Screen for deleting the account, where two text views open the same non-cancelable confirmation
 * dialog with different texts. Only the dialog whose button text equals the delete-confirm string
 * starts deletion. Deletion shows a loading dialog and runs DeleteAccountThread, but only for a
 * logged-in user who is not a visitor. The activity listens for the thread's logout message on the
 * event bus between initData and onDestroy. When the message arrives it dismisses the loading
 * dialog, opens DeleteResultActivity and finishes.
 */
package com.bradanix.tool.ui.login;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import app.payment.HelperRegistry;
import app.util.Constants;
import app.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.dialog.DeleteDialog;
import com.bradanix.tool.dialog.LoadingDialog;

import toast.ToastHelper;

import org.greenrobot.eventbus.ThreadMode;

public class DeleteActivity extends BaseActivity {

    /**
     * Holds only the latest dialog, replaced on each showConfirmDialog call, so the click handler
     * and onDestroy dismiss that one.
     */
    public DeleteDialog confirmDialog;

    @Override
    public void initData() {
        EventBusUtils.register(this);

        titleBar.setBarTitle(getString(R.string.tv_delete));

        findViewById(R.id.tv_delete_remind).setOnClickListener(remindClickListener);
        findViewById(R.id.tv_delete_apply).setOnClickListener(applyClickListener);
    }

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(onBackClickListener);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);

        setContentView(R.layout.activity_delete);
    }

    /**
     * BtnText also selects the action. For example, the remind dialog passes the clarified text,
     * so its confirm button only closes the dialog, while the apply dialog passes the
     * delete-confirm text and reaches the deletion branch.
     */
    public final void showConfirmDialog(String title, String showInfo, String BtnText) {
        confirmDialog = new DeleteDialog(this, title
                , showInfo, BtnText, view -> {
            if (view.getId() == R.id.tv_delete_cancel) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            } else if (view.getId() == R.id.tv_delete_confirm) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (getString(R.string.tv_delete_confirm).equals(BtnText)) {
                    // Both checks must pass; otherwise a not-logged-in toast is shown and no
                    // thread starts.
                    if (Backup.getAppUser().login() && !Backup.getAppUser().isVisitor) {
                        loadingDialog = LoadingDialog.show(this, getString(R.string.tv_loading_write));
                        // The thread reports back only through the event bus message handled in
                        // onEventBus, not through a direct call.
                        new DeleteAccountThread(this).start();
                    } else {
                        ToastHelper.showToast(this, getString(R.string.tv_not_login));
                    }
                }
            }
        });
        confirmDialog.setCancelable(false); /*dialog 点击外部不消失*/
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    public final View.OnClickListener onBackClickListener = view -> onBackPressed();

    public final View.OnClickListener remindClickListener = view -> {
        showConfirmDialog(getString(R.string.tv_delete_remind), getString(R.string.tv_delete_reminds)
                , getString(R.string.tv_clarified));
    };

    public final View.OnClickListener applyClickListener = view -> {
        showConfirmDialog(getString(R.string.tv_delete), getString(R.string.tv_delete_info)
                , getString(R.string.tv_delete_confirm));
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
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
        // Unregistering here pairs with the register call in initData, so the activity stops
        // receiving messages once it is destroyed.
        EventBusUtils.unregister(this);
        HelperRegistry.close(-2);
        HelperRegistry.close(-9);
        HelperRegistry.close(-5);
        // Dismissing the dialog before super.onDestroy keeps it from outliving the activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the worker thread's message on the UI thread, so the dialog and
     * navigation calls below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Message message) {
        if (message.what == Constants.BUS_LOG_OUT) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            Intent intent = new Intent();
            intent.setClass(this, DeleteResultActivity.class);
            startActivity(intent);

            // Finishing removes this screen from the back stack, so returning from the result
            // screen does not show the deletion screen again.
            finish();
        }

    }
}

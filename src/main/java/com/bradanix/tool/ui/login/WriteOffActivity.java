/*
 * Account write-off screen. The back button leaves, while the remind and write-off buttons each
 * open a DeleteDialog that can't be cancelled and whose clicks go to onDialogClick. Confirming the
 * write-off dialog for a logged-in, non-visitor user shows a loading dialog and starts
 * LogoutThread. The BUS_LOG_OUT message that thread posts comes back through onEventBus, which
 * opens DeleteResultActivity and finishes this screen.
 */
package com.bradanix.tool.ui.login;

import com.bradanix.tool.dialog.DeleteDialog;
import com.bradanix.tool.dialog.LoadingDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;

import app.util.Constants;

import toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 账号注销页面
 */
public class WriteOffActivity extends BaseActivity
{
    /**
     * Latest dialog built by showConfirmDialog; onDialogClick and onDestroy dismiss it only when
     * it is non-null.
     */
    public DeleteDialog dialog;

    /**
     * Each listener is bound once per instance through a method reference and attached to its view
     * in init.
     */
    public final View.OnClickListener onBackClickListener = this::backClick;

    public final View.OnClickListener onRemindClickListener = this::remindClick;

    public final View.OnClickListener onWriteOffClickListener = this::writeOffClick;

    private void init()
    {
        // Registration happens on every initialize; the matching unregister is in onDestroy, so the
        // two must stay paired.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.tv_write_off));
        findViewById(R.id.img_back).setOnClickListener(onBackClickListener);
        findViewById(R.id.tv_remind).setOnClickListener(onRemindClickListener);
        findViewById(R.id.tv_write_off).setOnClickListener(onWriteOffClickListener);
    }

    private void backClick(View v)
    {
        onBackPressed();
    }

    private void remindClick(View v)
    {
        showConfirmDialog(getString(R.string.tv_write_off_remind),
                getString(R.string.tv_write_off_reminds), getString(R.string.tv_clarified));
    }

    private void writeOffClick(View v)
    {
        showConfirmDialog(getString(R.string.tv_write_off),
                getString(R.string.tv_write_off_info), getString(R.string.tv_write_off_confirm));
    }

    @Override
    protected void initialize(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_writeoff);
        // The layout must be set first, because init looks up its views with findViewById.
        init();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Dismissing here keeps an open dialog from outliving the activity, and nulling drops the
        // reference.
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final Message msg)
    {
        // 1002: account write-off finished
        if (msg.what == Constants.BUS_LOG_OUT)
        {
            // loadingDialog is assigned in this class only when a logout starts, so the null check
            // is still needed.
            if (loadingDialog != null)
            {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(this, DeleteResultActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so going back from DeleteResultActivity does not land
            // here again.
            this.finish();
        }
    }

    /**
     * Both the remind and the write-off dialogs send their clicks here; only the write-off
     * dialog's confirm (its text is tv_write_off_confirm) starts the logout.
     */
    public final void onDialogClick(View view)
    {
        // Cancel only closes the dialog and changes nothing else.
        if (view.getId() == R.id.tv_delete_cancel)
        {
            if (dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
        else if (view.getId() == R.id.tv_delete_confirm)
        {
            if (dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
            // Both dialogs share the tv_delete_confirm id, so the button text is what tells them
            // apart; the remind dialog's tv_clarified text exits here.
            if (!getString(R.string.tv_write_off_confirm).contentEquals(((TextView) view).getText()))
            {
                return;
            }
            // Anyone not logged in, or logged in as a visitor, gets the tv_not_login toast instead
            // of a logout.
            if (Backup.getAppUser().login() && !Backup.getAppUser().isVisitor)
            {
                // This dialog stays up until onEventBus receives the thread's message, at least
                // two seconds later because of the thread's initial sleep.
                loadingDialog = LoadingDialog.show(this, getString(R.string.tv_loading_write));

                new LogoutThread(this).start();
            }
            else
            {
                ToastHelper.showToast(this, getString(R.string.tv_not_login));
            }
        }
    }

    public final void showConfirmDialog(String title, String content, String confirm)
    {
        dialog = new DeleteDialog(this, title, content,
                confirm, this::onDialogClick);
        // With back press and outside touches disabled, the user must press one of the dialog's
        // buttons, and onDialogClick handles both.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

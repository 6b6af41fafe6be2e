/*
 * Runs the local account deletion off the main thread. It waits two seconds, then blanks the
 * current user's identity fields and marks the user as a visitor. It then posts a logout message
 * on the event bus and finally clears the stored preference, payment status, user and result
 * records.
 */
package com.bradanix.tool.ui.login;

import android.os.Message;

import app.database.ResultHelper;
import app.database.UserHelper;
import app.payment.PayMarkHelper;
import app.util.Constants;
import app.util.EventBusUtils;
import app.util.Log;
import app.util.PreferenceUtils;

import com.bradanix.tool.Backup;
import com.bradanix.tool.bean.AppLoginUser;

/**
 * Clears the local account data after a short delay and announces the change with message 1002.
 */
public class DeleteAccountThread extends Thread {
    public final DeleteActivity activity;

    public DeleteAccountThread(final DeleteActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void run() {
        super.run();
        try {
            // An interrupted sleep is only logged and the clearing below still runs.
            Thread.sleep(2000);
        } catch (
                InterruptedException e) {
            Log.error("WriteOffActivity-->WriteOff-->" + e);
        }

        final AppLoginUser user = Backup.getAppUser();
        user.uid = "";
        user.name = "";
        user.account = "";
        user.phone = "";

        PreferenceUtils.putBoolean(user.config, "isVisitor", true);
        user.notifyWhenLogin();

        Message message = Message.obtain();
        message.what = Constants.BUS_LOG_OUT;
        // The message is posted before the stores below are cleared, so the activity may react
        // while this thread is still clearing them.
        EventBusUtils.post(message);

        PreferenceUtils.putString(Constants.APP, "", "");
        Backup.getAppUser().notifyWhenLogin();

        PayMarkHelper.clearPayStatus();
        UserHelper.clearUser();
        ResultHelper.clearResult();
    }
}

/*
 * Resets the signed-in account in the background after a two-second pause. It blanks the shared
 * app user's identity fields and marks it as a visitor, then posts a BUS_LOG_OUT message on the
 * default EventBus. It then clears the stored payment status, user records and result records.
 * WriteOffActivity starts it and reacts to the posted message.
 */
package com.bradanix.tool.ui.login;

import android.os.Message;

import com.bradanix.tool.Backup;
import com.bradanix.tool.bean.AppLoginUser;

import app.util.Constants;
import app.util.Log;
import app.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import app.database.ResultHelper;
import app.database.UserHelper;

import app.payment.PayMarkHelper;

public class LogoutThread extends Thread
{
    private final WriteOffActivity writeOffActivity;
    
    public LogoutThread(WriteOffActivity writeOffActivity)
    {
        this.writeOffActivity = writeOffActivity;
    }
    
    @Override
    public void run()
    {
        super.run();
        try
        {
            // An interrupt only cuts this wait short; the error is logged and the reset below
            // still runs.
            sleep(2000);
        }
        catch (InterruptedException e)
        {
            Log.error("WriteOffActivity-->WriteOff-->" + e);
        }
        AppLoginUser user = Backup.getAppUser();
        user.uid = "";
        user.name = "";
        user.user_avatar = "";
        user.account = "";
        user.phone = "";
        PreferenceUtils.putBoolean(user.config, "isVisitor", true);
        user.notifyWhenLogin();
        
        // EventBus delivers this to WriteOffActivity's MAIN-mode subscriber on the main thread, so
        // the clearing calls below can still be running while that screen moves on.
        Message msg = Message.obtain();
        msg.what = Constants.BUS_LOG_OUT;
        EventBus.getDefault().post(msg);
        
        PreferenceUtils.putString(Constants.APP, "", "");
        Backup.getAppUser().notifyWhenLogin();
        PayMarkHelper.clearPayStatus();
        UserHelper.clearUser();
        ResultHelper.clearResult();
    }
}

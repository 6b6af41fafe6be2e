package com.bradanix.tool.ui.login;

import android.os.Message;

import com.bradanix.tool.Backup;
import com.bradanix.tool.bean.AppUser;

import util.LogUtils;
import util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import cache.ResultCache;
import cache.UserCache;

import pay.PayController;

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
            // If the 2-second wait is interrupted, the error is logged and the logout still goes
            // ahead.
            sleep(2000);
        }
        catch (InterruptedException e)
        {
            LogUtils.e("WriteOffActivity-->WriteOff-->" + e);
        }
        AppUser user = Backup.getAppUser();
        user.uid = "";
        user.name = "";
        user.head = "";
        user.account = "";
        user.phone = "";
        PrefsUtils.putBoolean(user.config, "isVisitor", true);
        user.notifyWhenLogin();
        
        // The code 1002 must match WriteOffActivity.onEventBus. It is posted before the later
        // clears, so the result screen can open while they are still running.
        Message msg = Message.obtain();
        msg.what = 1002;
        EventBus.getDefault().post(msg);
        
        PrefsUtils.putString("app", "", "");
        Backup.getAppUser().notifyWhenLogin();
        PayController.clearPayStatus();
        UserCache.clearUser();
        ResultCache.clearResult();
    }
}

/*
 * Receives SMSSDK results and posts each onto LoginActivity's UI thread through runOnUiThread,
 * because the handling touches views. A successful code submission signs in by phone; a successful
 * code request starts the countdown and stores the request time; other failures show the mapped
 * error, except an interrupted code request.
 */
package com.bradanix.tool.ui.login;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

/* 短信回调任务 */
public class SmsEventHandler extends EventHandler {

    private final LoginActivity loginActivity;

    public SmsEventHandler(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) { //提交短信验证码后
            loginActivity.runOnUiThread(() -> {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    loginActivity.loginByPhone();
                } else {
                    loginActivity.showSmsError(data); // 表示没通过，数据有异常
                }
            });
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE ||
                event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) { //获取验证码后
            loginActivity.runOnUiThread(() -> {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // countdown is set before the first message so the first tick shows the full
                    // 60 seconds.
                    loginActivity.countdown = loginActivity.MAX_COUNTDOWN;
                    loginActivity.handler.sendEmptyMessage(0);
                    // Stored only on success, so a failed request does not start the 60-second
                    // limit in sendCodeListener.
                    loginActivity.prefHelper.putLong(LoginActivity.START_TIME_KEY, System.currentTimeMillis());
                } else {
                    if (!(data instanceof UserInterruptException)) {//用户中断时不提示
                        loginActivity.showSmsError(data); // 表示没通过，数据有异常
                    }
                }
            });
        }
    }
}

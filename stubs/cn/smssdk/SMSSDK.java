/*
 * Stand-in for the SMS verification-code SDK class cn.smssdk.SMSSDK (a sign-in service that cannot
 * be had here). This is NOT the SDK: it is a plain local stand-in, written from this app's callers
 * (LoginActivity, SmsEventHandler), that lets SMS login run.
 *
 * getVerificationCode: a phone that is not 11 digits gets error 457; otherwise a random 6-digit
 * code is kept for that phone and "sent" by printing it to System.out and to android.util.Log
 * (tag "SMSSDK", level INFO, message "verification code for <phone>: <code>"), then
 * RESULT_COMPLETE is reported. submitVerificationCode: the code last sent to that phone reports
 * RESULT_COMPLETE, anything else reports RESULT_ERROR with a plain java.lang.Throwable whose
 * message is {"status":468,"detail":"..."}. Every registered EventHandler is called directly on
 * the calling thread (SmsEventHandler moves to the UI thread itself).
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(String zone, String phone, String template,
                                           OnSendMessageHandler listener) {
        if (phone == null || !phone.matches("\\d{11}")) {
            dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    error(457, "The phone number is not valid"));
            return;
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        SENT_CODES.put(phone, code);
        String line = "verification code for " + phone + ": " + code;
        System.out.println(TAG + ": " + line);
        Log.i(TAG, line);
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String zone, String phone, String code) {
        String sent = phone == null ? null : SENT_CODES.get(phone);
        if (sent != null && sent.equals(code)) {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    error(468, "The verification code is wrong"));
        }
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void dispatch(int event, int result, Object data) {
        for (EventHandler handler : HANDLERS) {
            handler.afterEvent(event, result, data);
        }
    }
}

/*
 * Stand-in for the Tencent QQ sign-in SDK class com.tencent.tauth.Tencent. Not the SDK: a plain
 * local stand-in, written from this app's callers (Backup.initTencent, LoginActivity), that lets
 * QQ login run. No session is kept (isSessionValid is false, so each tap logs in); login calls
 * listener.onComplete directly with a JSONObject {openid, access_token, expires_in}: the openid is
 * generated once per instance (one per process, as Backup makes one instance), the token anew
 * on each login.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class Tencent {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String EXPIRES_IN = "7776000";

    private final String generatedOpenId = randomHex(32);
    private String openId;
    private String accessToken;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("openid", generatedOpenId);
            answer.put("access_token", randomHex(32));
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            UiError error = new UiError();
            error.errorMessage = String.valueOf(e.getMessage());
            listener.onError(error);
            return 0;
        }
        listener.onComplete(answer);
        return 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public QQToken getQQToken() {
        return new QQToken(openId, accessToken);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }

    private static String randomHex(int length) {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append("0123456789ABCDEF".charAt(RANDOM.nextInt(16)));
        }
        return out.toString();
    }
}

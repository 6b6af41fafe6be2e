/*
 * Stand-in for the Tencent QQ SDK's com.tencent.connect.UserInfo. Not the SDK: a plain local
 * stand-in. getUserInfo calls listener.onComplete directly with the JSONObject
 * {"nickname":"QQ User"} and no avatar field (no figureurl_qq_2), so the app stores avatar "".
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static final String NICKNAME = "QQ User";

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("nickname", NICKNAME);
        } catch (JSONException e) {
            UiError error = new UiError();
            error.errorMessage = String.valueOf(e.getMessage());
            listener.onError(error);
            return;
        }
        listener.onComplete(answer);
    }
}

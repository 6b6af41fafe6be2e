/*
 * Stand-in for the Tencent QQ SDK's callback interface com.tencent.tauth.IUiListener. Not the SDK:
 * a plain local stand-in with the four callbacks LoginActivity overrides. The Tencent and
 * UserInfo stand-ins pass a JSONObject to onComplete.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}

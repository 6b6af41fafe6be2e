/*
 * Stand-in for the SMS SDK's cn.smssdk.OnSendMessageHandler. Not the SDK: an empty local
 * stand-in; the app passes null for it (LoginActivity getVerificationCode).
 */
package cn.smssdk;

public interface OnSendMessageHandler {
}

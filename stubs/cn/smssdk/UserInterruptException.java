/*
 * Stand-in for the SMS SDK's cn.smssdk.UserInterruptException. Not the SDK: a plain local
 * stand-in; SmsEventHandler only tests for it, and the SMSSDK stand-in never raises it.
 */
package cn.smssdk;

public class UserInterruptException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserInterruptException() {
        super();
    }
}

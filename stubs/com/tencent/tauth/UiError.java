/*
 * Stand-in for the Tencent QQ SDK's error holder com.tencent.tauth.UiError. Not the SDK: a plain
 * local stand-in holding the one field LoginActivity reads.
 */
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}

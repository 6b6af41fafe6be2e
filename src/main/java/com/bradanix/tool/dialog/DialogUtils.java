/*
 * Returns an AlertDialog builder with only cancelability preset; callers add the title, message
 * and buttons.
 */
package com.bradanix.tool.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the app's plain alert dialogs.
 */
public class DialogUtils {

    public static AlertDialog.Builder createDialogBuilder(Context context, boolean cancelable) {
        return new AlertDialog.Builder(context).setCancelable(cancelable);
    }
}

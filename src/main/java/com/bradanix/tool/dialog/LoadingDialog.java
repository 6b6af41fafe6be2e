package com.bradanix.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bradanix.tool.R;

/**
 * A modal "please wait" dialog with one line of text.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String tip) {
        super(context, R.style.Tool_Theme);
        setContentView(R.layout.view_tool_load);
        ((TextView) findViewById(R.id.tv_tool_tip)).setText(tip);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Creates the dialog, shows it and returns it.
     */
    public static LoadingDialog show(Context context, String tip) {
        LoadingDialog dialog = new LoadingDialog(context, tip);
        dialog.show();
        return dialog;
    }
}

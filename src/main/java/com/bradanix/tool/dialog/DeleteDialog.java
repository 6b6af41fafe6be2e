package com.bradanix.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradanix.tool.R;

/**
 * A confirm dialog with title, text and a confirm label; both buttons go to the caller's listener,
 * which dismisses it.
 */
public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, String title, String content, String confirmText, View.OnClickListener listener) {
        super(context, R.style.Tool_Theme);
        setContentView(R.layout.view_tool_delete);
        ((TextView) findViewById(R.id.tv_delete_title)).setText(title);
        ((TextView) findViewById(R.id.tv_delete_contact)).setText(content);
        ((TextView) findViewById(R.id.tv_delete_confirm)).setText(confirmText);
        findViewById(R.id.tv_delete_cancel).setOnClickListener(listener);
        findViewById(R.id.tv_delete_confirm).setOnClickListener(listener);
    }
}

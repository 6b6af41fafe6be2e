package com.bradanix.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradanix.tool.R;

/**
 * The pay screens' help: a title, a message and the steps of one function, type 1 import or
 * 2 export. It shows itself; the confirm text closes it.
 */
public class HelpDialog extends Dialog {

    public HelpDialog(Context context, String title, String message, int type) {
        super(context, R.style.Tool_Theme);
        setContentView(R.layout.view_tool_function);
        ((TextView) findViewById(R.id.tv_function_title)).setText(title);
        ((TextView) findViewById(R.id.tv_function_contact)).setText(message);
        findViewById(R.id.layout_function_enter).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_function_export).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_function_confirm).setOnClickListener(v -> dismiss());
        show();
    }
}

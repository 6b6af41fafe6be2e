package com.bradanix.tool.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bradanix.tool.R;

/**
 * Asks to turn notifications on: the settings button is wired by the caller, cancel dismisses.
 */
public class NewsDialog extends Dialog {

    public NewsDialog(Context context) {
        super(context, R.style.Tool_Theme);
        setContentView(R.layout.view_tool_news);
        findViewById(R.id.tv_news_cancel).setOnClickListener(v -> dismiss());
    }
}

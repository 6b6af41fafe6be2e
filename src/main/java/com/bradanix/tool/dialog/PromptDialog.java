package com.bradanix.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bradanix.tool.R;

/**
 * A notice with one confirm button. The layout is set here, so callers can look up
 * {@code tv_prompt_confirm} before {@link #show()}; the close icon dismisses.
 */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context, String content) {
        super(context, R.style.Tool_Theme);
        setContentView(R.layout.view_tool_prompt);
        ((TextView) findViewById(R.id.tv_prompt_content)).setText(content);
        findViewById(R.id.iv_close_prompt).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_prompt_confirm).setOnClickListener(v -> dismiss());
    }
}

package com.bradanix.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.bradanix.tool.R;

/**
 * The policy consent dialog. Each of its buttons and links reports to the listener with whether
 * the consent box is ticked.
 */
public class PurviewDialog extends Dialog {

    public interface OnPurviewListener {
        void onClick(boolean agree, View view);
    }

    public PurviewDialog(Context context, OnPurviewListener listener) {
        super(context, R.style.Tool_Theme);
        setContentView(R.layout.view_tool_purview);
        CheckBox checkBox = findViewById(R.id.check_box_purview);
        View.OnClickListener click = v -> listener.onClick(checkBox.isChecked(), v);
        for (int id : new int[]{R.id.tv_purview_agree, R.id.tv_purview_exit, R.id.tv_purview_service,
                R.id.tv_purview_policy, R.id.tv_pay_service}) {
            findViewById(id).setOnClickListener(click);
        }
    }
}

/*
 * A title bar with a back icon and a title. It inflates its own layout into itself in the
 * constructor, so both child views can be found by id at once. The two setters look the views up
 * again on each call.
 */
package com.bradanix.tool.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanix.tool.R;

/**
 * The title bar of BaseActivity: a back arrow and a title.
 */
public class TitleBar extends LinearLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_base_title, this, true);
    }

    public void setBarTitle(String title) {
        ((TextView) findViewById(R.id.tv_tool_title)).setText(title);
    }

    public void setReturnOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.image_tool_back).setOnClickListener(listener);
    }
}

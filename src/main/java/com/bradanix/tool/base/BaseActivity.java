package com.bradanix.tool.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bradanix.tool.R;
import com.bradanix.tool.dialog.LoadingDialog;

/**
 * Base screen: a title bar, a loading header and a content frame that {@link #setContentView(int)}
 * fills. Subclasses build themselves in {@link #initialize(Bundle)}, whose default runs
 * initLayout, initView and then initData.
 */
public class BaseActivity extends Activity {

    public TitleBar titleBar;
    public View headerView;
    public FrameLayout statusView;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.view_base_activity);
        titleBar = findViewById(R.id.view_title_bar);
        headerView = findViewById(R.id.layout_base_load);
        statusView = findViewById(R.id.layout_base_content);
        initialize(savedInstanceState);
    }

    protected void initialize(Bundle savedInstanceState) {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void setContentView(int layoutResID) {
        statusView.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, statusView, true);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}

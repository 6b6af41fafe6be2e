/*
 * Shows the static usage-instructions screen: it sets the shared title bar to the manual title
 * with a back button, hides the header and inflates its own layout, with no other logic.
 */
package com.bradanix.tool.ui.describe;

import android.view.View;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;

/**
 * 使用说明
 */
public class DescribeActivity extends BaseActivity {

    /**
     * Given to the title bar's return button in initView, so tapping it acts like the system back
     * key.
     */
    public final View.OnClickListener backClickListener = view -> onBackPressed();

    @Override
    public void initData() {
        titleBar.setBarTitle(getString(R.string.tv_manual));
    }

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backClickListener);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_describe);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Confirms an account deletion: initView shows the title bar with the delete title, hides the
 * header, shows the status view and inflates the layout, and the return button finishes the
 * activity.
 */
package com.bradanix.tool.ui.login;

import android.view.View;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;

/**
 * Shown once the account is deleted; back closes it.
 */
public class DeleteResultActivity extends BaseActivity {

    public final View.OnClickListener onBackClickListener = view -> finish();

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(onBackClickListener);
        titleBar.setBarTitle(getString(R.string.tv_delete));
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_delete_result);
    }
}

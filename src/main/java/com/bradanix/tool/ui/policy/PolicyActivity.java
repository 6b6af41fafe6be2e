/*
 * Displays a web page in a WebView created in code. initView sets up the bars and layout, and
 * initData titles the bar from the extra, adds the WebView into the layout_web frame and then
 * loads the URL extra. onDestroy releases the WebView.
 */
package com.bradanix.tool.ui.policy;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;

/**
 * Shows a policy page: the title from the "title" extra, the page at the "url" extra.
 */
public class PolicyActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(view -> onBackPressed());
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_policy);
    }

    @Override
    public void initData() {
        titleBar.setBarTitle(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        FrameLayout layout = findViewById(R.id.layout_web);
        layout.addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView exists only once initData has run, so this check covers a destroy that comes
        // before it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows either the user agreement or the privacy policy, chosen by the int extra "PolicyType",
 * which initialize reads before init builds the screen. The text comes from a raw resource with
 * every "APP" replaced by the app name. The privacy variant also stamps the current date into the
 * text and shows three extra paragraphs whose HTML links are made clickable. Analytics are
 * reported only once a stored first-launch flag is false.
 */
package com.bradanix.tool.ui.policy;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanix.tool.R;

import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.Backup;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.base.BaseApplication;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.TxtReader;

public class AgreementActivity extends BaseActivity {

	private final View.OnClickListener backListener = view -> onBackClick(view);

	// 隐私政策赋值
	private int policyType;

	private void init() {
		// 导航栏
		TextView title = findViewById(R.id.tvTitle);

		// 返回键
		LinearLayout pressBack = findViewById(R.id.ll_back);
		pressBack.setVisibility(View.VISIBLE);
		pressBack.setOnClickListener(backListener);

		// 角标内容
		LinearLayout adLayout = findViewById(R.id.adLayout);

		TextView qqPolicyView = findViewById(R.id.ping1);
		TextView smsPolicyView = findViewById(R.id.ping2);
		TextView analyticsPolicyView = findViewById(R.id.ping3);

		TextView uaContent = findViewById(R.id.tv_ua_content);

		if (policyType == 0) {
			InputStream inputStream = BaseApplication.getInstance().getResources()
					.openRawResource(R.raw.agreement);
			title.setText(getString(R.string.agree));
			uaContent.setText(TxtReader.getTxtString(inputStream).replace("APP", getString(R.string.app_name)));
			// The agreement hides the block of extra link paragraphs that the privacy branch fills
			// and shows.
			adLayout.setVisibility(View.GONE);
		} else if (policyType == 1) {
			InputStream inputStream = BaseApplication.getInstance().getResources()
					.openRawResource(R.raw.privacy);
			title.setText(getString(R.string.intro1));
			uaContent.setText(TxtReader.getTxtString(inputStream)
					.replace("APP", getString(R.string.app_name))
					.replace("【2023】年【1】月【1】日", new SimpleDateFormat("【yyyy】年【MM】月【dd】日", Locale.getDefault()).format(new Date())));
			adLayout.setVisibility(View.VISIBLE);

			String policy = getString(R.string.lauchPolicy) + "\n";
			// Html.fromHtml turns the string's markup into spans, and LinkMovementMethod makes its
			// links respond to taps.
			qqPolicyView.setText(Html.fromHtml(policy + getString(R.string.tencentSdkPolicy)));
			qqPolicyView.setMovementMethod(LinkMovementMethod.getInstance());

			String sdkPolicy = getString(R.string.informationPolicy) + "\n";
			smsPolicyView.setText(Html.fromHtml(sdkPolicy + getString(R.string.sdkPolicy)));
			smsPolicyView.setMovementMethod(LinkMovementMethod.getInstance());

			String Ads = getString(R.string.adPolicy) + "\n";
			analyticsPolicyView.setText(Html.fromHtml(Ads + getString(R.string.adSdkPolicy)));
			analyticsPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override
	protected void initialize(Bundle savedInstanceState) {

		setContentView(R.layout.activity_agreement);

		// A missing extra defaults to 1, so callers that pass nothing get the privacy policy.
		policyType = getIntent().getIntExtra("PolicyType", 1);

		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The flag defaults to true, so if it was never stored, no pause or resume is reported.
		if (!Backup.getConfig().getBoolean("first_time_launch", true)) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!Backup.getConfig().getBoolean("first_time_launch", true)) {
			MobclickAgent.onResume(this);
		}
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}

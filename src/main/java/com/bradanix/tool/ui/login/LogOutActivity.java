/*
 * Runs the account cancellation screen. Two buttons open the same kind of DeleteDialog through
 * showDialog. One shows protocol text read from a raw resource with the ok label, and the other
 * shows the logout message with the determine label. Both dialogs report clicks to onDialogClick,
 * which closes the dialog. Only for the logout confirm does it then check a stored preference
 * value before writing new values and opening DeleteResultActivity. The dialog field holds the
 * dialog created last until onDestroy clears it, and both the click handler and onDestroy use it.
 */
package com.bradanix.tool.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanix.tool.R;

import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.Backup;
import com.bradanix.tool.base.BaseActivity;

import java.io.InputStream;

import com.bradanix.tool.dialog.DeleteDialog;

import app.util.Constants;
import app.util.PreferenceUtils;
import app.util.TxtReader;

import toast.ToastHelper;

/**
 * Account cancellation screen: it shows the cancellation protocol and a confirm dialog, and on
 * success moves to DeleteResultActivity.
 */
public class LogOutActivity extends BaseActivity {

	private final View.OnClickListener backListener = view -> onBackClick(view);
	private final View.OnClickListener protocolListener = view -> showProtocolDialog(view);
	private final View.OnClickListener logoutListener = view -> onLogoutClick(view);

	/**
	 * Replaced on every showDialog call; onDialogClick and onDestroy act only on this latest
	 * instance.
	 */
	private DeleteDialog dialog;

	private void init() {
		TextView title = findViewById(R.id.tvTitle);
		LinearLayout pressBack = findViewById(R.id.ll_back);
		pressBack.setVisibility(View.VISIBLE);
		pressBack.setOnClickListener(backListener);

		title.setText(getString(R.string.logout));

		findViewById(R.id.tv_show_log_out_dialog).setOnClickListener(protocolListener);//注销协议
		findViewById(R.id.btn_logout).setOnClickListener(logoutListener);//注销按钮
	}

	/**
	 * Both dialogs send their button clicks here; which branch runs depends on the clicked view's
	 * id, and the confirm button's text tells the logout dialog from the protocol dialog.
	 */
	private void onDialogClick(View view) {//注销账户
		if (view.getId() == R.id.tv_delete_cancel) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} else if (view.getId() == R.id.tv_delete_confirm) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Only the logout dialog's confirm goes on; the protocol dialog's OK just closes it.
			if (!getString(R.string.determine).contentEquals(((TextView) view).getText())) {
				return;
			}
			// The logout goes ahead only when the value read here matches the failed string; any
			// other value shows the failure toast instead.
			String test = PreferenceUtils.getString(Constants.APP, "失败");
			if (TextUtils.equals(getString(R.string.failed), test)){
				// Writes the account_logout text with the same arguments as the read above, so a
				// later confirm compares against that text.
				PreferenceUtils.putString(Constants.APP, "失败",getString(R.string.account_logout));
				PreferenceUtils.putString(Constants.APP, "no", "no");
				PreferenceUtils.putString(Backup.getConfig(), "", "");
				Backup.getAppUser().notifyWhenLogin();

				Intent intent = new Intent(this, DeleteResultActivity.class);
				startActivity(intent);
				// Finishing means back from the result screen does not return here.
				finish();

			}else {
				ToastHelper.showToast(LogOutActivity.this, getString(R.string.logout_fail));
			}
		}
	}

	private void showProtocolDialog(View view) {
		InputStream inputStream = getResources().openRawResource(R.raw.logoutprotocol);
		String content = TxtReader.getTxtString(inputStream);
		// This dialog's confirm only closes it, as long as the ok label's text differs from the
		// determine label that onDialogClick checks for.
		showDialog(getString(R.string.logoutProtocol), content, getString(R.string.ok));
	}

	private void showDialog(String title, String message, String positive) {
		dialog = new DeleteDialog(this, title, message, positive, view -> onDialogClick(view));
		// Back presses and outside touches cannot close the dialog, so it ends only through its
		// buttons or onDestroy.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	@Override
	protected void initialize(Bundle savedInstanceState) {
		setContentView(R.layout.activity_logout);

		init();
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
		// window, and clearing the field drops the reference.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	//注销
	private void onLogoutClick(View view) {
		showDialog(getString(R.string.logout), getString(R.string.logout_message), getString(R.string.determine));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

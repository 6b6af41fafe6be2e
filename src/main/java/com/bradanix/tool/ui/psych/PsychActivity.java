/*
 * Lets the user pick a test subject and a user name, then opens the matching test screen.
 * initialize loads data first (a DbHelper, question banks through CareerActivity.loadBanks and a
 * default subject) and builds the views only after that, because bindSubject inside initViews
 * reads currentSubject. The choose dialog swaps currentSubject for subject "1" or "2" and rebinds.
 * bindSubject copies the subject's tid into testId, which navigateByType later uses. The input
 * dialog saves a new user with the checked type and navigates at once, while the start button
 * navigates only after a name has been set.
 */
package com.bradanix.tool.ui.psych;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradanix.tool.R;

import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.TestSubjectBean;
import android.widget.ScrollView;

import database.DbHelper;

import app.util.SystemUtils;

import toast.ToastHelper;

public class PsychActivity extends BaseActivity {

	private TextView titleView;
	private TextView subjectNumView;
	private TextView descriptionView;
	private TextView timesView;
	private TextView nameView;
	private final String emptyName = "";
	private ScrollView scrollView;

	/**
	 * Starts empty, so the start button refuses to go on until the input dialog has set a name.
	 */
	private String userName = "";
	private String selectedType = "";
	/**
	 * Set from the bound subject's tid; only 1 and 2 lead anywhere in navigateByType.
	 */
	private int testId = 1;
	private TestSubjectBean currentSubject;
	private DbHelper dbHelper;

	private final View.OnClickListener backListener = view -> onBackClick(view);
	private final View.OnClickListener aboutListener  = view -> openAbout(view);

	private final View.OnClickListener subjectListener = view -> openSubjects(view);

	private final View.OnClickListener chooseListener = view -> onChooseClick(view);

	private final View.OnClickListener inputListener = view -> onInputClick(view);

	private final View.OnClickListener startListener = view -> onStartClick(view);

	private void onStartClick(View v) {
		// userName is set only in onInputConfirm, so this check passes once a name has been typed
		// there.
		if (SystemUtils.isEmpty(userName)) {
			ToastHelper.showToast(PsychActivity.this, getString(R.string.notchooseuser));
			return;
		}

		navigateByType();
	}

	private void onOptionOneClick(AlertDialog dialog, View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Replacing the subject and rebinding updates the views and testId together, so a later
		// start opens the test for this pick.
		currentSubject = dbHelper.getSubject("1");
		bindSubject();
	}

	private void onOptionTwoClick(AlertDialog dialog, View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		currentSubject = dbHelper.getSubject("2");
		bindSubject();
	}

	private void onInputConfirm(AlertDialog dialog, EditText editText, RadioGroup radioGroup,
								Window window, View v) {
		// The dialog closes first, so an empty entry just closes it with no message.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		Editable editable = editText.getText();
		if (editable == null || editable.toString().equals("")) {
			return;
		}

		// userName is assigned before the duplicate check, so it keeps the typed name even when
		// that user already exists and only the label shows the warning.
		userName = editText.getText().toString();
		if (SystemUtils.isEmpty(userName)) {
			return;
		}

		if (dbHelper.findUser(userName) != null) {
			nameView.setText(getString(R.string.userisexist));
			nameView.setTextColor(getResources().getColor(R.color.purple_200));

		} else {
			nameView.setText(userName);
			// The checked radio button's label text is what gets saved as the user's type.
			RadioButton selectedRadioButton = window
					.findViewById(radioGroup.getCheckedRadioButtonId());
			selectedType = selectedRadioButton.getText().toString();
			dbHelper.addUser(userName, selectedType);
			// A new user goes straight to the test without pressing start.
			navigateByType();
		}
	}

	private void showChooseDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View view = View.inflate(this, R.layout.dialog_select_testing_type, null);
		dialog.setView(view);
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		// These settings are applied after show(); they make the dialog full display width, anchor
		// it to the bottom and give it a transparent background.
		lp.width = getWindowManager().getDefaultDisplay().getWidth();
		window.setAttributes(lp);

		view.findViewById(R.id.tv_one).setOnClickListener(v -> onOptionOneClick(dialog, v));
		view.findViewById(R.id.tv_two).setOnClickListener(v -> onOptionTwoClick(dialog, v));
	}

	private void showInputDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View view = View.inflate(this, R.layout.dialog_input_user, null);
		dialog.setView(view);
		dialog.show();

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = getWindowManager().getDefaultDisplay().getWidth();
		window.setAttributes(lp);

		EditText editText = window.findViewById(R.id.et_user);
		RadioGroup radioGroup = window.findViewById(R.id.rg_choose_type);

		window.findViewById(R.id.btn_yes).setOnClickListener(v -> onInputConfirm(dialog, editText, radioGroup, window, v));
	}

	private void startActivityWithName(Class<?> cls, String name) {
		Intent intent = new Intent();
		intent.setClass(PsychActivity.this, cls);
		Bundle bundle = new Bundle();
		// Target screens receive the name under the "user.name" key; openAbout also adds a "type"
		// extra.
		bundle.putString("user.name", name);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void navigateByType() {
		// Any testId other than 1 or 2 falls through, and nothing is opened.
		switch (testId) {
		case 1:
			startActivityWithName(PersonalityActivity.class, userName);
			break;

		case 2:
			startActivityWithName(PsychologyActivity.class, userName);
			break;
		}
	}

	private void loadSubject() {
		dbHelper = new DbHelper(this);
		CareerActivity.loadBanks(this);
		// Null asks the helper for its default subject; if none comes back, an empty bean is used
		// so bindSubject has an object to read.
		currentSubject = dbHelper.getSubject(null);
		if (currentSubject == null) {
			currentSubject = new TestSubjectBean();
		}
	}

	private void bindSubject() {
		testId = currentSubject.getTid();
		titleView.setText(currentSubject.getTitle());
		// Stored descriptions use "<br>" for line breaks, which plain setText would show
		// literally, so they become newlines.
		descriptionView.setText(currentSubject.getDescription().replace("<br>", "\n"));
		subjectNumView.setText(currentSubject.getSubjectNum());
		timesView.setText(currentSubject.getTimes());
		// Returning to the top keeps a newly chosen subject from opening at the old scroll
		// position.
		scrollView.scrollTo(0, 0);
	}

	private void initViews() {

		TextView title = findViewById(R.id.tvTitle);
		title.setText(getString(R.string.project));

		LinearLayout pressBack = findViewById(R.id.ll_back);
		pressBack.setVisibility(View.VISIBLE);
		pressBack.setOnClickListener(backListener);

		titleView = findViewById(R.id.tv_title);
		descriptionView = findViewById(R.id.tv_description);
		subjectNumView = findViewById(R.id.tv_subjectNum);
		timesView = findViewById(R.id.tv_times);

		View aboutView = findViewById(R.id.ll_personality);
		aboutView.setVisibility(View.VISIBLE);
		aboutView.setOnClickListener(aboutListener);

		// scrollView must be found before bindSubject runs, since bindSubject scrolls it.
		scrollView = findViewById(R.id.scrollView);
		bindSubject();

		findViewById(R.id.ll_subject).setOnClickListener(subjectListener);
		findViewById(R.id.ll_choose).setOnClickListener(chooseListener);
		findViewById(R.id.ll_input).setOnClickListener(inputListener);
		findViewById(R.id.btn_start).setOnClickListener(startListener);

		nameView = findViewById(R.id.tv_name);
		nameView.setText(getString(R.string.choo));
	}

	private void openAbout(View view) {
		Intent intent = new Intent();
		intent.setClass(PsychActivity.this, ResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("user.name", emptyName);
		// ResultActivity gets an empty name with the type "about" here, while the user list passes
		// a real name with the type "user".
		bundle.putString("type", "about");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void initialize(Bundle savedInstanceState) {
		setContentView(R.layout.activity_psych);

		loadSubject();

		initViews();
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

	// 选择测试种类的方式
	private void onChooseClick(View view) {
		showChooseDialog();
	}

	// 直接输入用户名
	private void onInputClick(View view) {
		showInputDialog();
	}

	// 返回
	private void onBackClick(View view) {
		onBackPressed();
	}

	// 测试项目列表
	private void openSubjects(View view) {
		startActivityWithName(CareerActivity.class, emptyName);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

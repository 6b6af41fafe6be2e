/*
 * Entry screen for two questionnaire tests. It picks the test type (1 for personality, 2 for
 * psychology) and a tester name, then starts the matching activity with the name under the
 * "user.name" extra. On creation it rebuilds both subject tables from raw JSON resources with
 * Gson, clearing each one first so that reopening the screen never duplicates rows. A test starts
 * only when userName is non-empty, and userName is set only through the user dialog's saveUser.
 */
package com.bradanix.tool.ui.psych;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.TestPersonalityBean;
import com.bradanix.tool.bean.TestPsychologyBean;

import app.util.TxtReader;

import toast.ToastHelper;

import java.util.List;

import app.database.PersonalityService;
import app.database.PsychologyService;
import app.database.UserHelper;

public class CareerActivity extends BaseActivity {
    /**
     * An empty string means no tester has been entered yet; onBeginTestClick checks it to block
     * starting a test.
     */
    public String userName = "";
    public String gender = "";

    public TextView topicView;
    public TextView topicNumView;
    public TextView topicDescView;
    public TextView userNameView;

    /**
     * Runs on the UI thread during initialize, reading and inserting every question before the
     * screen finishes starting. PsychActivity calls it too, so its tests find both banks filled.
     */
    public static void loadBanks(Context context) {
        Gson gson = new Gson();
        PersonalityService.clearSubject();
        String personalityString = TxtReader.getTxtString(context.getResources().openRawResource(R.raw.personality));
        // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
        // TestPersonalityBean objects.
        List<TestPersonalityBean> personalityBeans = gson.fromJson(personalityString,
                new TypeToken<List<TestPersonalityBean>>() {
                }.getType());
        for (int i = 0; i < personalityBeans.size(); i++) {
            PersonalityService.insertSubject(personalityBeans.get(i));
        }
        PsychologyService.clearSubject();
        String psychologyString = TxtReader.getTxtString(context.getResources().openRawResource(R.raw.psychology));
        List<TestPsychologyBean> psychologyBeans = gson.fromJson(psychologyString,
                new TypeToken<List<TestPsychologyBean>>() {
                }.getType());
        for (int i = 0; i < psychologyBeans.size(); i++) {
            PsychologyService.insertSubject(psychologyBeans.get(i));
        }
    }

    public void initView() {
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.tv_test));
        findViewById(R.id.img_back).setOnClickListener(backClickListener);
        topicView = findViewById(R.id.tv_topic);
        topicNumView = findViewById(R.id.tv_topic_num);
        topicDescView = findViewById(R.id.tv_topic_desc);
        setTopicInfo(getString(R.string.tv_personality), getString(R.string.tv_personality_total), getString(R.string.tv_personality_desc));
        findViewById(R.id.layout_result).setOnClickListener(resultClickListener);
        findViewById(R.id.layout_topic).setOnClickListener(topicClickListener);
        findViewById(R.id.layout_tester).setOnClickListener(testerClickListener);
        findViewById(R.id.tv_begin_test).setOnClickListener(beginTestClickListener);
        userNameView = findViewById(R.id.tv_user_name);
        userNameView.setText(getString(R.string.tv_tester_hint));
    }

    private void onTesterClick(View view) {
        showUserDialog();
    }

    private void onBeginTestClick(View view) {
        if (TextUtils.isEmpty(userName)) {
            ToastHelper.showToast(this, getString(R.string.tv_create_user));
            return;
        }
        startTest();
    }

    /**
     * Both test activities receive the tester under the same "user.name" key.
     */
    private void switchTo(Class<?> dest, String userName) {
        Intent intent = new Intent();
        intent.setClass(this, dest);
        Bundle bundle = new Bundle();
        bundle.putString("user.name", userName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onResultClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ResultActivity.class);
        Bundle bundle = new Bundle();
        // Opens the results screen with an empty name.
        bundle.putString("user.name", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onTopicClick(View view) {
        showTestTypeDialog();
    }

    public final View.OnClickListener backClickListener = this::onBackClick;
    public final View.OnClickListener resultClickListener = this::onResultClick;
    public final View.OnClickListener topicClickListener = this::onTopicClick;
    public final View.OnClickListener testerClickListener = this::onTesterClick;
    public final View.OnClickListener beginTestClickListener = this::onBeginTestClick;

    /**
     * Starts at 1 to match the personality text set in initView; only 1 and 2 lead anywhere in
     * startTest.
     */
    public int testType = 1;

    public final void saveUser(AlertDialog alertDialog, EditText userNameEdit, RadioGroup sexRadio, Window window, View view) {
        // The dialog closes before validation, so an empty name just closes it without a message.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (TextUtils.isEmpty(userNameEdit.getText())) {
            return;
        }
        // userName is assigned before the duplicate lookup. After an existing name is reported,
        // the field still holds that name, and a later tap on begin-test uses it.
        userName = userNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (UserHelper.queryUserByName(userName) != null) {
            userNameView.setText(getString(R.string.tv_name_exist));
            userNameView.setTextColor(getResources().getColor(R.color.colorPrimary));
            return;
        }
        userNameView.setText(userName);
        // Gender is the label text of the checked radio button, looked up through the dialog
        // window.
        gender = ((RadioButton) window.findViewById(sexRadio.getCheckedRadioButtonId())).getText().toString();
        UserHelper.insertUser(userName, gender);
        // Saving a new tester goes straight into the currently selected test.
        startTest();
    }

    public final void onWorkplaceSelected(AlertDialog alertDialog, View view) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        testType = 1;
        setTopicInfo(getString(R.string.tv_personality), getString(R.string.tv_personality_total), getString(R.string.tv_personality_desc));
    }

    public final void onStudentSelected(AlertDialog alertDialog, View view) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        testType = 2;
        setTopicInfo(getString(R.string.tv_psychology), getString(R.string.tv_psychology_total), getString(R.string.tv_psychology_desc));
    }

    public final void showUserDialog() {
        // show() comes before the window styling: transparent background, bottom gravity and full
        // screen width set through the layout params.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_dialog_user, null);
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(params);
            EditText userNameEdit = window.findViewById(R.id.edit_user_name);
            RadioGroup sexRadio = window.findViewById(R.id.radio_group_sex);
            // This tv_begin_test is the dialog's own button, found through the dialog window,
            // apart from the activity's button of the same id.
            window.findViewById(R.id.tv_begin_test).setOnClickListener(v -> saveUser(alertDialog, userNameEdit, sexRadio, window, v));
        }
    }

    public final void showTestTypeDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_dialog_subject, null);
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(params);
            // Each choice sets testType and updates the topic text; nothing starts until
            // begin-test.
            view.findViewById(R.id.layout_workplace).setOnClickListener(v -> onWorkplaceSelected(alertDialog, v));
            view.findViewById(R.id.layout_student).setOnClickListener(v -> onStudentSelected(alertDialog, v));
        }
    }

    @Override
    public void initialize(Bundle bundle) {
        // initView must run first, because loadBanks only fills the database and the topic views
        // must exist before setTopicInfo is called.
        setContentView(R.layout.activity_test_career);
        initView();
        loadBanks(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any testType other than 1 or 2 starts nothing.
     */
    public final void startTest() {
        switch (testType) {
            case 1:
                switchTo(PersonalityActivity.class, userName);
                break;
            case 2:
                switchTo(PsychologyActivity.class, userName);
                break;
            default:
                break;
        }
    }

    /**
     * Assumes initView has already bound the three topic views.
     */
    public final void setTopicInfo(String topic, String topicNum, String topicDesc) {
        topicView.setText(topic);
        topicNumView.setText(topicNum);
        topicDescView.setText(topicDesc);
    }
}

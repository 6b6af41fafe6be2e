/*
 * Shows what the tests stored for one tester. initData looks up the personality result by the
 * personality title and the tester name, then the psychology factor rows, and hides each section
 * whose data is absent. The factor, best-fit and category texts are filled only when factor rows
 * exist. The tester row replaces this screen with TesterActivity.
 */
package com.bradanix.tool.ui.psych;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.TestFactoryBean;

import app.database.AdaptionService;
import app.database.FactoryService;
import app.database.ResultHelper;
import app.database.ScoreHelper;

import java.util.List;

/**
 * Shows the stored reports of the tester under the "user.name" extra ("" = none chosen). The
 * tester row opens TesterActivity to pick another one.
 */
public class ResultActivity extends BaseActivity {

    public String userName = "";

    public final View.OnClickListener backClickListener = view -> onBackPressed();
    public final View.OnClickListener testerClickListener = this::onTesterClick;

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBarTitle(getString(R.string.tv_test_result));
        titleBar.setReturnOnClickListener(backClickListener);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_test_result);
        findViewById(R.id.layout_tester_result).setOnClickListener(testerClickListener);
    }

    @Override
    public void initData() {
        userName = getIntent().getStringExtra("user.name");
        TextView nameView = findViewById(R.id.tv_tester_name_result);
        // A null or empty name shows the no-tester text, while the queries still run with the name
        // as given.
        nameView.setText(TextUtils.isEmpty(userName) ? getString(R.string.tv_no_tester) : userName);
        String result = ResultHelper.queryResult(getString(R.string.tv_personality), userName);
        // An empty string means no stored personality result, so its whole section is hidden.
        if ("".equals(result)) {
            findViewById(R.id.layout_personality_result).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_result_report)).setText(result);
        }
        List<TestFactoryBean> factoryBeans = FactoryService.queryFactoryByUId(userName);
        // Without factor rows the psychology section is hidden, and the return skips the best-fit
        // and category queries.
        if (factoryBeans == null || factoryBeans.isEmpty()) {
            findViewById(R.id.layout_psychology_result).setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_character_report)).setText(lines(factoryBeans));
        ((TextView) findViewById(R.id.tv_ability_report)).setText(AdaptionService.queryAdaptionByUId(userName));
        ((TextView) findViewById(R.id.tv_job_report)).setText(lines(ScoreHelper.queryScoreByUId(userName)));
    }

    private void onTesterClick(View view) {
        startActivity(new Intent(this, TesterActivity.class));
        // finish removes this screen, so back from TesterActivity does not return to it.
        finish();
    }

    /**
     * One item's toString a line; null gives "".
     */
    private static String lines(List<?> items) {
        // Joins with newlines, so three rows give three lines with no trailing newline.
        return items == null ? "" : TextUtils.join("\n", items);
    }
}

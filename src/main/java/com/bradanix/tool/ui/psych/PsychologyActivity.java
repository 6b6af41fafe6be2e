/*
 * Runs a three-option questionnaire in which each page counts toward one factor, then writes a
 * full report. initData reads the tester name, starts the chronometer and shows page zero, and
 * showSubject fills each page. onNextClick adds the checked option's score to that page's factor
 * in rawScores, then advances or, on the last page, calls saveReport and opens the results.
 * saveReport turns raw sums into standard scores, derives category scores from them and replaces
 * the tester's stored factor, category and best-fit rows.
 */
package com.bradanix.tool.ui.psych;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.TestFactoryBean;
import com.bradanix.tool.bean.TestPsychologyBean;

import app.database.AdaptionService;
import app.database.FactoryService;
import app.database.PsychologyService;
import app.database.ScoreHelper;
import app.scoring.CategoryScoreCalculator;
import app.scoring.StandardScoreConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Psychology test: one question a page, options A to C, scores summed per factor. The last page
 * stores the tester's sixteen factors, seven career categories and best-fit text, then opens
 * ResultActivity.
 */
public class PsychologyActivity extends BaseActivity {

    /**
     * Factor ids in the order the report stores them; FACTOR_TEXTS rows follow the same order, and
     * each id is looked up in the standard-score map.
     */
    private static final String[] FACTORS = {"A", "B", "C", "E", "F", "G", "H", "I", "L", "M", "N",
            "O", "Q1", "Q2", "Q3", "Q4"};
    /** Per factor, in FACTORS order: its name, then its texts for standard 1-3, 4-5, 6-7, 8-10. */
    private static final int[][] FACTOR_TEXTS = {
            {R.string.tv_gre, R.string.tv_gre_1, R.string.tv_gre_2, R.string.tv_gre_3, R.string.tv_gre_4},
            {R.string.tv_int, R.string.tv_int_1, R.string.tv_int_2, R.string.tv_int_3, R.string.tv_int_4},
            {R.string.tv_sta, R.string.tv_sta_1, R.string.tv_sta_2, R.string.tv_sta_3, R.string.tv_sta_4},
            {R.string.tv_rel, R.string.tv_rel_1, R.string.tv_rel_2, R.string.tv_rel_3, R.string.tv_rel_4},
            {R.string.tv_exc, R.string.tv_exc_1, R.string.tv_exc_2, R.string.tv_exc_3, R.string.tv_exc_4},
            {R.string.tv_per, R.string.tv_per_1, R.string.tv_per_2, R.string.tv_per_3, R.string.tv_per_4},
            {R.string.tv_dar, R.string.tv_dar_1, R.string.tv_dar_2, R.string.tv_dar_3, R.string.tv_dar_4},
            {R.string.tv_sen, R.string.tv_sen_1, R.string.tv_sen_2, R.string.tv_sen_3, R.string.tv_sen_4},
            {R.string.tv_ske, R.string.tv_ske_1, R.string.tv_ske_2, R.string.tv_ske_3, R.string.tv_ske_4},
            {R.string.tv_fan, R.string.tv_fan_1, R.string.tv_fan_2, R.string.tv_fan_3, R.string.tv_fan_4},
            {R.string.tv_sop, R.string.tv_sop_1, R.string.tv_sop_2, R.string.tv_sop_3, R.string.tv_sop_4},
            {R.string.tv_wor, R.string.tv_wor_1, R.string.tv_wor_2, R.string.tv_wor_3, R.string.tv_wor_4},
            {R.string.tv_exp, R.string.tv_exp_1, R.string.tv_exp_2, R.string.tv_exp_3, R.string.tv_exp_4},
            {R.string.tv_ind, R.string.tv_ind_1, R.string.tv_ind_2, R.string.tv_ind_3, R.string.tv_ind_4},
            {R.string.tv_sel, R.string.tv_sel_1, R.string.tv_sel_2, R.string.tv_sel_3, R.string.tv_sel_4},
            {R.string.tv_ten, R.string.tv_ten_1, R.string.tv_ten_2, R.string.tv_ten_3, R.string.tv_ten_4}};
    /** The seven categories in stored order, each with its best-fit text. */
    private static final int[][] CATEGORIES = {{R.string.tv_tec, R.string.tv_tec_info},
            {R.string.tv_art, R.string.tv_art_info}, {R.string.tv_edu, R.string.tv_edu_info},
            {R.string.tv_res, R.string.tv_res_info}, {R.string.tv_ser, R.string.tv_ser_info},
            {R.string.tv_man, R.string.tv_man_info}, {R.string.tv_soc, R.string.tv_soc_info}};

    public String userName = "";
    /**
     * Question count; pages run from 0 to total - 1 and each is shown once.
     */
    public int total;
    public int position;
    /** Raw score per factor id. */
    public final Map<String, Integer> rawScores = new HashMap<>();
    public TestPsychologyBean subject;

    public TextView problemNumView;
    public TextView problemView;
    public TextView nextView;
    public RadioGroup answerGroup;
    public RadioButton[] answerViews;

    public final View.OnClickListener backClickListener = view -> onBackPressed();
    public final View.OnClickListener nextClickListener = this::onNextClick;

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBarTitle(getString(R.string.tv_psychology));
        titleBar.setReturnOnClickListener(backClickListener);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_test_psychology);
        problemNumView = findViewById(R.id.tv_psychology_problem_num);
        problemView = findViewById(R.id.tv_psychology_problem);
        nextView = findViewById(R.id.tv_next_psychology_question);
        answerGroup = findViewById(R.id.radio_group_psychology_answer);
        answerViews = new RadioButton[]{findViewById(R.id.radio_button_psychology_answer_a),
                findViewById(R.id.radio_button_psychology_answer_b),
                findViewById(R.id.radio_button_psychology_answer_c)};
        nextView.setOnClickListener(nextClickListener);
    }

    @Override
    public void initData() {
        userName = getIntent().getStringExtra("user.name");
        ((TextView) findViewById(R.id.tv_psychology_tester_name)).setText(userName);
        Chronometer chronometer = findViewById(R.id.chronometer_psychology);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        total = PsychologyService.querySubjectTotal();
        showSubject();
    }

    /**
     * Shows page position unchecked.
     */
    public final void showSubject() {
        // Pages are fetched by their index, passed as a string key.
        subject = PsychologyService.querySubjectInfo(String.valueOf(position));
        problemNumView.setText((position + 1) + "/" + total);
        problemView.setText(subject.subject);
        // Clearing the check before the texts change makes the next click require a fresh choice.
        answerGroup.clearCheck();
        answerViews[0].setText(subject.answerA);
        answerViews[1].setText(subject.answerB);
        answerViews[2].setText(subject.answerC);
        // The last page labels the button as done instead of next.
        nextView.setText(getString(position + 1 < total ? R.string.tv_next : R.string.tv_psychology_done));
    }

    /**
     * Ignored while no option is checked; the last page stores the report.
     */
    private void onNextClick(View view) {
        int checkedId = answerGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return;
        }
        // Scores in button order, so index i pairs answerViews[i] with its option's score.
        int[] scores = {subject.answerAScore, subject.answerBScore, subject.answerCScore};
        for (int i = 0; i < answerViews.length; i++) {
            if (answerViews[i].getId() == checkedId) {
                // A factor seen for the first time has no entry, so its sum starts at 0; for
                // example, scores 2 then 1 on two pages of factor A give A = 3.
                Integer raw = rawScores.get(subject.factorId);
                rawScores.put(subject.factorId, (raw == null ? 0 : raw) + scores[i]);
            }
        }
        if (position + 1 < total) {
            position++;
            showSubject();
            return;
        }
        // The report is saved before ResultActivity starts, so that screen reads the new rows.
        saveReport();
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("user.name", userName);
        startActivity(intent);
        // finish drops the test from the back stack.
        finish();
    }

    /**
     * Replaces the tester's factor and category rows; the best-fit text is the first highest
     * category's.
     */
    private void saveReport() {
        Map<String, Integer> standard = StandardScoreConverter.switchToStandard(rawScores);
        // Category scores are derived from the standard scores, not the raw sums, and the result
        // is looked up below by each category's localized name.
        Map<String, Integer> category = CategoryScoreCalculator.calculate(standard);
        // The tester's old factor rows are deleted first, so a retest replaces them instead of
        // adding to them.
        FactoryService.deleteFactory(userName);
        for (int i = 0; i < FACTORS.length; i++) {
            int value = standard.get(FACTORS[i]);
            TestFactoryBean factoryBean = new TestFactoryBean();
            factoryBean.item = getString(FACTOR_TEXTS[i][0]);
            factoryBean.score = String.valueOf(value);
            // Picks the text column by standard score: 6 is past 3 and 5 but not past 7, giving
            // column 3, the 6-7 text, and anything above 7 gets column 4.
            factoryBean.desc = getString(FACTOR_TEXTS[i][value <= 3 ? 1 : value <= 5 ? 2 : value <= 7 ? 3 : 4]);
            FactoryService.insertFactory(factoryBean, userName);
        }
        // Category rows are likewise cleared before the seven new ones are inserted.
        ScoreHelper.deleteScore(userName);
        int best = 0;
        // Starts below any score so the first category is always taken, and the strict > keeps the
        // earliest on a tie: values 5, 8, 8 pick index 1.
        int bestValue = Integer.MIN_VALUE;
        for (int i = 0; i < CATEGORIES.length; i++) {
            String item = getString(CATEGORIES[i][0]);
            int value = category.get(item);
            ScoreHelper.insertScore(item, String.valueOf(value), userName);
            if (value > bestValue) {
                best = i;
                bestValue = value;
            }
        }
        String adaption = getString(CATEGORIES[best][1]);
        // An empty string from the query means no best-fit row exists yet, so one is inserted;
        // otherwise the existing row is updated.
        if ("".equals(AdaptionService.queryAdaptionByUId(userName))) {
            AdaptionService.insertAdaption(adaption, userName);
        } else {
            AdaptionService.updateAdaption(adaption, userName);
        }
    }
}

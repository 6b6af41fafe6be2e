/*
 * Runs a scored questionnaire page by page and stores a banded verdict. initData reads the tester
 * name, starts the elapsed-time chronometer, reads the question count and shows page zero.
 * showSubject loads a page and widens the reachable score range, and onNextClick adds the checked
 * option's score, then either advances or finishes. The fields position, score, minScore and
 * maxScore carry state between these calls, so showSubject must run once per page, before that
 * page's click.
 */
package com.bradanix.tool.ui.psych;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.TestPersonalityBean;

import app.database.PersonalityService;
import app.database.ResultHelper;

/**
 * Personality test: one question a page, options A to G, the checked option's score summed. The
 * last page stores one of five results for the tester (extra "user.name") and opens
 * ResultActivity.
 */
public class PersonalityActivity extends BaseActivity {

    /**
     * Verdict texts indexed by band, 0 lowest to 4 highest; the band formula keeps its result
     * inside this range.
     */
    private static final int[] RESULTS = {R.string.tv_per_result1, R.string.tv_per_result2,
            R.string.tv_per_result3, R.string.tv_per_result4, R.string.tv_per_result5};

    public String userName = "";
    /**
     * Question count from the service; pages run from 0 to total - 1.
     */
    public int total;
    public int position;
    /**
     * Running sum of the checked options' scores over the pages answered so far.
     */
    public int score;
    /** Sums of each shown question's lowest and highest offered score. */
    public int minScore;
    public int maxScore;
    public TestPersonalityBean subject;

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
        titleBar.setBarTitle(getString(R.string.tv_personality));
        titleBar.setReturnOnClickListener(backClickListener);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_test_personality);
        problemNumView = findViewById(R.id.tv_personality_problem_num);
        problemView = findViewById(R.id.tv_personality_problem);
        nextView = findViewById(R.id.tv_personality_next_question);
        answerGroup = findViewById(R.id.radio_group_personality_answer);
        answerViews = new RadioButton[]{findViewById(R.id.radio_button_personality_answer_a),
                findViewById(R.id.radio_button_personality_answer_b),
                findViewById(R.id.radio_button_personality_answer_c),
                findViewById(R.id.radio_button_personality_answer_d),
                findViewById(R.id.radio_button_personality_answer_e),
                findViewById(R.id.radio_button_personality_answer_f),
                findViewById(R.id.radio_button_personality_answer_g)};
        nextView.setOnClickListener(nextClickListener);
    }

    @Override
    public void initData() {
        userName = getIntent().getStringExtra("user.name");
        ((TextView) findViewById(R.id.tv_personality_tester_name)).setText(userName);
        Chronometer chronometer = findViewById(R.id.personality_chronometer);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        total = PersonalityService.querySubjectTotal();
        showSubject();
    }

    /**
     * Shows page position with its offered options unchecked.
     */
    public final void showSubject() {
        subject = PersonalityService.querySubjectInfo(String.valueOf(position));
        problemNumView.setText((position + 1) + "/" + total);
        problemView.setText(subject.subject);
        answerGroup.clearCheck();
        String[] answers = answers(subject);
        int[] scores = scores(subject);
        // These start values let the first visible option set both bounds; if no option is shown,
        // min stays above max and the range is left unchanged.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < answerViews.length; i++) {
            // An empty answer text means the page offers no such option, so its button is hidden
            // and its score is not counted in the range.
            if (TextUtils.isEmpty(answers[i])) {
                answerViews[i].setVisibility(View.GONE);
                continue;
            }
            answerViews[i].setVisibility(View.VISIBLE);
            answerViews[i].setText(answers[i]);
            min = Math.min(min, scores[i]);
            max = Math.max(max, scores[i]);
        }
        if (min <= max) {
            minScore += min;
            maxScore += max;
        }
        // The last page labels the button as the finish action instead of next.
        nextView.setText(getString(position + 1 < total ? R.string.tv_next : R.string.tv_personality_done));
    }

    /**
     * Ignored while no option is checked; the last page stores the result.
     */
    private void onNextClick(View view) {
        int checkedId = answerGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return;
        }
        int[] scores = scores(subject);
        // Matches the checked id against the seven buttons to pick that option's score by index.
        for (int i = 0; i < answerViews.length; i++) {
            if (answerViews[i].getId() == checkedId) {
                score += scores[i];
            }
        }
        if (position + 1 < total) {
            position++;
            showSubject();
            return;
        }
        // Five equal bands over the reachable range of sums.
        int band = (score - minScore) * 5 / (maxScore - minScore + 1);
        // For a reachable range of 10 to 30 the divisor is 21: a sum of 30 gives 20 * 5 / 21 = 4
        // and a sum of 10 gives 0, so the + 1 keeps the top sum out of a sixth band.
        ResultHelper.insertResult(getString(R.string.tv_personality), getString(RESULTS[band]), userName);
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("user.name", userName);
        startActivity(intent);
        // finish removes the test from the back stack, so back from the results does not return to
        // it.
        finish();
    }

    /**
     * Option texts A to G in button order, matched by index to scores and answerViews.
     */
    private static String[] answers(TestPersonalityBean bean) {
        return new String[]{bean.answerA, bean.answerB, bean.answerC, bean.answerD, bean.answerE,
                bean.answerF, bean.answerG};
    }

    private static int[] scores(TestPersonalityBean bean) {
        return new int[]{bean.answerAScore, bean.answerBScore, bean.answerCScore,
                bean.answerDScore, bean.answerEScore, bean.answerFScore, bean.answerGScore};
    }
}

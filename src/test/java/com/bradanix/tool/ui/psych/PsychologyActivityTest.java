/*
 * Plays the 64-page psychology test twice for tester "Bo", first with every first option and then
 * with every last, reusing one begin Intent. Each run fills the stores the results read: 16 factor
 * rows, 7 score rows and a single adaption row, all of which the second run replaces instead of
 * adding to. ResultActivity then builds its character, ability and job reports from those rows
 * while hiding the personality section.
 */
package com.bradanix.tool.ui.psych;

import static com.bradanix.tool.ui.psych.PsychTestSupport.openCareer;
import static com.bradanix.tool.ui.psych.PsychTestSupport.play;
import static com.bradanix.tool.ui.psych.PsychTestSupport.register;
import static com.bradanix.tool.ui.psych.PsychTestSupport.rows;
import static com.bradanix.tool.ui.psych.PsychTestSupport.start;
import static com.bradanix.tool.ui.psych.PsychTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.StubServerRule;
import com.bradanix.tool.bean.TestFactoryBean;
import com.bradanix.tool.bean.TestScoreBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.database.AdaptionService;
import app.database.FactoryService;
import app.database.ScoreHelper;

@RunWith(RobolectricTestRunner.class)
public class PsychologyActivityTest {

    /**
     * String ids for the first factor: its item name, then its description for a low and for a
     * high score, which assertProfile picks with index 1 or 2.
     */
    private static final int[] FIRST_FACTOR = {R.string.tv_gre, R.string.tv_gre_1, R.string.tv_gre_4};
    /**
     * The same three string ids for the sixteenth and last factor.
     */
    private static final int[] LAST_FACTOR = {R.string.tv_ten, R.string.tv_ten_1, R.string.tv_ten_4};

    @Rule
    public StubServerRule stubs = new StubServerRule();

    @Before
    public void setUp() {
        PsychTestSupport.resetStores();
        ShellTestSupport.signIn("u7");
    }

    @Test
    public void allFirstOptions_lowProfile_thenAllLast_highProfileReplacesIt() {
        CareerActivity career = openCareer();
        career.findViewById(R.id.layout_topic).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.layout_student).performClick();
        // The student card makes register start PsychologyActivity, and its Intent is kept so the
        // second run can start from the same tester.
        Intent begin = register(career, "Bo");
        PsychologyActivity test = start(PsychologyActivity.class, begin);
        assertEquals("1/64", text(test, R.id.tv_psychology_problem_num));
        Intent intent = play(test, R.id.radio_group_psychology_answer, R.id.tv_next_psychology_question, false);
        assertTrue(test.isFinishing());
        assertEquals("Bo", intent.getStringExtra("user.name"));
        // The all-first run scores every factor "1", gives the low descriptions and picks res-info
        // as the best fit.
        assertProfile(test, "1", 1, R.string.tv_res_info);
        List<TestScoreBean> scores = ScoreHelper.queryScoreByUId("Bo");
        assertEquals(test.getString(R.string.tv_tec), scores.get(0).item);
        // After the all-first run the first score row is the tec item at "2", and the seventh row
        // is the soc item.
        assertEquals("2", scores.get(0).score);
        assertEquals(test.getString(R.string.tv_soc), scores.get(6).item);

        ResultActivity result = start(ResultActivity.class, intent);
        assertEquals(View.GONE, result.findViewById(R.id.layout_personality_result).getVisibility());
        // The character report starts with the first factor row's text and a newline and has 16
        // lines, one per factor.
        assertTrue(text(result, R.id.tv_character_report).startsWith(FactoryService.queryFactoryByUId("Bo").get(0).toString() + "\n"));
        assertEquals(16, text(result, R.id.tv_character_report).split("\n").length);
        assertEquals(result.getString(R.string.tv_res_info), text(result, R.id.tv_ability_report));
        // The job report starts with the first score row's text followed by a newline.
        assertTrue(text(result, R.id.tv_job_report).startsWith(scores.get(0) + "\n"));

        // The second run answers every last option; assertProfile reads the stores by the name
        // "Bo", so the old activity only supplies strings.
        play(start(PsychologyActivity.class, begin), R.id.radio_group_psychology_answer, R.id.tv_next_psychology_question, true);
        assertProfile(test, "10", 2, R.string.tv_art_info);
    }

    /**
     * text is 1 for the low descriptions and 2 for the high ones; bestFit is the string the
     * adaption store must hold.
     */
    private static void assertProfile(PsychologyActivity test, String score, int text, int bestFit) {
        List<TestFactoryBean> factors = FactoryService.queryFactoryByUId("Bo");
        assertEquals(16, factors.size());
        for (TestFactoryBean factor : factors) {
            assertEquals(score, factor.score);
        }
        assertEquals(test.getString(FIRST_FACTOR[0]), factors.get(0).item);
        assertEquals(test.getString(FIRST_FACTOR[text]), factors.get(0).desc);
        assertEquals(test.getString(LAST_FACTOR[0]), factors.get(15).item);
        assertEquals(test.getString(LAST_FACTOR[text]), factors.get(15).desc);
        assertEquals(7, ScoreHelper.queryScoreByUId("Bo").size());
        // After either run there is exactly one adaption row, so a retake replaces it; rows counts
        // it through the registry helper and closes that helper afterwards.
        assertEquals(1, rows(-8, "Adaption"));
        assertEquals(test.getString(bestFit), AdaptionService.queryAdaptionByUId("Bo"));
    }
}

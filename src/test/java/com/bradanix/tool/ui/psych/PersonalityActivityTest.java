/*
 * Plays the ten-page personality test end to end. The tester comes either from the tester dialog
 * on CareerActivity or straight from a "user.name" extra. Finishing the last page stores a result
 * under the personality title and the tester's name, finishes the screen and starts ResultActivity
 * with the same name. Answering every first option stores result 1 and every last option result 5;
 * a retake overwrites the stored result. The paging test checks that next needs a checked answer,
 * that unused options are hidden, and that the last page only relabels its button.
 */
package com.bradanix.tool.ui.psych;

import static com.bradanix.tool.ui.psych.PsychTestSupport.openCareer;
import static com.bradanix.tool.ui.psych.PsychTestSupport.play;
import static com.bradanix.tool.ui.psych.PsychTestSupport.register;
import static com.bradanix.tool.ui.psych.PsychTestSupport.start;
import static com.bradanix.tool.ui.psych.PsychTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.ResultHelper;

@RunWith(RobolectricTestRunner.class)
public class PersonalityActivityTest {

    @Rule
    public StubServerRule stubs = new StubServerRule();

    @Before
    public void setUp() {
        PsychTestSupport.resetStores();
        ShellTestSupport.signIn("u7");
    }

    /**
     * Creating CareerActivity first loads the question banks that PersonalityActivity reads; the
     * tester name then comes only from the Intent extra, with no dialog and no stored user.
     */
    private static PersonalityActivity test(String tester) {
        Robolectric.buildActivity(CareerActivity.class).setup();
        return start(PersonalityActivity.class, new Intent().putExtra("user.name", tester));
    }

    @Test
    public void allFirstOptions_storeLowestResult_andShowItOnResults() {
        // register returns the Intent the tester dialog started, and that Intent builds the test
        // screen.
        PersonalityActivity test = start(PersonalityActivity.class, register(openCareer(), "Ann"));
        assertEquals("Ann", text(test, R.id.tv_personality_tester_name));
        assertEquals("1/10", text(test, R.id.tv_personality_problem_num));
        // With last set to false, play checks the first visible option on each page and clicks
        // next until the screen finishes, then returns the Intent it started.
        Intent intent = play(test, R.id.radio_group_personality_answer, R.id.tv_personality_next_question, false);
        assertTrue(test.isFinishing());
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ann", intent.getStringExtra("user.name"));
        ResultActivity result = start(ResultActivity.class, intent);
        assertEquals("Ann", text(result, R.id.tv_tester_name_result));
        assertEquals(result.getString(R.string.tv_per_result1), text(result, R.id.tv_result_report));
        // A result opened after the personality test hides the psychology section.
        assertEquals(View.GONE, result.findViewById(R.id.layout_psychology_result).getVisibility());
    }

    @Test
    public void allLastOptions_storeHighestResult_retakeReplacesIt() {
        Context context = RuntimeEnvironment.getApplication();
        String name = context.getString(R.string.tv_personality);
        play(test("Cy"), R.id.radio_group_personality_answer, R.id.tv_personality_next_question, true);
        // The stored result is looked up by the personality title string and the tester's name.
        assertEquals(context.getString(R.string.tv_per_result5), ResultHelper.queryResult(name, "Cy"));
        // Playing again for "Cy" with first options replaces result 5 with result 1 rather than
        // keeping the first run's value.
        play(test("Cy"), R.id.radio_group_personality_answer, R.id.tv_personality_next_question, false);
        assertEquals(context.getString(R.string.tv_per_result1), ResultHelper.queryResult(name, "Cy"));
    }

    @Test
    public void pages_hideUnusedOptions_nextNeedsAnAnswer_lastPageSaysDone() {
        PersonalityActivity test = test("Di");
        // Clicking next with nothing checked leaves the counter at 1/10.
        test.findViewById(R.id.tv_personality_next_question).performClick();
        assertEquals("1/10", text(test, R.id.tv_personality_problem_num));
        // Page one shows option D but hides option E.
        assertEquals(View.VISIBLE, test.findViewById(R.id.radio_button_personality_answer_d).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.radio_button_personality_answer_e).getVisibility());
        test.answerGroup.check(R.id.radio_button_personality_answer_a);
        test.findViewById(R.id.tv_personality_next_question).performClick();
        assertEquals("2/10", text(test, R.id.tv_personality_problem_num));
        // Moving to the next page clears the checked answer, so every page needs its own answer.
        assertEquals(-1, test.answerGroup.getCheckedRadioButtonId());
        assertEquals(test.getString(R.string.tv_next), text(test, R.id.tv_personality_next_question));
        // Pages 2 to 9 are answered here, which leaves the screen on page 10 of 10.
        for (int page = 2; page < 10; page++) {
            test.answerGroup.check(R.id.radio_button_personality_answer_a);
            test.findViewById(R.id.tv_personality_next_question).performClick();
        }
        assertEquals(test.getString(R.string.tv_personality_done), text(test, R.id.tv_personality_next_question));
        // Reaching the last page changes only the button label; the screen neither finishes nor
        // starts anything until that button is clicked.
        assertFalse(test.isFinishing());
        assertNull(shadowOf(test).getNextStartedActivity());
    }
}

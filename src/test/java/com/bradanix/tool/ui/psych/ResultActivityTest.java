/*
 * Follows the results path from CareerActivity when no tester has been chosen. The result row
 * passes an empty user name, so ResultActivity shows the no-tester text and hides both report
 * sections. Tapping its tester row finishes it and opens TesterActivity, which shows every stored
 * tester, filters them by the search text, and on a tap finishes and reopens ResultActivity for
 * the picked name.
 */
package com.bradanix.tool.ui.psych;

import static com.bradanix.tool.ui.psych.PsychTestSupport.assertAllRowsShown;
import static com.bradanix.tool.ui.psych.PsychTestSupport.openCareer;
import static com.bradanix.tool.ui.psych.PsychTestSupport.register;
import static com.bradanix.tool.ui.psych.PsychTestSupport.start;
import static com.bradanix.tool.ui.psych.PsychTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Rule
    public StubServerRule stubs = new StubServerRule();

    @Before
    public void setUp() {
        PsychTestSupport.resetStores();
        ShellTestSupport.signIn("u7");
    }

    @Test
    public void resultRow_noTester_thenPickTesterByFilter_opensTheirResults() {
        CareerActivity career = openCareer();
        // Three registrations store three testers; the test screens they start are not used here.
        register(career, "Ann");
        register(career, "Bo");
        register(career, "Cy");
        career.findViewById(R.id.layout_result).performClick();
        Intent intent = shadowOf(career).getNextStartedActivity();
        // The result row sends an empty string as the name, and that is what ResultActivity treats
        // as having no tester.
        assertEquals("", intent.getStringExtra("user.name"));
        ResultActivity result = start(ResultActivity.class, intent);
        assertEquals(result.getString(R.string.tv_no_tester), text(result, R.id.tv_tester_name_result));
        assertEquals(View.GONE, result.findViewById(R.id.layout_personality_result).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_psychology_result).getVisibility());

        result.findViewById(R.id.layout_tester_result).performClick();
        assertTrue(result.isFinishing());
        TesterActivity tester = start(TesterActivity.class, shadowOf(result).getNextStartedActivity());
        ListView list = tester.findViewById(R.id.list_view);
        // Each of the three testers gets a full-height row before any filter is applied.
        assertAllRowsShown(list, 3);
        ((EditText) tester.findViewById(R.id.edit_search)).setText("An");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.layout_item).performClick();
        assertTrue(tester.isFinishing());
        Intent picked = shadowOf(tester).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("Ann", text(start(ResultActivity.class, picked), R.id.tv_tester_name_result));
    }
}

/*
 * Drives CareerActivity, the test chooser reached from the index grid's test tile, with every
 * database singleton cleared before each test and user "u7" signed in. The tests cover which
 * question bank card is shown and its total, and that the personality bank (10 subjects) and
 * psychology bank (64 subjects) are replaced, not appended, when the screen is created again. They
 * also cover the tester dialog that stores a name and starts the matching test, and the reader
 * that turns a raw bank file into one string.
 */
package com.bradanix.tool.ui.psych;

import static com.bradanix.tool.ui.psych.PsychTestSupport.openCareer;
import static com.bradanix.tool.ui.psych.PsychTestSupport.register;
import static com.bradanix.tool.ui.psych.PsychTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.StubServerRule;
import com.bradanix.tool.bean.TestUserBean;
import com.bradanix.tool.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.database.PersonalityService;
import app.database.PsychologyService;
import app.database.UserHelper;
import app.util.PreferenceUtils;
import app.util.TxtReader;

@RunWith(RobolectricTestRunner.class)
public class CareerActivityTest {

    /**
     * The rule field must be public for JUnit to apply it around each test.
     */
    @Rule
    public StubServerRule stubs = new StubServerRule();

    @Before
    public void setUp() {
        // Nulling the database singletons makes each test reopen its stores instead of reusing
        // rows left by an earlier test.
        PsychTestSupport.resetStores();
        ShellTestSupport.signIn("u7");
    }

    @Test
    public void testTile_signedIn_opensCareerWithBothBanks_visitorGoesToLogin() {
        CareerActivity career = openCareer();
        assertEquals(career.getString(R.string.tv_personality), text(career, R.id.tv_topic));
        assertEquals(career.getString(R.string.tv_personality_total), text(career, R.id.tv_topic_num));
        // After one creation the personality bank holds 10 subjects and the psychology bank 64.
        assertEquals(10, PersonalityService.querySubjectTotal());
        assertEquals(64, PsychologyService.querySubjectTotal());

        // Marking the stored user as a visitor and notifying the app user of a login makes the
        // index's test tile lead to LoginActivity instead of CareerActivity.
        PreferenceUtils.putBoolean("userv1", "isVisitor", true);
        PreferenceUtils.putString("app", "", "v1");
        Backup.getAppUser().notifyWhenLogin();
        Intent intent = ShellTestSupport.tapTile(ShellTestSupport.startIndex().get(), R.string.tv_test);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void banks_secondCreation_replacesRatherThanAdds() {
        openCareer();
        // A second CareerActivity loads both banks again; totals staying at 10 and 64 show rows
        // are replaced, and subject "9" still having id 10 shows ids do not keep counting past the
        // first load.
        Robolectric.buildActivity(CareerActivity.class).setup();
        assertEquals(10, PersonalityService.querySubjectTotal());
        assertEquals(64, PsychologyService.querySubjectTotal());
        assertEquals(10, PersonalityService.querySubjectInfo("9").id);
    }

    @Test
    public void topicDialog_student_showsPsychologyCard_andStartsPsychology() {
        CareerActivity career = openCareer();
        // The topic dialog's student card switches the shown card to the psychology bank and its
        // total, and the tester dialog then starts PsychologyActivity.
        career.findViewById(R.id.layout_topic).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.layout_student).performClick();
        assertEquals(career.getString(R.string.tv_psychology), text(career, R.id.tv_topic));
        assertEquals(career.getString(R.string.tv_psychology_total), text(career, R.id.tv_topic_num));
        assertEquals(PsychologyActivity.class.getName(), register(career, "Ann").getComponent().getClassName());
    }

    @Test
    public void testerDialog_newName_savedAndTestStarts_knownName_keptForRetake() {
        CareerActivity career = openCareer();
        // The name is trimmed before use: the started Intent, the name label and the stored user
        // all read "Ann", not " Ann ".
        Intent intent = register(career, " Ann ");
        assertEquals(PersonalityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ann", intent.getStringExtra("user.name"));
        assertEquals("Ann", text(career, R.id.tv_user_name));
        List<TestUserBean> users = UserHelper.queryAllUser();
        assertEquals(1, users.size());
        // Exactly one user row is stored, with the create-man string as its sex.
        assertEquals(career.getString(R.string.tv_create_man), users.get(0).sex);

        // Registering a name that already exists starts nothing, shows the name-exists text and
        // adds no row, yet begin-test still starts a test for the kept tester "Ann".
        assertNull(register(career, "Ann"));
        assertEquals(career.getString(R.string.tv_name_exist), text(career, R.id.tv_user_name));
        assertEquals(1, UserHelper.queryAllUser().size());
        career.findViewById(R.id.tv_begin_test).performClick();
        assertEquals("Ann", shadowOf(career).getNextStartedActivity().getStringExtra("user.name"));
    }

    @Test
    public void beginTest_noTester_onlyToasts() {
        CareerActivity career = openCareer();
        // A name of only spaces registers no tester, so begin-test just toasts the create-user
        // prompt and starts nothing.
        assertNull(register(career, "   "));
        career.findViewById(R.id.tv_begin_test).performClick();
        assertEquals(career.getString(R.string.tv_create_user), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(career).getNextStartedActivity());
    }

    @Test
    public void bankReader_joinsLinesAndTurnsBrIntoBreaks() {
        // Each input line is joined to the next with no separator, "<br>" becomes a newline and
        // one newline ends the result: "spl" and "it" on two lines come back as "split".
        String text = TxtReader.getTxtString(new ByteArrayInputStream(
                "[{\"subject\":\"one<br>two\",\n\"answerA\":\"spl\nit\"}]".getBytes(StandardCharsets.UTF_8)));
        assertEquals("[{\"subject\":\"one\ntwo\",\"answerA\":\"split\"}]\n", text);
    }
}

/*
 * Tests PsychActivity's entry screen and UserListActivity, each built directly from a bare Intent
 * with no index grid and no signed-in user. On PsychActivity, start only toasts until a user is
 * chosen; the choose dialog picks the subject, and the input dialog stores a new name and starts
 * PsychologyActivity, while a name already stored only changes the name label. Its subject row
 * opens CareerActivity and its personality row starts a screen with an empty name.
 * UserListActivity shows every stored user, filters rows by the search text and opens the tapped
 * user's results.
 */
package com.bradanix.tool.ui.psych;

import static com.bradanix.tool.ui.psych.PsychTestSupport.assertAllRowsShown;
import static com.bradanix.tool.ui.psych.PsychTestSupport.start;
import static com.bradanix.tool.ui.psych.PsychTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bradanix.tool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.UserHelper;

/**
 * The other version's entry and user list, each from its own Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PsychActivityTest {

    @Before
    public void setUp() {
        // Only the stores are reset; none of these screens is reached through a sign-in.
        PsychTestSupport.resetStores();
    }

    /**
     * Opens the name dialog, types the name and confirms it, returning the Intent that started or
     * null when nothing started.
     */
    private static Intent enter(PsychActivity psych, String name) {
        psych.findViewById(R.id.ll_input).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_user)).setText(name);
        dialog.findViewById(R.id.btn_yes).performClick();
        return shadowOf(psych).getNextStartedActivity();
    }

    @Test
    public void psych_secondSubject_newUser_startsPsychology_knownUserOnlyNoted() {
        PsychActivity psych = start(PsychActivity.class, new Intent());
        assertEquals(psych.getString(R.string.tv_personality), text(psych, R.id.tv_title));
        // Start with no user chosen only toasts the not-chosen message.
        psych.findViewById(R.id.btn_start).performClick();
        assertEquals(psych.getString(R.string.notchooseuser), ShadowToast.getTextOfLatestToast());
        psych.findViewById(R.id.ll_choose).performClick();
        // The dialog's tv_two entry switches the subject, after which the psychology total shows.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_two).performClick();
        assertEquals(psych.getString(R.string.tv_psychology_total), text(psych, R.id.tv_subjectNum));

        Intent intent = enter(psych, "Bo");
        assertEquals(PsychologyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bo", intent.getStringExtra("user.name"));
        PsychologyActivity test = start(PsychologyActivity.class, intent);
        // The psychology test opened from here starts on page one of 64.
        assertEquals("1/64", text(test, R.id.tv_psychology_problem_num));
        // Entering a new name stores that user with the create-man string as sex.
        assertEquals(psych.getString(R.string.tv_create_man), UserHelper.queryUserByName("Bo").sex);
        // Entering the same name again starts nothing and puts the user-exists text in the name
        // label.
        assertNull(enter(psych, "Bo"));
        assertEquals(psych.getString(R.string.userisexist), text(psych, R.id.tv_name));

        psych.findViewById(R.id.ll_subject).performClick();
        assertEquals(CareerActivity.class.getName(), shadowOf(psych).getNextStartedActivity().getComponent().getClassName());
        psych.findViewById(R.id.ll_personality).performClick();
        // The personality row starts its screen with an empty user name extra, since no tester is
        // carried over from this screen.
        assertEquals("", shadowOf(psych).getNextStartedActivity().getStringExtra("user.name"));
    }

    @Test
    public void userList_filtersAndOpensTheTappedUsersResults() {
        UserHelper.insertUser("Ann", "Female");
        UserHelper.insertUser("Bo", "Male");
        UserHelper.insertUser("Cy", "Male");
        UserListActivity list = start(UserListActivity.class, new Intent());
        ListView users = list.findViewById(R.id.lv_users);
        // All three stored users are laid out before any filter is applied.
        assertAllRowsShown(users, 3);
        ((EditText) list.findViewById(R.id.et_search)).setText("B");
        assertEquals(1, users.getAdapter().getCount());
        // Tapping a row finishes the list and opens ResultActivity for that row's user.
        users.getAdapter().getView(0, null, users).findViewById(R.id.ll_item).performClick();
        assertTrue(list.isFinishing());
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bo", intent.getStringExtra("user.name"));
    }
}

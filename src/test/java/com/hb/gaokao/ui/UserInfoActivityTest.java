/*
 * Drives the two score-entry screens against the replacement server, which keeps each user in
 * usersByToken so that the tests can read back what the screens sent. The first test submits a new
 * user's form without a subject type and then with one. The second opens the editing screen from
 * the home tab, saves new values, brings the home screen back, and reads the counts and texts that
 * the home and volunteer tabs show for the new score.
 */
package com.hb.gaokao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hb.gaokao.Constants;
import com.hb.gaokao.MainActivity;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.fragments.DeliverVolunteerFragment;
import com.hb.gaokao.ui.fragments.HomeFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Score entry of a new user (WriteUserInfoActivity) and changing it later (UserInfoActivity), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private ReplacementServer server;

    /**
     * UiDriver.server resets the shared server and points the app at it, so each test starts from
     * the same data.
     */
    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the score, picks the province in the picker and checks the subject type. */
    private static void fill(View root, String score, String province, int type) {
        ((EditText) root.findViewById(R.id.et_score)).setText(score);
        // The province field opens a picker; the province is then found by its text across all
        // windows, newest first, so the picker's entry wins over any same-text view beneath it.
        UiDriver.tap(root.findViewById(R.id.et_city));
        UiDriver.tap(UiDriver.findByText(province));
        // Zero leaves the subject type unchecked, which the first test relies on to reach the
        // incomplete-form check.
        if (type != 0) {
            UiDriver.tap(root.findViewById(type));
        }
    }

    @Test
    public void newUserSavesTheExamInfoOnlyWithEveryField() {
        // Score, province and type all start null, so the assertNull below shows that the
        // incomplete form sent nothing.
        ReplacementServer.User user = HomeFragmentTest.savedUser(server, null, null, null);
        Constants.TOKEN = user.token;
        WriteUserInfoActivity activity = Robolectric.buildActivity(WriteUserInfoActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        fill(root, "630", "北京", 0);
        UiDriver.tap(activity.findViewById(R.id.btn_sure));
        assertEquals("请填写全部高考信息", ShadowToast.getTextOfLatestToast());
        // Gives a stray request half a second to arrive before checking that the score is still
        // unset.
        UiDriver.settle(0.5);
        assertNull(user.score);

        UiDriver.tap(activity.findViewById(R.id.rb_zong));
        UiDriver.tap(activity.findViewById(R.id.btn_sure));
        assertTrue(UiDriver.waitFor(activity::isFinishing, 10));
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("630 北京 综合", user.score + " " + user.born + " " + user.type);
    }

    @Test
    public void changedInfoIsSavedAndShownOnTheHomeAndVolunteerTabs() {
        ReplacementServer.User user = HomeFragmentTest.savedUser(server, "河南", "694", "理科");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        assertTrue(UiDriver.waitFor(() -> home.findViewById(R.id.tv_college_number) != null
                && text(home.getWindow().getDecorView(), R.id.tv_college_number).equals("8"), 10));
        UiDriver.tap(home.findViewById(R.id.btn_write));
        // Sends the home screen to the background while the edit screen opens over it;
        // restart().resume() below brings it back so that it reloads with the new info.
        main.pause().stop();
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = edit.getWindow().getDecorView();
        assertEquals("694 河南 理科", text(root, R.id.tv_score) + " " + text(root, R.id.tv_city) + " " + text(root, R.id.tv_subject));

        fill(root, "630", "北京", R.id.rb_zong);
        UiDriver.tap(edit.findViewById(R.id.btn_sure));
        assertTrue(UiDriver.waitFor(edit::isFinishing, 10));
        assertEquals("630 北京 综合", user.score + " " + user.born + " " + user.type);

        main.restart().resume();
        View tabs = home.getWindow().getDecorView();
        // With score 694 the home tab counts 8 colleges; with 630, 北京 and 综合 it counts 6, split 5,
        // 1 and 0 below.
        assertTrue(UiDriver.waitFor(() -> text(tabs, R.id.tv_college_number).equals("6"), 10));
        assertEquals("630 综合 北京", text(tabs, R.id.tv_score) + " " + text(tabs, R.id.tv_subjects) + " " + text(tabs, R.id.tv_location));
        assertEquals("保底5所 适中1所 冲刺0所", text(tabs, R.id.tv_high_num) + " " + text(tabs, R.id.tv_middle_num) + " " + text(tabs, R.id.tv_low_num));
        View volunteer = null;
        // The volunteer tab is picked out by type among all the fragments; the last match is kept.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            volunteer = tab instanceof DeliverVolunteerFragment ? tab.getView() : volunteer;
        }
        assertEquals("630 北京 综合", text(volunteer, R.id.tv_score) + " " + text(volunteer, R.id.tv_city) + " " + text(volunteer, R.id.tv_subject));

        // A fresh edit screen with no intent, opened only to check that the back arrow finishes
        // it.
        UserInfoActivity back = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UiDriver.tap(back.findViewById(R.id.iv_back));
        assertTrue(back.isFinishing());
    }
}

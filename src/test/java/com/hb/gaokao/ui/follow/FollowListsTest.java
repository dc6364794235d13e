/*
 * Checks the followed-colleges and followed-majors screens against a server user whose likes set
 * holds entries such as college:3 and major:护理. setUp registers a fresh user under its token and
 * puts that token in Constants.TOKEN, so the screens act as this user. Tests fill likes before
 * building an activity, because the list is fetched as it starts, or before a restart, to show it
 * is fetched again on return. list() forces layout itself so rows exist to be read and tapped.
 */
package com.hb.gaokao.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.hb.gaokao.ui.follow.college.FollowCollegeActivity;
import com.hb.gaokao.ui.follow.profession.FollowProfessionActivity;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 关注的院校 / 关注的专业: what the user follows on the server, open a row, 删除 unfollows, the empty hint. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    private ReplacementServer.User user;

    @Before
    public void setUp() throws Exception {
        ReplacementServer server = UiDriver.server();
        // A new user rather than the saved one, so its likes hold only what each test adds.
        user = new ReplacementServer.User();
        user.token = "token-of-a-following-user";
        server.usersByToken.put(user.token, user);
        // The screens read the token from Constants, so this makes them act as the user put in
        // usersByToken.
        Constants.TOKEN = user.token;
    }

    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Measures and lays out the recycler at 480 by 1000 pixels on each poll so it builds child
        // views from its adapter; the exact count also fails when there are more rows than
        // expected.
        assertTrue(UiDriver.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1000);
            return list.getChildCount() == rows;
        }, 10));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void followedCollegesOpenAndDelete() {
        user.likes.add("college:6");
        user.likes.add("college:3");
        // A major like mixed in; only the two college likes show on this screen.
        user.likes.add("major:护理");
        FollowCollegeActivity activity = Robolectric.buildActivity(FollowCollegeActivity.class).setup().get();
        RecyclerView colleges = list(activity, R.id.recycler_college, 2);
        // Row order is not insertion order: college:3, 沪江大学, comes first although college:6 was
        // added first.
        assertEquals("沪江大学", text(colleges.getChildAt(0), R.id.tv_college_name));
        assertEquals("广东", text(colleges.getChildAt(1), R.id.tv_location));

        UiDriver.tap(colleges.getChildAt(1).findViewById(R.id.tv_college_name));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollegeInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("schoolId"));

        // Deleting row 0 removes college:3 on the server, leaving college:6 and the major.
        UiDriver.tap(colleges.getChildAt(0).findViewById(R.id.btn_delete));
        assertTrue(UiDriver.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The list is measured again and now holds one row.
        assertEquals("岭南医科大学", text(list(activity, R.id.recycler_college, 1).getChildAt(0), R.id.tv_college_name));
        assertEquals(2, user.likes.size());
        assertTrue(user.likes.contains("college:6"));
    }

    @Test
    public void followedMajorsOpenAndDelete() {
        user.likes.add("major:护理");
        user.likes.add("college:3");
        FollowProfessionActivity activity = Robolectric.buildActivity(FollowProfessionActivity.class).setup().get();
        RecyclerView majors = list(activity, R.id.recycler_profession, 1);
        assertEquals("护理", text(majors.getChildAt(0), R.id.tv_name));
        assertEquals("专科", text(majors.getChildAt(0), R.id.tv_education));

        UiDriver.tap(majors.getChildAt(0).findViewById(R.id.tv_name));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfessionInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("护理", open.getStringExtra("professionName"));

        UiDriver.tap(majors.getChildAt(0).findViewById(R.id.btn_delete));
        assertTrue(UiDriver.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The adapter holds no item after the only major is deleted.
        assertEquals(0, majors.getAdapter().getItemCount());
        // Only the major like is removed; the college like stays.
        assertEquals("[college:3]", user.likes.toString());
    }

    @Test
    public void nothingFollowedShowsTheHint() {
        // A like of another kind shows in neither list, so both show the empty hint.
        user.likes.add("news:2");
        Activity colleges = Robolectric.buildActivity(FollowCollegeActivity.class).setup().get();
        Activity majors = Robolectric.buildActivity(FollowProfessionActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> "提示：没有关注信息".contentEquals(((TextView) colleges.findViewById(R.id.tv_delete)).getText())
                && "提示：没有关注信息".contentEquals(((TextView) majors.findViewById(R.id.tv_delete)).getText()), 10));
    }

    @Test
    public void theHintGivesWayWhenAFollowMadeElsewhereIsListedOnReturn() {
        // Both screens start with nothing followed and show the empty hint.
        ActivityController<FollowCollegeActivity> colleges = Robolectric.buildActivity(FollowCollegeActivity.class).setup();
        ActivityController<FollowProfessionActivity> majors = Robolectric.buildActivity(FollowProfessionActivity.class).setup();
        assertTrue(UiDriver.waitFor(() -> "提示：没有关注信息".contentEquals(((TextView) colleges.get().findViewById(R.id.tv_delete)).getText())
                && "提示：没有关注信息".contentEquals(((TextView) majors.get().findViewById(R.id.tv_delete)).getText()), 10));
        user.likes.add("college:3");
        user.likes.add("major:护理");
        // A full stop and restart, as when the user returns from another screen; the lists must
        // pick up the likes added meanwhile.
        colleges.pause().stop().restart().start().resume();
        majors.pause().stop().restart().start().resume();
        list(colleges.get(), R.id.recycler_college, 1);
        list(majors.get(), R.id.recycler_profession, 1);
        // Searched through the decor view because tv_delete is not inside a row; once there are
        // rows, the hint tells how to delete.
        assertEquals("提示：点击“删除”可移除关注", text(colleges.get().getWindow().getDecorView(), R.id.tv_delete));
        assertEquals("提示：点击“删除”可移除关注", text(majors.get().getWindow().getDecorView(), R.id.tv_delete));
    }
}

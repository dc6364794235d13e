/*
 * Robolectric tests for UniversityInformationActivity on college 1, with an optional "type" extra.
 * setUp signs a user in and sets the province that picks which score lines are shown. launch waits
 * for the college name, because the header fills from a network answer. shown waits for a text and
 * returns its view, and scrolledTo repeats a scroll until a late section's row appears. The tall
 * 400x2400dp screen keeps most sections laid out; the tab test uses a small screen so tabs must
 * scroll the list. Follow state is read per token, so another user's follow must not show as the
 * caller's.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** The college page: header, rankings, ratings, tags, the sectioned list and its tabs, follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class UniversityInformationActivityTest {

    private ReplacementServer server;
    private ReplacementServer.User user;
    private UniversityInformationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        user = OtherVersionUser.logIn(server);
        AppConfig.provinceName = "河南"; // as the login leaves it
    }

    private void launch(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversityInformationActivity.class)
                .putExtra("college_id", 1).putExtra("type", type);
        activity = Robolectric.buildActivity(UniversityInformationActivity.class, intent).setup().get();
        // Wait on the header, since every later check reads views filled from the college answer.
        assertTrue(UiDriver.waitFor(() -> "京华大学".contentEquals(text(R.id.school_name)), 10));
    }

    private CharSequence text(int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private View shown(String text) {
        // The wait's result is not checked; if the text never shows, this returns null and the
        // caller's next call on it fails the test.
        UiDriver.waitFor(() -> UiDriver.findByText(text) != null, 10);
        return UiDriver.findByText(text);
    }

    /** Scrolls to the position until the row shows (a section that has not arrived yet is not there to scroll to). */
    private static boolean scrolledTo(RecyclerView list, int position, String row) {
        return UiDriver.waitFor(() -> {
            // Repeated on every poll, because a scroll made before a section arrives lands on a
            // list of different heights.
            list.scrollToPosition(position);
            return UiDriver.findByText(row) != null;
        }, 10);
    }

    @Test
    public void showsTheHeaderRankingsRatingsAndTags() {
        launch(null);
        // Location, type, department and nature joined by "/".
        assertEquals("北京/综合类/教育部/公办", text(R.id.belong).toString());
        // Four rankings; the college data gives them as 2, 1, 3 and 2.
        assertEquals("第2位 第1位 第3位 第2位", text(R.id.xyh_rank) + " " + text(R.id.rk_rank) + " " + text(R.id.qs_rank) + " " + text(R.id.us_rank));
        assertEquals("4.6 4.4 4.2", text(R.id.star_num1) + " " + text(R.id.star_num2) + " " + text(R.id.star_num3));
        assertEquals("投票人数：1289", text(R.id.ticket_num1).toString());
        // recyclerView holds the four tags; "强基计划" is one of them.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(shown("强基计划").isShown());
    }

    @Test
    public void theSectionsHoldIntroductionScoreLinesBrochuresAndMajors() {
        launch(null);
        assertTrue(shown("河南 · 2021年 · 理科 · 本科一批").isShown());
        // "临床医学" also stands in the majors section; the line's own score is unique
        View line = (View) shown("最低分 702").getParent();
        assertEquals("临床医学", ((TextView) line.findViewById(R.id.enrollment_title)).getText().toString());
        assertTrue(shown("京华大学2021年强基计划招生简章").isShown());
        assertTrue(shown("工学（1个专业）").isShown());

        // "查看全部" opens the introduction screen with type "school" and the full introduction text.
        UiDriver.tap(shown("查看全部"));
        Intent introduction = shadowOf(activity).getNextStartedActivity();
        assertEquals("school", introduction.getStringExtra("type"));
        assertTrue(introduction.getStringExtra("introduction").startsWith("京华大学位于北京"));
        UiDriver.tap(shown("查看全部招生简章"));
        // The brochure list is opened with the college id 1, while a single brochure opens with
        // its own id 101.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
        UiDriver.tap(shown("京华大学2021年本科招生章程"));
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aTabScrollsToItsSection() {
        launch(null);
        RecyclerView list = activity.findViewById(R.id.information_recycler);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // the score lines and brochures arrive after the list; they change the sections' heights
        assertTrue(scrolledTo(list, 4, "河南 · 2021年 · 理科 · 本科一批"));
        assertTrue(scrolledTo(list, 6, "京华大学2021年强基计划招生简章"));
        // Back to the top first, so each tab's scroll starts from a known position.
        list.scrollToPosition(0);
        assertTrue(UiDriver.waitFor(() -> layout.findFirstVisibleItemPosition() == 0, 10));
        UiDriver.tap(shown("招生计划"));
        // The "招生计划" tab scrolls until its section, at position 6, is the first visible item, and
        // "简介" returns to position 0.
        assertTrue(UiDriver.waitFor(() -> layout.findFirstVisibleItemPosition() == 6, 10));
        UiDriver.tap(shown("简介"));
        assertTrue(UiDriver.waitFor(() -> layout.findFirstVisibleItemPosition() == 0, 10));
    }

    @Test
    public void followTogglesOnTheServer() {
        ReplacementServer.User other = new ReplacementServer.User(); // another user's follow is not the caller's
        other.token = "token-of-another-user";
        other.likes.add("college:1");
        server.usersByToken.put(other.token, other);
        launch(null);
        // Lets the follow state load; it must read 关注 though another user follows college 1.
        UiDriver.settle(1);
        assertEquals("关注", text(R.id.follow_title).toString());
        UiDriver.tap(activity.findViewById(R.id.follow));
        assertTrue(UiDriver.waitFor(() -> "取消".contentEquals(text(R.id.follow_title)), 10));
        // The toggle reaches the server: the like enters the caller's record and leaves it on the
        // second tap.
        assertTrue(user.likes.contains("college:1"));
        UiDriver.tap(activity.findViewById(R.id.follow));
        assertTrue(UiDriver.waitFor(() -> "关注".contentEquals(text(R.id.follow_title)), 10));
        assertFalse(user.likes.contains("college:1"));
    }

    @Test
    public void anUnknownCollegeOrAFailedLoadEndsTheLoadingWithAMessage() {
        // Id 999 is not in the server's data, so the answer brings "没有该院校" and the loading dialog
        // closes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversityInformationActivity.class).putExtra("college_id", 999);
        activity = Robolectric.buildActivity(UniversityInformationActivity.class, intent).setup().get();
        assertTrue(UiDriver.waitFor(() -> "没有该院校".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(activity.loadingDialog.isShowing());

        server.failing.add("/api/college/info");
        // The same intent with the id swapped back to 1, now against a failing info request.
        intent.putExtra("college_id", 1);
        activity = Robolectric.buildActivity(UniversityInformationActivity.class, intent).setup().get();
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void leftBeforeTheAnswerItIsNotFilledIn() {
        // The shared helper destroys the screen before its answer arrives; the name view stays
        // empty.
        activity = AllNounActivityTest.leftBeforeTheAnswer(UniversityInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UniversityInformationActivity.class).putExtra("college_id", 1));
        assertEquals("", text(R.id.school_name).toString());
    }

    @Test
    public void openedForScoreLinesItShowsThatTabAndFallsBackToTheFirstProvince() {
        // The server has no score lines for 四川, so the screen falls back to the first province,
        // 北京, and "scoreLine" selects tab 1.
        AppConfig.provinceName = "四川";
        launch("scoreLine");
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertTrue(UiDriver.waitFor(() -> tabs.getSelectedTabPosition() == 1, 10));
        assertTrue(shown("北京 · 2021年 · 综合 · 本科一批").isShown());
    }
}

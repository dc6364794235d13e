/*
 * Robolectric tests for ScoreLineActivity. setUp signs a user in whose server record follows
 * colleges 1 and 5, written as "college:<id>" likes. It then opens the screen and waits for one
 * followed name, so each test starts with the follow list loaded. The tests cover the exam
 * countdown header, opening a followed college's score lines, unfollowing, a college search,
 * paging and an answer that arrives after destroy. The tall 400x1600dp screen keeps the followed
 * rows laid out, while the paging test switches to a small screen so the list has to scroll.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import config.AppConfig;

/** 院校分数线: the exam countdown, the followed colleges (on to their score lines, unfollow), a college search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ScoreLineActivityTest {

    private ReplacementServer server;
    private ReplacementServer.User user;
    private ScoreLineActivity activity;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        user = OtherVersionUser.logIn(server);
        // The server builds the follow list from these entries in the user's record.
        user.likes.add("college:1");
        user.likes.add("college:5");
        activity = Robolectric.buildActivity(ScoreLineActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("江汉财经大学") != null, 10));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCountdownAndTheFollowedCollegesLeadingToTheirScoreLines() {
        // The year comes from the device clock, so the expected text follows whatever year the
        // test runs in.
        assertEquals("距离" + Calendar.getInstance().get(Calendar.YEAR) + "年高考还有", text(R.id.yearName));
        // The two day views together show the first two characters of AppConfig.examDays.
        assertEquals(AppConfig.examDays.substring(0, 2), text(R.id.first_day) + text(R.id.second_day));
        assertTrue(UiDriver.findByText("京华大学").isShown());
        UiDriver.tap(UiDriver.findByText("京华大学"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A tap on a followed college opens UniversityInformationActivity with that college's id
        // and type "scoreLine", which selects its score-line tab.
        assertEquals(UniversityInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("college_id", 0));
        assertEquals("scoreLine", next.getStringExtra("type"));
    }

    @Test
    public void unfollowingReloadsTheList() {
        // Climbs two parents from the name text to the row that holds the unfollow button; this
        // depends on how the row layout is nested.
        View row = (View) UiDriver.findByText("江汉财经大学").getParent().getParent();
        UiDriver.tap(row.findViewById(R.id.unfollow));
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("江汉财经大学") == null, 10));
        // The unfollow reaches the server: the like is gone from the user's record, and the list
        // reloads without that college.
        assertFalse(user.likes.contains("college:5"));
        assertTrue(UiDriver.findByText("京华大学").isShown());
    }

    @Test
    public void searchListsTheMatchingCollegesAndAnEmptyNameIsRefused() {
        UiDriver.tap(activity.findViewById(R.id.search));
        // An empty name is refused with a toast before any request.
        assertEquals("请输入大学", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.input_school)).setText("沪江");
        UiDriver.tap(activity.findViewById(R.id.search));
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("沪江大学") != null, 10));
        assertTrue(UiDriver.findByText("京华大学") == null);
        // While results show, the followed-list title is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_title).getVisibility());
    }

    @Test
    public void aFailedSearchClosesTheLoadingDialogAndIsTold() {
        server.failing.add("/api/colleges/search");
        ((EditText) activity.findViewById(R.id.input_school)).setText("沪江");
        UiDriver.tap(activity.findViewById(R.id.search));
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void loadMoreKeepsTheEarlierPagesAndAFailedOneIsToldAndAskedAgain() {
        // Adding colleges 2 through 8 gives the eight followed colleges the wait below expects; on
        // the small screen, eight is more than fit without scrolling.
        for (int id = 2; id <= 8; id++) {
            user.likes.add("college:" + id);
        }
        // A second screen, built after the likes change, so its first page holds all eight.
        ScoreLineActivity all = Robolectric.buildActivity(ScoreLineActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> all.followList.size() == 8, 10));
        RecyclerView list = all.findViewById(R.id.like_recycler);
        UiDriver.settle(0.5);
        // Scrolling far past the end triggers the next page request, which moves page to 2.
        list.scrollBy(0, 5000);
        assertTrue(UiDriver.waitFor(() -> all.page == 2, 10));
        UiDriver.settle(1);
        assertEquals("the second page holds none of the eight", 8, all.followList.size());
        // The shared check makes the same path fail, scrolls again and expects a toast and a
        // repeated request.
        UiDriver.assertFailedPullIsToldAndAskedAgain(server, "/api/likes", list, () -> all.page);
    }

    @Test
    public void leftBeforeTheListArrivesTakesNoAnswer() {
        // Destroyed right after create, before the follow list can answer; the second's settle
        // lets the answer come in, and the empty list shows it was dropped.
        ScoreLineActivity left = Robolectric.buildActivity(ScoreLineActivity.class).create().destroy().get();
        UiDriver.settle(1);
        assertTrue(left.followList.isEmpty());
    }

    @Test
    public void onlyTheBackKeyLeaves() {
        UiDriver.assertOnlyTheBackKeyLeaves(activity);
    }
}

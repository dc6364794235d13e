/*
 * Opens the college page for a schoolId against the replacement server and checks each tab against
 * the server's data: the header and introduction with its grid, majors and picture; the score-line
 * years per picked province, later years dimmed for non-VIP users; the grouped majors; and the
 * follow toggle, recorded in the user's likes. setUp registers a fresh user and sets the token,
 * home province and VIP flag in Constants for the page to read.
 */
package com.hb.gaokao.ui.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The college page: header, 介绍 / 分数线 / 专业 tabs, and following the college on the server. */
@RunWith(RobolectricTestRunner.class)
public class CollegeInfoActivityTest {

    private ReplacementServer server;
    private ReplacementServer.User user;
    /**
     * Set by open; view and every test read it, so open must run first.
     */
    private CollegeInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        user = new ReplacementServer.User();
        user.token = "token-of-a-college-page-user";
        server.usersByToken.put(user.token, user);
        Constants.TOKEN = user.token;
        Constants.UserBorn = "北京";
        Constants.isVip = false;
    }

    private void open(String schoolId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeInfoActivity.class).putExtra("schoolId", schoolId);
        activity = Robolectric.buildActivity(CollegeInfoActivity.class, intent).setup().get();
        // Waiting for a non-empty name ensures that both the introduce fragment's view and the
        // server's answer are in place before any test reads the header.
        assertTrue(UiDriver.waitFor(() -> view("introduce", R.id.tv_college_name) != null
                && ((TextView) view("introduce", R.id.tv_college_name)).length() > 0, 10));
    }

    /** A view of the tab's fragment (its ids repeat the activity's). */
    private <V extends View> V view(String tab, int id) {
        // Returns null while the fragment or its view is absent, which lets a waitFor condition
        // keep polling instead of failing.
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Measures and lays out the whole window at 480 by 4000 pixels so that lists bind their rows
     * and getChildAt returns them; the tall height leaves room for every row read here.
     */
    private void layOut(View view) {
        view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.getRootView().layout(0, 0, 480, 4000);
    }

    @Test
    public void introductionShowsTheCollegeOfTheServer() {
        open("1");
        assertEquals("京华大学", text(activity.findViewById(R.id.tv_college_name)));
        assertEquals("地区：北京", text(activity.findViewById(R.id.tv_location)));
        assertEquals("1", text(activity.findViewById(R.id.tv_rank)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nine_eight_five).getVisibility());
        assertEquals("综合类", text(activity.findViewById(R.id.tv_subjects)));
        assertEquals("京华大学位于北京北京，是一所公办综合类院校，设有5个专业，重视教学与科研并举。", text(view("introduce", R.id.tv_introduce)));
        UiDriver.tap(view("introduce", R.id.tv_open));
        assertEquals("收起", text(view("introduce", R.id.tv_open)));

        RecyclerView grid = view("introduce", R.id.recycler_info);
        RecyclerView subjects = view("introduce", R.id.recycler_subject);
        RecyclerView pictures = view("introduce", R.id.recycler_pics);
        // The picture row exists only after a layout pass, so waitFor runs the looper until the
        // single campus picture is bound.
        assertTrue("the screen lays out the campus picture", UiDriver.waitFor(() -> pictures.getChildCount() == 1, 10));
        UiDriver.tap(pictures.getChildAt(0));
        // The picture opens a dialog, which is closed before the rest of the test goes on.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        layOut(grid);
        assertEquals("137万册", text(grid.getChildAt(1).findViewById(R.id.tv_sub)));
        assertEquals(5, subjects.getChildCount());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each long press puts its text on the clipboard and replaces the previous clip, so each
        // is checked right after its press.
        view("introduce", R.id.tv_phone).performLongClick();
        assertEquals("010-61001111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        view("introduce", R.id.tv_url).performLongClick();
        assertEquals("http://www.college1.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The fourth major row opens ProfessionInfoActivity, carrying that major's name.
        UiDriver.tap(subjects.getChildAt(3));
        Intent major = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfessionInfoActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("汉语言文学", major.getStringExtra("professionName"));
    }

    @Test
    public void scoreLinesFollowThePickedProvinceUnderTheVipCover() {
        open("1");
        UiDriver.tap(activity.findViewById(R.id.tv_score));
        RecyclerView years = activity.getSupportFragmentManager().findFragmentByTag("score").getView().findViewById(R.id.recycler_score);
        // School 1 has three years of lines for 北京, the province set in setUp; only the first year
        // is uncovered for a user who is not VIP.
        assertTrue(UiDriver.waitFor(() -> years.getAdapter().getItemCount() == 3, 10));
        layOut(years);
        assertEquals("2021", text(years.getChildAt(0).findViewById(R.id.tv_year)));
        assertEquals("663(469)", text(years.getChildAt(0).findViewById(R.id.tv_score)));
        assertEquals(View.GONE, years.getChildAt(0).findViewById(R.id.iv_dim).getVisibility());
        assertEquals("a user who is not VIP sees later years covered", View.VISIBLE, years.getChildAt(1).findViewById(R.id.iv_dim).getVisibility());

        pick("上海");
        // Each pick reloads the lines: 上海 has none, while 湖北 has three years of two rows each in a
        // nested list, which is laid out again inside the condition so that its rows bind.
        assertTrue("no lines for students of 上海", UiDriver.waitFor(() -> years.getAdapter().getItemCount() == 0, 10));
        pick("湖北");
        assertTrue("理科 and 文科 each year", UiDriver.waitFor(() -> {
            layOut(years);
            return years.getChildCount() == 3 && ((RecyclerView) years.getChildAt(0).findViewById(R.id.recycler_score)).getChildCount() == 2;
        }, 10));
    }

    /** Opens the province picker and taps the province (far down the list, where a screen would scroll to). */
    private void pick(String province) {
        UiDriver.tap(view("score", R.id.tv_location));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (province.equals(list.getItemAtPosition(i).toString())) {
                // A null view is enough for the dialog's item listener, so a province is picked
                // without its row being laid out; settle then lets the reload start.
                list.performItemClick(null, i, i);
            }
        }
        UiDriver.settle(0.1);
    }

    @Test
    public void majorsTabGroupsTheCollegesMajorsAndOpensOne() {
        open("2");
        UiDriver.tap(activity.findViewById(R.id.tv_profession));
        ExpandableListView groups = activity.getSupportFragmentManager().findFragmentByTag("profession").getView().findViewById(R.id.expand_list);
        assertTrue(UiDriver.waitFor(() -> groups.getExpandableListAdapter() != null, 10));
        // School 2's majors form two groups; once group 0 is expanded, child 0 is its header and
        // child 2 its second major.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        groups.expandGroup(0);
        layOut(groups);
        assertEquals("工学", text(groups.getChildAt(0).findViewById(R.id.tv_group)));
        assertEquals("软件工程", text(groups.getChildAt(2).findViewById(R.id.tv_child)));
        UiDriver.tap(groups.getChildAt(2));
        assertEquals("软件工程", shadowOf(activity).getNextStartedActivity().getStringExtra("professionName"));
    }

    @Test
    public void followTogglesOnTheServer() {
        open("3");
        TextView follow = activity.findViewById(R.id.tv_follow);
        assertEquals("关注", text(follow));
        UiDriver.tap(follow);
        assertTrue(UiDriver.waitFor(() -> "取消关注".equals(text(follow)), 10));
        // The server stores a follow as "college:" plus the school id; the second tap removes it,
        // leaving the likes empty.
        assertTrue(user.likes.contains("college:3"));
        UiDriver.tap(follow);
        assertTrue(UiDriver.waitFor(() -> "关注".equals(text(follow)), 10));
        assertTrue(user.likes.isEmpty());

        // With a token the server does not know, the follow request answers 未登录 and the button
        // keeps its text.
        Constants.TOKEN = "unknown";
        UiDriver.tap(follow);
        assertTrue(UiDriver.waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals("关注", text(follow));
    }
}

/*
 * Robolectric tests for the 查专业 screen and the pages it opens: the 本科 and 专科 major trees loaded
 * from the server, a major preselected by code, search results, the colleges that teach a major,
 * and RecommendActivity. The static helpers next, open and rowText are shared with the occupation
 * tests. next waits for a started intent and consumes it, and open builds the activity that intent
 * names and lets its first load settle. Tests chain these two to follow a tap into the next page
 * and then check what that page shows.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 查专业: the major tree's tabs from the server, a preselected major, search, the colleges that teach a major; 推荐院校. */
@RunWith(RobolectricTestRunner.class)
public class FindMajorActivityTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Tests change the server's failing paths through this field.
        server = UiDriver.server();
    }

    static Intent next(Activity activity) {
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it; the
        // following line then takes it.
        assertTrue(UiDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10));
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name. The unchecked cast means a mismatched
        // caller type only fails at assignment, as a ClassCastException.
        T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // Half a second lets the opened page's first load answer.
        UiDriver.settle(0.5);
        return activity;
    }

    static String rowText(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewByPosition returns null for a row that is not laid out, so position must be on
        // screen.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.title)).getText().toString();
    }

    private static boolean shows(String text) {
        return UiDriver.findByText(text) != null;
    }

    @Test
    public void tabsShowTheTree() {
        FindMajorActivity activity = Robolectric.buildActivity(FindMajorActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> shows("工学"), 10));
        assertTrue(shows("艺术学"));
        // Categories stay collapsed until tapped, so their majors are absent at first.
        assertNull("a category opens on a tap", UiDriver.findByText("软件工程"));

        UiDriver.tap(UiDriver.findByText("工学"));
        assertTrue(shows("计算机类"));
        assertTrue(shows("软件工程"));

        // The specialty switch replaces the 本科 tree with the 专科 one.
        UiDriver.tap(activity.findViewById(R.id.specialty));
        assertTrue(shows("电子信息大类"));
        assertNull(UiDriver.findByText("工学"));
    }

    @Test
    public void aFailedLoadEndsTheLoadingWithAMessage() {
        // Every request to this path fails, so the page must show the toast and dismiss its
        // loading dialog.
        server.failing.add("/api/majors");
        FindMajorActivity activity = Robolectric.buildActivity(FindMajorActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void recommendListsTheCollegesItIsGiven() throws Exception {
        // Gson builds the TuijiangaoxiaoBean list from JSON, in the form the page receives it in
        // its "list" extra.
        java.util.ArrayList<?> list = new com.google.gson.Gson().fromJson("[{\"yxmc\":\"燕山理工大学\",\"cc\":\"本科\",\"rank\":8,\"count\":1},"
                + "{\"yxmc\":\"江汉财经大学\",\"cc\":\"本科\",\"rank\":22,\"count\":1}]", com.google.gson.reflect.TypeToken.getParameterized(
                java.util.ArrayList.class, com.hb.gaokao.Bean.MajorInfo.DataBean.MajorInfoBean.TuijiangaoxiaoBean.class).getType());
        RecommendActivity colleges = open(new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("list", list));
        assertEquals(2, ((RecyclerView) colleges.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("江汉财经大学", rowText(colleges, 1));
        // The subtitle joins level, rank and the count of related majors.
        assertNotNull(UiDriver.findByText("本科 · 排名 8 · 开设相关专业 1 个"));
        UiDriver.tap(colleges.findViewById(R.id.exit));
        assertTrue(colleges.isFinishing());
    }

    @Test
    public void majorCodeOpensItsTabWithTheMajorChosen() {
        // Type "zhuan" opens the specialty tab, shown by its white text, with 护理 selected and only
        // its category expanded.
        Intent intent = new Intent().putExtra("type", "zhuan").putExtra("major_code", "520201");
        FindMajorActivity activity = Robolectric.buildActivity(FindMajorActivity.class, intent).setup().get();
        assertTrue(UiDriver.waitFor(() -> shows("护理"), 10));
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.specialty)).getCurrentTextColor());
        assertTrue(UiDriver.findByText("护理").isSelected());
        assertNull("the other categories stay closed", UiDriver.findByText("软件技术"));
    }

    @Test
    public void searchListsTheMatchesOrTheEmptyState() throws Exception {
        FindMajorActivity activity = Robolectric.buildActivity(FindMajorActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_major)).setText("工程");
        UiDriver.tap(activity.findViewById(R.id.search));
        // Results keep the order they arrive in, and no_data stays hidden while there are matches.
        SearchMajorActivity results = open(next(activity));
        assertEquals("软件工程", rowText(results, 0));
        assertEquals("电气工程及其自动化", rowText(results, 1));
        assertEquals(View.GONE, results.findViewById(R.id.no_data).getVisibility());
        // Finishing the first results page keeps the second search's intent separate from it.
        results.finish();

        ((EditText) activity.findViewById(R.id.input_major)).setText("考古学");
        UiDriver.tap(activity.findViewById(R.id.search));
        results = open(next(activity));
        assertEquals(View.VISIBLE, results.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void enterFindsTheCollegesOfAMajor() throws Exception {
        FindMajorActivity activity = Robolectric.buildActivity(FindMajorActivity.class).setup().get();
        // enter opens MoreCollegeActivity with type "major".
        UiDriver.tap(activity.findViewById(R.id.enter));
        Intent intent = next(activity);
        assertEquals("major", intent.getStringExtra("type"));
        MoreCollegeActivity more = open(intent);

        ((EditText) more.findViewById(R.id.input_major)).setText("护理");
        UiDriver.tap(more.findViewById(R.id.search));
        assertTrue(UiDriver.waitFor(() -> shows("蜀都职业技术学院"), 10));
        // 岭南医科大学 is the first row even though the wait was for 蜀都职业技术学院, so the order comes from
        // the answer.
        assertEquals("岭南医科大学", rowText(more, 0));
        assertNotNull(UiDriver.findByText("专科 · 排名 320 · 开设相关专业 1 个"));

        ((EditText) more.findViewById(R.id.input_major)).setText("考古学");
        UiDriver.tap(more.findViewById(R.id.search));
        assertTrue(UiDriver.waitFor(() -> more.findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 10));
        // An empty answer shows no_data and clears the earlier rows.
        assertNull(UiDriver.findByText("岭南医科大学"));
    }
}

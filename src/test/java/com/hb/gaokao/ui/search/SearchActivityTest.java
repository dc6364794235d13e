/*
 * Tests SearchActivity, whose two fragments list colleges (tab 0) and majors (tab 1) matching the
 * typed keyword; each tab title carries its count. setUp opens a fresh screen for each test. The
 * tests type keywords and read the tab titles and the rows through UiDriver.rows. They cover
 * opening a row's page, loading more on scroll, starting over at the first page for a new keyword,
 * and dropping answers and rows that belong to an older keyword.
 */
package com.hb.gaokao.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Search: a keyword lists the matching colleges and majors in two counted tabs, paged; rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private ReplacementServer server;
    private SearchActivity screen;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Setting the text is enough to start a search; no button is tapped.
     */
    private void type(String keyword) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
    }

    private String tab(int index) {
        return String.valueOf(((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(index).getText());
    }

    /** The list of the college tab (0) or the majors tab (1). */
    private RecyclerView list(int tab) {
        // Relies on the fragment manager's order: the college fragment first, then the major
        // fragment. Both lists use the recycler_college id.
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler_college);
    }

    private boolean showsNone(int tab) {
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.tv_none).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aKeywordListsTheMatchesInCountedTabsAndRowsOpenTheirPages() {
        type("大学");
        // 大学 matches 5 colleges and no majors, so the majors tab shows its tv_none message.
        assertTrue(UiDriver.waitFor(() -> tab(0).equals("学校（5）") && tab(1).equals("专业（0）"), 10));
        assertEquals("京华大学", UiDriver.rows(list(0), R.id.tv_college_name, 5).get(0));
        assertTrue(UiDriver.waitFor(() -> showsNone(1), 10));
        UiDriver.tap(list(0).getChildAt(0));
        Intent college = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollegeInfoActivity.class.getName(), college.getComponent().getClassName());
        // The first college, 京华大学, is opened with schoolId "1".
        assertEquals("1", college.getStringExtra("schoolId"));

        type("工程");
        // 工程 matches 2 majors and no colleges, so the lists swap roles.
        assertTrue(UiDriver.waitFor(() -> tab(0).equals("学校（0）") && tab(1).equals("专业（2）"), 10));
        assertEquals(Arrays.asList("软件工程", "电气工程及其自动化"), UiDriver.rows(list(1), R.id.tv_profession_name, 2));
        assertTrue(UiDriver.waitFor(() -> showsNone(0), 10));
        assertEquals("本科", UiDriver.rows(list(1), R.id.tv_profession_edulevel, 2).get(0));
        UiDriver.tap(list(1).getChildAt(0));
        Intent major = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfessionInfoActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("软件工程", major.getStringExtra("professionName"));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void loadMorePagesOnAndANewKeywordStartsAtTheFirstPage() {
        // Before any keyword is typed, the screen counts 8 colleges and 11 majors.
        assertTrue(UiDriver.waitFor(() -> tab(0).equals("学校（8）") && tab(1).equals("专业（11）"), 10));
        for (int tab = 0; tab < 2; tab++) {
            UiDriver.rows(list(tab), tab == 0 ? R.id.tv_college_name : R.id.tv_profession_name, 5);
            list(tab).scrollBy(0, 3000);
            // After a scroll, the college list grows from 5 to all 8 rows and the major list from
            // 5 to 10.
            UiDriver.rows(list(tab), tab == 0 ? R.id.tv_college_name : R.id.tv_profession_name, tab == 0 ? 8 : 10);
        }
        type("学院");
        // A new keyword lists its own matches from the first page, not added after the rows loaded
        // before.
        assertEquals(Arrays.asList("金陵师范学院", "东海艺术学院", "蜀都职业技术学院"), UiDriver.rows(list(0), R.id.tv_college_name, 3));
        type("护理");
        assertEquals(Arrays.asList("护理"), UiDriver.rows(list(1), R.id.tv_profession_name, 1));
    }

    @Test
    public void aKeywordTypedOnListsOnlyItsOwnMatchesAndTheOldRowsGoAtOnce() {
        // each typed right after the one before, whose answers come too late for it
        type("大学");
        type("学院");
        assertEquals(Arrays.asList("金陵师范学院", "东海艺术学院", "蜀都职业技术学院"), UiDriver.rows(list(0), R.id.tv_college_name, 3));
        type("工程");
        type("护理");
        assertEquals(Arrays.asList("护理"), UiDriver.rows(list(1), R.id.tv_profession_name, 1));
        UiDriver.settle(1);
        // A second later the list still holds one row, so the late answers for 工程 added nothing.
        assertEquals(1, list(1).getAdapter().getItemCount());

        // while the answer for the next keyword has not come (here: it fails), no row of the old list is left to tap
        server.failing.add("/v2/gaokao/search");
        type("大学");
        UiDriver.settle(0.5);
        // The failing search for 大学 leaves the major list, which held 护理, with no rows.
        assertEquals(0, list(1).getChildCount());
        server.failing.remove("/v2/gaokao/search");
        type("学院");
        UiDriver.rows(list(0), R.id.tv_college_name, 3);
        server.failing.add("/v2/gaokao/search");
        type("工程");
        UiDriver.settle(0.5);
        // The same holds for the college list, which had 3 rows for 学院.
        assertEquals(0, list(0).getChildCount());
    }
}

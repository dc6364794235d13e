/*
 * Checks the college ranking screen, where each tab holds a fragment with a RecyclerView of rank
 * rows filled from the server. setUp builds the activity. rows() reads the shown tab's laid-out
 * rows as 'rank name' strings, and the tests wait on it because the lists fill asynchronously. The
 * tall screen qualifier lets RecyclerView lay out all eight rows at once.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** 大学排名: one tab per ranking, each listing the server's colleges in that ranking's order, and a name search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AllCollegeRankActivityTest {

    private AllCollegeRankActivity activity;

    @Before
    public void setUp() throws Exception {
        UiDriver.server();
        activity = Robolectric.buildActivity(AllCollegeRankActivity.class).setup().get();
    }

    /** "rank name" of each row of the shown tab's list. */
    private List<String> rows() {
        // Only the children RecyclerView has laid out are read, so a row that did not fit on
        // screen would be missing.
        Fragment shown = activity.fragments.get(activity.currentIndex);
        RecyclerView list = shown.getView().findViewById(R.id.rank_recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.rank_number)).getText() + " " + ((TextView) row.findViewById(R.id.rank_name)).getText());
        }
        return rows;
    }

    @Test
    public void eachTabListsItsRanking() {
        assertTrue(UiDriver.waitFor(() -> rows().size() == 8, 10));
        assertEquals(List.of("2 京华大学", "3 沪江大学", "10 燕山理工大学"), rows().subList(0, 3));
        UiDriver.tap(UiDriver.findByText("软科"));
        // Waiting on the fifth row's text as well as the count shows that the second tab's own
        // ranking has arrived.
        assertTrue(UiDriver.waitFor(() -> rows().size() == 8 && rows().get(4).equals("45 金陵师范学院"), 10));
        assertTrue(activity.fragments.get(1).isVisible());
        assertTrue(activity.fragments.get(0).isHidden());
    }

    @Test
    public void searchNarrowsTheShownTab() {
        assertTrue(UiDriver.waitFor(() -> rows().size() == 8, 10));
        ((EditText) activity.findViewById(R.id.input_major)).setText("师范");
        UiDriver.tap(activity.findViewById(R.id.search));
        // The search applies to the shown first tab, so the one match carries its rank there, 46,
        // not the 45 it has in the second tab.
        assertTrue(UiDriver.waitFor(() -> rows().equals(List.of("46 金陵师范学院")), 10));
        ((EditText) activity.findViewById(R.id.input_major)).setText("不在榜上");
        UiDriver.tap(activity.findViewById(R.id.search));
        // A term matching nothing shows the first tab's rank_empty view.
        assertTrue(UiDriver.waitFor(() -> activity.fragments.get(0).getView().findViewById(R.id.rank_empty).isShown(), 10));
    }
}

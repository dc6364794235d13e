/*
 * Tests the major list ProfessionActivity and the major page ProfessionInfoActivity against the
 * replacement server. setUp registers a fresh user and puts its token in Constants, so a follow
 * made on the major page is recorded on that user. The category test checks the tab names, opens
 * the second category, expands its first group and taps a major. The major-page test checks the
 * facts shown, follows the major, then pages the list of colleges that offer it and opens one of
 * them.
 */
package com.hb.gaokao.ui.profession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.college.CollegeInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 专业大全 (categories from the fixed address, reached through the proxy setting) and a major's page. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionActivityTest {

    private ReplacementServer server;
    private ReplacementServer.User user;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        user = new ReplacementServer.User();
        // A user of its own, so the likes checked below start empty.
        user.token = "token-of-a-major-page-user";
        server.usersByToken.put(user.token, user);
        Constants.TOKEN = user.token;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Measures and lays out at a fixed 480 by 2000 px, so the list creates child views that
     * getChildAt can reach.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    @Test
    public void categoriesAreTabsListingTheirMajors() {
        ProfessionActivity activity = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Nine categories come back, the first 工学 and the last 医药卫生大类.
        assertTrue(UiDriver.waitFor(() -> tabs.getTabCount() == 9, 10));
        assertEquals("工学", tabs.getTabAt(0).getText());
        assertEquals("医药卫生大类", tabs.getTabAt(8).getText());

        ((ViewPager) activity.findViewById(R.id.vp_profession)).setCurrentItem(1);
        // The short settle gives the pager time to create the second page before its list is
        // looked up.
        UiDriver.settle(0.1);
        ExpandableListView list = ((ViewPager) activity.findViewById(R.id.vp_profession)).getChildAt(1).findViewById(R.id.expand_list);
        assertTrue(UiDriver.waitFor(() -> list.getExpandableListAdapter() != null, 10));
        // The group is expanded before layout, so child 0 is the group row and child 1 its first
        // major.
        list.expandGroup(0);
        layOut(list);
        assertEquals("数学类", text(list.getChildAt(0).findViewById(R.id.tv_group)));
        assertEquals("数学与应用数学", text(list.getChildAt(1).findViewById(R.id.tv_child)));
        UiDriver.tap(list.getChildAt(1));
        // A tap on a major starts its page, passing the major's name as professionName.
        assertEquals("数学与应用数学", shadowOf(activity).getNextStartedActivity().getStringExtra("professionName"));
    }

    @Test
    public void majorPageShowsItsFactsFollowsAndPagesItsColleges() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfessionInfoActivity.class).putExtra("professionName", "汉语言文学");
        ProfessionInfoActivity activity = Robolectric.buildActivity(ProfessionInfoActivity.class, intent).setup().get();
        TextView follow = activity.findViewById(R.id.tv_follow);
        // The follow label reads 关注 once the major's details have loaded and it is not yet
        // followed.
        assertTrue(UiDriver.waitFor(() -> "关注".equals(text(follow)), 10));
        assertEquals("050101", text(activity.findViewById(R.id.tv_code)));
        assertEquals("文学学士", text(activity.findViewById(R.id.tv_degree)));
        assertEquals("本科", text(activity.findViewById(R.id.tv_degree_type)));

        UiDriver.tap(follow);
        assertTrue(UiDriver.waitFor(() -> "取消关注".equals(text(follow)), 10));
        // The server stores the follow under the key "major:" plus the major's name.
        assertTrue(user.likes.contains("major:汉语言文学"));

        UiDriver.tap(activity.findViewById(R.id.rb_college));
        RecyclerView colleges = activity.findViewById(R.id.recycler_college);
        // The first page holds 3 colleges.
        assertTrue(UiDriver.waitFor(() -> colleges.getAdapter().getItemCount() == 3, 10));
        // Laid out only 100 px tall, the list can then be scrolled past its end by 1000 px, which
        // makes it ask for the next page.
        colleges.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        colleges.layout(0, 0, 480, 100);
        colleges.scrollBy(0, 1000);
        assertTrue("the second page", UiDriver.waitFor(() -> colleges.getAdapter().getItemCount() == 4, 10));
        // Laid out again at full height, so all four rows exist as children.
        layOut(colleges);
        assertEquals("京华大学", text(colleges.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("东海艺术学院", text(colleges.getChildAt(3).findViewById(R.id.tv_name)));
        UiDriver.tap(colleges.getChildAt(3));
        Intent college = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollegeInfoActivity.class.getName(), college.getComponent().getClassName());
        // The fourth college is opened with its id, 7, as the schoolId extra.
        assertEquals("7", college.getStringExtra("schoolId"));
    }
}

/*
 * Robolectric tests for the 查职业 screen: the occupation tree, searching careers, a career's detail
 * page with its intro and posts tabs, and following a career on the server. Pages are followed
 * from a tap with next and open from FindMajorActivityTest, and detail builds the intent for a
 * career id directly. The server's failing paths and its per-token users let tests force load
 * failures and check which likes a follow changed. A detail page left before its answer is built
 * with AllNounActivityTest.leftBeforeTheAnswer and must stay unfilled.
 */
package com.hb.gaokao.Activity;

import static com.hb.gaokao.Activity.FindMajorActivityTest.next;
import static com.hb.gaokao.Activity.FindMajorActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** 查职业: the occupation tree, search, a career's intro and posts, and following it on the server. */
@RunWith(RobolectricTestRunner.class)
public class FindOccupatinActivityTest {

    /**
     * Tests add failing paths here and read users back by token.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
    }

    /**
     * The detail page takes only the career id as its extra.
     */
    private static Intent detail(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), OccupatinDetainsActivity.class).putExtra("id", id);
    }

    private static boolean shows(String text) {
        return UiDriver.findByText(text) != null;
    }

    @Test
    public void aCareerOfTheTreeShowsItsIntroAndPosts() throws Exception {
        FindOccupatinActivity activity = Robolectric.buildActivity(FindOccupatinActivity.class).setup().get();
        // A category label carries its career count in full-width parentheses, and its careers
        // stay hidden until it is tapped.
        assertTrue(UiDriver.waitFor(() -> shows("医疗卫生（2）"), 10));
        assertNull(UiDriver.findByText("护士"));
        UiDriver.tap(UiDriver.findByText("医疗卫生（2）"));
        assertTrue(UiDriver.waitFor(() -> shows("护士"), 5));
        UiDriver.tap(UiDriver.findByText("护士"));
        Intent intent = next(activity);
        // Tapping 护士 opens the detail for career 8.
        assertEquals(8, intent.getIntExtra("id", 0));

        OccupatinDetainsActivity detail = open(intent);
        assertTrue(UiDriver.waitFor(() -> shows("护理（三年）"), 10));
        assertEquals("护士", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertFalse(shows("病房护士"));
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(1).select();
        UiDriver.settle(0.5);
        assertTrue(shows("病房护士"));
        assertTrue(shows("月薪 5000-9000 元 · 热门城市 成都 · 医院"));
        assertFalse(shows("护理（三年）"));
    }

    @Test
    public void aFailedLoadEndsTheLoadingWithAMessage() {
        server.failing.add("/api/careers");
        FindOccupatinActivity activity = Robolectric.buildActivity(FindOccupatinActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void followIsToggledOnTheServer() throws Exception {
        // MajorInfoActivityTest.signIn registers the user that is later read back under
        // "token-of-a-signed-in-user".
        MajorInfoActivityTest.signIn(server);
        OccupatinDetainsActivity detail = open(detail(5));
        TextView follow = detail.findViewById(R.id.follow_title);
        assertEquals("关注", follow.getText().toString());
        UiDriver.tap(detail.findViewById(R.id.follow_ll));
        assertTrue(UiDriver.waitFor(() -> "取消".contentEquals(follow.getText()), 10));
        // A follow adds "career:5" to that user's likes, and a second tap removes it, leaving
        // none.
        assertTrue(server.usersByToken.get("token-of-a-signed-in-user").likes.contains("career:5"));
        UiDriver.tap(detail.findViewById(R.id.follow_ll));
        assertTrue(UiDriver.waitFor(() -> "关注".contentEquals(follow.getText()), 10));
        assertTrue(server.usersByToken.get("token-of-a-signed-in-user").likes.isEmpty());
    }

    @Test
    public void anUnknownCareerShowsNoTabs() throws Exception {
        // Career 99 has no data, so no tabs are created.
        OccupatinDetainsActivity detail = open(detail(99));
        UiDriver.settle(1);
        assertEquals(0, ((TabLayout) detail.findViewById(R.id.tab)).getTabCount());
    }

    @Test
    public void aFailedCareerLoadSaysSoAndALeftPageIsNotFilledIn() throws Exception {
        server.failing.add("/api/careers/detail");
        open(detail(8));
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));

        // Failures are cleared so the answer does come back, but the page is left before it
        // arrives and must stay without tabs.
        server.failing.clear();
        OccupatinDetainsActivity left = AllNounActivityTest.leftBeforeTheAnswer(OccupatinDetainsActivity.class, detail(8));
        assertEquals(0, ((TabLayout) left.findViewById(R.id.tab)).getTabCount());
    }

    @Test
    public void searchListsTheCareersOrTheEmptyState() throws Exception {
        FindOccupatinActivity activity = Robolectric.buildActivity(FindOccupatinActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_school)).setText("分析师");
        UiDriver.tap(activity.findViewById(R.id.search));
        SearchOccupatinActivity results = open(next(activity));
        assertEquals(2, ((RecyclerView) results.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(shows("数据分析师"));
        assertTrue(shows("证券分析师"));
        UiDriver.tap(UiDriver.findByText("证券分析师"));
        // Tapping a search result opens that career's detail, id 10 for 证券分析师.
        assertEquals(10, next(results).getIntExtra("id", 0));
        results.finish();

        ((EditText) activity.findViewById(R.id.input_school)).setText("律师");
        UiDriver.tap(activity.findViewById(R.id.search));
        results = open(next(activity));
        assertEquals(View.VISIBLE, results.findViewById(R.id.no_data).getVisibility());
    }
}

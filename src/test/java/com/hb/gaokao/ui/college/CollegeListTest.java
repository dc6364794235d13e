/*
 * Drives the college ranking screen and the band screens (高, 中, 低, 本) with Robolectric against the
 * shared server from UiDriver, reading row texts from the college recycler and tapping filter
 * popups by their visible text. Tests that change the user's VIP flag or score do so before
 * UiDriver.startProgram, so the program starts with those values. One load-more scenario runs on
 * both the ranking and a band. It adds a request path to the server's failing set to show that a
 * new filter clears the old rows before any answer comes.
 */
package com.hb.gaokao.ui.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Activity.VipActivity;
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

import java.util.Arrays;
import java.util.List;

/**
 * The college ranking and the suggested lists (冲刺/稳妥/保底/本科) for the saved user (620, 河南, 理科): the server's
 * colleges in rank order, paged and filtered through the popups; the bands and chances the server computes; the VIP lock.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeListTest {

    /**
     * Tests add a request path to its failing set so that the answer for the new list fails, then
     * remove it again.
     */
    private ReplacementServer server;
    private ReplacementServer.User user;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        user = UiDriver.savedUser(server);
    }

    /**
     * setup() takes the activity through create, start and resume; the "specific" extra names the
     * band for HMLCollegeActivity, and the ranking passes null.
     */
    private static <T extends Activity> T open(Class<T> type, String specific) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("specific", specific);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Callers pass the number of rows they expect at that point, such as 5 on first load and 8
     * after scrolling.
     */
    private static List<String> rows(Activity screen, int id, int count) {
        return UiDriver.rows(screen.findViewById(R.id.recycler_college), id, count);
    }

    /** Taps a filter tab, then the options and buttons of the popup it opens. */
    private static void filter(String tab, String... taps) {
        UiDriver.tap(UiDriver.findByText(tab));
        // The popup counts as open once its 确定 button can be found, and the option taps wait for
        // that.
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("确定") != null, 5));
        for (String text : taps) {
            UiDriver.tap(UiDriver.findByText(text));
        }
    }

    private static void assertNone(Activity screen) {
        // tv_none is the empty view, shown when the filtered list has no rows.
        assertTrue(UiDriver.waitFor(() -> screen.findViewById(R.id.tv_none).isShown(), 10));
    }

    /** While the new list's answer has not come (here: it fails), no row of the old list is left to tap. */
    private static void assertNoOldRow(Activity screen) {
        // Settles first so the count is read after the tap has taken effect, not before.
        UiDriver.settle(0.5);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_college)).getChildCount());
    }

    /**
     * After a confirmed filter, a pick left unconfirmed (the popup closed by its tab) stays out of load-more; sure and
     * reset take the old rows away at once.
     */
    private void loadMoreKeepsTheConfirmedFilterAndANewFilterTakesTheOldRows(Activity screen, String path) {
        rows(screen, R.id.tv_name, 5);
        // Confirming 本科 reloads the list from its first page under that filter.
        filter("学历层次", "本科", "确定");
        rows(screen, R.id.tv_name, 5);
        // 北京 is picked, then the popup is closed by tapping its tab again without 确定, so the pick
        // stays unconfirmed.
        filter("地区", "北京");
        UiDriver.tap(UiDriver.findByText("地区"));
        ((RecyclerView) screen.findViewById(R.id.recycler_college)).scrollBy(0, 3000);
        // The scroll loads another page; reaching 7 rows shows that load-more used 本科 alone, not
        // the unconfirmed 北京.
        rows(screen, R.id.tv_name, 7);

        // With this path failing, confirming 北京 must still empty the list at once, since no answer
        // can refill it.
        server.failing.add(path);
        filter("地区", "确定");
        assertNoOldRow(screen);
        server.failing.remove(path);
        // With the path answering again, 985 added on top of 本科 and 北京 leaves a single college.
        filter("院校排名", "985", "确定");
        assertEquals(Arrays.asList("京华大学"), rows(screen, R.id.tv_name, 1));
        // Failing again, so the rows that 重置 clears cannot come back from a reply.
        server.failing.add(path);
        filter("院校排名", "重置");
        assertNoOldRow(screen);
    }

    @Test
    public void rankingListsTheCollegesInRankOrderPagedAndFiltered() {
        UiDriver.startProgram();
        SwitchCollegeActivity screen = open(SwitchCollegeActivity.class, null);
        // Rank order is checked on the first three of the first five rows.
        assertEquals(Arrays.asList("京华大学", "沪江大学", "燕山理工大学"), rows(screen, R.id.tv_name, 5).subList(0, 3));
        assertEquals("2021录取线：692分", rows(screen, R.id.tv_score, 5).get(0));
        ((RecyclerView) screen.findViewById(R.id.recycler_college)).scrollBy(0, 3000);
        // Scrolling 3000 pixels loads a second page, for 8 rows in all.
        rows(screen, R.id.tv_name, 8);

        // The filters stack: 北京, then 985 within it, then 专科 within both, which leaves nothing.
        filter("地区", "北京", "确定");
        assertEquals(Arrays.asList("京华大学", "燕山理工大学"), rows(screen, R.id.tv_name, 2));
        filter("院校排名", "985", "确定");
        assertEquals(Arrays.asList("京华大学"), rows(screen, R.id.tv_name, 1));
        filter("学历层次", "专科", "确定");
        assertNone(screen);
        // Resetting one popup drops only its own filter, so 985 and 北京 still hold.
        filter("学历层次", "重置");
        assertEquals(Arrays.asList("京华大学"), rows(screen, R.id.tv_name, 1));
        // With 北京 reset only 985 is left, which lets 沪江大学 back in.
        filter("地区", "重置");
        assertEquals(Arrays.asList("京华大学", "沪江大学"), rows(screen, R.id.tv_name, 2));

        UiDriver.tap(UiDriver.findByText("沪江大学"));
        Intent college = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollegeInfoActivity.class.getName(), college.getComponent().getClassName());
        // The row hands its college id to the detail screen as a string extra, here 3.
        assertEquals("3", college.getStringExtra("schoolId"));
    }

    @Test
    public void rankingLoadsMoreWithTheConfirmedFilterAndDropsTheOldRowsForANewOne() {
        UiDriver.startProgram();
        SwitchCollegeActivity screen = open(SwitchCollegeActivity.class, null);
        loadMoreKeepsTheConfirmedFilterAndANewFilterTakesTheOldRows(screen, "/v2/gaokao/college/all");
    }

    @Test
    public void aBandLoadsMoreWithTheConfirmedFilterAndDropsTheOldRowsForANewOne() {
        user.isVip = 1;
        // every college lies 15 points or more under 750 for 河南 理科: all are 保底
        user.score = "750";
        UiDriver.startProgram();
        HMLCollegeActivity high = open(HMLCollegeActivity.class, "高");
        loadMoreKeepsTheConfirmedFilterAndANewFilterTakesTheOldRows(high, "/v2/gaokao/suggest/college");
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aVipUserSeesEachBandWithTheChancesTheServerComputes() {
        user.isVip = 1;
        UiDriver.startProgram();
        HMLCollegeActivity high = open(HMLCollegeActivity.class, "高");
        assertEquals(Arrays.asList("金陵师范学院", "岭南医科大学", "东海艺术学院", "蜀都职业技术学院"), rows(high, R.id.tv_name, 4));
        assertEquals("录取概率99%", rows(high, R.id.tv_probability, 4).get(0));
        // iv_dim is the lock overlay, gone for a VIP user.
        assertEquals(View.GONE, high.findViewById(R.id.iv_dim).getVisibility());
        filter("地区", "广东", "确定");
        assertEquals(Arrays.asList("岭南医科大学"), rows(high, R.id.tv_name, 1));
        UiDriver.tap(UiDriver.findByText("岭南医科大学"));
        assertEquals("6", shadowOf(high).getNextStartedActivity().getStringExtra("schoolId"));

        // The 低 band holds one college here, at a 45% chance.
        HMLCollegeActivity low = open(HMLCollegeActivity.class, "低");
        assertEquals(Arrays.asList("录取概率45%"), rows(low, R.id.tv_probability, 1));
        HMLCollegeActivity regular = open(HMLCollegeActivity.class, "本");
        assertEquals(Arrays.asList("江汉财经大学", "金陵师范学院", "岭南医科大学", "东海艺术学院"), rows(regular, R.id.tv_name, 4));
        // The 本 list has no 学历层次 filter tab.
        assertEquals(View.GONE, regular.findViewById(R.id.tv_filtrate_education).getVisibility());
        // nothing lies 0 to 14 points under 620 for 河南 理科
        assertNone(open(HMLCollegeActivity.class, "中"));
    }

    @Test
    public void aNonVipUserFindsTheLockedBandsBehindTheVipPrompt() {
        UiDriver.startProgram();
        HMLCollegeActivity high = open(HMLCollegeActivity.class, "高");
        // Without VIP the 高 band still lists its rows, but under the overlay.
        rows(high, R.id.tv_name, 4);
        assertEquals(View.VISIBLE, high.findViewById(R.id.iv_dim).getVisibility());
        // tv_vip on the overlay leads to VipActivity.
        UiDriver.tap(high.findViewById(R.id.tv_vip));
        assertEquals(VipActivity.class.getName(), shadowOf(high).getNextStartedActivity().getComponent().getClassName());

        HMLCollegeActivity low = open(HMLCollegeActivity.class, "低");
        // The 低 band is open to a non-VIP user: rows listed and no overlay.
        assertEquals(Arrays.asList("江汉财经大学"), rows(low, R.id.tv_name, 1));
        assertEquals(View.GONE, low.findViewById(R.id.iv_dim).getVisibility());
    }
}

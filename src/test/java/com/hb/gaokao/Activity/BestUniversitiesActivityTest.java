/*
 * Robolectric tests for the 最优志愿推荐 screen, run against the server from UiDriver.server() with a
 * user signed in at 690 points. Each of the three tabs is a fragment whose RecyclerView is reached
 * through list(tab). Band loads answer asynchronously, so the tests poll with waitFor or
 * waitForStart instead of asserting at once. Non-member taps must show the join prompt and lead
 * only to VipActivity. Member taps go from a band row through MajorInfoActivity's major picks into
 * VolunteerTableActivity, and the third band is narrowed by calling ScreenFragment.applyFilters
 * directly.
 */
package com.hb.gaokao.Activity;

import static com.hb.gaokao.Activity.BatchLineAndRankingTest.texts;
import static com.hb.gaokao.Activity.BatchLineAndRankingTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import config.AppConfig;
import fragment.ScreenFragment;

/** 最优志愿推荐: each band lists the colleges the server picks for the user's score; the tools around it are for members. */
@RunWith(RobolectricTestRunner.class)
public class BestUniversitiesActivityTest {

    /**
     * Rebuilt in setUp for every test, so each test starts from fresh band loads for the same
     * score.
     */
    private BestUniversitiesActivity activity;

    @Before
    public void setUp() throws Exception {
        // 690 against the newest 河南 理科 lines: 京华 692 冲刺, 沪江 682 稳妥, the other six 保底
        OtherVersionUser.signIn(UiDriver.server(), "河南", "理科", 690);
        // Built only after the sign-in, because setup() runs the lifecycle, which creates the
        // fragments and starts their first loads for that user.
        activity = Robolectric.buildActivity(BestUniversitiesActivity.class).setup().get();
    }

    private RecyclerView list(int tab) {
        // Tab index matches fragment index: 0 is 冲刺, 1 is 稳妥, 2 is 保底. getView() is null until the
        // fragment has created its view, which is why callers reach it inside polling lambdas.
        return activity.fragments.get(tab).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void eachTabListsTheCollegesOfItsBand() {
        // The trailing number is the college's lowest score measured against the user's: 690 − 692
        // gives -2 here, and 690 − 682 gives +8 for 沪江 on tab 1.
        waitForStart(() -> texts(list(0)), "京华大学 北京/综合类/公办  5个专业 最低分692 -2");
        assertEquals(1, list(0).getAdapter().getItemCount());
        activity.tabLayout.getTabAt(1).select();
        // Selecting a tab swaps fragments through a transaction that runs later, so the show/hide
        // state is polled rather than read at once.
        assertTrue(UiDriver.waitFor(() -> activity.fragments.get(1).isVisible() && activity.fragments.get(0).isHidden(), 5));
        assertTrue(UiDriver.waitFor(() -> texts(list(1)).startsWith("沪江大学 上海/综合类/公办  5个专业 最低分682 +8"), 10));
        // The 保底 band holds the six colleges left after 京华 and 沪江.
        assertTrue(UiDriver.waitFor(() -> list(2).getAdapter().getItemCount() == 6, 10));
    }

    @Test
    public void onlyTheBackKeyLeaves() {
        UiDriver.assertOnlyTheBackKeyLeaves(activity);
    }

    @Test
    public void filterSearchSpecialNeedsAndTableAskANonMemberToJoin() {
        // All four member tools are tapped in turn, and each must raise the same prompt.
        for (int id : new int[]{R.id.screen, R.id.search, R.id.intelligence, R.id.volunteer_table}) {
            UiDriver.tap(activity.findViewById(id));
            View join = UiDriver.findByText("开通会员");
            assertTrue(UiDriver.findByText("该功能需要开通会员后才能使用").isShown());
            // getNextStartedActivity consumes the intent it returns, so this null check also makes
            // sure the VipActivity intent read below comes from tapping 开通会员.
            assertNull("nothing opens", shadowOf(activity).getNextStartedActivity());
            UiDriver.tap(join);
            assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRowOpensItsCollegesPlansWhoseChosenMajorsMakeTheTable() {
        // Both values are static and outlive a single test: isVip lets the taps through without
        // the prompt, and clearing volunteerData keeps earlier picks out of the table checked at
        // the end.
        Constants.isVip = true;
        AppConfig.volunteerData.clear();
        waitForStart(() -> texts(list(0)), "京华大学");
        UiDriver.tap(list(0).getChildAt(0));
        Intent plans = shadowOf(activity).getNextStartedActivity();
        assertEquals(MajorInfoActivity.class.getName(), plans.getComponent().getClassName());
        // A row of tab 0 carries passLevel 1, and an empty education list.
        assertEquals(1, plans.getIntExtra("passLevel", 0));
        assertEquals(new ArrayList<>(), plans.getSerializableExtra("education"));
        // Built from the very intent the row started, so the college page receives the same
        // extras.
        MajorInfoActivity college = Robolectric.buildActivity(MajorInfoActivity.class, plans).setup().get();
        RecyclerView majors = college.findViewById(R.id.recyclerView);
        assertTrue(UiDriver.waitFor(() -> "京华大学".equals(((TextView) college.findViewById(R.id.college_name)).getText().toString()), 10));
        assertTrue(texts(majors).startsWith("计算机科学与技术 最低分 700 · 录取概率 25% · 招生 60 人 \n数学与应用数学"));
        UiDriver.tap(majors.getChildAt(0));
        // A tap marks the major 已选. The third row is added too, and commit stores both picks and
        // finishes the page.
        assertTrue(texts(majors).startsWith("计算机科学与技术（已选）"));
        UiDriver.tap(majors.getChildAt(2));
        UiDriver.tap(college.findViewById(R.id.commit));
        assertTrue(college.isFinishing());

        UiDriver.tap(activity.findViewById(R.id.volunteer_table));
        Intent table = shadowOf(activity).getNextStartedActivity();
        assertEquals("manual", table.getStringExtra("type"));
        VolunteerTableActivity manual = Robolectric.buildActivity(VolunteerTableActivity.class, table).setup().get();
        // The table lists the college once, with its two chosen majors joined by 、 in the order
        // they were picked.
        assertEquals("志愿1 京华大学 计算机科学与技术、金融学 上移 下移 \n", texts(manual.findViewById(R.id.recyclerView)));
    }

    @Test
    public void filtersAndMajorNarrowABand() {
        // what the members' panel and search hand to each tab
        ScreenFragment keep = (ScreenFragment) activity.fragments.get(2);
        // Shared empty list for every filter group a call leaves unset.
        ArrayList<Integer> none = new ArrayList<>();
        // the band's own first load is in, or its late answer would replace the filtered one
        assertTrue(UiDriver.waitFor(() -> list(2).getAdapter().getItemCount() == 6, 10));
        // [2] in the second slot leaves two colleges, shown in the order checked; 江汉 622 gives +68
        // against 690.
        keep.applyFilters(3, new ArrayList<>(Arrays.asList(2)), none, none, none, none, "");
        assertTrue(UiDriver.waitFor(() -> texts(list(2)).equals("江汉财经大学 湖北/财经类/公办  3个专业 最低分622 +68 \n"
                + "燕山理工大学 北京/理工类/公办  4个专业 最低分652 +38 \n"), 10));
        // The sixth list with the keyword 护理 leaves the two colleges that teach it.
        keep.applyFilters(3, none, none, none, none, new ArrayList<>(Arrays.asList(44, 51)), "护理");
        assertTrue(UiDriver.waitFor(() -> texts(list(2)).equals("蜀都职业技术学院 四川/理工类/公办  1个专业 最低分432 +258 \n"
                + "岭南医科大学 广东/医药类/公办  1个专业 最低分597 +93 \n"), 10));
        keep.applyFilters(3, new ArrayList<>(Arrays.asList(1)), none, none, none, none, "");
        // A filter that matches no college shows the fragment's no_data view.
        assertTrue(UiDriver.waitFor(() -> activity.fragments.get(2).getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 10));
    }
}

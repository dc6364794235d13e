/*
 * Robolectric tests of the acceptance-rate screen against the server, driven through UiDriver.
 * setUp signs in a 河南 理科 690 user who already follows college 1, loads the colleges from the
 * c.json asset into AppConfig.colleges and builds the activity. The member test walks suggestions,
 * the followed list and submission, then checks the result page's majors, brochures, plan with its
 * year picker, and unfollowing. The other tests check the join prompt for non-members, the refusal
 * of names that are not an exact listed college, and back-only exit.
 */
package com.hb.gaokao.Activity;

import static com.hb.gaokao.Activity.BatchLineAndRankingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.gaokao.Info.VolunteerMajorInfo;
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

import java.io.InputStreamReader;
import java.util.List;

import config.AppConfig;

/** 录取率测试: the server's chance per major for a member, its college page with brochures and plan; others are asked to join. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceRateActivityTest {

    private ReplacementServer.User user;
    private AcceptanceRateActivity activity;

    @Before
    public void setUp() throws Exception {
        user = OtherVersionUser.signIn(UiDriver.server(), "河南", "理科", 690);
        // The seeded follow gives the followed list a row and makes the result page start on 取消.
        user.likes.add("college:1");
        // the colleges of c.json, as the main shell loads them
        List<VolunteerMajorInfo> colleges = new Gson().fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("c.json"), "UTF-8"), new TypeToken<List<VolunteerMajorInfo>>() {
        }.getType());
        // Cleared first because AppConfig.colleges is static and would otherwise keep entries from
        // earlier tests.
        AppConfig.colleges.clear();
        AppConfig.colleges.addAll(colleges);
        activity = Robolectric.buildActivity(AcceptanceRateActivity.class).setup().get();
    }

    private String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Enters score 690 and, unless college is null, a college name, then picks 理科 and 本科 through
     * the two choosers. Passing null keeps whatever name the field already holds.
     */
    private void fillIn(String college) {
        ((EditText) activity.findViewById(R.id.edit_score)).setText("690");
        if (college != null) {
            ((EditText) activity.findViewById(R.id.edit_college)).setText(college);
        }
        UiDriver.tap(activity.findViewById(R.id.choose_subject));
        UiDriver.tap(UiDriver.findByText("理科"));
        UiDriver.tap(activity.findViewById(R.id.choose_education));
        UiDriver.tap(UiDriver.findByText("本科"));
    }

    @Test
    public void aMemberSeesEachMajorsChanceWithTheCollegeAndItsPlan() {
        // Set on the server user before any request, so the server answers this user as a member.
        user.isVip = 1;
        ((EditText) activity.findViewById(R.id.edit_college)).setText("京");
        // Checked without waiting, so suggestions must appear synchronously from
        // AppConfig.colleges.
        assertEquals("京华大学 \n", texts(activity.findViewById(R.id.search_recycler)));
        RecyclerView followed = activity.findViewById(R.id.recyclerView);
        // The followed list arrives over the network, hence the wait.
        assertTrue(UiDriver.waitFor(() -> texts(followed).startsWith("京华大学 北京 "), 10));
        assertEquals("no unfollow here", android.view.View.GONE, followed.getChildAt(0).findViewById(R.id.unfollow).getVisibility());
        // Tapping a followed row puts its college name into the input field.
        UiDriver.tap(followed.getChildAt(0));
        assertEquals("京华大学", text(activity, R.id.edit_college));
        fillIn(null);
        UiDriver.tap(activity.findViewById(R.id.test));
        // Submission opens the result page asynchronously, and its intent must carry college_id 1.
        assertTrue(UiDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, result.getIntExtra("college_id", 0));

        // Built by hand from the captured intent, since Robolectric only records started
        // activities and does not launch them.
        AcceptanceResultActivity page = Robolectric.buildActivity(AcceptanceResultActivity.class, result).setup().get();
        // 690 against 京华's 2021 河南 理科 line 692 and each major's offset above it
        assertEquals("汉语言文学 2021年最低分 694 40% 冲刺 \n数学与应用数学 2021年最低分 697 33% 冲刺 \n金融学 2021年最低分 698 30% 冲刺 \n"
                + "计算机科学与技术 2021年最低分 700 25% 冲刺 \n临床医学 2021年最低分 702 20% 冲刺 \n", texts(page.findViewById(R.id.major_recycler)));
        // The college details arrive asynchronously, unlike the major rows asserted just above.
        assertTrue(UiDriver.waitFor(() -> "北京/综合类/教育部/公办".equals(text(page, R.id.belong)), 10));
        assertEquals("京华大学 第2位", text(page, R.id.school_name) + " " + text(page, R.id.xyh_rank));
        RecyclerView brochures = page.findViewById(R.id.recruit_students_recycler);
        assertTrue(UiDriver.waitFor(() -> texts(brochures).startsWith("京华大学2021年本科招生章程 2021-05-28"), 10));
        RecyclerView plan = page.findViewById(R.id.plan_recycler);
        assertTrue(UiDriver.waitFor(() -> texts(plan).startsWith("临床医学 2021年 理科 本科一批 最低分 702 \n"), 10));
        assertEquals("2021 理科 本科一批", text(page, R.id.city_name) + " " + text(page, R.id.year_name) + " " + text(page, R.id.subject_name));
        // Here the choose_city picker lists years; picking the other one reloads the plan with
        // that year's minimums.
        UiDriver.tap(page.findViewById(R.id.choose_city));
        UiDriver.tap(UiDriver.findByText("2020"));
        assertTrue(UiDriver.waitFor(() -> texts(plan).startsWith("临床医学 2020年 理科 本科一批 最低分 698 \n"), 10));

        // followed since setUp: the page offers 取消, and a tap ends the follow
        assertTrue(UiDriver.waitFor(() -> "取消".equals(text(page, R.id.follow_title)), 10));
        // The tap toggles the like on the server, which removes the like seeded in setUp.
        UiDriver.tap(page.findViewById(R.id.is_follow));
        assertTrue(UiDriver.waitFor(() -> "关注".equals(text(page, R.id.follow_title)), 10));
        assertFalse(user.likes.contains("college:1"));
    }

    @Test
    public void aNonMemberIsAskedToJoin() {
        // Without isVip set, submitting shows a join prompt, and its 确定 button starts VipActivity.
        fillIn("京华大学");
        UiDriver.tap(activity.findViewById(R.id.test));
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("开通会员后即可查看各专业的录取概率") != null, 10));
        UiDriver.tap(UiDriver.findByText("确定"));
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCollegeOutsideTheListIsNotSent() {
        // A prefix of a listed name is refused even though the suggestion list would match it.
        fillIn("京华");
        UiDriver.tap(activity.findViewById(R.id.test));
        assertEquals("请输入正确的大学", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedCollegeWhoseNameIsThenEditedIsNotSent() {
        RecyclerView followed = activity.findViewById(R.id.recyclerView);
        assertTrue(UiDriver.waitFor(() -> texts(followed).startsWith("京华大学 北京 "), 10));
        UiDriver.tap(followed.getChildAt(0));
        ((EditText) activity.findViewById(R.id.edit_college)).setText("京华");
        fillIn(null);
        UiDriver.tap(activity.findViewById(R.id.test));
        assertEquals("请输入正确的大学", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheBackKeyLeaves() {
        UiDriver.assertOnlyTheBackKeyLeaves(activity);
    }
}

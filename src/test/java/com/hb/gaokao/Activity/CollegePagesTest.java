/*
 * Robolectric tests for the pages reached from a college page: the introduction, the brochure
 * list, a single brochure with its follow button, a category's majors, and a course list. setUp
 * logs a user in on the server and keeps both, so tests can read server.url() or edit user.likes
 * directly. launch copies the given extras onto an explicit intent and runs the full lifecycle.
 * The tall default screen qualifier lets every row lay out, while the load-more test overrides it
 * with a short screen so the list can scroll. Loads are asynchronous, so tests poll with waitFor
 * or settle before asserting.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.MajorInfo;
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

import java.util.ArrayList;

/** The pages a college page leads to: introduction, brochures (all of them, one with its follow), majors, courses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CollegePagesTest {

    private ReplacementServer server;
    private ReplacementServer.User user;

    @Before
    public void setUp() throws Exception {
        // Each test gets the server and a logged-in user before any page is launched.
        server = UiDriver.server();
        user = OtherVersionUser.logIn(server);
    }

    /**
     * Extras are put onto a fresh explicit intent, so callers can pass either a bare Intent of
     * extras or an intent another page started.
     */
    private static <T extends Activity> T launch(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity) {
        // Counts adapter items, not laid-out children, so rows scrolled off screen still count.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void schoolIntroductionShowsTheText() {
        SchoolIntroductionActivity activity = launch(SchoolIntroductionActivity.class,
                new Intent().putExtra("type", "school").putExtra("introduction", "京华大学位于北京。"));
        assertEquals("学校介绍", text(activity, R.id.title));
        assertEquals("京华大学位于北京。", text(activity, R.id.zhuanye_content));
        // With type "school" only the introduction text is filled in, and the training section is
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.train_content).getVisibility());
    }

    @Test
    public void fullEnrollmentListsTheCollegesBrochuresAndOpensOne() {
        FullEnrollmentActivity activity = launch(FullEnrollmentActivity.class, new Intent().putExtra("id", 1));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three brochures for college 1, newest first.
        assertTrue(UiDriver.waitFor(() -> list.getChildCount() == 3, 10));
        View newest = list.getChildAt(0);
        assertEquals("京华大学2021年本科招生章程", ((TextView) newest.findViewById(R.id.enrollment_title)).getText().toString());
        UiDriver.tap(newest);
        Intent brochure = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, brochure.getIntExtra("id", 0));
        // The url extra is the server address plus the brochure's file path: id 101 gives
        // /files/brochure-101.html.
        assertEquals(server.url() + "/files/brochure-101.html", brochure.getStringExtra("url"));

        // College 2 has no brochures; settle gives its answer time to arrive before the empty
        // count is checked.
        FullEnrollmentActivity none = launch(FullEnrollmentActivity.class, new Intent().putExtra("id", 2));
        UiDriver.settle(1);
        assertEquals(0, rows(none));
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void fullEnrollmentTellsAFailedLoadMoreAndAsksForThatPageAgain() {
        FullEnrollmentActivity activity = launch(FullEnrollmentActivity.class, new Intent().putExtra("id", 1));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(UiDriver.waitFor(() -> list.getChildCount() > 0, 10));
        UiDriver.assertFailedPullIsToldAndAskedAgain(server, "/api/college/enrollments", list, () -> activity.page);
        UiDriver.settle(1);
        // After the retry the list still holds the three brochures, so the retried page adds no
        // rows.
        assertEquals(3, rows(activity));
    }

    @Test
    public void fullEnrollmentLeftBeforeItsListArrivesTakesNoAnswer() {
        // create() then destroy() before any answer comes back; after the settle the list must
        // still be empty, so a late answer is dropped.
        FullEnrollmentActivity activity = Robolectric.buildActivity(FullEnrollmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullEnrollmentActivity.class).putExtra("id", 1))
                .create().destroy().get();
        UiDriver.settle(1);
        assertTrue(activity.list.isEmpty());
    }

    @Test
    public void brochureInfoShowsThePageAndTogglesItsFollow() {
        String url = server.url() + "/files/brochure-102.html";
        // The "news:102" key makes brochure 102 start as followed, so the button reads 取消 and a
        // tap removes the key again.
        user.likes.add("news:102");
        BrochureInfoActivity activity = launch(BrochureInfoActivity.class, new Intent().putExtra("url", url).putExtra("id", 102));
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        assertTrue(UiDriver.waitFor(() -> "取消".equals(text(activity, R.id.follow_title)), 10));
        UiDriver.tap(activity.findViewById(R.id.follow_ll));
        assertTrue(UiDriver.waitFor(() -> "关注".equals(text(activity, R.id.follow_title)), 10));
        assertTrue(user.likes.isEmpty());
    }

    @Test
    public void allMajorListsTheMajorsOfACategoryFromTheCollegePage() {
        UniversityInformationActivity college = launch(UniversityInformationActivity.class, new Intent().putExtra("college_id", 2));
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("工学（3个专业）") != null, 10));
        // Three parents up from the category title is its card, where that category's
        // information_more button lives; this depends on the item layout's nesting.
        UiDriver.tap(((View) UiDriver.findByText("工学（3个专业）").getParent().getParent().getParent()).findViewById(R.id.information_more));
        // The intent the college page started is handed to launch, which copies its extras into
        // AllMajorActivity.
        AllMajorActivity activity = launch(AllMajorActivity.class, shadowOf(college).getNextStartedActivity());
        assertEquals(3, rows(activity));
        assertTrue(UiDriver.findByText("电气工程及其自动化").isShown());
    }

    @Test
    public void curriculumListsTheCourses() {
        // The course is built in code and passed in the intent, so this page makes no server call.
        MajorInfo.DataBean.MajorInfoBean.KaishekechengBean.KskcListBean course = new MajorInfo.DataBean.MajorInfoBean.KaishekechengBean.KskcListBean();
        course.setKcmc("数据结构");
        course.setDifficulty("中等");
        course.setPracticality("较强");
        ArrayList<Object> courses = new ArrayList<>();
        courses.add(course);
        CurriculumActivity activity = launch(CurriculumActivity.class, new Intent().putExtra("list", courses));
        assertTrue(UiDriver.findByText("数据结构").isShown());
        // Difficulty and practicality share one line, joined by four spaces.
        assertTrue(UiDriver.findByText("难度：中等    实用性：较强").isShown());
    }
}

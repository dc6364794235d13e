/*
 * Robolectric tests for the 查大学 screen. setUp logs in a user who follows college 3, loads the
 * config, builds the activity and waits until its eight colleges arrive in default order. names()
 * reads the loaded data in activity.schools, not the views. The tests then drive the sort menu,
 * name search, filter panel and paging, and check the resulting order, the request parameters in
 * activity.params, or the page counter. Loads are asynchronous, so each check polls with waitFor.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.SchoolBean;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** 查大学: the server's colleges, followed ones marked, sorted, searched, filtered, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FindUniversityActivityTest {

    /**
     * The eight colleges in the server's default order; tests compare whole lists against it.
     */
    private static final List<String> ALL = List.of("京华大学", "燕山理工大学", "沪江大学", "金陵师范学院", "江汉财经大学",
            "岭南医科大学", "东海艺术学院", "蜀都职业技术学院");

    private FindUniversityActivity activity;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        // The "college:3" like is the one that shows as the followed mark on 沪江大学.
        OtherVersionUser.logIn(server).likes.add("college:3");
        OtherVersionUser.loadConfig();
        activity = Robolectric.buildActivity(FindUniversityActivity.class).setup().get();
        // Every test starts from the full first page in default order.
        assertTrue(UiDriver.waitFor(() -> names().equals(ALL), 10));
    }

    private List<String> names() {
        // Reads loaded beans, so it also covers rows that are not laid out.
        return activity.schools.stream().map(SchoolBean.DataBean.ListBean::getName).collect(Collectors.toList());
    }

    private void tap(String text) {
        // The string goes straight to UiDriver.findByText; tests pass both visible labels and
        // "#"-prefixed view names.
        UiDriver.tap(UiDriver.findByText(text));
    }

    private View followedMark(String college) {
        // Two parents up from the name is its row, which holds that college's followed mark.
        return ((View) UiDriver.findByText(college).getParent().getParent()).findViewById(R.id.followed);
    }

    @Test
    public void listsTheCollegesAndMarksTheFollowedOne() {
        assertTrue(UiDriver.waitFor(() -> followedMark("沪江大学").isShown(), 10));
        assertEquals(View.GONE, followedMark("京华大学").getVisibility());
        // The place line joins city, college type and ownership with " · ".
        assertEquals("北京 · 综合类 · 公办", ((TextView) UiDriver.findByText("京华大学").getRootView()
                .findViewById(R.id.school_place)).getText().toString());
    }

    @Test
    public void sortsByTheChosenOrder() {
        tap("#sort_title");
        tap("分数从高到低");
        assertTrue(UiDriver.waitFor(() -> names().equals(List.of("京华大学", "沪江大学", "燕山理工大学", "江汉财经大学",
                "岭南医科大学", "金陵师范学院", "东海艺术学院", "蜀都职业技术学院")), 10));
        // The chosen sort's label replaces the menu title.
        assertEquals("分数从高到低", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        tap("#sort_title");
        tap("分数从低到高");
        assertTrue(UiDriver.waitFor(() -> names().size() == 8 && names().get(0).equals("蜀都职业技术学院"), 10));
        tap("#sort_title");
        tap("软科排名");
        assertTrue(UiDriver.waitFor(() -> names().equals(List.of("京华大学", "沪江大学", "燕山理工大学", "江汉财经大学",
                "金陵师范学院", "岭南医科大学", "东海艺术学院", "蜀都职业技术学院")), 10));
        tap("#sort_title");
        tap("默认排序");
        assertTrue(UiDriver.waitFor(() -> names().equals(ALL), 10));
    }

    @Test
    public void aSortWithNoDirectionSendsNoDirectionLeftByTheScoreSort() {
        tap("#sort_title");
        tap("分数从高到低");
        tap("#sort_title");
        tap("软科排名");
        tap("#screen");
        tap("确定");
        // The ranking sort has no direction, so after 分数从高到低 then 软科排名, applying the filters sends
        // an empty orderBy instead of the score sort's direction.
        assertEquals("", activity.params.get("orderBy"));
        tap("#sort_title");
        tap("分数从高到低");
        tap("#sort_title");
        tap("默认排序");
        // 默认排序 removes the orderBy key altogether.
        assertNull(activity.params.get("orderBy"));
    }

    @Test
    public void searchesByNameAndShowsTheEmptyState() {
        ((EditText) activity.findViewById(R.id.input_school)).setText("师范");
        tap("#search");
        assertTrue(UiDriver.waitFor(() -> names().equals(List.of("金陵师范学院")), 10));
        ((EditText) activity.findViewById(R.id.input_school)).setText("不存在的大学");
        tap("#search");
        assertTrue(UiDriver.waitFor(() -> activity.findViewById(R.id.no_data).isShown(), 10));
        // With no results the refresh layout becomes INVISIBLE and no_data shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.smart).getVisibility());
    }

    @Test
    public void theFilterPanelNarrowsByTheChosenOptionsAndResets() {
        tap("#screen");
        tap("985");
        tap("确定");
        // Choices add up across panel openings: 985 leaves two colleges, adding 上海 leaves one, and
        // 重置 clears all of them.
        assertTrue(UiDriver.waitFor(() -> names().equals(List.of("京华大学", "沪江大学")), 10));
        tap("#screen");
        tap("上海");
        tap("确定");
        assertTrue(UiDriver.waitFor(() -> names().equals(List.of("沪江大学")), 10));
        tap("#screen");
        tap("重置");
        tap("确定");
        assertTrue(UiDriver.waitFor(() -> names().equals(ALL), 10));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void loadMoreAsksForTheNextPage() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(UiDriver.waitFor(() -> list.getChildCount() > 0, 10));
        // On the 470dp-tall screen, scrolling to the end asks for page 2; that page is empty, so
        // the eight names stay unchanged.
        list.scrollBy(0, 5000);
        assertTrue(UiDriver.waitFor(() -> activity.page == 2, 10));
        UiDriver.settle(1);
        assertEquals("the second page holds none of the eight", ALL, names());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aFailedLoadMoreIsToldAndTheNextPullAsksForThatPageAgain() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(UiDriver.waitFor(() -> list.getChildCount() > 0, 10));
        UiDriver.assertFailedPullIsToldAndAskedAgain(server, "/api/colleges", list, () -> activity.page);
        UiDriver.settle(1);
        // After the failed pull and its retry, the list still holds exactly the eight colleges.
        assertEquals(ALL, names());
    }

    @Test
    public void aFailedFilteredLoadClosesTheLoadingDialogAndIsTold() {
        // A failing list path during a filtered reload must still dismiss the loading dialog and
        // show the toast.
        server.failing.add("/api/colleges");
        tap("#screen");
        tap("985");
        tap("确定");
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void leftBeforeTheListArrivesTakesNoAnswer() {
        // Destroyed straight after create(), so the answer arrives after the page is gone and
        // schools must stay empty.
        FindUniversityActivity left = Robolectric.buildActivity(FindUniversityActivity.class).create().destroy().get();
        UiDriver.settle(1);
        assertTrue(left.schools.isEmpty());
    }
}

/*
 * Robolectric tests for MajorInfoActivity, which is launched with a college id, passLevel 2 and an
 * "education" list of level numbers. The static signIn gives a user with score 650, which fills
 * the chance ring; tests without it show 0%. Rows are counted as the RecyclerView's laid-out
 * children and read through FindMajorActivityTest.rowText. The fixed 400x800dp screen decides how
 * many rows are laid out at once. setUp clears AppConfig.volunteerMajors, the static list of
 * chosen majors, so a selection from one test cannot show as "（已选）" in the next.
 */
package com.hb.gaokao.Activity;

import static com.hb.gaokao.Activity.FindMajorActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.gaokao.Info.VolunteerDataInfo;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.AppConfig;

/** A college's admission plans for the user: chance ring, yearly counts, sort, search, levels, the chosen majors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MajorInfoActivityTest {

    private ReplacementServer server;
    private MajorInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        AppConfig.volunteerMajors.clear();
    }

    /** A signed-in user of the other version with a score of 650 (河南, 理科): the token as its login saves it. */
    static void signIn(ReplacementServer server) {
        // Builds the same signed-in state as the shared logIn helper, plus the profile (score,
        // province, subject type) that the chance and the plans depend on.
        ReplacementServer.User user = new ReplacementServer.User();
        user.token = "token-of-a-signed-in-user";
        user.score = "650";
        user.born = "河南";
        user.type = "理科";
        server.usersByToken.put(user.token, user);
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the token is already in the preferences when onCreate
        // reads it on the next line.
        app.getSharedPreferences("token", 0).edit().putString("token", user.token).commit();
        app.onCreate();
    }

    private void launch(int collegeId, Integer... levels) {
        Intent intent = new Intent().putExtra("id", collegeId).putExtra("passLevel", 2)
                .putExtra("education", new ArrayList<>(Arrays.asList(levels)));
        // Reassigns the field, so a second launch in the same test replaces the screen that the
        // helpers read.
        activity = Robolectric.buildActivity(MajorInfoActivity.class, intent).setup().get();
    }

    private boolean rows(int count) {
        // Counts child views, not adapter items: only rows laid out on the fixed-height screen are
        // counted, and 0 confirms an emptied list.
        return UiDriver.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() == count, 10);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tapRow(int position) {
        // findViewByPosition returns null for a position that is not laid out, so only rows on
        // screen can be tapped.
        UiDriver.tap(((RecyclerView) activity.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void showsTheUsersChanceThePlansAndTheYearlyCounts() {
        signIn(server);
        launch(2, 1);
        assertTrue(rows(4));
        // For college 2 and a score of 650, the server's data gives a 45% chance and the 稳妥型
        // label; the three counts follow the years 2021 down to 2019.
        assertEquals("45%", text(R.id.progress_title));
        assertEquals("稳妥型", text(R.id.type));
        assertEquals("燕山理工大学", text(R.id.college_name));
        assertEquals("2021年招生：320", text(R.id.count1));
        assertEquals("2020年招生：301", text(R.id.count2));
        assertEquals("2019年招生：281", text(R.id.count3));
        assertEquals("计算机科学与技术", rowText(activity, 0));
        assertTrue(UiDriver.findByText("最低分 662 · 录取概率 20% · 招生 120 人") != null);
    }

    @Test
    public void sortAndSearchReloadFromTheServer() {
        signIn(server);
        launch(2, 1);
        assertTrue(rows(4));
        UiDriver.tap(activity.findViewById(R.id.sort));
        // Choosing a sort option sends a new request; the first row changes to 数学与应用数学, while the
        // item count stays at 4, so sorting reorders the plans without filtering them.
        UiDriver.tap(UiDriver.findByText("分数从低到高"));
        assertTrue(UiDriver.waitFor(() -> "数学与应用数学".equals(rowText(activity, 0)), 10));
        assertEquals("分数从低到高", text(R.id.sort_title));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.input_major)).setText("软件");
        UiDriver.tap(activity.findViewById(R.id.search));
        assertTrue(rows(1));
        assertEquals("软件工程", rowText(activity, 0));

        ((EditText) activity.findViewById(R.id.input_major)).setText("考古学");
        UiDriver.tap(activity.findViewById(R.id.search));
        assertTrue(UiDriver.waitFor(() -> "没有此专业".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    @Test
    public void aSearchWithoutPlansOrAFailedLoadEndsTheLoading() {
        // No signIn here, so the screen loads plans without a user's score.
        launch(2, 1);
        assertTrue(rows(4));
        ((EditText) activity.findViewById(R.id.input_major)).setText("考古学");
        UiDriver.tap(activity.findViewById(R.id.search));
        assertTrue(UiDriver.waitFor(() -> "没有此专业".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The empty search clears the old rows as well as ending the loading dialog.
        assertTrue(rows(0));
        assertFalse(activity.loadingDialog.isShowing());

        // Paths in failing make the server fail that request, so the fresh launch below hits the
        // error branch.
        server.failing.add("/api/college/major-plans");
        launch(2, 1);
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void levelsNarrowThePlansAndWithoutAUserThereIsNoChance() {
        // College 6 splits its plans by level: level 2 gives only 护理 and level 1 only 临床医学.
        launch(6, 2);
        assertTrue(rows(1));
        assertEquals("护理", rowText(activity, 0));
        assertEquals("0%", text(R.id.progress_title));
        launch(6, 1);
        assertTrue(rows(1));
        assertEquals("临床医学", rowText(activity, 0));
    }

    @Test
    public void chosenMajorsAreSavedForTheVolunteerTableOrCleared() {
        launch(2, 1);
        assertTrue(rows(4));
        UiDriver.tap(activity.findViewById(R.id.commit));
        assertEquals("您还未选择专业", ShadowToast.getTextOfLatestToast());

        // Rows 0, 1 and 3 are chosen, and a second tap on row 1 clears it, leaving rows 0 and 3
        // chosen.
        tapRow(0);
        tapRow(1);
        tapRow(3);
        tapRow(1);
        assertEquals("计算机科学与技术（已选）", rowText(activity, 0));
        assertEquals("软件工程", rowText(activity, 1));
        UiDriver.tap(activity.findViewById(R.id.commit));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        String saved = activity.getSharedPreferences("volunteer_major", 0).getString("volunteer_major", "");
        List<VolunteerDataInfo> table = new Gson().fromJson(saved, new TypeToken<List<VolunteerDataInfo>>() { }.getType());
        // Both chosen majors belong to one college, so the table has one entry; its second major,
        // the one from row 3, is stored with major_index 1 and majorscoreid 204.
        assertEquals(1, table.size());
        assertEquals(2, table.get(0).getCollege_id());
        assertEquals(0, table.get(0).getCollege_index());
        assertEquals("数学与应用数学", table.get(0).getMajorInfo().get(1).getMajor_name());
        assertEquals(1, table.get(0).getMajorInfo().get(1).getMajor_index());
        assertEquals(204, table.get(0).getMajorInfo().get(1).getMajorscoreid());

        launch(2, 1);
        assertTrue(rows(4));
        // A fresh launch still marks row 0 as chosen, so the choice outlives the screen.
        assertEquals("计算机科学与技术（已选）", rowText(activity, 0));
        UiDriver.tap(activity.findViewById(R.id.clear));
        // Clear empties the static list and drops the mark from the row at once.
        assertTrue(AppConfig.volunteerMajors.isEmpty());
        assertEquals("计算机科学与技术", rowText(activity, 0));
    }
}

/*
 * Drives the 报志愿 tab of MainActivity and the screens it starts for the saved user, against the
 * server from UiDriver. open() taps a view, checks the Intent the tab started and builds that
 * screen from it. returnFrom() hands the finished screen's result back to MainActivity, which is
 * how picks on IntentionCollegeActivity and IntentionProfessionActivity reach the tab. Profile
 * changes reach the tab through Constants fields and a sticky "refreshData" EventBus event, so
 * setUp clears sticky events first. Screens that need only the server are built straight from an
 * Intent after UiDriver.startProgram.
 */
package com.hb.gaokao.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Activity.VipActivity;
import com.hb.gaokao.Constants;
import com.hb.gaokao.MainActivity;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.UserInfoActivity;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.hb.gaokao.ui.intention.IntentionCollegeActivity;
import com.hb.gaokao.ui.intention.IntentionProfessionActivity;
import com.hb.gaokao.ui.preference.PreferenceActivity;
import com.hb.gaokao.ui.preference.PreferenceCollegeActivity;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The volunteer tab (报志愿) of the saved user (620, 河南, 理科): score, intended regions and majors, and the colleges and
 * majors the server suggests for them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverVolunteerFragmentTest {

    private ReplacementServer.User user;
    private ActivityController<MainActivity> program;
    private View tab;

    @Before
    public void setUp() throws Exception {
        ReplacementServer server = UiDriver.server();
        server.data.release.version_code = 1;
        EventBus.getDefault().removeAllStickyEvents();
        user = UiDriver.savedUser(server);
    }

    /** The program started as far as its tabs, on 报志愿. */
    private void openTab() {
        program = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = program.get().findViewById(R.id.tab_layout);
        assertTrue(UiDriver.waitFor(() -> tabs.getTabCount() == 3, 10));
        // Index 1 is the second of the three tabs, 报志愿.
        tabs.getTabAt(1).select();
        for (Fragment fragment : program.get().getSupportFragmentManager().getFragments()) {
            // Keeps the view of the DeliverVolunteerFragment; other fragments leave tab as it was.
            tab = fragment instanceof DeliverVolunteerFragment ? fragment.getView() : tab;
        }
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Taps the view on the tab and opens the screen it starts, as the system does. */
    private <T extends Activity> T open(int id, Class<T> type) {
        UiDriver.tap(tab.findViewById(id));
        Intent intent = shadowOf(program.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started Intent itself, so the screen sees the extras the tab put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The finished screen's result, delivered to the tab that asked for it. */
    private void returnFrom(Activity screen) {
        // The screen must have called finish; receiveResult matches its Intent to the request
        // MainActivity started, then delivers the result code and data.
        assertTrue(screen.isFinishing());
        shadowOf(program.get()).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void pickRegions(String... regions) {
        IntentionCollegeActivity screen = open(R.id.layout_intent_city, IntentionCollegeActivity.class);
        for (String region : regions) {
            UiDriver.tap(UiDriver.findByText(region));
        }
        UiDriver.tap(UiDriver.findByText("确定"));
        returnFrom(screen);
    }

    private static void tick(String major) {
        // The checkbox is looked up in the same row view as the major's name.
        UiDriver.tap(((View) UiDriver.findByText(major).getParent()).findViewById(R.id.checkbox));
    }

    private static void assertStarted(Activity from, Class<?> type, String key, String value) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // With a null key only the class is checked, and null equals null.
        assertEquals(value, key == null ? null : intent.getStringExtra(key));
    }

    @Test
    public void theTabShowsTheScoreAndTheNewOneAfterUserInfo() {
        openTab();
        assertEquals(Arrays.asList("620", "河南", "理科"), Arrays.asList(text(R.id.tv_score), text(R.id.tv_city), text(R.id.tv_subject)));
        UiDriver.tap(tab.findViewById(R.id.layout_score));
        assertStarted(program.get(), UserInfoActivity.class, null, null);
        // Stopped as if UserInfoActivity now covered the tab; the test then sets what that screen
        // would save.
        program.pause().stop();
        // what UserInfoActivity does once the server saved the change
        Constants.UserScore = "655";
        Constants.UserBorn = "湖北";
        Constants.UserType = "文科";
        EventBus.getDefault().postSticky("refreshData");
        // On restart the tab reads the new values that the sticky event flagged.
        program.restart().resume();
        assertEquals(Arrays.asList("655", "湖北", "文科"), Arrays.asList(text(R.id.tv_score), text(R.id.tv_city), text(R.id.tv_subject)));
        // and a refresh while the tab is shown again
        Constants.UserScore = "640";
        EventBus.getDefault().postSticky("refreshData");
        // With the tab already shown, a new sticky event is handled in place; settling gives it
        // time.
        UiDriver.settle(0.2);
        assertEquals("640", text(R.id.tv_score));
    }

    @Test
    public void intendedRegionsAreListedOnTheTab() {
        openTab();
        // 江苏 tapped twice is picked and then unpicked, so two regions are listed, joined by 、.
        pickRegions("广东", "湖北", "江苏", "江苏");
        assertEquals("广东、湖北", text(R.id.tv_selected_province));
    }

    @Test
    public void intendedMajorsAreTickedAcrossCategoriesUpToFour() {
        openTab();
        IntentionProfessionActivity screen = open(R.id.layout_intent_profession, IntentionProfessionActivity.class);
        // the server's nine categories, each tab listing its majors by class: every class opened
        assertTrue(UiDriver.waitFor(() -> {
            List<Fragment> categories = screen.getSupportFragmentManager().getFragments();
            for (Fragment category : categories) {
                ExpandableListView classes = category.getView().findViewById(R.id.expand_list);
                for (int i = 0; i < classes.getExpandableListAdapter().getGroupCount(); i++) {
                    classes.expandGroup(i);
                }
            }
            return categories.size() == 9;
        }, 10));
        UiDriver.settle(0.3);
        tick("计算机科学与技术");
        tick("软件工程");
        tick("电气工程及其自动化");
        tick("临床医学");
        tick("护理");
        // A fifth tick is refused with a toast, and the box stays unticked.
        assertEquals("最多可选4个", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) ((View) UiDriver.findByText("护理").getParent()).findViewById(R.id.checkbox)).isChecked());
        // Unticking 软件工程 frees a place, so 护理 goes in and is listed last, after the ticks still
        // held.
        tick("软件工程");
        tick("护理");
        UiDriver.tap(UiDriver.findByText("确定"));
        returnFrom(screen);
        assertEquals("计算机科学与技术、电气工程及其自动化、临床医学、护理", text(R.id.tv_selected_profession));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void startFillingListsTheSuggestedCollegesWithTheirChanceBehindTheLock() {
        openTab();
        // The region picks are made before the fill screen opens.
        pickRegions("广东", "湖北", "江苏");
        PreferenceActivity list = open(R.id.btn_fill, PreferenceActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_college);
        assertEquals(Arrays.asList("江汉财经大学", "金陵师范学院", "岭南医科大学"), UiDriver.rows(rows, R.id.tv_college_name, 3));
        // 620 against 江汉's 622 and 金陵's 577
        QMUIProgressBar first = rows.getChildAt(0).findViewById(R.id.qmui_progress_bar);
        QMUIProgressBar second = rows.getChildAt(1).findViewById(R.id.qmui_progress_bar);
        // The text generator gives the row's chance whatever progress values are passed: 45% for
        // 620 against 622, 99% against 577.
        assertEquals("45%", first.getQMUIProgressBarTextGenerator().generateText(first, 0, 100));
        assertEquals("99%", second.getQMUIProgressBarTextGenerator().generateText(second, 0, 100));
        // The third row lies under the lock overlay, and tv_vip opens VipActivity.
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.iv_dim).getVisibility());
        UiDriver.tap(list.findViewById(R.id.tv_vip));
        assertStarted(list, VipActivity.class, null, null);
        UiDriver.tap(rows.getChildAt(0));
        // Tapping the first row opens its college's suggested majors with id 5.
        assertStarted(list, PreferenceCollegeActivity.class, "schoolId", "5");

        // Built by hand with the same extra, since the started Intent is only recorded, not run.
        PreferenceCollegeActivity college = Robolectric.buildActivity(PreferenceCollegeActivity.class,
                new Intent(list, PreferenceCollegeActivity.class).putExtra("schoolId", "5")).setup().get();
        assertEquals(Arrays.asList("金融学", "数学与应用数学", "软件工程"), UiDriver.rows(college.findViewById(R.id.recycler_profession), R.id.tv_profession_name, 3));
        // Without VIP the college card is hidden and the majors lie under the overlay.
        assertEquals(View.GONE, college.findViewById(R.id.card_info).getVisibility());
        assertEquals(View.VISIBLE, college.findViewById(R.id.iv_dim).getVisibility());
    }

    @Test
    public void aVipUserSeesTheCollegeCardAndOpensItsSuggestedMajors() {
        // VIP is set before the start, so the card shows and the majors can be opened.
        user.isVip = 1;
        UiDriver.startProgram();
        PreferenceCollegeActivity college = Robolectric.buildActivity(PreferenceCollegeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreferenceCollegeActivity.class).putExtra("schoolId", "6")).setup().get();
        RecyclerView majors = college.findViewById(R.id.recycler_profession);
        assertEquals(Arrays.asList("临床医学", "护理"), UiDriver.rows(majors, R.id.tv_profession_name, 2));
        assertEquals("岭南医科大学", ((TextView) college.findViewById(R.id.tv_college_name)).getText().toString());
        UiDriver.tap(majors.getChildAt(0));
        // A major row passes its name on to ProfessionInfoActivity.
        assertStarted(college, ProfessionInfoActivity.class, "professionName", "临床医学");
        UiDriver.tap(college.findViewById(R.id.card_info));
        // The college card opens the college's detail screen with the same id.
        assertStarted(college, CollegeInfoActivity.class, "schoolId", "6");
    }

    @Test
    public void suggestionsFollowTheChosenMajorsAndShowNoneOutOfReach() {
        UiDriver.startProgram();
        // The json extra carries the choice: specials names majors, and province_names names
        // regions.
        PreferenceActivity majors = Robolectric.buildActivity(PreferenceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PreferenceActivity.class).putExtra("json", "{\"specials\":[\"临床医学\"]}")).setup().get();
        assertEquals(Arrays.asList("岭南医科大学"), UiDriver.rows(majors.findViewById(R.id.recycler_college), R.id.tv_college_name, 1));
        // 京华 (692) and 燕山 (652) are out of reach of 620
        PreferenceActivity beijing = Robolectric.buildActivity(PreferenceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PreferenceActivity.class).putExtra("json", "{\"province_names\":[\"北京\"]}")).setup().get();
        assertTrue(UiDriver.waitFor(() -> beijing.findViewById(R.id.tv_none).isShown(), 10));
    }
}

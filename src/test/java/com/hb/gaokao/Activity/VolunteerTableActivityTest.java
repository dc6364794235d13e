/*
 * Drives the volunteer-table screens under Robolectric against a ReplacementServer, with a user
 * signed in for 河南 理科 at 690 points. SpecialNeedActivity picks features and majors and starts
 * VolunteerTableActivity with type "special". The table's start button posts forms to the server,
 * then starts InspectionReportActivity with the form id, and the report's recommend button
 * confirms and returns to MainActivity. Other tests build the table from the major selection kept
 * in shared preferences (type "manual") or from a saved form (type "mine"), and cover failing and
 * early-destroyed reports. Each screen is opened by hand from the intent the one before it
 * started, since Robolectric records started activities without launching them.
 */
package com.hb.gaokao.Activity;

import static com.hb.gaokao.Activity.BatchLineAndRankingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hb.gaokao.Info.MyVolunteerInfo;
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

import java.util.HashMap;
import java.util.Map;

import api.ApiService;
import util.RetrofitClient;

/** Special needs build a volunteer table on the server; the table is reordered, checked, and its report confirmed. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerTableActivityTest {

    /**
     * Rebuilt in setUp for each test; a path added to its failing set makes that endpoint fail.
     */
    private ReplacementServer server;
    /**
     * The signed-in user; its forms list holds each form the server stores, so tests read
     * submitted tables from here.
     */
    private ReplacementServer.User user;

    @Before
    public void setUp() throws Exception {
        // 690 against the newest 河南 理科 lines: 京华 692 (-2), 沪江 682 (+8), 江汉 622 (+68), ...
        server = UiDriver.server();
        user = OtherVersionUser.signIn(server, "河南", "理科", 690);
    }

    /**
     * setup() creates, starts and resumes the screen with this intent, so its creation already
     * sees the intent's extras.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Casts to TextView, so the id must name a TextView or a ClassCastException follows.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOpenMajorListFollowsTheSuggestionsItShares() {
        // Both major fields feed the same recyclerView, so text in the second field replaces the
        // suggestions of the first.
        SpecialNeedActivity need = Robolectric.buildActivity(SpecialNeedActivity.class).setup().get();
        ((EditText) need.findViewById(R.id.edit_major1)).setText("软件");
        assertEquals("[软件工程, 软件技术]", UiDriver.rows(need.findViewById(R.id.recyclerView), R.id.choice_text, 2).toString());
        ((EditText) need.findViewById(R.id.edit_major2)).setText("护理");
        assertEquals("[护理]", UiDriver.rows(need.findViewById(R.id.recyclerView), R.id.choice_text, 1).toString());
    }

    @Test
    public void specialNeedsBuildATableThatIsReorderedCheckedAndConfirmed() {
        SpecialNeedActivity need = Robolectric.buildActivity(SpecialNeedActivity.class).setup().get();
        // Opens the feature chooser; findByText also reaches views in popups, which is how the
        // feature is picked by its shown text.
        UiDriver.tap(need.findViewById(R.id.choose_features));
        UiDriver.tap(UiDriver.findByText("双一流"));
        ((EditText) need.findViewById(R.id.edit_major1)).setText("金融");
        // Gives the suggestion list time to fill before a suggestion is tapped.
        UiDriver.settle(0.1);
        UiDriver.tap(UiDriver.findByText("金融学"));
        assertEquals("金融学", text(need, R.id.edit_major1));
        // Commit only records the next intent, and the table is opened from that intent below.
        UiDriver.tap(need.findViewById(R.id.commit));
        Intent special = shadowOf(need).getNextStartedActivity();
        assertEquals("special", special.getStringExtra("type"));

        VolunteerTableActivity table = open(VolunteerTableActivity.class, special);
        RecyclerView rows = table.findViewById(R.id.recyclerView);
        // The colleges come in the order of the lines listed in setUp (京华, 沪江, then 江汉财经), each
        // row followed by its move buttons' text.
        assertTrue(UiDriver.waitFor(() -> texts(rows).equals("志愿1 京华大学 金融学 上移 下移 \n志愿2 沪江大学 金融学 上移 下移 \n"
                + "志愿3 江汉财经大学 金融学 上移 下移 \n"), 10));
        // Moving the first row down swaps it with the second, so 沪江 becomes 志愿1 and 京华 志愿2.
        UiDriver.tap(rows.getChildAt(0).findViewById(R.id.move_down));
        assertTrue(texts(rows).startsWith("志愿1 沪江大学 金融学 上移 下移 \n志愿2 京华大学"));
        UiDriver.tap(table.findViewById(R.id.start));
        // Waits until the server holds two forms; the one read below, at index 1, carries the
        // reordered table.
        assertTrue(UiDriver.waitFor(() -> user.forms.size() == 2, 10));
        Intent check = null;
        // The report intent is started only after the server answers, so this polls up to 100
        // times at 0.1 s (about 10 s) before giving up with check still null.
        for (int i = 0; check == null && i < 100; i++) {
            UiDriver.settle(0.1);
            check = shadowOf(table).getNextStartedActivity();
        }
        // The report is told which form to check through the from_id extra, which must match the
        // stored form's id.
        assertEquals(user.forms.get(1).form_id, check.getIntExtra("from_id", 0));
        assertEquals("沪江大学", user.forms.get(1).forms.get(0).get("college_name"));
        // Index 1 shows the moved college was stored with its new rank, not its first one.
        assertEquals(1, user.forms.get(1).forms.get(0).get("index"));

        InspectionReportActivity report = open(InspectionReportActivity.class, check);
        assertTrue(UiDriver.waitFor(() -> "沪江大学".equals(text(report, R.id.best_admission)), 10));
        assertEquals("沪江大学   \n江汉财经大学   \n", texts(report.findViewById(R.id.recyclerView)));
        UiDriver.tap(report.findViewById(R.id.recommend));
        // Confirming finishes the report and starts MainActivity with flag 1 and clear-top plus
        // single-top, so an existing MainActivity is brought back rather than stacked.
        assertTrue(UiDriver.waitFor(report::isFinishing, 10));
        assertEquals("志愿表已确认", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(report).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("flag", 0));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
    }

    @Test
    public void theChosenMajorsMakeATableThatIsSubmittedBeforeItsCheck() {
        // what the major pages save for the table, as BestUniversitiesActivity restores it
        RuntimeEnvironment.getApplication().getSharedPreferences("volunteer_major", Context.MODE_PRIVATE).edit()
                .putString("volunteer_major", "[{\"college_id\":6,\"college_name\":\"岭南医科大学\",\"college_index\":1,"
                        + "\"majorInfo\":[{\"major_index\":1,\"major_name\":\"护理\",\"majorscoreid\":602}]}]").commit();
        // Only setup is needed: creating this activity restores the stored selection, which the
        // manual table then lists.
        Robolectric.buildActivity(BestUniversitiesActivity.class).setup();
        VolunteerTableActivity table = open(VolunteerTableActivity.class, new Intent().putExtra("type", "manual"));
        assertEquals("志愿1 岭南医科大学 护理 上移 下移 \n", texts(table.findViewById(R.id.recyclerView)));
        UiDriver.tap(table.findViewById(R.id.start));
        // Waiting for the report intent makes sure the posted form is stored before forms.get(0)
        // is read.
        assertTrue(UiDriver.waitFor(() -> shadowOf(table).peekNextStartedActivity() != null, 10));
        // The major sits nested as first college, then its majors list, then the first entry's
        // map.
        assertEquals("护理", ((Map<?, ?>) ((java.util.List<?>) user.forms.get(0).forms.get(0).get("majors")).get(0)).get("major_name"));

        InspectionReportActivity report = open(InspectionReportActivity.class, shadowOf(table).getNextStartedActivity());
        assertTrue(UiDriver.waitFor(() -> "岭南医科大学".equals(text(report, R.id.best_admission)), 10));
        // With a single college in the table, the report's list stays invisible.
        assertEquals(View.INVISIBLE, report.findViewById(R.id.recyclerView).getVisibility());
        // After the submit the stored selection is an empty string; the null default would show if
        // the key were removed.
        assertEquals("", report.getSharedPreferences("volunteer_major", Context.MODE_PRIVATE).getString("volunteer_major", null));
    }

    @Test
    public void aSavedTableOutOfReachReportsALowChance() {
        // 北京's 985 college for this user is 京华 (2 points short)
        Map<String, Object> need = new HashMap<>();
        need.put("provinceCodes[]", 11);
        need.put("features[]", 1);
        // The query's result is not kept; blockingFirst makes the request complete before
        // user.forms is read below.
        RetrofitClient.getRetrofit("https://api.volunteer.example/").create(ApiService.class).queryRequirements(need).blockingFirst();
        // Round-trips the server's stored form through Gson into the app's ListBean, the shape a
        // saved table arrives in.
        MyVolunteerInfo.DataBean.ListBean saved = new Gson().fromJson(new Gson().toJson(user.forms.get(0)), MyVolunteerInfo.DataBean.ListBean.class);
        VolunteerTableActivity table = open(VolunteerTableActivity.class, new Intent().putExtra("type", "mine").putExtra("data", saved));
        assertEquals("志愿1 京华大学 计算机科学与技术、数学与应用数学、金融学、汉语言文学、临床医学 上移 下移 \n", texts(table.findViewById(R.id.recyclerView)));
        assertEquals(saved.getTitle(), text(table, R.id.title));
        assertTrue(table.findViewById(R.id.start).isShown());
        UiDriver.tap(table.findViewById(R.id.start));
        InspectionReportActivity report = open(InspectionReportActivity.class, shadowOf(table).getNextStartedActivity());
        // 690 is two points under 京华's 692, so the report shows the low-chance text and the other
        // title.
        assertTrue(UiDriver.waitFor(() -> "您录取的概率较低".equals(text(report, R.id.best_admission)), 10));
        assertEquals("很抱歉", text(report, R.id.title));
        // The stored form's status reads 1 after this check.
        assertEquals(1, user.forms.get(0).status);
    }

    @Test
    public void aReportLeftBeforeItArrivesTakesNoAnswer() {
        // create then destroy ends the screen before its report request can answer; settling for 1
        // s lets any late answer arrive, and the title must keep its first text.
        InspectionReportActivity left = Robolectric.buildActivity(InspectionReportActivity.class,
                new Intent().putExtra("from_id", 1).putExtra("type", "check")).create().destroy().get();
        UiDriver.settle(1);
        assertEquals("恭喜您", text(left, R.id.title));
    }

    @Test
    public void aReportThatFailsToLoadOrToBeConfirmedIsTold() {
        // Both endpoints fail, so loading and confirming each show their own failure toast, and
        // the report stays open after the failed confirm.
        server.failing.add("/api/forms/report");
        server.failing.add("/api/forms/confirm");
        InspectionReportActivity report = open(InspectionReportActivity.class, new Intent().putExtra("from_id", 1));
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        UiDriver.tap(report.findViewById(R.id.recommend));
        assertTrue(UiDriver.waitFor(() -> "提交失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(report.isFinishing());
    }
}

/*
 * Tests the admission lookup screen MatriculateActivity and its result screen for a saved 河南 理科
 * user with a score of 660. search() taps 查询 and builds the result screen from the intent it
 * started. results() turns the listed rows into one string, so one equality check covers the names
 * and all their lines. A search either by region and score or by school name is covered, along
 * with the empty-input messages and the result screen's refusal when the user has no subject type.
 */
package com.hb.gaokao.ui.matriculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.WriteUserInfoActivity;
import com.hb.gaokao.ui.fragments.HomeFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The admission lookup (录取查询) of a 河南 理科 student, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MatriculateActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reuses the home tests' saved user and copies its token, place and subject type into
        // Constants, which the lookup screen reads; tv_location shows 河南 from here.
        ReplacementServer.User user = HomeFragmentTest.savedUser(UiDriver.server(), "河南", "660", "理科");
        Constants.TOKEN = user.token;
        Constants.UserBorn = user.born;
        Constants.UserType = user.type;
    }

    /** Taps 查询 and opens the result screen it starts. */
    private static MatriculateSearchActivity search(MatriculateActivity lookup) {
        UiDriver.tap(lookup.findViewById(R.id.btn_sure));
        // Built from the intent the tap started, so the result screen gets the query the lookup
        // screen sent.
        return Robolectric.buildActivity(MatriculateSearchActivity.class, shadowOf(lookup).getNextStartedActivity()).setup().get();
    }

    /** The colleges listed, each as its name and its lines "year type batch score", once the answer is in. */
    private static String results(MatriculateSearchActivity result) {
        RecyclerView colleges = result.findViewById(R.id.recycler_college);
        // Waits for rows or for the tv_none message, so an empty answer ends the wait as well.
        assertTrue(UiDriver.waitFor(() -> colleges.getChildCount() > 0 || result.findViewById(R.id.tv_none).isShown(), 10));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < colleges.getChildCount(); i++) {
            View row = colleges.getChildAt(i);
            // A name is followed by ':' and each of its lines by ' year type batch score;'. For
            // example: "燕山理工大学: 2021 理科 本科一批 652;".
            shown.append(((TextView) row.findViewById(R.id.tv_college_name)).getText()).append(':');
            RecyclerView lines = row.findViewById(R.id.recycler_matriculate_score);
            for (int j = 0; j < lines.getChildCount(); j++) {
                View line = lines.getChildAt(j);
                for (int id : new int[]{R.id.tv_year, R.id.tv_subject, R.id.tv_batch, R.id.tv_score}) {
                    shown.append(' ').append(((TextView) line.findViewById(id)).getText());
                }
                shown.append(';');
            }
        }
        return shown.toString();
    }

    @Test
    public void byRegionAndScoreListsTheReachableCollegesThereWithTheirLines() {
        MatriculateActivity lookup = Robolectric.buildActivity(MatriculateActivity.class).setup().get();
        assertEquals("河南", ((TextView) lookup.findViewById(R.id.tv_location)).getText().toString());
        // The region is picked by its visible text in the chooser.
        UiDriver.tap(UiDriver.findByText("请选择院校所在地区"));
        UiDriver.tap(UiDriver.findByText("北京"));
        ((EditText) lookup.findViewById(R.id.et_score)).setText("660");
        // At 660 one 北京 college is listed, with lines of 652, 648 and 655. At 600 none is listed
        // and the tv_none message shows.
        assertEquals("燕山理工大学: 2021 理科 本科一批 652; 2020 理科 本科一批 648; 2019 理科 本科一批 655;", results(search(lookup)));

        ((EditText) lookup.findViewById(R.id.et_score)).setText("600");
        MatriculateSearchActivity none = search(lookup);
        assertEquals("", results(none));
        assertTrue(none.findViewById(R.id.tv_none).isShown());
    }

    @Test
    public void bySchoolNameListsThatCollegesLinesOfEverySubjectType() {
        MatriculateActivity lookup = Robolectric.buildActivity(MatriculateActivity.class).setup().get();
        // Switches the screen to search by school name.
        UiDriver.tap(UiDriver.findByText("按学校名称"));
        ((EditText) lookup.findViewById(R.id.et_school)).setText("京华");
        // Lines of both 文科 and 理科 are listed, though the user is 理科.
        assertEquals("京华大学: 2021 理科 本科一批 692; 2020 理科 本科一批 688; 2019 理科 本科一批 695;"
                + " 2021 文科 本科一批 678; 2020 文科 本科一批 674; 2019 文科 本科一批 681;", results(search(lookup)));

        ((EditText) lookup.findViewById(R.id.et_school)).setText("清华");
        MatriculateSearchActivity none = search(lookup);
        assertEquals("", results(none));
        assertTrue(none.findViewById(R.id.tv_none).isShown());
    }

    @Test
    public void emptyInputGetsTheScreensMessageAndNoSubjectTypeAsksForTheExamInfo() {
        MatriculateActivity lookup = Robolectric.buildActivity(MatriculateActivity.class).setup().get();
        // Each mode has its own empty-field message, and neither starts the result screen.
        UiDriver.tap(lookup.findViewById(R.id.btn_sure));
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        UiDriver.tap(UiDriver.findByText("按学校名称"));
        UiDriver.tap(lookup.findViewById(R.id.btn_sure));
        assertEquals("学校名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lookup).getNextStartedActivity());

        // The user's subject type is cleared, and the result screen is given type, location, score
        // and born extras built by hand.
        Constants.UserType = "";
        Intent byRegion = new Intent(RuntimeEnvironment.getApplication(), MatriculateSearchActivity.class)
                .putExtra("type", 1).putExtra("location", "北京").putExtra("score", "660").putExtra("born", "河南");
        MatriculateSearchActivity result = Robolectric.buildActivity(MatriculateSearchActivity.class, byRegion).setup().get();
        // With no subject type the result screen finishes at once and sends the user to
        // WriteUserInfoActivity with a toast.
        assertTrue(result.isFinishing());
        assertEquals(WriteUserInfoActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请补充个人信息", ShadowToast.getTextOfLatestToast());
    }
}

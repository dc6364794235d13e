/*
 * Robolectric tests for TrueAndFalseActivity. The check helper types a name into input_school and
 * taps search, and results land in the RecyclerView. One test shows a found college labelled by
 * whether it is accredited, and a name with no match brings the empty-state text. Other tests
 * cover a failing request, a screen destroyed before the answer through its exposed fields, the
 * back key, and the ministry-list link.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 大学真假查询: a name checked against the server's accredited colleges; the MOE list opens by intent. */
@RunWith(RobolectricTestRunner.class)
public class TrueAndFalseActivityTest {

    private TrueAndFalseActivity activity;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        activity = Robolectric.buildActivity(TrueAndFalseActivity.class).setup().get();
    }

    private void check(String name) {
        ((EditText) activity.findViewById(R.id.input_school)).setText(name);
        UiDriver.tap(activity.findViewById(R.id.search));
    }

    @Test
    public void matchesShowWhetherAccreditedAndNoneShowsTheEmptyState() {
        // The list starts empty before any search.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        check("京华");
        // Waiting on one name is enough; the rest of the same answer is then on screen, including
        // one accredited and one unapproved result for "京华".
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("京华国际科技大学") != null, 10));
        assertTrue(UiDriver.findByText("京华大学").isShown());
        assertTrue(UiDriver.findByText("教育部认可的高等学校").isShown());
        assertTrue(UiDriver.findByText("虚假大学，未经教育部批准").isShown());
        // A second search replaces the first results instead of appending to them.
        check("清北");
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("没有查到这所学校，它不在教育部公布的高校名单中") != null, 10));
        assertTrue(UiDriver.findByText("京华大学") == null);
    }

    @Test
    public void aFailedCheckClosesTheLoadingDialogAndIsTold() {
        server.failing.add("/api/colleges/check");
        check("京华");
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The dialog is reached as the latest one Robolectric recorded, which is the loading
        // dialog opened for the check.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCheckLeftBeforeItsAnswerTakesNone() {
        ActivityController<TrueAndFalseActivity> left = Robolectric.buildActivity(TrueAndFalseActivity.class).setup();
        // Uses the screen's exposed fields and performClick directly, then destroys it before
        // settle lets the answer arrive; dataList stays empty.
        left.get().schoolInput.setText("京华");
        left.get().searchButton.performClick();
        left.destroy();
        UiDriver.settle(1);
        assertTrue(left.get().dataList.isEmpty());
    }

    @Test
    public void onlyTheBackKeyLeaves() {
        UiDriver.assertOnlyTheBackKeyLeaves(activity);
    }

    @Test
    public void theMoeLinkOpensInTheBrowser() {
        UiDriver.tap(activity.findViewById(R.id.inter_address));
        // An ACTION_VIEW intent carrying the ministry list's address, so the device browser opens
        // it.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://hudong.moe.gov.cn/qggxmd/", view.getDataString());
    }
}

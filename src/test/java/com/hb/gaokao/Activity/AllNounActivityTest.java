/*
 * Tests the glossary screen: categories from the server become TabLayout tabs, each tab lists its
 * words once selected, and a failing request shows the network toast. leftBeforeTheAnswer,
 * reachable from this package, holds back the io scheduler while a screen is set up and destroyed.
 * It then releases the held requests with an error collector and asserts that nothing failed, so
 * callers can check what the destroyed screen did with its late answers.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** 高考名词: the glossary's categories from the server as tabs, each listing its words. */
@RunWith(RobolectricTestRunner.class)
public class AllNounActivityTest {

    @Test
    public void categoriesAreTabsListingTheirWords() throws Exception {
        UiDriver.server();
        AllNounActivity activity = Robolectric.buildActivity(AllNounActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertTrue(UiDriver.waitFor(() -> tabs.getTabCount() == 3, 10));
        assertEquals("分数与批次", tabs.getTabAt(1).getText().toString());
        // The first tab's words appear without it being selected.
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("平行志愿") != null, 5));
        assertNotNull(UiDriver.findByText("同一批次可填报若干所院校，按“分数优先、遵循志愿”的原则依次投档。"));

        tabs.getTabAt(2).select();
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("选考科目要求") != null, 5));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        UiDriver.server().failing.add("/api/words");
        Robolectric.buildActivity(AllNounActivity.class).setup();
        assertTrue(UiDriver.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    /** The screen opened with its requests held back and left; then the requests are let run and answered, failing nothing. */
    static <T extends Activity> T leftBeforeTheAnswer(Class<T> screen, Intent intent) {
        // While the handler is set, every Schedulers.io() use returns this TestScheduler, so the
        // screen's requests wait until triggerActions; the handler is reset in finally so only
        // this setup is affected.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ActivityController<T> controller;
        try {
            controller = Robolectric.buildActivity(screen, intent).setup();
            controller.pause().stop().destroy();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Errors thrown in late callbacks are collected rather than sent to RxJava's default
        // handler, and settle(1) gives the released answers time to be handled while the collector
        // is still installed.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            io.triggerActions();
            UiDriver.settle(1);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("[]", errors.toString());
        return controller.get();
    }

    @Test
    public void leftBeforeTheAnswerItBuildsNoTabs() throws Exception {
        UiDriver.server();
        AllNounActivity activity = leftBeforeTheAnswer(AllNounActivity.class, null);
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab)).getTabCount());
    }
}

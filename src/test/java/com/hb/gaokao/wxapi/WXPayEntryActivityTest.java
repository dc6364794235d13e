/*
 * Runs the WeChat pay flow under Robolectric. A saved user opens VipActivity and taps open, and
 * the test waits until the server holds one order. WXPayEntryActivity then starts twice: first
 * with an empty Intent, which must post nothing, and then with a PayResp for that order, which
 * must post exactly one "payBack" string and finish. Neither the user's isVip nor Constants.isVip
 * changes, and VipActivity stays open.
 */
package com.hb.gaokao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hb.gaokao.Activity.VipActivity;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat's pay result, handed back to WXPayEntryActivity: "payBack" for the screens listening; billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** A screen listening for "payBack", as HomeFragment and CollegeScoreFragment do. */
    public static class Listener {
        /**
         * Every String posted while this listener is registered, in order of arrival; the list is
         * compared whole, so a second "payBack" or any other string fails the test.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            heard.add(event);
        }
    }

    private final Listener listener = new Listener();

    @After
    public void unregister() {
        // EventBus.getDefault() is one process-wide bus, so the listener is removed after each
        // test to keep it out of later ones.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void payResultPostsPayBackAndTheUserStaysUnpaid() throws Exception {
        ReplacementServer.User user = UiDriver.savedUser(UiDriver.server());
        UiDriver.startProgram();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        UiDriver.tap(vip.findViewById(R.id.open));
        assertTrue(UiDriver.waitFor(() -> user.orders.size() == 1, 10));
        // Registered only after the order exists, so strings posted while VipActivity set up are
        // not recorded.
        EventBus.getDefault().register(listener);

        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        assertTrue("only WeChat's answer counts", listener.heard.isEmpty());

        PayResp answer = new PayResp();
        // The prepayId is taken from the order the server recorded, which ties this answer to that
        // order.
        answer.prepayId = user.orders.get(0).prepayId;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                UiDriver.weChatAnswer(answer, WXPayEntryActivity.class)).setup().get();
        assertEquals(List.of("payBack"), listener.heard);
        assertTrue(entry.isFinishing());
        assertEquals("billing never pays", 0, user.isVip);
        assertFalse(Constants.isVip);
        assertFalse(vip.isFinishing());
    }
}

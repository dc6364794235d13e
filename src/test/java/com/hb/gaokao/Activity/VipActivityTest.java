/*
 * Robolectric tests for VipActivity. setUp takes the server and a saved user from UiDriver, and
 * open starts the program before building the screen. The tests cover the price read from the
 * server, coupon redemption (the lowercase code is accepted too), an order that stays unpaid, the
 * offer countdown stopping after destroy, a VIP user being turned away, and an exit popup gated by
 * a checkbox. Server-side effects are checked on the user record that setUp holds.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The paywall, opened from the program for the user of its device init: prices from the server, coupon redemption, a
 * WeChat order that stays unpaid, the exit popup; a VIP user does not see it.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private ReplacementServer server;
    private ReplacementServer.User user;
    private VipActivity activity;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        // The saved user is the one whose server record later shows the coupon, the orders and the
        // VIP state.
        user = UiDriver.savedUser(server);
    }

    private void open() {
        UiDriver.startProgram();
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsThePriceAndACouponUnlocksTheSpecialPrice() {
        open();
        assertTrue(UiDriver.waitFor(() -> "¥198".contentEquals(text(R.id.price).getText()), 10));
        assertEquals("原价 398", text(R.id.original_price).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_youhui)).setText("NOPE");
        UiDriver.tap(activity.findViewById(R.id.dui_huan));
        assertTrue(UiDriver.waitFor(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()), 10));
        // A rejected code leaves the payable price at the plain 198.
        assertEquals("198", text(R.id.down_price).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_youhui)).setText("gk2027");
        // Lowercase here, yet accepted like the uppercase code, so the code matches regardless of
        // case.
        UiDriver.tap(activity.findViewById(R.id.dui_huan));
        assertTrue(UiDriver.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals("98", text(R.id.youhui_price).getText().toString());
        assertEquals("98", text(R.id.down_price).getText().toString());
        // Redeeming marks the coupon on the server's user record, not only on screen.
        assertTrue("the coupon is that user's", user.coupon);
    }

    @Test
    public void payingMakesAnOrderThatStaysUnpaid() {
        open();
        UiDriver.tap(activity.findViewById(R.id.open));
        assertTrue(UiDriver.waitFor(() -> user.orders.size() == 1, 10));
        // No coupon was redeemed, so the order carries the plain price of 198.
        assertEquals(198, user.orders.get(0).price);
        // An order alone leaves isVip at 0, and the screen stays open.
        assertEquals("not VIP until paid", 0, user.isVip);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOfferCountdownLeavesAClosedScreenAlone() {
        UiDriver.startProgram();
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class).setup();
        TextView offer = screen.get().findViewById(R.id.Limited_time_offer);
        assertTrue(UiDriver.waitFor(() -> offer.getText().toString().startsWith("限时优惠 23:59:"), 5));
        // A full teardown; 2.5 of settle would let the shown seconds change if the countdown still
        // ran.
        screen.pause().stop().destroy();
        String shown = offer.getText().toString();
        UiDriver.settle(2.5);
        assertEquals(shown, offer.getText().toString());
    }

    @Test
    public void aVipUserIsNotShownTheOffer() {
        // The server reports the user as VIP, so the screen finishes as soon as it opens.
        user.isVip = 1;
        open();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingNeedsTheBoxTicked() {
        open();
        UiDriver.tap(activity.findViewById(R.id.exit));
        TextView leave = (TextView) UiDriver.findByText("#tv_sure");
        // The leave button in the exit popup only becomes clickable once the agree box is ticked.
        assertFalse("a tap does not reach it", leave.isClickable());
        ((CheckBox) UiDriver.findByText("#rb_agree")).setChecked(true);
        assertTrue(leave.isClickable());
        leave.performClick();
        assertTrue(activity.isFinishing());
    }
}

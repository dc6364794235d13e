package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The paywall: prices from the server, coupon redemption, a WeChat order that stays unpaid, the exit popup. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private ReplacementServer server;
    private VipActivity activity;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsThePriceAndACouponUnlocksTheSpecialPrice() {
        assertTrue(UiDriver.waitFor(() -> "¥198".contentEquals(text(R.id.price).getText()), 10));
        assertEquals("原价 398", text(R.id.original_price).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_youhui)).setText("NOPE");
        UiDriver.tap(activity.findViewById(R.id.dui_huan));
        assertTrue(UiDriver.waitFor(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals("198", text(R.id.down_price).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_youhui)).setText("gk2027");
        UiDriver.tap(activity.findViewById(R.id.dui_huan));
        assertTrue(UiDriver.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals("98", text(R.id.youhui_price).getText().toString());
        assertEquals("98", text(R.id.down_price).getText().toString());
    }

    @Test
    public void payingMakesAnOrderThatStaysUnpaid() {
        UiDriver.tap(activity.findViewById(R.id.open));
        UiDriver.settle(1);
        assertFalse(Constants.isVip);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingNeedsTheBoxTicked() {
        UiDriver.tap(activity.findViewById(R.id.exit));
        TextView leave = (TextView) UiDriver.findByText("#tv_sure");
        assertFalse("a tap does not reach it", leave.isClickable());
        ((CheckBox) UiDriver.findByText("#rb_agree")).setChecked(true);
        assertTrue(leave.isClickable());
        leave.performClick();
        assertTrue(activity.isFinishing());
    }
}

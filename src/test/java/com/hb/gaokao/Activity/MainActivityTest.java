/*
 * Robolectric tests for MainActivity, run against the server object from UiDriver.server(). Before
 * each test, setUp signs a user in through the saved-token helper and clears the static VIP flag.
 * The launch helper then builds the activity through its full lifecycle. One test waits for the
 * static AppConfig lists to fill, then switches tabs and follows the guide button. Another drives
 * the coupon popup, whose views are looked up through UiDriver.findByText with '#'-prefixed names.
 * The last presses back twice and catches the trapped process exit. AppConfig, Constants and
 * MainActivity.exitPressed are static, so a value one test leaves carries into the next unless it
 * is reset here.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.ui.fragments.AboutMeFragment;
import com.hb.gaokao.ui.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** The other version's main shell: what it loads, the program's tabs, the guide, the coupon popup, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Registers a token on the server, saves it in the "token" preferences and reruns the
        // application's onCreate, so the activity starts as a signed-in app would.
        OtherVersionUser.logIn(UiDriver.server());
        // The flag is static; resetting it keeps a member state set by an earlier test out of the
        // popup and pay checks.
        Constants.isVip = false;
    }

    private MainActivity launch() {
        // setup() drives create, start, resume and visible in order; settle(0.5) then lets work
        // posted during startup proceed before any view is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UiDriver.settle(0.5);
        return activity;
    }

    @Test
    public void loadsTheServersConfigMajorsAndTheCollegesAndHostsTheProgramsTabs() {
        MainActivity activity = launch();
        // The lists fill from network answers after the activity is up, so asserting right after
        // launch would race; waitFor polls the condition with a limit of 10.
        assertTrue(UiDriver.waitFor(() -> !AppConfig.provinces.isEmpty() && !AppConfig.allMajors.isEmpty(), 10));
        // Each expected value comes from the server's data: the first province, the second nature
        // option, a known major and exactly eight colleges.
        assertEquals("北京", AppConfig.provinces.get(0).getProvince_name());
        assertEquals("民办", AppConfig.natures.get(1).getText());
        assertTrue(AppConfig.allMajors.stream().anyMatch(major -> major.getName().equals("护理")));
        assertEquals("京华大学", AppConfig.colleges.get(0).getName());
        assertEquals(8, AppConfig.colleges.size());

        TabLayout tabs = activity.findViewById(R.id.tab);
        assertTrue(activity.fragments.get(0) instanceof HomeFragment);
        // Selecting tab 2 must show AboutMeFragment and only hide HomeFragment, so both fragments
        // stay in the list and are switched by visibility.
        tabs.getTabAt(2).select();
        UiDriver.settle(0.2);
        assertTrue(activity.fragments.get(2) instanceof AboutMeFragment);
        assertFalse(activity.fragments.get(2).isHidden());
        assertTrue(activity.fragments.get(0).isHidden());
        TextView mine = tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_title);
        TextView home = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title);
        // Only the selected tab's custom title takes the accent colour; every other title falls
        // back to grey.
        assertEquals(Color.parseColor("#EC7347"), mine.getCurrentTextColor());
        assertEquals(Color.parseColor("#888888"), home.getCurrentTextColor());

        UiDriver.tap(activity.findViewById(R.id.yindao));
        // getNextStartedActivity only records the intent, so the guide screen never runs; the test
        // only checks that its "url" extra holds the guide video address.
        assertEquals("https://media.example/video/guide.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theCouponPopupTakesASixCharacterCodeTheServerAcceptsThenOffersTheUnpaidCard() {
        launch();
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("#edit_youhui") != null, 10));
        EditText code = (EditText) UiDriver.findByText("#edit_youhui");
        TextView redeem = (TextView) UiDriver.findByText("#dui_huan");
        code.setText("GK202");
        // A five-character code leaves the redeem button without a listener; one only appears once
        // the code is six characters long.
        assertFalse(redeem.hasOnClickListeners());

        // Six characters but unknown to the server: the custom toast layout shows the message in
        // toast_context, and no pay card appears.
        code.setText("NOPE42");
        UiDriver.tap(redeem);
        assertTrue(UiDriver.waitFor(() -> ShadowToast.getLatestToast() != null, 10));
        assertEquals("优惠码无效", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_context)).getText().toString());
        assertNull(UiDriver.findByText("#pay"));

        // An accepted code opens the pay card with the discounted price, the original price and
        // the expiry line.
        code.setText("GK2027");
        UiDriver.tap(redeem);
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("#pay") != null, 10));
        assertEquals("98", ((TextView) UiDriver.findByText("#now_price")).getText().toString());
        assertEquals("398", ((TextView) UiDriver.findByText("#original_price")).getText().toString());
        assertEquals("有效期至：2027-09-01", ((TextView) UiDriver.findByText("#ex_data")).getText().toString());
        UiDriver.tap(UiDriver.findByText("#pay"));
        UiDriver.settle(1);
        // Tapping pay starts an order but never completes a payment, so the static flag stays
        // false.
        assertFalse(Constants.isVip);
    }

    @Test
    public void backTwiceEndsTheApp() {
        MainActivity activity = launch();
        // Static and shared across tests; clearing it makes the next press count as the first of
        // the pair.
        MainActivity.exitPressed = false;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // With the trap on, the process exit surfaces as a SecurityException whose message carries
        // the status, so the second press can be observed without ending the test JVM.
        UiDriver.trapExit(true);
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Turned off in finally, so a failed assertion cannot leave later tests trapping
            // exits.
            UiDriver.trapExit(false);
        }
        assertTrue(activity.isFinishing());
    }
}

/*
 * Starts MainActivity for the saved user and takes the fragment view of the 我的 tab, then reads its
 * texts and taps its rows, checking each Intent the activity starts. setUp clears sticky EventBus
 * events and the login, VIP, name and head fields of Constants, which are static and shared across
 * tests. It sets the server's release version_code to 1 before the tab opens. The sign-in tests
 * hand WeChat's answer to WXEntryActivity, as the SDK would, and then read how the tab and the
 * server user change.
 */
package com.hb.gaokao.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Activity.VipActivity;
import com.hb.gaokao.Activity.WebActivity;
import com.hb.gaokao.Constants;
import com.hb.gaokao.MainActivity;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.UserInfoActivity;
import com.hb.gaokao.ui.follow.college.FollowCollegeActivity;
import com.hb.gaokao.ui.follow.intent.IntentBackActivity;
import com.hb.gaokao.ui.follow.profession.FollowProfessionActivity;
import com.hb.gaokao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

/** The 我的 tab of a returning user: what it shows, where its rows lead, and the WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeFragmentTest {

    private ReplacementServer.User user;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View tab;

    @Before
    public void setUp() throws Exception {
        ReplacementServer server = UiDriver.server();
        EventBus.getDefault().removeAllStickyEvents();
        Constants.isLogin = false;
        Constants.isVip = false;
        Constants.UserName = "";
        Constants.UserHead = "";
        user = UiDriver.savedUser(server);
        server.data.release.version_code = 1;
        openTab();
    }

    /** The program started as far as its tabs, on 我的. */
    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Waits for all three tabs before tapping 我的; tab is then taken from the fragment that is
        // an AboutMeFragment.
        assertTrue(UiDriver.waitFor(() -> tabs.getTabCount() == 3, 10));
        UiDriver.tap(UiDriver.findByText("我的"));
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AboutMeFragment) {
                tab = fragment.getView();
            }
        }
    }

    @Test
    public void countdownCountsTheDaysLeftOnADeviceInChina() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to GMT+8 so the tab counts days on China's date, and it is
        // restored in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            // Reopened after the zone change so the countdown is computed under it.
            openTab();
            LocalDate today = LocalDate.now(ZoneOffset.ofHours(8));
            LocalDate exam = LocalDate.of(today.getYear(), 6, 7);
            // The next 7 June on or after today: on 8 June the exam moves to next year, and on 7
            // June itself the count is 0.
            exam = today.isAfter(exam) ? exam.plusYears(1) : exam;
            // also in the evening, when 8 hours later is the next day
            assertEquals("高考倒计时" + ChronoUnit.DAYS.between(today, exam) + "天", text(R.id.tv_count_down));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String opened(int id) {
        UiDriver.tap(tab.findViewById(id));
        // Fails with a null pointer if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsCountdownAndScoreAndOpensItsScreens() {
        // The day count changes with the date, so only the form of the text is checked.
        assertTrue(text(R.id.tv_count_down), text(R.id.tv_count_down).matches("高考倒计时\\d+天"));
        assertEquals("620", text(R.id.tv_score));
        assertEquals("理科", text(R.id.tv_type));
        assertEquals("河南", text(R.id.tv_location));
        // Logged out: the placeholder name and the login button are shown.
        assertEquals("登录后查看更多信息", text(R.id.tv_user_number));
        assertTrue(tab.findViewById(R.id.tv_login).isShown());

        TextView links = tab.findViewById(R.id.tv_protocol);
        // Taps the span with this text inside the one view that holds both links.
        UiDriver.tap(links, "《隐私政策》");
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(Constants.policy, policy.getStringExtra("url"));
        UiDriver.tap(links, "《用户协议》");
        assertEquals(Constants.protocol, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        assertEquals(UserInfoActivity.class.getName(), opened(R.id.card_score));
        assertEquals(FollowCollegeActivity.class.getName(), opened(R.id.layout_follow_college));
        assertEquals(FollowProfessionActivity.class.getName(), opened(R.id.layout_follow_profession));
        assertEquals(IntentBackActivity.class.getName(), opened(R.id.layout_feedback));
        assertEquals(VipActivity.class.getName(), opened(R.id.card_vip));
        assertEquals(VipActivity.class.getName(), opened(R.id.iv_vip));

        UiDriver.tap(tab.findViewById(R.id.layout_customer));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000", shadowOf(activity).getNextStartedActivity().getDataString());
        // From here Robolectric refuses to start an Intent that no activity resolves, so the
        // second tap finds no QQ and shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UiDriver.tap(tab.findViewById(R.id.layout_customer));
        assertEquals("还没安装qq", ShadowToast.getTextOfLatestToast());
    }

    private void weChatAnswers(SendAuth.Resp answer) {
        // UiDriver builds the Intent that carries the answer the way WeChat's SDK delivers it to
        // WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class, UiDriver.weChatAnswer(answer, WXEntryActivity.class)).setup();
    }

    @Test
    public void weChatSignInShowsTheWeChatNameOnTheTab() {
        UiDriver.tap(tab.findViewById(R.id.tv_login));
        assertEquals("no WeChat app here", "还没安装微信", ShadowToast.getTextOfLatestToast());
        // the tab was left for WeChat and is back when the answers reach the app: WeChat's through the SDK to
        // WXEntryActivity, then the server's
        controller.pause().resume();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "081aBcD2ef9G";
        weChatAnswers(answer);

        // The expected name ends in the last four characters of the code that was sent.
        assertTrue(UiDriver.waitFor(() -> "微信用户ef9G".equals(text(R.id.tv_user_number)), 10));
        assertEquals("普通用户", text(R.id.tv_user_type));
        assertTrue(tab.findViewById(R.id.tv_user_type).isShown());
        assertFalse(tab.findViewById(R.id.tv_login).isShown());
        // The server user is now bound, and the tab's head image is the user's icon.
        assertEquals(1, user.bindStatus);
        assertEquals(user.iconurl, Constants.UserHead);
        assertEquals("the bind makes no VIP", 0, user.isVip);
    }

    @Test
    public void aCancelledOrRefusedSignInLeavesTheUserLoggedOut() {
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.code = "081aBcD2ef9G";
        // A cancelled answer is ignored even though it carries a code.
        weChatAnswers(cancelled);
        SendAuth.Resp refused = new SendAuth.Resp();
        refused.code = "no code";
        weChatAnswers(refused);
        // Only the latest toast is read, so this checks the outcome of the later answer.
        assertTrue(UiDriver.waitFor(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(0, user.bindStatus);
        assertEquals("登录后查看更多信息", text(R.id.tv_user_number));
        // Neither answer logs the user in.
        assertFalse(Constants.isLogin);
    }
}

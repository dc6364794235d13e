/*
 * Robolectric tests that drive the home tab of MainActivity and the coupon-code screen
 * DiscountsActivity against the ReplacementServer that UiDriver.server() hands out. Each test
 * starts from savedUser, which registers a user on that server and resets the static app state the
 * screens read. Other test classes call savedUser as well. home() launches the program and waits
 * until the tab is built. The tests then read text views, tap views and check the intents recorded
 * by the Robolectric shadow. The coupon tests share the static Constants.remainTimeSecond
 * countdown: countedDownIn3Seconds tells how many timers drive it, and endCountdowns zeroes it
 * after every test so no timer carries over.
 */
package com.hb.gaokao.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hb.gaokao.Activity.VipActivity;
import com.hb.gaokao.Activity.WebActivity;
import com.hb.gaokao.Constants;
import com.hb.gaokao.MainActivity;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.Data;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.UserInfoActivity;
import com.hb.gaokao.ui.college.HMLCollegeActivity;
import com.hb.gaokao.ui.college.SwitchCollegeActivity;
import com.hb.gaokao.ui.discounts.DiscountsActivity;
import com.hb.gaokao.ui.matriculate.MatriculateActivity;
import com.hb.gaokao.ui.profession.ProfessionActivity;
import com.hb.gaokao.ui.search.SearchActivity;
import com.hb.gaokao.util.DevicesId;
import com.hb.gaokao.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The home tab (首页) of a returning user and the coupon screen, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Set fresh in setUp; the coupon tests change the user's coupon and isVip fields before
     * launching.
     */
    private ReplacementServer server;
    private ReplacementServer.User user;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        // The first test's expected score, subject type and place, and its band counts, come from
        // these three values.
        user = savedUser(server, "河南", "694", "理科");
    }

    /**
     * A returning user of this device who saved a score (as MainActivityTest.savedUser() sets one up), with no upgrade
     * offered and no VIP or coupon state left from another test.
     */
    public static ReplacementServer.User savedUser(ReplacementServer server, String born, String score, String type) {
        server.data.release.version_code = 1;
        // Sticky EventBus events and the static Constants flags outlive any activity, so they are
        // cleared here rather than left from an earlier test.
        EventBus.getDefault().removeAllStickyEvents();
        Constants.isVip = false;
        Constants.isCoupon = false;
        Application app = RuntimeEnvironment.getApplication();
        ReplacementServer.User user = new ReplacementServer.User();
        // Built from the same DevicesId value plus the AppTag suffix, so the stored user is tied
        // to this device.
        user.deviceId = DevicesId.getDeviceId(app) + Constants.AppTag;
        user.userId = "100001";
        user.token = "token-of-a-saved-user";
        user.score = score;
        user.born = born;
        user.type = type;
        // Keyed by token, so a request that carries this token reaches this user object, which the
        // tests change afterwards.
        server.usersByToken.put(user.token, user);
        SpUtil.getInstance().setValue("isSecond", true);
        // Runs application setup again, after the preference and the server user are in place, so
        // it sees this test's values.
        app.onCreate();
        return user;
    }

    /** Ends the coupon countdowns a test started: a timer stops on its first tick after the time has run out. */
    @After
    public void endCountdowns() {
        Constants.remainTimeSecond = 0;
        // The 1.2-second wait gives each running timer a tick in which it finds no time left.
        UiDriver.settle(1.2);
    }

    /** Starts the program and waits for its tabs. */
    public static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, but the tab views appear
        // later, so the test waits for one of them.
        assertTrue(UiDriver.waitFor(() -> activity.findViewById(R.id.tv_college_number) != null, 10));
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheUsersInfoAndTheCollegesPerChanceBand() {
        MainActivity activity = home();
        // The count arrives from the server, so the test waits for it before checking the rest. It
        // is 8 because the bands hold 6 + 2 + 0 colleges.
        assertTrue(UiDriver.waitFor(() -> text(activity, R.id.tv_college_number).equals("8"), 10));
        assertEquals("694", text(activity, R.id.tv_score));
        assertEquals("理科", text(activity, R.id.tv_subjects));
        assertEquals("河南", text(activity, R.id.tv_location));
        assertEquals("保底6所", text(activity, R.id.tv_high_num));
        assertEquals("适中2所", text(activity, R.id.tv_middle_num));
        assertEquals("冲刺0所", text(activity, R.id.tv_low_num));
        // The two sets of labels are paired crosswise: tv_num_high carries the 冲刺 count (0) and
        // tv_num_low the 保底 count (6).
        assertEquals("0所 >", text(activity, R.id.tv_num_high));
        assertEquals("2所 >", text(activity, R.id.tv_num_middle));
        assertEquals("6所 >", text(activity, R.id.tv_num_low));
    }

    @Test
    public void newsListShowsTheArticlesAndOpensTheirPage() throws Exception {
        MainActivity activity = home();
        RecyclerView news = activity.findViewById(R.id.recycler_news);
        // Waits for one row per article the server holds.
        assertTrue(UiDriver.waitFor(() -> news.getChildCount() == server.data.articles.size(), 10));
        TextView first = (TextView) news.getChildAt(0);
        assertEquals("2021年高考志愿填报时间安排", first.getText().toString());

        // A tap starts WebActivity with the "news" detail and a url. The test fetches that url and
        // checks the heading, so the url must resolve on the replacement server.
        UiDriver.tap(first);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("news", page.getStringExtra("detail"));
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>2021年高考志愿填报时间安排</h1>"));
        }
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageOfNews() {
        // Seven articles are added. Together with the server's own five (since 10 + 2 = 12 counts
        // them all), this makes a first page of 10 and a second page of 2.
        for (int i = 1; i <= 7; i++) {
            Data.Article article = new Data.Article();
            article.id = 100 + i;
            article.title = "更多资讯" + i;
            article.date = "2021-06-20";
            article.page = "article-1.html";
            server.data.articles.add(article);
        }
        MainActivity activity = home();
        RecyclerView news = activity.findViewById(R.id.recycler_news);
        assertTrue(UiDriver.waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 10, 10));
        // The scroll view is the first child of the R.id.smart container. Scrolling it by its
        // content's height reaches the end, which should load the next page.
        NestedScrollView page = (NestedScrollView) ((ViewGroup) activity.findViewById(R.id.smart)).getChildAt(0);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertTrue(UiDriver.waitFor(() -> news.getAdapter().getItemCount() == 12, 10));
        UiDriver.settle(0.3);
        // The first and last rows show the second page was appended after the first, not put in
        // its place.
        assertEquals("2021年高考志愿填报时间安排", ((TextView) news.getChildAt(0)).getText().toString());
        assertEquals("更多资讯7", ((TextView) news.getChildAt(11)).getText().toString());
    }

    /** How far the shared coupon countdown goes down in 3 seconds: 3000 ms when one timer drives it. */
    private static long countedDownIn3Seconds() {
        long before = Constants.remainTimeSecond;
        UiDriver.settle(3);
        // Each timer lowers the shared value on its own ticks, so two timers would take about
        // twice as much off in the same time.
        return before - Constants.remainTimeSecond;
    }

    @Test
    public void couponCountdownHasOneTimerWhenTheTabComesBackAndNoneOnceTheProgramEnds() {
        // Set before launch, so the home tab's first coupon request already sees a redeemed
        // coupon.
        user.coupon = true;
        ActivityController<MainActivity> program = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(UiDriver.waitFor(() -> program.get().findViewById(R.id.tv_coupon) != null, 10));
        TextView label = program.get().findViewById(R.id.tv_coupon);
        assertTrue(UiDriver.waitFor(() -> label.getText().toString().startsWith("优惠剩余时间:"), 10));
        // 我的 and back: the home tab's view is made again and fetches the coupon info again
        ViewPager pages = program.get().findViewById(R.id.vp_home);
        pages.setCurrentItem(2, false);
        pages.setCurrentItem(0, false);
        // The label must be a new TextView instance, which shows the tab's view was built again
        // rather than kept.
        assertTrue(UiDriver.waitFor(() -> program.get().findViewById(R.id.tv_coupon) != label
                && ((TextView) program.get().findViewById(R.id.tv_coupon)).getText().toString().startsWith("优惠剩余时间:"), 10));
        // One timer takes off about 3000. The margin up to 4000 allows for timing, while a second
        // timer left running would take off nearer 6000.
        assertTrue(countedDownIn3Seconds() <= 4000);

        program.pause().stop().destroy();
        // After destroy, a tick is allowed to pass so any leftover timer could show itself; the
        // countdown must then not move at all.
        UiDriver.settle(1.2);
        assertEquals(0, countedDownIn3Seconds());
    }

    @Test
    public void aCodeRedeemedTwiceLeavesOneCountdown() {
        // Launched only so the home tab is running while the code is redeemed twice.
        home();
        for (int i = 0; i < 2; i++) {
            DiscountsActivity discounts = Robolectric.buildActivity(DiscountsActivity.class).setup().get();
            ((EditText) discounts.findViewById(R.id.input_discounts)).setText("GK2027");
            UiDriver.tap(discounts.findViewById(R.id.btn_sure));
            assertTrue(UiDriver.waitFor(discounts::isFinishing, 10));
        }
        // The second redeem must not add a second timer on top of the first.
        assertTrue(countedDownIn3Seconds() <= 4000);
    }

    @Test
    public void couponLabelOpensTheCodeScreenAndCountsDownOnceRedeemed() {
        MainActivity activity = home();
        TextView label = activity.findViewById(R.id.tv_coupon);
        // The label is shown once the coupon info arrives; before any redeem it invites the user
        // to enter a code.
        assertTrue(UiDriver.waitFor(label::isShown, 10));
        assertEquals("输入优惠码领取优惠", label.getText().toString());
        UiDriver.tap(label);
        assertTrue(UiDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10));
        assertEquals(DiscountsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        user.coupon = true;
        // A second launch, now with a redeemed coupon, shows the countdown text in place of the
        // invitation.
        TextView redeemed = home().findViewById(R.id.tv_coupon);
        assertTrue(UiDriver.waitFor(() -> redeemed.getText().toString().startsWith("优惠剩余时间:2"), 10));
        String shown = redeemed.getText().toString();
        UiDriver.settle(1.5);
        // The text changes within 1.5 seconds, which shows the countdown is running and not just
        // drawn once.
        assertNotEquals(shown, redeemed.getText().toString());
        assertTrue(redeemed.isShown());
    }

    @Test
    public void couponLabelIsHiddenForAVipAndWithoutAnOffer() {
        user.isVip = 1;
        TextView label = home().findViewById(R.id.tv_coupon);
        // Waits for the coupon flag so the check below runs after the coupon answer has come. For
        // a VIP the label is gone even though an offer exists.
        assertTrue(UiDriver.waitFor(() -> Constants.isCoupon, 10));
        assertEquals(View.GONE, label.getVisibility());

        user.isVip = 0;
        // The static flag is reset by hand as well as on the server, since the VIP launch just
        // before may have set it.
        Constants.isVip = false;
        // Zero coupon seconds means no offer, and the label is hidden for that reason.
        server.data.couponSeconds = 0;
        TextView none = home().findViewById(R.id.tv_coupon);
        assertTrue(UiDriver.waitFor(() -> !Constants.isCoupon, 10));
        assertEquals(View.GONE, none.getVisibility());
    }

    @Test
    public void validCodeIsRedeemedAndTheHomeLabelCountsDown() {
        MainActivity activity = home();
        TextView label = activity.findViewById(R.id.tv_coupon);
        assertTrue(UiDriver.waitFor(label::isShown, 10));
        UiDriver.tap(label);
        assertTrue(UiDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10));
        // Built from the intent the label started, so the code screen gets whatever extras the
        // home tab passes.
        DiscountsActivity discounts = Robolectric.buildActivity(DiscountsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        ((EditText) discounts.findViewById(R.id.input_discounts)).setText("gk2027");
        UiDriver.tap(discounts.findViewById(R.id.btn_sure));
        assertTrue(UiDriver.waitFor(discounts::isFinishing, 10));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user.coupon);
        // This is the label of the home tab already open, so the redeem result must reach a screen
        // that is still running.
        assertTrue(UiDriver.waitFor(() -> label.getText().toString().startsWith("优惠剩余时间:2"), 3));
        String shown = label.getText().toString();
        UiDriver.settle(1.5);
        assertNotEquals(shown, label.getText().toString());
    }

    @Test
    public void codeScreenRefusesUnknownCodesEndedOffersAndEmptyFieldsAndCancels() {
        // Only the code screen is opened in this test, so the token is set by hand.
        Constants.TOKEN = user.token;
        DiscountsActivity unknown = Robolectric.buildActivity(DiscountsActivity.class).setup().get();
        ((EditText) unknown.findViewById(R.id.input_discounts)).setText("NOSUCHCODE");
        UiDriver.tap(unknown.findViewById(R.id.btn_sure));
        assertTrue(UiDriver.waitFor(unknown::isFinishing, 10));
        // An unknown code still closes the screen, after a toast.
        assertEquals("优惠码无效", ShadowToast.getTextOfLatestToast());

        // With the offer ended, a known code is refused and the user stays without a coupon.
        server.data.couponSeconds = 0;
        DiscountsActivity ended = Robolectric.buildActivity(DiscountsActivity.class).setup().get();
        ((EditText) ended.findViewById(R.id.input_discounts)).setText("GK2027");
        UiDriver.tap(ended.findViewById(R.id.btn_sure));
        assertTrue(UiDriver.waitFor(ended::isFinishing, 10));
        assertEquals("优惠活动已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(user.coupon);

        DiscountsActivity empty = Robolectric.buildActivity(DiscountsActivity.class).setup().get();
        UiDriver.tap(empty.findViewById(R.id.btn_sure));
        // An empty field gives a toast and keeps the screen open; only cancel closes it.
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        UiDriver.tap(empty.findViewById(R.id.btn_cancel));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        MainActivity activity = home();
        // Each row holds a view id, the activity its tap should start, and the "specific" extra
        // expected (null where none is sent). The band layouts map high→低 and low→高.
        Object[][] buttons = {
                {R.id.iv_search, SearchActivity.class, null},
                {R.id.layout_high, HMLCollegeActivity.class, "低"},
                {R.id.layout_middle, HMLCollegeActivity.class, "中"},
                {R.id.layout_low, HMLCollegeActivity.class, "高"},
                {R.id.layout_regular, HMLCollegeActivity.class, "本"},
                {R.id.college_ranking, SwitchCollegeActivity.class, null},
                {R.id.profession_ranking, ProfessionActivity.class, null},
                {R.id.character_switch, MatriculateActivity.class, null},
                {R.id.btn_write, UserInfoActivity.class, null},
                {R.id.vip_switch, VipActivity.class, null}};
        for (Object[] button : buttons) {
            UiDriver.tap(activity.findViewById((Integer) button[0]));
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // intent from its own tap.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            assertEquals(button[2], started.getStringExtra("specific"));
        }
    }
}

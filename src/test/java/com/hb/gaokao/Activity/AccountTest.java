/*
 * Drives the account screens under Robolectric and checks each result on the server object from
 * UiDriver, whose maps record SMS codes, users by token and partner sign-ups. setUp clears the
 * static VIP flag and token. signedIn seeds a user and a saved token, then restarts the
 * application. signIn runs the phone-code login that several tests share. Tests that expect the
 * app to exit turn the exit into a SecurityException with UiDriver.trapExit; where the exit
 * happens inside an RxJava callback, they collect it through RxJava's error handler, and they
 * reset both in finally blocks.
 */
package com.hb.gaokao.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.gaokao.Constants;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;

/** The other version's account: phone sign-in, profile, avatar, settings, logout, account deletion, partner sign-up. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Taken from UiDriver in setUp; tests seed its usersByToken map and read smsCodes and
     * cooperations to see which requests reached it.
     */
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        app = RuntimeEnvironment.getApplication();
        // Constants.isVip and AppConfig.token are static and outlive a single test in the same
        // JVM, so they are cleared before each test; a leftover flag or token would change which
        // screens the login and MainActivity lead to.
        Constants.isVip = false;
        AppConfig.token = "";
    }

    /** A user of the other version who signed in before: the server's user, and the token the login saved. */
    private ReplacementServer.User signedIn() {
        ReplacementServer.User user = new ReplacementServer.User();
        user.userId = "100001";
        user.mobile = "13800001234";
        user.token = "token-of-a-phone-user";
        // The token goes into the server map, so requests carrying it resolve to this user, and
        // into the 'token' preferences file. commit writes synchronously, so the token is already
        // stored when app.onCreate re-runs the application's start.
        server.usersByToken.put(user.token, user);
        prefs("token").edit().putString("token", user.token).commit();
        app.onCreate();
        return user;
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The latest toast's text, also of a toast with its own view. */
    private static String toast() {
        // A toast built with its own view has no text for ShadowToast to report, so its text is
        // read from the R.id.toast_context TextView inside that view; a plain toast uses
        // getTextOfLatestToast. With no toast shown, getLatestToast is null and the getView call
        // throws.
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(R.id.toast_context)).getText().toString();
    }

    private static String next(Activity activity) {
        // Polls with peekNextStartedActivity so waiting consumes nothing, and fails the test if no
        // start comes within the bound of 10. getNextStartedActivity then pops that intent, so a
        // later call sees the start after it.
        assertTrue(UiDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the phone, asks for the code, types the given one and logs in. */
    private RegisterActivity signIn(Intent intent, String mobile, String code) {
        // The number is typed before the code button is tapped, because an incomplete number
        // leaves that button without a listener. The wait on smsCodes makes sure a code was issued
        // before the typed one is sent. The screen is returned without awaiting the login's
        // answer, so each caller chooses what to wait for.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input_phone_number)).setText(mobile);
        UiDriver.tap(activity.findViewById(R.id.verification_code));
        assertTrue(UiDriver.waitFor(() -> server.smsCodes.containsKey(mobile), 10));
        ((EditText) activity.findViewById(R.id.phone_code)).setText(code);
        UiDriver.tap(activity.findViewById(R.id.login));
        return activity;
    }

    @Test
    public void aNewPhoneSignsInWithTheIssuedCodeThenSetsUpItsProfile() {
        // Opened with no extras: the '用户协议' span starts a page carrying AppConfig.protocolUrl in
        // its 'url' extra, and a ten-digit number leaves the code button with no click listener.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        UiDriver.tap(activity.findViewById(R.id.agree), "用户协议");
        assertEquals(AppConfig.protocolUrl, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        ((EditText) activity.findViewById(R.id.input_phone_number)).setText("1380000123");
        assertFalse(activity.findViewById(R.id.verification_code).hasOnClickListeners());
        activity.finish();

        // In this file every accepted code is the last four digits of the number it was sent to,
        // so '4321' is refused for this number: the error toast appears and no user is created.
        activity = signIn(new Intent().putExtra("isClick", true), "13800001234", "4321");
        assertTrue(UiDriver.waitFor(() -> ShadowToast.getLatestToast() != null, 10));
        assertEquals("验证码错误", toast());
        assertTrue(server.usersByToken.isEmpty());
        UiDriver.settle(0.6);
        ((EditText) activity.findViewById(R.id.phone_code)).setText("1234");
        UiDriver.tap(activity.findViewById(R.id.login));

        // A number the server did not know leads to profile setup rather than MainActivity. The
        // new user is found through the AppConfig.token the login set, and the same token is saved
        // in the 'token' preferences, as signedIn seeds it. The login screen finishes itself.
        assertEquals(PersonalInformationActivity.class.getName(), next(activity));
        ReplacementServer.User user = server.usersByToken.get(AppConfig.token);
        assertEquals("13800001234", user.mobile);
        assertEquals(user.token, prefs("token").getString("token", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondCodeTapWhileTheCountdownRunsSendsNoSecondCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("isClick", true)).setup().get();
        ((EditText) activity.findViewById(R.id.input_phone_number)).setText("13800001234");
        UiDriver.tap(activity.findViewById(R.id.verification_code));
        assertTrue(UiDriver.waitFor(() -> server.smsCodes.containsKey("13800001234"), 10));
        // Clearing smsCodes after the first code is what makes a second send visible, since the
        // map would otherwise still hold the number. The same check is then made on the partner
        // form's code button.
        server.smsCodes.clear();
        UiDriver.tap(activity.findViewById(R.id.verification_code));
        UiDriver.settle(1);
        assertTrue(server.smsCodes.isEmpty());

        CooperationActivity partner = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        partner.phoneEdit.setText("13912345678");
        UiDriver.tap(partner.codeText);
        assertTrue(UiDriver.waitFor(() -> server.smsCodes.containsKey("13912345678"), 10));
        server.smsCodes.clear();
        UiDriver.tap(partner.codeText);
        UiDriver.settle(1);
        assertTrue(server.smsCodes.isEmpty());
    }

    @Test
    public void leavingWhileTheLoginIsAnsweredOpensNothing() {
        // The controller is kept so the screen can be paused, stopped and destroyed right after
        // the login tap, before the answer arrives; settle(2) gives the answer time to come in,
        // and the destroyed screen must start no activity.
        org.robolectric.android.controller.ActivityController<RegisterActivity> screen =
                Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("isClick", true)).setup();
        RegisterActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.input_phone_number)).setText("13800001234");
        UiDriver.tap(activity.findViewById(R.id.verification_code));
        assertTrue(UiDriver.waitFor(() -> server.smsCodes.containsKey("13800001234"), 10));
        ((EditText) activity.findViewById(R.id.phone_code)).setText("1234");
        UiDriver.tap(activity.findViewById(R.id.login));
        screen.pause().stop().destroy();
        UiDriver.settle(2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aReturningVipUserGoesToTheMainShellWhichOffersNoCoupon() {
        ReplacementServer.User user = new ReplacementServer.User();
        user.userId = "100007";
        user.mobile = "13900004321";
        user.token = "token-of-a-vip";
        user.born = "河南";
        user.score = "580";
        user.isVip = 1;
        server.usersByToken.put(user.token, user);

        // Logging in with a user already on the server copies its data into the static config:
        // provinceCode 41 from born '河南', score '580' as the int 580, and isVip 1 as
        // Constants.isVip true.
        RegisterActivity activity = signIn(new Intent().putExtra("isClick", true), "13900004321", "4321");
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals(41, AppConfig.provinceCode);
        assertEquals(580, AppConfig.score);
        assertTrue(Constants.isVip);
        // This is the same-package MainActivity; with isVip set,
        // UiDriver.findByText('#edit_youhui') must find nothing on it.
        Robolectric.buildActivity(MainActivity.class).setup();
        UiDriver.settle(2);
        assertNull(UiDriver.findByText("#edit_youhui"));
    }

    @Test
    public void theProfileSavesRoleProvinceSubjectsAndAScoreWithinFullMarks() {
        ReplacementServer.User user = signedIn();
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class,
                new Intent().putExtra("type", "register")).setup().get();
        // The province and subject taps are made only after modesBeans has reached seven entries.
        assertTrue(UiDriver.waitFor(() -> activity.modesBeans.size() == 7, 10));
        UiDriver.tap(activity.findViewById(R.id.choose_examination_area));
        UiDriver.tap(UiDriver.findByText("北京"));
        UiDriver.tap(UiDriver.findByText("我是家长"));
        // The fourth tap is refused with a toast, so only the first three subjects are kept, in
        // tap order.
        for (String subject : new String[]{"物理", "化学", "地理", "历史"}) {
            UiDriver.tap(UiDriver.findByText(subject));
        }
        assertEquals("您已选择了三门学科", ShadowToast.getTextOfLatestToast());
        EditText score = activity.findViewById(R.id.estimated_total_score);
        // '751' is refused as above the region's full marks, and '612' is accepted; the server
        // user then holds the subjects joined by commas and role 2 from the '我是家长' choice, and
        // AppConfig ends with 北京, 11 and 612.
        score.setText("751");
        UiDriver.tap(activity.findViewById(R.id.enter));
        assertEquals("您输入的分数大于本考区总分", ShadowToast.getTextOfLatestToast());

        score.setText("612");
        UiDriver.tap(activity.findViewById(R.id.enter));
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals("北京", user.born);
        assertEquals("612", user.score);
        assertEquals("物理,化学,地理", user.subjects);
        assertEquals(2, user.role);
        assertEquals("北京 11 612", AppConfig.provinceName + " " + AppConfig.provinceCode + " " + AppConfig.score);
    }

    @Test
    public void aProvinceWithoutAModeIsLeftForTheUserToChoose() {
        signedIn();
        // an error in an answer's callback reaches RxJava's error handler (on a device it ends the app)
        List<Throwable> errors = new ArrayList<>();
        // The collected errors are compared with '[]' so a failure prints them; the handler is
        // reset in finally so later tests get RxJava's default.
        RxJavaPlugins.setErrorHandler(errors::add);
        PersonalInformationActivity activity;
        try {
            // Province code 99 comes with the name '海外'; the label keeps that name until a
            // province is picked from the list.
            activity = Robolectric.buildActivity(PersonalInformationActivity.class, new Intent().putExtra("type", "register")
                    .putExtra("province_code", 99).putExtra("province_name", "海外")).setup().get();
            assertTrue(UiDriver.waitFor(() -> activity.modesBeans.size() == 7, 10));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("[]", errors.toString());
        assertEquals("海外", text(activity, R.id.choose_examination_area));
        UiDriver.tap(activity.findViewById(R.id.choose_examination_area));
        UiDriver.tap(UiDriver.findByText("北京"));
        assertEquals("北京", text(activity, R.id.choose_examination_area));
    }

    @Test
    public void aPickedImageIsUploadedShownAndConfirmedAsTheAvatar() throws Exception {
        ReplacementServer.User user = signedIn();
        ReplaceHeadImgActivity activity = Robolectric.buildActivity(ReplaceHeadImgActivity.class).setup().get();
        // Storage permission is granted before the camera button is tapped. The tap then starts a
        // picker for a result, which the test answers itself through receiveResult with a file
        // URI.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UiDriver.tap(activity.findViewById(R.id.camor));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A PNG from the test resources is copied to a temp file, so the pick returns real bytes
        // that can be compared after the upload.
        File image = File.createTempFile("head", ".png");
        byte[] bytes;
        try (InputStream in = getClass().getResourceAsStream("/server/files/college-logo.png")) {
            bytes = in.readAllBytes();
        }
        Files.write(image.toPath(), bytes);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload counts as finished once the confirm button gains a click listener; the bytes
        // served from AppConfig.headImageUrl must equal those picked, and confirming stores that
        // URL as the server user's avatar.
        assertTrue(UiDriver.waitFor(() -> activity.enterButton.hasOnClickListeners(), 10));
        try (InputStream served = new URL(AppConfig.headImageUrl).openStream()) {
            assertArrayEquals(bytes, served.readAllBytes());
        }

        UiDriver.tap(activity.enterButton);
        assertTrue(UiDriver.waitFor(activity::isFinishing, 10));
        assertEquals(AppConfig.headImageUrl, user.avatar);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageFromDownloadsWhoseIdIsItsPathIsUploaded() throws Exception {
        signedIn();
        ReplaceHeadImgActivity activity = Robolectric.buildActivity(ReplaceHeadImgActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UiDriver.tap(activity.findViewById(R.id.camor));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File image = File.createTempFile("head", ".png");
        try (InputStream in = getClass().getResourceAsStream("/server/files/college-logo.png")) {
            Files.write(image.toPath(), in.readAllBytes());
        }
        // Registering a ResolveInfo for DocumentsContract.PROVIDER_INTERFACE with the downloads
        // authority makes that authority a documents provider. The URI built below therefore
        // counts as a document URI, and its id is 'raw:' followed by the file's path.
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        Uri picked = DocumentsContract.buildDocumentUri(downloads, "raw:" + image.getPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(UiDriver.waitFor(() -> activity.enterButton.hasOnClickListeners(), 10));
    }

    @Test
    public void settingsShowTheVersionAndMessageSettingsAndLogoutRestartsAtTheLauncher() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version label shows '1.0'; privacy opens a page with AppConfig.policyUrl, and
        // message settings opens MessageSettingActivity, whose notify button leads to the system
        // app-details settings.
        assertEquals("1.0", text(activity, R.id.version_code));
        UiDriver.tap(activity.findViewById(R.id.privacy));
        assertEquals(AppConfig.policyUrl, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        UiDriver.tap(activity.findViewById(R.id.message_setting));
        assertEquals(MessageSettingActivity.class.getName(), next(activity));

        MessageSettingActivity messages = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        assertEquals("已开启", text(messages, R.id.notify_state));
        UiDriver.tap(messages.findViewById(R.id.notify_setting));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(messages).getNextStartedActivity().getAction());

        // Logout ends the process. With trapExit(true) the exit throws a SecurityException 'exit
        // 0' instead, so reaching fail means it never exited; trapExit is turned off in finally.
        UiDriver.trapExit(true);
        try {
            UiDriver.tap(activity.findViewById(R.id.report));
            fail("the app goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            UiDriver.trapExit(false);
        }
        // Before exiting, logout stores isRegister 'register' in 'isFirst' and isShow true in
        // 'isshowWindow'.
        assertEquals("register", prefs("isFirst").getString("isRegister", ""));
        assertTrue(prefs("isshowWindow").getBoolean("isShow", false));
        // Fully qualified because com.hb.gaokao.MainActivity is a different class from the
        // MainActivity in this package.
        assertEquals(com.hb.gaokao.MainActivity.class.getName(), next(activity));
    }

    @Test
    public void deletingTheAccountNeedsAReasonThenRemovesItAndRestartsAtTheLauncher() {
        ReplacementServer.User user = signedIn();
        CancellationActvity notice = Robolectric.buildActivity(CancellationActvity.class).setup().get();
        UiDriver.tap(notice.findViewById(R.id.next));
        assertEquals(CancellationReasonActivity.class.getName(), next(notice));
        assertTrue(notice.isFinishing());

        CancellationReasonActivity activity = Robolectric.buildActivity(CancellationReasonActivity.class).setup().get();
        // The report button has no listener until a reason is chosen; choosing 'other' with empty
        // text gives a toast and leaves the very same user on the server.
        assertFalse(activity.report.hasOnClickListeners());
        UiDriver.tap(activity.findViewById(R.id.other));
        UiDriver.tap(activity.report);
        assertTrue(UiDriver.waitFor(() -> ShadowToast.getLatestToast() != null, 10));
        assertEquals("请填写注销原因", ShadowToast.getTextOfLatestToast());
        assertSame(user, server.usersByToken.get(user.token));

        List<Throwable> exits = new ArrayList<>();
        // Here the exit runs inside an RxJava callback, so the trapped SecurityException reaches
        // RxJava's error handler wrapped in another throwable; hence getCause on the first
        // collected error below.
        RxJavaPlugins.setErrorHandler(exits::add);
        UiDriver.trapExit(true);
        try {
            ((EditText) activity.findViewById(R.id.edit_no)).setText("换了别的应用");
            UiDriver.tap(activity.report);
            assertTrue(UiDriver.waitFor(() -> !exits.isEmpty(), 10));
        } finally {
            UiDriver.trapExit(false);
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("exit 0", exits.get(0).getCause().getMessage());
        // The typed reason is stored on the user, the token no longer resolves, and the launcher
        // is started as on logout.
        assertEquals("换了别的应用", user.deletedReason);
        assertNull(server.usersByToken.get(user.token));
        assertEquals("register", prefs("isFirst").getString("isRegister", ""));
        assertEquals(com.hb.gaokao.MainActivity.class.getName(), next(activity));
    }

    @Test
    public void aPartnerSignsUpWithTheIssuedCodeAndAMissingFieldIsNamed() {
        // Building MainActivity fills AppConfig.provinces, which is awaited before the partner
        // form's province picker is used.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(UiDriver.waitFor(() -> !AppConfig.provinces.isEmpty(), 10));
        CooperationActivity activity = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        UiDriver.tap(activity.findViewById(R.id.choose_provinces));
        UiDriver.tap(UiDriver.findByText("广东"));
        assertEquals("广东", text(activity, R.id.province_name));
        activity.wxEdit.setText("zs2027");
        activity.cityEdit.setText("广州");
        activity.phoneEdit.setText("13912345678");
        UiDriver.tap(activity.codeText);
        assertTrue(UiDriver.waitFor(() -> server.smsCodes.containsKey("13912345678"), 10));
        activity.numberEdit.setText("5678");
        UiDriver.tap(activity.reportText);
        // With the name empty, the toast names that field and no cooperation reaches the server.
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.cooperations.isEmpty());

        activity.nameEdit.setText("张三");
        // A three-digit code is not sent, so the screen is still open after settling; with four
        // digits the submission finishes the screen, and the first cooperation holds the chosen
        // province and phone.
        activity.numberEdit.setText("567");
        UiDriver.tap(activity.reportText);
        UiDriver.settle(1);
        assertFalse("a code of three digits is not sent", activity.isFinishing());
        activity.numberEdit.setText("5678");
        UiDriver.tap(activity.reportText);
        assertTrue(UiDriver.waitFor(activity::isFinishing, 10));
        assertEquals("提交成功，我们会尽快与您联系", ShadowToast.getTextOfLatestToast());
        assertEquals("广东", server.cooperations.get(0).get("province_name"));
        assertEquals("13912345678", server.cooperations.get(0).get("mobile"));
    }
}

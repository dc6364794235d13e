/*
 * Runs MainActivity's start sequence under Robolectric against a ReplacementServer: the
 * first-start consent dialog and its two links, device registration on agreeing, then, for a saved
 * user, the tabs, the user info and the upgrade dialog set up by server.data.release. Each test
 * gets a fresh server from UiDriver.server() and clears EventBus sticky events and Constants.OAID,
 * which are static and would otherwise carry over between tests. launch() settles for half a
 * second so dialogs shown at start exist before findByText looks for them. Failures are caused by
 * adding request paths to server.failing.
 */
package com.hb.gaokao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Activity.WebActivity;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.ui.WriteUserInfoActivity;
import com.hb.gaokao.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import config.AppConfig;

/** The start: consent, device init, user info, tabs, upgrade check — against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        app = RuntimeEnvironment.getApplication();
        // Sticky events outlive a test on the default bus; refreshData is asserted later, so an
        // old one must not remain.
        EventBus.getDefault().removeAllStickyEvents();
        // With OAID cleared, a non-empty identifier at the server must have been obtained during
        // this test.
        Constants.OAID = "";
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work and any consent or upgrade dialog appear before the test inspects
        // windows.
        UiDriver.settle(0.5);
        return activity;
    }

    @Test
    public void firstStartShowsConsentWithBothLinks() {
        MainActivity activity = launch();
        // A '#' prefix makes findByText look a view up by its id name, here inside the dialog.
        TextView message = (TextView) UiDriver.findByText("#tv_sub_message");
        assertTrue(message.getText().toString().startsWith("我们依据法律法规使用手机及个人信息"));

        // Taps the named link span in the message; each span starts WebActivity with its own page
        // url.
        UiDriver.tap(message, "《用户协议》");
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("http://pages.example/page/445", protocol.getStringExtra("url"));
        UiDriver.tap(message, "《隐私政策》");
        assertEquals("http://pages.example/page/444", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Refusing finishes the activity, and no device registration reaches the server.
        UiDriver.tap(UiDriver.findByText("不同意"));
        assertTrue(activity.isFinishing());
        assertTrue(server.usersByToken.isEmpty());
    }

    @Test
    public void agreeingRegistersTheDeviceAndSendsANewUserToWriteInfo() {
        MainActivity activity = launch();
        UiDriver.findByText("同意").performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading).getVisibility());
        // isSecond is saved at once, so a later start skips consent.
        assertTrue(SpUtil.getInstance().getBoolean("isSecond"));

        // A new user, with no saved score, is sent to WriteUserInfoActivity and the main screen
        // finishes behind it.
        assertTrue(UiDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10));
        assertEquals(WriteUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ReplacementServer.User user = server.usersByToken.values().iterator().next();
        assertFalse("the identifier reaches the device init", user.oaid.isEmpty());
        // The token the server issued to the registered user is kept in Constants.TOKEN.
        assertEquals(user.token, Constants.TOKEN);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartSkipsConsentAndShowsTheTabs() {
        // version_code 1 keeps the release from counting as newer, so no upgrade dialog covers the
        // tabs.
        server.data.release.version_code = 1;
        UiDriver.savedUser(server);
        MainActivity activity = launch();
        assertNull(UiDriver.findByText("同意"));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        assertTrue(UiDriver.waitFor(() -> tabs.getTabCount() == 3, 10));
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("报志愿", tabs.getTabAt(1).getText());
        assertEquals("我的", tabs.getTabAt(2).getText());
        assertTrue(tabs.isShown());
        // The start posts a sticky refreshData event, and the saved user's score 620 is loaded
        // into Constants.UserScore.
        assertEquals("refreshData", EventBus.getDefault().getStickyEvent(String.class));
        assertEquals("620", Constants.UserScore);
        assertFalse("the identifier reaches the device init at every start",
                server.usersByToken.get("token-of-a-saved-user").oaid.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());
    }

    @Test
    public void newerReleaseShowsItsLogAndCancelShowsTheTabs() {
        // With the server's default release the upgrade dialog shows its log and hides the tabs
        // until it is dismissed.
        UiDriver.savedUser(server);
        MainActivity activity = launch();
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("#tv_message") != null, 10));
        assertEquals("新增院校对比\n修复已知问题", ((TextView) UiDriver.findByText("#tv_message")).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertFalse(tabs.isShown());

        UiDriver.tap(UiDriver.findByText("#btn_cancel"));
        assertNull(UiDriver.findByText("#tv_message"));
        assertTrue(tabs.isShown());
    }

    @Test
    public void forcedUpgradeHasNoCancelAndSureDownloadsAndInstalls() throws Exception {
        // is_force 1 makes the dialog hide its cancel button.
        server.data.release.is_force = 1;
        UiDriver.savedUser(server);
        // Storage permissions are granted first so the update does not stop at a permission
        // request, as it does in deniedStorageDownloadsNothing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = launch();
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("#tv_message") != null, 10));
        assertEquals(View.GONE, UiDriver.findByText("#tv_message").getRootView().findViewById(R.id.btn_cancel).getVisibility());

        UiDriver.tap(UiDriver.findByText("立即更新"));
        // The download finishes before the install intent is started, so the test waits for it.
        assertTrue(UiDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a FileProvider content uri, so the viewer needs read permission granted on
        // it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The served file is read from the test resources to compare with the downloaded copy byte
        // for byte.
        byte[] served = ReplacementServer.class.getResourceAsStream("/server/files/" + server.data.release.file).readAllBytes();
        assertEquals("content://com.hb.gaokao.fileprovider/files/gkzy.apk", install.getData().toString());
        assertArrayEquals(served, Files.readAllBytes(new File(app.getFilesDir(), "gkzy.apk").toPath()));
        // The apk is written only under the app's files dir.
        assertFalse("nothing on the shared storage", new File(Environment.getExternalStorageDirectory(), "gkzy.apk").exists());
    }

    @Test
    public void theApplicationKnowsTheProcessItRunsIn() {
        // A process entry with this pid lets the application find its name by matching
        // Process.myPid().
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo("com.hb.gaokao:channel", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(push));
        // onCreate is called again by hand so it reads the process list set just above.
        app.onCreate();
        assertEquals("com.hb.gaokao:channel", AppConfig.processName);
    }

    @Test
    public void failedInitOrUserInfoEndsTheLoadingWithAMessage() {
        server.data.release.version_code = 1;
        // Each path fails alone, with a fresh saved user and toast history, so each failure by
        // itself must hide the loading view and show the toast.
        for (String path : new String[]{"/v2/gaokao/init", "/v2/gaokao/user/info"}) {
            server.failing.clear();
            server.failing.add(path);
            UiDriver.savedUser(server);
            ShadowToast.reset();
            MainActivity activity = launch();
            assertTrue(path, UiDriver.waitFor(() -> activity.findViewById(R.id.layout_loading).getVisibility() == View.GONE, 10));
            assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
            // The window's alpha must be back at fully opaque once loading ends.
            assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        }
    }

    @Test
    public void deniedStorageDownloadsNothing() {
        UiDriver.savedUser(server);
        MainActivity activity = launch();
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("立即更新") != null, 10));
        UiDriver.tap(UiDriver.findByText("立即更新"));
        // The denial is fed to the callback with the very request code and permissions the
        // activity asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        UiDriver.settle(0.5);
        assertEquals("版本更新需要授权", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; none may be an ACTION_VIEW install.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }
}

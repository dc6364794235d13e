package com.hb.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.util.DevicesId;
import com.hb.gaokao.util.SpUtil;
import com.hb.gaokao.util.WxLogin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/** Drives the app as a user does, for the tests and the start command: windows, texts, taps, waiting for answers. */
public final class UiDriver {

    private UiDriver() {
    }

    private static ReplacementServer server;

    /**
     * The replacement server of this test run, started once (the program keeps its API clients for the whole run) and
     * reset to its shipped data; the app is pointed at it.
     */
    public static ReplacementServer server() throws java.io.IOException {
        // The server lives in a static field, so all tests of the run share one instance; only the
        // first call starts it.
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        // Resetting on every call gives each test the shipped data, even though the server is
        // shared.
        server.reset();
        pointAppAt(server);
        return server;
    }

    /**
     * Points the program (Constants.BASE_URL) and the other version (RetrofitClient.serverUrl) at the server; plain-http
     * requests to any other host (the fixed address in model/) go to it through the JVM's proxy setting.
     */
    public static void pointAppAt(ReplacementServer server) {
        Constants.BASE_URL = server.url();
        // This base URL gets a trailing '/' that BASE_URL does not.
        util.RetrofitClient.serverUrl = server.url() + "/";
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.url().substring(server.url().lastIndexOf(':') + 1));
    }

    /** A later start: a user of this device who agreed and saved a score before (as WriteUserInfoActivity does). */
    public static ReplacementServer.User savedUser(ReplacementServer server) {
        Application app = RuntimeEnvironment.getApplication();
        ReplacementServer.User user = new ReplacementServer.User();
        // The server keys the user by the same id the app builds for this device, so it must be
        // built the same way.
        user.deviceId = DevicesId.getDeviceId(app) + Constants.AppTag;
        user.userId = "100001";
        user.token = "token-of-a-saved-user";
        user.score = "620";
        user.born = "河南";
        user.type = "理科";
        server.usersByToken.put(user.token, user);
        SpUtil.getInstance().setValue("isSecond", true);
        // The application's start-up runs again, so that it runs after the flag is set.
        app.onCreate();
        return user;
    }

    /**
     * The program started (a fresh process) and taken by its launcher as far as the tabs: device init (the token), user
     * info (score, VIP state); then the launcher is left. What a screen that the program opens finds.
     */
    public static void startProgram() {
        // Constants is static state; a VIP flag set by an earlier test would otherwise carry over.
        Constants.isVip = false;
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = launcher.findViewById(R.id.tab_layout);
        // The three tabs appear only after the launcher's requests have been answered.
        if (!waitFor(() -> tabs.getTabCount() == 3, 10)) {
            throw new IllegalStateException("the launcher did not reach the tabs");
        }
        // A finishing launcher is left out by windowRoots, so its texts no longer match in
        // findByText.
        launcher.finish();
    }

    /**
     * While on, System.exit (with which the app ends its process to quit or restart) throws a SecurityException
     * "exit STATUS" instead of ending the run, so that a test or the start sees what the app did; off restores it.
     */
    @SuppressWarnings("removal")
    public static void trapExit(boolean on) {
        // Passing null removes the manager and restores a normal exit.
        System.setSecurityManager(!on ? null : new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Left empty so that every other permission, including removing this manager, stays
            // allowed.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
    }

    /** Runs the main looper for the given time, so that answers from background threads are delivered. */
    public static void settle(double seconds) {
        // The condition never holds, so the looper runs the whole time.
        waitFor(() -> false, seconds);
    }

    /** Another key (volume) leaves the screen open; the back key finishes it. */
    public static void assertOnlyTheBackKeyLeaves(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        org.junit.Assert.assertFalse("only the back key leaves", screen.isFinishing());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        org.junit.Assert.assertTrue(screen.isFinishing());
    }

    /**
     * A pull to the list's end whose page fails (the server answers an error for path) is told and keeps the page;
     * the next pull asks for that page again.
     */
    public static void assertFailedPullIsToldAndAskedAgain(ReplacementServer server, String path, RecyclerView list, IntSupplier page) {
        int before = page.getAsInt();
        server.failing.add(path);
        // Scrolling up and then down again makes the list reach its end anew. A downward scroll
        // alone, already at the end, would not start another load.
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        org.junit.Assert.assertTrue(waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10));
        org.junit.Assert.assertEquals(before, page.getAsInt());
        // Clearing the failing paths lets the next pull succeed.
        server.failing.clear();
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        org.junit.Assert.assertTrue(waitFor(() -> page.getAsInt() == before + 1, 10));
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds (true) or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // Starting 20 ms back makes the first round move the looper 20 ms.
        long last = System.currentTimeMillis() - 20;
        do {
            // the looper's clock moves as far as real time did, however loaded the machine is
            long now = System.currentTimeMillis();
            // A round never moves the clock less than 20 ms. A round that took 300 ms of real time
            // moves it 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, now - last)));
            last = now;
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (RuntimeException notYet) {
                // what the condition reads is not on screen yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait gives up as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The texts of the view with that id in each row the list shows, once the list holds that many rows. */
    public static List<String> rows(RecyclerView list, int id, int count) {
        // A missing adapter throws inside the condition, which waitFor treats as "not yet".
        if (!waitFor(() -> list.getAdapter().getItemCount() == count, 10)) {
            throw new AssertionError("the list holds " + list.getAdapter().getItemCount() + " rows, not " + count);
        }
        // Rows are laid out only after the count is reached. Only children on screen are read, so
        // the list may hold fewer texts than count.
        settle(0.2);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The root views of the windows on screen (activities, popups, dialogs) of activities still running, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<View> windowRoots() {
        List<View> roots = new ArrayList<>();
        try {
            // Every window added through the window manager registers its root view in this hidden
            // list.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : (List<View>) views.get(instance)) {
                Context context = root.getContext();
                try {
                    // an activity's or dialog's decor view: its window knows the activity
                    Field window = root.getClass().getDeclaredField("mWindow");
                    window.setAccessible(true);
                    context = ((android.view.Window) window.get(root)).getContext();
                } catch (NoSuchFieldException e) {
                    // a popup: its context is the activity's
                }
                // Unwraps theme and other wrappers until an Activity is found, or a context that
                // wraps nothing.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // Windows that belong to no activity are kept; only those of finishing activities
                // are dropped.
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    roots.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /** The shown view whose text (or, when empty, hint) is exactly the given text ("#name": whose id is R.id.name), newest window first. */
    public static View findByText(String text) {
        List<View> roots = windowRoots();
        // Searching newest first lets a dialog or popup win over a same text on the screen behind
        // it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            View found = text.startsWith("#")
                    ? root.findViewById(root.getResources().getIdentifier(text.substring(1), "id", root.getContext().getPackageName()))
                    : findByText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findByText(View view, String text) {
        // A hidden view hides its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // A view matches on its whole text, on a link covering exactly the text, or on its hint
        // when the text is empty.
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText()) || link((TextView) view, text) != null
                || ((TextView) view).getText().length() == 0 && text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The link (a ClickableSpan) that covers exactly the given text, or null. */
    public static ClickableSpan link(TextView view, String text) {
        if (view.getText() instanceof Spanned) {
            Spanned spanned = (Spanned) view.getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                // The span must cover exactly the text, not just contain it.
                if (text.contentEquals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)))) {
                    return span;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text: a link in a text, a list row (as an item click), a view or its clickable parent. */
    public static void tap(View view, String text) {
        ClickableSpan link = view instanceof TextView ? link((TextView) view, text) : null;
        if (link != null) {
            // The span's own onClick is called, since a click on the view does not reach the span.
            // Idling then runs what it posts.
            link.onClick(view);
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            tap(view);
        }
    }

    /** Taps the view, a list row (as an item click), or the nearest clickable parent (a row, a card). */
    public static void tap(View view) {
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            // A row's child that is itself clickable handles its own tap, so the item click is
            // used only for non-clickable views.
            if (row.getParent() instanceof AdapterView && !view.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent by which WeChat (a host app that cannot run here) hands its answer to the app's entry activity
     * (wxapi.WXEntryActivity, WXPayEntryActivity), built by the SDK's own message channel as WeChat sends it.
     */
    public static Intent weChatAnswer(BaseResp answer, Class<? extends Activity> entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + WxLogin.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The SDK's send starts the entry activity; Robolectric records that intent instead of
        // starting it, and it is returned for building the entry.
        return shadowOf(app).getNextStartedActivity();
    }
}

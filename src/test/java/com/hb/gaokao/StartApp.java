package com.hb.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.gaokao.server.ReplacementServer;
import com.hb.gaokao.wxapi.WXEntryActivity;
import com.hb.gaokao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command (see README): starts the replacement server, launches a screen under Robolectric (by default
 * com.hb.gaokao.MainActivity), carries out the user's steps, prints the texts on screen and saves a screenshot in
 * target/screen.png. It is a launcher, not a test: the default test run leaves it out.
 * System properties: screen (class name), extras (k=v,k=int:5,k=ints:1+2,k=json:CLASS:JSON,...), steps (tap:TEXT;
 * type:ID=TEXT;grant;back;wait:SECONDS;launch:CLASS?k=v;wx:CODE;wxpay:ERRCODE, separated by ";"; back presses the back
 * key), port (the server's port, 0 = any).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {

    private Activity current;
    /** The screens under the current one, each with the request code it opened the next one with (-1: no result). */
    private final Deque<Activity> below = new ArrayDeque<>();
    /**
     * Kept in step with below: pushed and popped together, so both always have the same depth.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick any free port.
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("port", 0));
        try {
            UiDriver.pointAppAt(server);
            // A process exit now throws SecurityException instead of ending the run. The catch
            // below relies on that.
            UiDriver.trapExit(true);
            // an exit from a server answer's callback reaches RxJava's error handler
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> System.out.println(e.getCause() instanceof SecurityException ? "== " + e.getCause().getMessage() : e));
            // An empty property counts as unset, so MainActivity is launched.
            String screen = System.getProperty("screen", "").isEmpty() ? MainActivity.class.getName() : System.getProperty("screen");
            if (!screen.equals(MainActivity.class.getName())) {
                System.out.println("== the program started for a device that saved its score before, then left for " + screen);
                // Other screens need a signed-in user and a started program beneath them.
                UiDriver.savedUser(server);
                UiDriver.startProgram();
            }
            current = launch(intent(screen, System.getProperty("extras", "")));
            UiDriver.settle(3);
            // Empty pieces, as from a trailing ";", are skipped.
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("== step " + step.trim());
                    try {
                        perform(step.trim());
                    } catch (SecurityException exit) {
                        // the app ended its process (to quit, or to restart at the activity it started)
                        System.out.println("== " + exit.getMessage());
                        // After an exit, the run goes on with whatever activity the app started
                        // before it.
                        follow();
                    }
                }
            }
            // Catches screens started at launch or by the last step, including when there are no
            // steps.
            follow();
            printScreen();
            saveScreenshot(new File("target/screen.png"));
        } finally {
            // Restored even when a step fails, so the exit trap and error handler do not leak into
            // other runs.
            UiDriver.trapExit(false);
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
            server.stop();
        }
    }

    /** An intent for the screen with the extras (k=v,k=int:5,k=json:CLASS:JSON,...). */
    private static Intent intent(String screen, String extras) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
        // Splits only at a comma followed by key=. So a=1,b=json:X:{"c":1,"d":2} gives two extras,
        // and the comma before "d" stays inside the JSON.
        for (String extra : extras.split(",(?=[\\w.]+=)")) {
            int eq = extra.indexOf('=');
            // A piece with no '=', or starting with '=', adds nothing.
            if (eq > 0) {
                String key = extra.substring(0, eq);
                String value = extra.substring(eq + 1);
                if (value.startsWith("int:")) {
                    intent.putExtra(key, Integer.parseInt(value.substring(4)));
                } else if (value.startsWith("ints:")) {
                    // a list of numbers: k=ints:1+2
                    java.util.ArrayList<Integer> numbers = new java.util.ArrayList<>();
                    for (String number : value.substring(5).split("\\+")) {
                        numbers.add(Integer.parseInt(number));
                    }
                    intent.putExtra(key, numbers);
                } else if (value.startsWith("json:")) {
                    // a bean of class CLASS, or a list of them when JSON is an array
                    int colon = value.indexOf(':', 5);
                    Class<?> type = Class.forName(value.substring(5, colon));
                    String json = value.substring(colon + 1);
                    // The bean class must implement Serializable or this cast fails. The list form
                    // is an ArrayList, which is Serializable.
                    intent.putExtra(key, (java.io.Serializable) new com.google.gson.Gson().fromJson(json, json.startsWith("[")
                            ? com.google.gson.reflect.TypeToken.getParameterized(java.util.ArrayList.class, type).getType() : type));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void perform(String step) throws Exception {
        if (step.startsWith("tap:")) {
            View view = UiDriver.findByText(step.substring(4));
            if (view == null) {
                throw new IllegalStateException("nothing on screen shows " + step.substring(4));
            }
            // Passing the text taps that part of a view, such as a link inside a longer message.
            UiDriver.tap(view, step.substring(4));
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            // the field with that id in the newest window that has one (a popup's too)
            View field = UiDriver.findByText("#" + idText[0]);
            // a box holding its text field (XUI's MultiLineEditText) takes the text in that field
            ((TextView) (field instanceof TextView ? field : ((ViewGroup) field).getChildAt(0))).setText(idText[1]);
        } else if (step.equals("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (step.equals("back")) {
            // Down then up, as a real key press sends both.
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("launch:")) {
            // opens another screen in the same run, as after a login: launch:CLASS or launch:CLASS?k=v,k=int:5
            String[] screenExtras = step.substring(7).split("\\?", 2);
            // The screen it replaces is not pushed onto below, so back never returns to it.
            current = launch(intent(screenExtras[0], screenExtras.length > 1 ? screenExtras[1] : ""));
        } else if (step.startsWith("wx:")) {
            // WeChat answers the sign-in with this auth code (the WeChat app cannot run here)
            SendAuth.Resp answer = new SendAuth.Resp();
            answer.code = step.substring(3);
            launch(UiDriver.weChatAnswer(answer, WXEntryActivity.class));
        } else if (step.startsWith("wxpay:")) {
            // WeChat answers the payment with this error code (0 paid, -1 failed, -2 cancelled)
            PayResp answer = new PayResp();
            answer.errCode = Integer.parseInt(step.substring(6));
            launch(UiDriver.weChatAnswer(answer, WXPayEntryActivity.class));
        } else if (step.startsWith("wait:")) {
            // Whole seconds only, since the number is parsed as an int.
            UiDriver.settle(Integer.parseInt(step.substring(5)));
        }
        // Every step is followed by 2 s of settling. Only toasts newer than those already printed
        // are shown.
        UiDriver.settle(2);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            printToast();
        }
        follow();
    }

    /**
     * How many toasts have been printed so far.
     */
    private int toasts;

    /**
     * Goes on to the activity the last one started, as the system would; when the current one finishes, goes back to
     * the one under it, which receives its result if it asked for one.
     */
    private void follow() throws ClassNotFoundException {
        while (true) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult();
                System.out.println("== started " + (next.getComponent() == null ? next : next.getComponent()) + (next.getExtras() == null ? "" : " " + next.getExtras()));
                // Implicit intents and those for other packages are printed, then skipped. The
                // loop goes on to the next intent.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName())) {
                    continue;
                }
                // A screen that is finishing is not kept, so going back never lands on it.
                if (!current.isFinishing()) {
                    below.push(current);
                    // -1 marks a start without result, so returning to this screen delivers
                    // nothing.
                    requestCodes.push(forResult == null ? -1 : forResult.requestCode);
                }
                current = launch(next);
                UiDriver.settle(3);
            } else if (current.isFinishing() && !below.isEmpty()) {
                Activity finished = current;
                current = below.pop();
                System.out.println("== back to " + current.getClass().getName());
                if (requestCodes.pop() >= 0) {
                    // Hands over the finished screen's result code and data, as the system would
                    // in onActivityResult.
                    shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                UiDriver.settle(1);
            } else {
                return;
            }
        }
    }

    private void printScreen() {
        System.out.println("== screen " + current.getClass().getName() + (current.isFinishing() ? " (finished)" : ""));
        for (View root : UiDriver.windowRoots()) {
            System.out.println("-- window " + root.getClass().getSimpleName());
            printTexts(root);
        }
        if (ShadowToast.getLatestToast() != null) {
            printToast();
        }
    }

    private static void printToast() {
        Toast toast = ShadowToast.getLatestToast();
        System.out.println("== toast " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView())));
    }

    /** The texts in a view that is not on screen (a toast's own view). */
    private static String texts(View view) {
        // Includes hidden children, unlike printTexts.
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private void printTexts(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.webkit.WebView) {
            System.out.println("   [web page " + ((android.webkit.WebView) view).getUrl() + "]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void saveScreenshot(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        // createBitmap rejects a width or height of 0, so an unlaid-out screen still gives a 1 × 1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Transparent areas come out white rather than black in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        java.util.List<View> windows = UiDriver.windowRoots();
        // the windows opened after the screen's own (its popups and dialogs), not those of screens beneath it
        for (View window : windows.subList(windows.indexOf(root) + 1, windows.size())) {
            // Windows not yet laid out are skipped.
            if (window.getWidth() > 0) {
                canvas.save();
                // Centres the window on the screen. A 1000 px wide root with an 800 px dialog
                // gives an offset of 100 px.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getAbsolutePath());
    }
}

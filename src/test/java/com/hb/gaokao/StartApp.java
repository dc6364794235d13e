package com.hb.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.gaokao.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command (see README): starts the replacement server, launches a screen under Robolectric (by default
 * com.hb.gaokao.MainActivity), carries out the user's steps, prints the texts on screen and saves a screenshot in
 * target/screen.png. It is a launcher, not a test: the default test run leaves it out.
 * System properties: screen (class name), extras (k=v,k=int:5,...), steps (tap:TEXT;type:ID=TEXT;grant;back;wait:SECONDS;
 * launch:CLASS?k=v, separated by ";"), port (the server's port, 0 = any).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {

    private Activity current;
    /** The screens under the current one, each with the request code it opened the next one with (-1: no result). */
    private final Deque<Activity> below = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("port", 0));
        try {
            UiDriver.pointAppAt(server);
            String screen = System.getProperty("screen", "").isEmpty() ? MainActivity.class.getName() : System.getProperty("screen");
            if (!screen.equals(MainActivity.class.getName())) {
                System.out.println("== the program started for a device that saved its score before, then left for " + screen);
                UiDriver.savedUser(server);
                UiDriver.startProgram();
            }
            current = launch(intent(screen, System.getProperty("extras", "")));
            UiDriver.settle(3);
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("== step " + step.trim());
                    perform(step.trim());
                }
            }
            follow();
            printScreen();
            saveScreenshot(new File("target/screen.png"));
        } finally {
            server.stop();
        }
    }

    /** An intent for the screen with the extras (k=v,k=int:5,...). */
    private static Intent intent(String screen, String extras) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
        for (String extra : extras.split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String key = extra.substring(0, eq);
                String value = extra.substring(eq + 1);
                if (value.startsWith("int:")) {
                    intent.putExtra(key, Integer.parseInt(value.substring(4)));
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
            UiDriver.tap(view, step.substring(4));
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            int id = current.getResources().getIdentifier(idText[0], "id", current.getPackageName());
            ((TextView) current.findViewById(id)).setText(idText[1]);
        } else if (step.equals("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.startsWith("launch:")) {
            // opens another screen in the same run, as after a login: launch:CLASS or launch:CLASS?k=v,k=int:5
            String[] screenExtras = step.substring(7).split("\\?", 2);
            current = launch(intent(screenExtras[0], screenExtras.length > 1 ? screenExtras[1] : ""));
        } else if (step.startsWith("wait:")) {
            UiDriver.settle(Integer.parseInt(step.substring(5)));
        }
        UiDriver.settle(2);
        follow();
    }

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
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName())) {
                    continue;
                }
                if (!current.isFinishing()) {
                    below.push(current);
                    requestCodes.push(forResult == null ? -1 : forResult.requestCode);
                }
                current = launch(next);
                UiDriver.settle(3);
            } else if (current.isFinishing() && !below.isEmpty()) {
                Activity finished = current;
                current = below.pop();
                System.out.println("== back to " + current.getClass().getName());
                if (requestCodes.pop() >= 0) {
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
    }

    private void printTexts(View view) {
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        boolean above = false;
        for (View window : UiDriver.windowRoots()) {
            // the windows opened over the current screen (popups, dialogs), not the screens under it
            if (above && window.getWidth() > 0) {
                canvas.save();
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            above |= window == root;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getAbsolutePath());
    }
}

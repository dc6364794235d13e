/*
 * Three static helpers that edit the activity window's flags and the decor view's system UI bits.
 * Visibility bits are ORed into the current ones, so earlier bits such as light mode survive later
 * calls.
 */
package utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏：透明并让布局延伸到状态栏下、浅色状态栏配深色图标、纯色状态栏。
 */
public class StatusBarUtil {

    /**
     * 状态栏透明，布局绘制到状态栏下面。
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and bar backgrounds drawn, or setStatusBarColor has
        // no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the insets
        // constant as system bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色状态栏，图标和文字为深色（Android 6.0 起）。
     */
    public static void setLightMode(Activity activity) {
        // The light status bar flag exists only from API 23; older devices keep light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏设为颜色资源 colorRes 的颜色。
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a resource id, resolved to a color through ContextCompat with the activity
        // as context.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}

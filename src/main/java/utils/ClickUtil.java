/*
 * Debounces taps with one global slot that holds the last accepted view weakly, with its time from
 * the monotonic clock.
 */
package utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 防止连点：同一个控件 500 毫秒内再次点击算作快速点击。
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static WeakReference<View> lastView = new WeakReference<>(null);
    private static long lastClickTime;

    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Only the same view within 500 ms counts as fast. A tap on another view always passes and
        // takes the slot, so A at 0, B at 100 and A at 300 all pass.
        if (lastView.get() == view && now - lastClickTime < MIN_CLICK_INTERVAL) {
            // A rejected tap does not refresh the time, so tapping every 300 ms lets every other
            // tap through.
            return true;
        }
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        return false;
    }
}

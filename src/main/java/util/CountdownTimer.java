/*
 * Counts down a fixed duration in one-second steps on a main-looper Handler. start() resets the
 * remaining time and schedules the tick runnable. Each tick subtracts a second, notifies every
 * tick listener and reschedules itself until it reaches zero, then calls the finish listener once.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时：start() 后每秒在主线程把剩余毫秒数交给每个 TickListener，到 0 时再调用 FinishListener。
 * 再次 start() 从头开始计时。
 */
public class CountdownTimer {

    private static final long INTERVAL = 1000;

    private final long millisInFuture;
    private long remainingMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TickListener> tickListeners = new ArrayList<>();
    private FinishListener finishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at zero, so a duration of 2500 ms reports 1500 at 1 s, 500 at 2 s and 0 at 3
            // s; a partial second is rounded up.
            remainingMillis = Math.max(0, remainingMillis - INTERVAL);
            for (TickListener listener : tickListeners) {
                listener.onTick(remainingMillis);
            }
            // Rescheduling stops at zero, so a run ends after exactly one finish callback.
            if (remainingMillis > 0) {
                handler.postDelayed(this, INTERVAL);
            } else if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    };

    public CountdownTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void addTickListener(TickListener listener) {
        tickListeners.add(listener);
    }

    public void removeTickListener(TickListener listener) {
        tickListeners.remove(listener);
    }

    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public void start() {
        // Dropping any pending tick first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        remainingMillis = millisInFuture;
        handler.postDelayed(tick, INTERVAL);
    }

    public interface TickListener {
        void onTick(long remainingMillis);
    }

    public interface FinishListener {
        void onFinish();
    }
}

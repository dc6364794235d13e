/*
 * A process-wide singleton configured through chained setters; init() then installs a default
 * uncaught-exception handler that wraps whichever handler was installed before it. On a crash it
 * logs when debugMode is on, calls the crash listener and then delegates to the earlier handler.
 */
package util;

import android.app.Application;
import android.util.Log;

/**
 * 未捕获异常的上报：init 后，线程因异常终止时先交给 crash 监听，再交给原来的处理器（系统的默认处理会结束进程）。
 * 调试模式下另外写一条日志。
 */
public class CrashReporter {

    private static final String TAG = "CrashReporter";

    private static CrashReporter instance;

    private boolean debugMode;
    private Listener crashListener;
    /**
     * 非致命异常的监听。应用里没有上报非致命异常的地方，这里只保存。
     */
    private Listener exceptionListener;

    /**
     * Created on first use; synchronized so concurrent first calls share one instance.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public CrashReporter setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public CrashReporter setOnCrashListener(Listener listener) {
        crashListener = listener;
        return this;
    }

    public CrashReporter setOnExceptionListener(Listener listener) {
        exceptionListener = listener;
        return this;
    }

    public void init(Application application) {
        // Captured before replacement so the wrapper can chain to it. A second init() would
        // capture the first wrapper and run the listener twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            // debugMode and crashListener are read when the crash happens, so setters called after
            // init() still take effect.
            if (debugMode) {
                Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
            }
            if (crashListener != null) {
                crashListener.onError(thread, ex);
            }
            // With no earlier handler, nothing happens after the listener.
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }

    public interface Listener {
        void onError(Thread thread, Throwable ex);
    }
}

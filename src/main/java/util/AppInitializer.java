/*
 * Stores the app's display label in AppConfig.appName and starts the shared AppConfig countdown at
 * startup.
 */
package util;

import android.app.Application;

import config.AppConfig;

/**
 * 应用启动时的初始化：记下应用名称，开始会员页"限时优惠"的倒计时。
 */
public class AppInitializer {

    public static void init(Application application) {
        AppConfig.appName = application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
        AppConfig.countdownTimer.start();
    }
}

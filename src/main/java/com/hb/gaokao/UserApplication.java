package com.hb.gaokao;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Process;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.hb.gaokao.util.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import config.AppConfig;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import util.AppInitializer;
import util.CrashReporter;
import util.SdkBootstrap;

import utils.AssetUtils;

/**
 * Application entry point that reads saved login state and, once the user has agreed to the
 * protocol popup ("isSecond", saved by MainActivity), starts the analytics, device-identifier and
 * vendor push SDKs before installing the crash reporter.
 */
public class UserApplication extends Application {

    /**
     * Set in onCreate. The static initUmeng() uses it, so initUmeng() must not run before
     * Application.onCreate.
     */
    private static UserApplication instance;

    public static float scale = 1.0f;

    public String TAG = "UserApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This must come before the SpUtil.getInstance() read of "isSecond" below.
        SpUtil.init(this);

        // Stored globally so other components can tell which process this onCreate is running in.
        AppConfig.processName = getApplicationInfo().processName;
        // Starts from the manifest process name, then replaces it with the running entry whose pid
        // matches this process, so each process records its own name.
        for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                AppConfig.processName = process.processName;
            }
        }

        // The token is kept in its own preferences file, named "token".
        SharedPreferences sharedPreferences = getSharedPreferences("token", Activity.MODE_PRIVATE); //私有数据
        // Falls back to an empty string when no token has been saved, so readers of
        // AppConfig.token see "" rather than null.
        AppConfig.token = sharedPreferences.getString("token", "");

        // isShow stays true until "isSecond" has been saved as true.
        boolean isShow = !SpUtil.getInstance().getBoolean("isSecond");

        // preInit runs on every launch, agreed or not. The full init happens only in initUmeng().
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "gaokao_app_xiaomi");

        // The SDKs start only once the user has agreed, so until then only the pre-init above has
        // run and no analytics, identifier or push SDK starts.
        if(!isShow){
            initUmeng();
        }

        // Installed on every launch regardless of the popup flag, so crashes are forwarded to
        // MobclickAgent.reportError even when initUmeng() was skipped.
        CrashReporter.getInstance().setDebugMode(false)
                .setOnCrashListener(this::reportCrash)
                .setOnExceptionListener(this::reportException)
                .init(this);

    }

    /**
     * Starts the SDKs once the user has agreed: called by MainActivity on 同意, and by onCreate on every later start.
     */
    public static void initUmeng() {
        // 初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(instance, "YOUR_UMENG_APPKEY", "gaokao_app_xiaomi",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        // Log开启
        UMConfigure.setLogEnabled(true);
        // 设置页面的搜集模式为自动采集模式（即无需在每个页面调用统计）；
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 开启异常捕获
        MobclickAgent.setCatchUncaughtExceptions(true);
        //初始化
        AppInitializer.init(instance);
        //加载OAID安全库
        System.loadLibrary("msaoaidsec");

        SdkBootstrap.init(instance);

        // The certificate must be registered before InitSdk below, and the result is kept in
        // AppConfig so later code can check whether the identifier SDK accepted it.
        AppConfig.certInitialized = MdidSdkHelper.InitCert(instance, AssetUtils.readAsset(instance, "com.hb.gaokao.cert.pem"));
        //进行初始化安全SDK
        MdidSdkHelper.InitSdk(instance, true, new IIdentifierListener() {
            // Until the identifier SDK calls this, Constants.OAID keeps its initial value.
            @Override
            public void onSupport(IdSupplier _supplier) {
                // Runs on the identifier SDK's callback; MainActivity sends it at the device init.
                Constants.OAID = _supplier.getOAID();
            }
        });

        //（以下1行代码集成小米推送SDK而添加）小米推送
        MiPushRegistar.register(instance, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY", false);
        //（以下1行代码集成华为推送SDK而添加）华为推送
        HuaWeiRegister.register(instance);
        //（以下1行代码集成OPPO推送SDK而添加）OPPO推送
        OppoRegister.register(instance, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //（以下1行代码集成VIVO推送SDK而添加）VIVO推送
        VivoRegister.register(instance);
    }

    /**
     * Crashes and caught exceptions are reported the same way. Only the throwable is sent.
     */
    private void reportCrash(Thread thread, Throwable ex) {
        MobclickAgent.reportError(this, ex);
    }

    private void reportException(Thread thread, Throwable ex) {
        MobclickAgent.reportError(this, ex);
    }

}

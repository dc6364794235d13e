package util;

import android.app.Application;

/**
 * OAID 安全库加载之后、证书注册之前的准备步骤。
 * 这里用到的设备标识 SDK（证书注册 MdidSdkHelper.InitCert、初始化 MdidSdkHelper.InitSdk，都在 UserApplication 里调用）
 * 不需要别的准备，所以这里什么也不做。
 */
public class SdkBootstrap {

    /**
     * Empty, so calling it at its place in start-up has no effect.
     */
    public static void init(Application application) {
    }
}

package com.hb.gaokao.Activity;

import android.util.Log;

/**
 * 请求出错时写日志。
 */
public class ErrorLogger {

    /**
     * message 是日志的开头（如 "onError: "），后面接上异常信息。
     */
    public static void logError(Throwable e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString());
    }
}

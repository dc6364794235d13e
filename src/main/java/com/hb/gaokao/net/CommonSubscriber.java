/*
 * Base RxJava 2 subscriber for network results that turns each stream error into a CallBack.onFail
 * call; subclasses supply onNext, and completion does nothing.
 */
package com.hb.gaokao.net;

import android.util.Log;

import com.hb.gaokao.interfaces.CallBack;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private CallBack callBack;
    private String errorMessage;
    private String TAG = "CommonSubscriber";

    protected CommonSubscriber(CallBack callBack) {
        this.callBack = callBack;
    }

    protected CommonSubscriber(CallBack callBack,String errorMessage) {
        this.callBack = callBack;
        this.errorMessage = errorMessage;
    }

    /**
     * Left empty, so results reach callers only through a subclass's onNext.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Without a callback the error is dropped, with no log.
        if (callBack == null) {
            return;
        }

        // The callback hears about every failure: with the message given to the constructor, or
        // else with the error's own message.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            callBack.onFail(errorMessage);
        } else {
            Log.e(TAG, "onError: "+e.getMessage() +"bean类数据类型" );
            callBack.onFail(e.getMessage());
        }
    }
}

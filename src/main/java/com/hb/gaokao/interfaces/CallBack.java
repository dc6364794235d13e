/*
 * Generic result listener: success delivers a typed value, failure an error message.
 */
package com.hb.gaokao.interfaces;

public interface CallBack<T> {
    void onSuccess(T t);
    void onFail(String errorMsg);
}

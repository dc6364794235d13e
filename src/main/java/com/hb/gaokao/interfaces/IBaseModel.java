/*
 * Base contract that each feature Model extends, for registering RxJava Disposables.
 */
package com.hb.gaokao.interfaces;

import io.reactivex.disposables.Disposable;

public interface IBaseModel {
    // RxJava订阅关系储存
    void addDisposable(Disposable disposable);
    void clear();
}

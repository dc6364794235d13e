package com.hb.gaokao.base;

import com.hb.gaokao.interfaces.IBaseModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the RxJava subscriptions of a model so they can be released together.
 */
public class BaseModel implements IBaseModel {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void clear() {
        // clear disposes every held subscription but leaves the container open, so addDisposable
        // still works afterwards.
        compositeDisposable.clear();
    }
}

package com.hb.gaokao.base;

import com.hb.gaokao.interfaces.IBasePresenter;

/**
 * Holds the attached view between attachView and unAttachView.
 */
public class BasePresenter<V> implements IBasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V v) {
        mView = v;
    }

    @Override
    public void unAttachView() {
        // Callbacks that arrive after this see a null mView.
        mView = null;
    }
}

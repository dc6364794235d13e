/*
 * Generic presenter contract; each feature Presenter binds it to its own View type.
 */
package com.hb.gaokao.interfaces;

public interface IBasePresenter<V> {
    void attachView(V v);
    void unAttachView();
}

/*
 * Presenter that sends a map of bind parameters to a BindWxModel it creates itself and reports the
 * result to the view passed in at construction. A success result is cast to BindWxBean for
 * view.toBindWx, and a failure message goes to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.bind.IBindWx;
import com.hb.gaokao.model.BindWxModel;
import com.hb.gaokao.model.data.BindWxBean;

import java.util.Map;

public class BindWxPresenter extends BasePresenter<IBindWx.View> implements IBindWx.Presenter {

    private IBindWx.View view;
    private IBindWx.Model model;

    public BindWxPresenter(IBindWx.View view){
        this.view = view;
        model = new BindWxModel();
    }

    @Override
    public void toBindWx(Map<String, String> params) {
        model.toBindWx(params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The model hands back an untyped Object, so this cast only holds if BindWxModel
                // returns a BindWxBean.
                view.toBindWx((BindWxBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}

/*
 * Presenter that sends a product id to its own BuyModel. A success result goes to view.toBuy as a
 * BuyBean, and a failure message goes to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.buy.IBuy;
import com.hb.gaokao.model.BuyModel;
import com.hb.gaokao.model.data.BuyBean;

public class BuyPresenter extends BasePresenter<IBuy.View> implements IBuy.Presenter {

    private IBuy.View view;
    private IBuy.Model model;

    public BuyPresenter(IBuy.View view){
        this.view = view;
        model = new BuyModel();
    }

    @Override
    public void toBuy(String productId) {
        model.toBuy(productId, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The untyped result is cast here, so a model that returned another type would
                // throw ClassCastException.
                view.toBuy((BuyBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}

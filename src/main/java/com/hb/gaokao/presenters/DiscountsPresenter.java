/*
 * Presenter that sends a coupon code to its own DiscountsModel. A success result goes to
 * view.toSubmitCoupon as a SubmitCouponBean, and a failure message goes to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.discounts.IDiscounts;
import com.hb.gaokao.model.DiscountsModel;
import com.hb.gaokao.model.data.SubmitCouponBean;

public class DiscountsPresenter extends BasePresenter<IDiscounts.View> implements IDiscounts.Presenter {

    private IDiscounts.View view;
    private IDiscounts.Model model;

    public DiscountsPresenter(IDiscounts.View view){
        this.view = view;
        model = new DiscountsModel();
    }

    @Override
    public void toSubmitCoupon(String couponCode) {
        // The code is passed as given, with no trimming or empty check at this layer.
        model.toSubmitCoupon(couponCode, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast relies on DiscountsModel returning a SubmitCouponBean.
                view.toSubmitCoupon((SubmitCouponBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}

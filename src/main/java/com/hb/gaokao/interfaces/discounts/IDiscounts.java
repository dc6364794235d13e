/*
 * Coupon submission contract: the Presenter takes a code String, the Model sends it and reports
 * through a CallBack, and the View receives a SubmitCouponBean.
 */
package com.hb.gaokao.interfaces.discounts;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.SubmitCouponBean;

public interface IDiscounts {
    interface Model extends IBaseModel {
        void toSubmitCoupon(String code, CallBack callBack);
    }
    
    interface View extends IBaseView {
        void toSubmitCoupon(SubmitCouponBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void toSubmitCoupon(String code);
    }
}

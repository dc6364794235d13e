/*
 * Sends a coupon code to the discounts API and gives the parsed SubmitCouponBean to the CallBack.
 * On failure, this override runs CommonSubscriber's handling, then calls onFail with the
 * throwable's message, then logs it.
 */
package com.hb.gaokao.model;

import android.util.Log;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.discounts.IDiscounts;
import com.hb.gaokao.model.data.SubmitCouponBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class DiscountsModel extends BaseModel implements IDiscounts.Model {
    @Override
    public void toSubmitCoupon(String couponCode, CallBack callBack) {
        addDisposable(HttpManager.getInstance().getDiscountsApi().toSubmitCoupon(couponCode)
                .compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<SubmitCouponBean>(callBack) {
                    @Override
                    public void onNext(SubmitCouponBean submitCouponBean) {
                        callBack.onSuccess(submitCouponBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The explicit onFail means the caller learns of the failure through this
                        // override. It passes t.getMessage(), which may be null for exceptions
                        // built without a message.
                        callBack.onFail(t.getMessage());
                        // The log tag here is the literal string "TAG", not a class field.
                        Log.e("TAG", "onError: " + t.getMessage());
                    }
                }));
    }
}

/*
 * Sends a map of parameters to the bind API and passes the parsed BindWxBean to the caller's
 * CallBack. The subscription is handed to BaseModel through addDisposable.
 */
package com.hb.gaokao.model;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.bind.IBindWx;
import com.hb.gaokao.model.data.BindWxBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

import java.util.Map;

public class BindWxModel extends BaseModel implements IBindWx.Model {
    @Override
    public void toBindWx(Map<String, String> params, CallBack callBack) {
        // The map goes to the API unchanged. No onError override is given, so failures are left to
        // CommonSubscriber, which is built with the same callBack.
        addDisposable(HttpManager.getInstance().getBindWxApi()
                .bindWx(params).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<BindWxBean>(callBack) {
                    @Override
                    public void onNext(BindWxBean bindWxBean) {
                        callBack.onSuccess(bindWxBean);
                    }
                }));
    }
}

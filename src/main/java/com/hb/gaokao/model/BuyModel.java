/*
 * Sends a goods id to the buy API and gives the parsed BuyBean to the caller's CallBack. The
 * subscription is registered through BaseModel's addDisposable.
 */
package com.hb.gaokao.model;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.buy.IBuy;
import com.hb.gaokao.model.data.BuyBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class BuyModel extends BaseModel implements IBuy.Model {
    @Override
    public void toBuy(String goodsId, CallBack callBack) {
        // The goods id is forwarded as given. Failures are left to CommonSubscriber, which also
        // holds the callBack.
        addDisposable(HttpManager.getInstance().getBuyApi()
                .toBuy(goodsId).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<BuyBean>(callBack) {
                    @Override
                    public void onNext(BuyBean buyBean) {
                        callBack.onSuccess(buyBean);
                    }
                }));
    }
}

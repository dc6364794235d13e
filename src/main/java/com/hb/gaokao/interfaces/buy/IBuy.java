/*
 * Purchase contract keyed by a String id: the Presenter and Model take only that id, the Model
 * reports through a CallBack, and the View gets a BuyBean.
 */
package com.hb.gaokao.interfaces.buy;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.BuyBean;

public interface IBuy {
    interface Model extends IBaseModel {
        void toBuy(String id, CallBack callBack);
    }
    
    interface View extends IBaseView {
        void toBuy(BuyBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void toBuy(String id);
    }
}

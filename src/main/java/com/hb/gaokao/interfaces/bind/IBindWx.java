/*
 * Contract for the Wx binding request in three parts: the Presenter takes a map of String
 * parameters, the Model runs the request with a CallBack, and the View receives a BindWxBean.
 */
package com.hb.gaokao.interfaces.bind;

import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.IBaseModel;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;
import com.hb.gaokao.model.data.BindWxBean;

import java.util.Map;

public interface IBindWx {
    interface Model extends IBaseModel {
        void toBindWx(Map<String, String> params, CallBack callBack);
    }
    
    interface View extends IBaseView {
        void toBindWx(BindWxBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void toBindWx(Map<String, String> params);
    }
}

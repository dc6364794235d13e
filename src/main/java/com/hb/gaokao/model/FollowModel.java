/*
 * Follows schools or professions and loads the lists already followed, all through the follow API
 * from HttpManager. Every method here applies RxUtil.rxScheduler(), passes the bean to
 * CallBack.onSuccess, and on error runs CommonSubscriber's handling and then calls onFail with the
 * throwable's message.
 */
package com.hb.gaokao.model;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.follow.IFollow;
import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class FollowModel extends BaseModel implements IFollow.Model {
    @Override
    public void getFollowSchoolBack(String schoolCode, CallBack callBack) {
        // The school code is forwarded unchanged. The reply is parsed as FollowBean, the same type
        // the profession follow call uses.
        addDisposable(HttpManager.getInstance().getFollowApi()
                .getFollowSchoolBack(schoolCode).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<FollowBean>(callBack) {
                    @Override
                    public void onNext(FollowBean followBean) {
                        callBack.onSuccess(followBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.onFail(t.getMessage());
                    }
                }));
    }

    @Override
    public void getFollowProfessionBack(String specialName, String specialLevel, String type, CallBack callBack) {
        // Three strings go to the API in the order specialName, specialLevel, type, so callers
        // must keep that order. The reply is again a FollowBean.
        addDisposable(HttpManager.getInstance().getFollowApi()
                .getFollowProfessionBack(specialName, specialLevel, type).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<FollowBean>(callBack) {
                    @Override
                    public void onNext(FollowBean followBean) {
                        callBack.onSuccess(followBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.onFail(t.getMessage());
                    }
                }));
    }

    @Override
    public void getFollowSchool(CallBack callBack) {
        // Calls the API's getFollowCollege, not a method named after this one. The list arrives as
        // FollowSchoolBean.
        addDisposable(HttpManager.getInstance().getFollowApi()
                .getFollowCollege().compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<FollowSchoolBean>(callBack) {
                    @Override
                    public void onNext(FollowSchoolBean followSchoolBean) {
                        callBack.onSuccess(followSchoolBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.onFail(t.getMessage());
                    }
                }));
    }

    @Override
    public void getFollowProfession(CallBack callBack) {
        // Takes no arguments. The followed professions arrive as FollowProfessionBean.
        addDisposable(HttpManager.getInstance().getFollowApi()
                .getFollowProfession().compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<FollowProfessionBean>(callBack) {
                    @Override
                    public void onNext(FollowProfessionBean followProfessionBean) {
                        callBack.onSuccess(followProfessionBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // As in every override here, onFail is called after super.onError, so both
                        // paths see the failure.
                        callBack.onFail(t.getMessage());
                    }
                }));
    }
}

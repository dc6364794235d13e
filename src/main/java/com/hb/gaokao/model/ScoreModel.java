/*
 * Fetches a school's score line for a province from the score API and gives the parsed
 * SchoolScoreLineBean to the CallBack, with the subscription registered through addDisposable.
 */
package com.hb.gaokao.model;

import com.hb.gaokao.base.BaseModel;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.score.IScore;
import com.hb.gaokao.model.data.SchoolScoreLineBean;
import com.hb.gaokao.net.CommonSubscriber;
import com.hb.gaokao.net.HttpManager;
import com.hb.gaokao.util.RxUtil;

public class ScoreModel extends BaseModel implements IScore.Model {
    @Override
    public void getSchoolScore(String schoolId, String province, CallBack callBack) {
        // School id and province are forwarded as given; failures use CommonSubscriber's default
        // handling.
        addDisposable(HttpManager.getInstance().getScoreApi()
                .getSchoolScoreLine(schoolId, province).compose(RxUtil.rxScheduler())
                .subscribeWith(new CommonSubscriber<SchoolScoreLineBean>(callBack) {
                    @Override
                    public void onNext(SchoolScoreLineBean schoolScoreLineBean) {
                        // Only the success path is overridden. onSuccess receives the bean as
                        // parsed, without any checks.
                        callBack.onSuccess(schoolScoreLineBean);
                    }
                }));
    }
}

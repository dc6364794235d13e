/*
 * Presenter that requests a school's score lines for a province through its own ScoreModel. A
 * success result goes to view.getSchoolScore as a SchoolScoreLineBean, and a failure message goes
 * to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.score.IScore;
import com.hb.gaokao.model.ScoreModel;
import com.hb.gaokao.model.data.SchoolScoreLineBean;

public class ScoreLinePresenter extends BasePresenter<IScore.View> implements IScore.Presenter {

    private IScore.View view;
    private IScore.Model model;

    public ScoreLinePresenter(IScore.View view){
        this.view = view;
        model = new ScoreModel();
    }

    @Override
    public void getSchoolScore(String schoolId, String province) {
        // Both are Strings passed straight through; neither is checked for null here.
        model.getSchoolScore(schoolId, province, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast only holds if ScoreModel returns a SchoolScoreLineBean for this
                // request.
                view.getSchoolScore((SchoolScoreLineBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                // A failure is passed on as text only, and nothing is retried here.
                view.tips(errorMsg);
            }
        });
    }
}

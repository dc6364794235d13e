/*
 * Presenter for browsing majors in three steps through one ProfessionModel created in its
 * constructor. The steps are top-level categories with no argument, all majors in a category, and
 * details for one major by name. Each result is cast to its bean and given to the view method of
 * the same name, and failures go to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.profession.IProfession;
import com.hb.gaokao.model.ProfessionModel;
import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;

public class ProfessionPresenter extends BasePresenter<IProfession.View> implements IProfession.Presenter {

    private IProfession.View view;
    private IProfession.Model model;

    public ProfessionPresenter(IProfession.View view){
        this.view = view;
        model = new ProfessionModel();
    }

    /**
     * Needs no input, so it can be the first call made on this presenter.
     */
    @Override
    public void getProfessionBig() {
        model.getProfessionBig(new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The top-level reply is cast to ProfessionBigBean.
                view.getProfessionBig((ProfessionBigBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getProfessionAll(String category) {
        // Lookup by category name; the detail call below uses a major's name instead, so the two keys
        // must not be mixed up.
        model.getProfessionAll(category, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The reply for a category is a ProfessionAllBean, a different type from the
                // top-level and detail beans.
                view.getProfessionAll((ProfessionAllBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getProfessionInfo(String specialName) {
        // The result is cast to ProfessionInfoBean, so the model must return that type for this
        // name.
        model.getProfessionInfo(specialName, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                view.getProfessionInfo((ProfessionInfoBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                // All three steps report errors through the same tips method.
                view.tips(errorMsg);
            }
        });
    }
}

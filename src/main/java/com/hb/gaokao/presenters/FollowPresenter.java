/*
 * Presenter for followed schools and majors, backed by one FollowModel created in its constructor.
 * Two methods send a follow action, one for a school by id and one for a major by name, level and
 * type. Two no-argument methods fetch the followed lists. Each result is cast to its bean and
 * given to the view method of the same name, and every failure goes to view.tips.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.follow.IFollow;
import com.hb.gaokao.model.FollowModel;
import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;

public class FollowPresenter extends BasePresenter<IFollow.View> implements IFollow.Presenter {

    private IFollow.View view;
    private IFollow.Model model;

    public FollowPresenter(IFollow.View view){
        this.view = view;
        model = new FollowModel();
    }

    @Override
    public void getFollowSchoolBack(String schoolId) {
        // The school id arrives as a String; the presenter does not check it.
        model.getFollowSchoolBack(schoolId, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The school follow reply is cast to FollowBean, the same type as the major follow
                // reply below.
                view.getFollowSchoolBack((FollowBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getFollowProfessionBack(String specialName, String specialLevel, String type) {
        // The three Strings are passed positionally, so swapping specialLevel and type would send
        // wrong values without any compile error.
        model.getFollowProfessionBack(specialName, specialLevel, type, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // Both follow actions share FollowBean, so the model must return that type for
                // either kind of follow.
                view.getFollowProfessionBack((FollowBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getFollowSchool() {
        // Takes no arguments, so which user's list comes back is decided inside the model.
        model.getFollowSchool(new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The list reply uses FollowSchoolBean, which is a different type from the
                // FollowBean returned by the follow action.
                view.getFollowSchool((FollowSchoolBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getFollowProfession() {
        model.getFollowProfession(new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The major list is cast to FollowProfessionBean, which is separate from the
                // school list type.
                view.getFollowProfession((FollowProfessionBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}

/*
 * Presenter for the home screen that relays three independent requests through one HomeModel it
 * creates itself. The requests are a count keyed by province, score and type, a paged news list,
 * and coupon info. Each success is cast to its bean and given to the view method of the same name,
 * and each failure goes to view.tips. No state is kept between calls.
 */
package com.hb.gaokao.presenters;

import com.hb.gaokao.base.BasePresenter;
import com.hb.gaokao.interfaces.CallBack;
import com.hb.gaokao.interfaces.home.IHome;
import com.hb.gaokao.model.HomeModel;
import com.hb.gaokao.model.data.ArticlesBean;
import com.hb.gaokao.model.data.CouponBean;
import com.hb.gaokao.model.data.HomeCountBean;

public class HomePresenter extends BasePresenter<IHome.View> implements IHome.Presenter {

    private IHome.View view;
    private IHome.Model model;

    public HomePresenter(IHome.View view){
        this.view = view;
        model = new HomeModel();
    }

    @Override
    public void getHomeCount(String born, String score, String type) {
        // Province, score and subject type are Strings and pass through unparsed; any conversion
        // happens in the model.
        model.getHomeCount(born, score, type, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                view.getHomeCount((HomeCountBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getNews(int page) {
        // The page number is forwarded as given, so the caller must track which page it is on.
        model.getNews(page, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // News replies arrive as ArticlesBean, and the view receives one page per call.
                view.getNews((ArticlesBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }

    @Override
    public void getCouponInfo() {
        // Takes no arguments and is not tied to the count or news calls, so the three can be made
        // in any order.
        model.getCouponInfo(new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast relies on HomeModel returning a CouponBean for this call.
                view.getCouponInfo((CouponBean) o);
            }

            @Override
            public void onFail(String errorMsg) {
                view.tips(errorMsg);
            }
        });
    }
}

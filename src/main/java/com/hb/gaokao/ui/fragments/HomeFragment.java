/*
 * Drives the home screen. It binds views, asks the presenter for coupon info, news pages and
 * college counts, and fills the views when the presenter calls back through the IHome.View
 * methods. The EventBus string events "refreshData" and "payBack" reset the news to page one and
 * reload the counts from the user's score, type and location held in Constants. Coupon countdown
 * state lives in static Constants fields: getCouponInfo starts a Timer, and its ticks reach the
 * main thread through the Handler, decrement the shared remaining time and call a static
 * TimeChanged hook that onStart points at setTime.
 */
package com.hb.gaokao.ui.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.home.IHome;
import com.hb.gaokao.model.data.ArticlesBean;
import com.hb.gaokao.model.data.CouponBean;
import com.hb.gaokao.model.data.HomeCountBean;
import com.hb.gaokao.presenters.HomePresenter;
import com.hb.gaokao.ui.UserInfoActivity;
import com.hb.gaokao.ui.adapter.NewsAdapter;
import com.hb.gaokao.ui.college.HMLCollegeActivity;
import com.hb.gaokao.ui.college.SwitchCollegeActivity;
import com.hb.gaokao.ui.discounts.DiscountsActivity;
import com.hb.gaokao.ui.matriculate.MatriculateActivity;
import com.hb.gaokao.ui.profession.ProfessionActivity;
import com.hb.gaokao.ui.search.SearchActivity;
import com.hb.gaokao.Activity.VipActivity;
import com.hb.gaokao.Activity.WebActivity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<IHome.Presenter> implements IHome.View, View.OnClickListener {
    private String TAG = "HomeFragment";
    private TextView tvScore, tvType, tvLocation, tvCollegeNumber, tvHigh, tvMiddle, tvLow, txtScore, txtType, txtLocation;
    private TextView tvLowNum, tvMiddleNum, tvHighNum, tvNumLow, tvNumMiddle, tvNumHigh, tvNumBen, txtBenke;
    private LinearLayout characterSwitch, vipSwitch, collegeRanking, professionRanking,
            layoutCity, layoutScore, layoutZixun, layoutFengxian,
            layoutSubject, layoutCollegeNum, layoutUserInfo;
    private ConstraintLayout layoutHigh, layoutMiddle, layoutLow, layoutSwitch;
    private CardView cardList;
    private ImageView ivSearch, layoutRegular;
    private TextView btnWrite, tvSubjects, tvBatch;
    private RecyclerView recyclerNews;
    /**
     * Current news page, starting at 1. Load-more raises it, the two event handlers reset it to 1,
     * and getNews reads it to decide whether to keep the articles already shown.
     */
    private int page = 1;
    private SmartRefreshLayout smart;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * Timer ticks posted from the timer thread run here on that thread, where views may be
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Constants.remainTimeSecond counts milliseconds, so each one-second tick
                // subtracts 1000.
                Constants.remainTimeSecond -= 1000;
                Log.e(TAG, "onTimeChanged: " + Constants.remainTimeSecond);
                // The hook is static and is set in onStart to call setTime, which redraws the
                // countdown text.
                onTimeChanged.onTimeChanged();
                // The timer is stopped only once the value goes negative. Starting from 2000, the
                // ticks leave 1000, 0 and then -1000, and that last tick cancels it.
                if (Constants.remainTimeSecond < 0) {
                    timer.cancel();
                }
            }
        }
    };
    /**
     * The Timer that feeds the countdown; getCouponInfo replaces it and onDestroy cancels it.
     */
    private Timer timer;

    /**
     * Set only when the user taps the coupon prompt, so a coupon-info reply opens
     * DiscountsActivity only after that tap and not on the first request from initView.
     */
    boolean isInitData = false;
    private boolean isCouponInfo;
    private static boolean timeGone;
    /**
     * Static, so the handler, setTime and the hooks all write to the view bound by the latest
     * initView call.
     */
    private static TextView tvCoupon;
    private QMUILoadingView loadingView;
    /**
     * Called on every Handler tick and replaced each time onStart runs.
     */
    static TimeChanged onTimeChanged;

    public static void setTimeGone() {
        timeGone = true;
    }

    public interface TimeChanged {
        void onTimeChanged();
    }

    public static void setTimeChanged(TimeChanged timeChanged) {
        onTimeChanged = timeChanged;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {
        // These listeners dereference views bound in initView, so that binding has to happen
        // first.
        ivSearch.setOnClickListener(this);
        characterSwitch.setOnClickListener(this);
        collegeRanking.setOnClickListener(this);
        professionRanking.setOnClickListener(this);
        vipSwitch.setOnClickListener(this);
        btnWrite.setOnClickListener(this);

        layoutHigh.setOnClickListener(this);
        layoutMiddle.setOnClickListener(this);
        layoutLow.setOnClickListener(this);
        layoutRegular.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The loading view stays up until getHomeCount hides it.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        ivSearch = inflate.findViewById(R.id.iv_search);
        tvCollegeNumber = inflate.findViewById(R.id.tv_college_number);
        btnWrite = inflate.findViewById(R.id.btn_write);
        layoutScore = inflate.findViewById(R.id.layout_score);
        tvScore = inflate.findViewById(R.id.tv_score);
        txtType = inflate.findViewById(R.id.txt_type);
        tvType = inflate.findViewById(R.id.tv_subjects);
        layoutCity = inflate.findViewById(R.id.layout_city);
        txtLocation = inflate.findViewById(R.id.txt_location);
        tvLocation = inflate.findViewById(R.id.tv_location);
        cardList = inflate.findViewById(R.id.card_list);
        collegeRanking = inflate.findViewById(R.id.college_ranking);
        professionRanking = inflate.findViewById(R.id.profession_ranking);
        characterSwitch = inflate.findViewById(R.id.character_switch);
        vipSwitch = inflate.findViewById(R.id.vip_switch);
        layoutRegular = inflate.findViewById(R.id.layout_regular);
        layoutHigh = inflate.findViewById(R.id.layout_high);
        layoutMiddle = inflate.findViewById(R.id.layout_middle);
        layoutLow = inflate.findViewById(R.id.layout_low);
        layoutZixun = inflate.findViewById(R.id.layout_zixun);
        recyclerNews = inflate.findViewById(R.id.recycler_news);
        tvHigh = inflate.findViewById(R.id.tv_high_num);
        tvMiddle = inflate.findViewById(R.id.tv_middle_num);
        tvLow = inflate.findViewById(R.id.tv_low_num);
        tvNumHigh = inflate.findViewById(R.id.tv_num_high);
        tvNumMiddle = inflate.findViewById(R.id.tv_num_middle);
        tvNumLow = inflate.findViewById(R.id.tv_num_low);
        loadingView = inflate.findViewById(R.id.loading_view);
        tvCoupon = inflate.findViewById(R.id.tv_coupon);
        txtSuo = inflate.findViewById(R.id.txt_suo);
        layoutUserInfo = inflate.findViewById(R.id.layout_user_info);
        tvSubjects = inflate.findViewById(R.id.tv_subjects);
        tvBatch = inflate.findViewById(R.id.tv_batch);
        layoutCollegeNum = inflate.findViewById(R.id.layout_college_num);
        tvLowNum = inflate.findViewById(R.id.tv_low_num);
        tvMiddleNum = inflate.findViewById(R.id.tv_middle_num);
        tvHighNum = inflate.findViewById(R.id.tv_high_num);


        smart = inflate.findViewById(R.id.smart);
        // Pull-to-refresh is disabled, leaving only load-more, which fetches the next page.
        smart.setEnableRefresh(false);
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so getNews sees page > 1 and keeps the
                // earlier articles.
                page++;
                presenter.getNews(page);
            }
        }).finishLoadMore();

        // isInitData is still false here, so a reply saying a coupon can be posted only shows the
        // coupon view and does not open DiscountsActivity.
        presenter.getCouponInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice. The check lets onStart run on
        // every return to the screen, with onStop unregistering in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both this class's static hook and the one on DiscountsActivity are pointed at setTime,
        // so ticks from either timer update this fragment's coupon text.
        setTimeChanged(new TimeChanged() {
            @Override
            public void onTimeChanged() {
                setTime();
            }
        });
        DiscountsActivity.setTimeChanged(new DiscountsActivity.TimeChanged() {
            @Override
            public void onTimeChanged() {
                setTime();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coupon view is shown only when the coupon module is on and the user is not a VIP,
        // and it is hidden otherwise.
        if (Constants.isCoupon) {
            tvCoupon.setVisibility(Constants.isVip ? View.GONE : View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
    }

    // Shows the remaining coupon time as mm:ss
    public void setTime() {
        Log.e(TAG, "onTimeChanged: " + Constants.remainTimeSecond);
        StringBuilder stringBuilder = new StringBuilder();
        // Despite its name this value is in milliseconds, matching the Handler's 1000-per-tick
        // step.
        long remainTimeSecond = Constants.remainTimeSecond;
        if (remainTimeSecond > 0) {
            if (!Constants.isVip) {
                tvCoupon.setVisibility(View.VISIBLE);
            }
            // Whole hours are dropped. For 3725000 ms, 3725000 % 3600000 = 125000, which gives 2
            // minutes and 5 seconds and is shown as "02:05".
            long millisOfHour = remainTimeSecond % 3600000;
            long minute = millisOfHour / 60000;
            // Minutes of 1 to 9 get a leading zero and 0 becomes "00", so the field is always two
            // digits.
            if (minute > 0) {
                if (minute > 9) {
                    stringBuilder.append(minute);
                    stringBuilder.append(":");
                } else {
                    stringBuilder.append("0" + minute);
                    stringBuilder.append(":");
                }
            } else {
                stringBuilder.append("00");
                stringBuilder.append(":");
            }

            // This value is whole seconds within the current minute (0 to 59).
            // For 125000 ms: 125000 % 60000 = 5000, and 5000 / 1000 = 5, which is padded to "05".
            long secondOfMinute = millisOfHour % 60000 / 1000;
            if (secondOfMinute > 0) {
                if (secondOfMinute > 9) {
                    stringBuilder.append(secondOfMinute);
                } else {
                    stringBuilder.append("0" + secondOfMinute);
                }

            } else {
                stringBuilder.append("00");
            }
            tvCoupon.setText("优惠剩余时间:" + stringBuilder);
        } else {
            // At zero or below the countdown view is hidden instead of showing "00:00".
            tvCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so a "refreshData" string posted before registration is still delivered when onStart
     * registers. Both subscribers receive every String event and filter it by content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshData(String data) {
        Log.e(TAG, "refreshData: " + data);
        if (data.equals("refreshData")) {
            tvScore.setText(Constants.UserScore);
            tvType.setText(Constants.UserType);
            // Location names of three or more characters are drawn at size 10 and shorter ones at
            // 14.
            if (Constants.UserBorn.length() >= 3) {
                tvLocation.setTextSize(10);
            } else {
                tvLocation.setTextSize(14);
            }
            tvLocation.setText(Constants.UserBorn);

            // The news start again from the first page; load-more adds the pages after it.
            page = 1;
            presenter.getNews(page);
            // The counts are requested from the same Constants values just shown, and the reply
            // arrives in getHomeCount.
            presenter.getHomeCount(Constants.UserBorn, Constants.UserScore, Constants.UserType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payBack(String data) {
        Log.e(TAG, "payBack: " + data);
        if (data.equals("payBack")) {
            page = 1;
            presenter.getNews(page);
            presenter.getHomeCount(Constants.UserBorn, Constants.UserScore, Constants.UserType);
        }
    }

    @Override
    protected IHome.Presenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_switch:
                Map<String, Object> map = new HashMap<>();
                map.put("indexvip", "jump");
                // Records an analytics event with the Umeng MobclickAgent before opening the VIP
                // screen.
                MobclickAgent.onEventObject(getActivity(), "indexvip", map);
                gotoVip();
                break;
            case R.id.iv_search:
                gotoSearchActivity();
                break;
            case R.id.layout_high:
                gotoCollegeActivity("high");
                break;
            case R.id.layout_low:
                gotoCollegeActivity("low");
                break;
            case R.id.layout_middle:
                gotoCollegeActivity("middle");
                break;
            case R.id.layout_regular:
                gotoCollegeActivity("undergraduate");
                break;
            case R.id.profession_ranking:
                gotoProfession();
                break;
            case R.id.btn_write:
                gotoUserInfo();
                break;
            case R.id.college_ranking:
                gotoSwitchCollegeActivity();
                break;
            case R.id.character_switch:
                gotoMatriculateActivity();
                break;
            case R.id.tv_coupon:
                // While the coupon view shows its prompt text, a tap re-requests coupon info with
                // isInitData set, so a postable coupon opens DiscountsActivity. Any other text,
                // such as the countdown, leads to VipActivity instead.
                if (tvCoupon.getText().toString().equals("输入优惠码领取优惠")) {
                    isInitData = true;
                    presenter.getCouponInfo();
                } else {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void gotoVip() {
        Intent intent = new Intent(getActivity(), VipActivity.class);
        startActivity(intent);
    }

    private void gotoSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private void gotoCollegeActivity(String data) {
        Intent intent = new Intent(getActivity(), HMLCollegeActivity.class);
        // Each key puts a one-character "specific" extra on the intent. A key matching no case
        // starts the activity without the extra.
        switch (data) {
            case "undergraduate":
                intent.putExtra("specific", "本");
                break;
            case "middle":
                intent.putExtra("specific", "中");
                break;
            case "high":
                intent.putExtra("specific", "低");
                break;
            case "low":
                intent.putExtra("specific", "高");
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    private void gotoProfession() {
        Intent intent = new Intent(getActivity(), ProfessionActivity.class);
        startActivity(intent);
    }

    private void gotoUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        startActivity(intent);
    }

    private void gotoSwitchCollegeActivity() {
        Intent intent = new Intent(getActivity(), SwitchCollegeActivity.class);
        startActivity(intent);
    }

    private void gotoMatriculateActivity() {
        Intent intent = new Intent(getActivity(), MatriculateActivity.class);
        startActivity(intent);
    }

    @Override
    public void getHomeCount(HomeCountBean beans) {
        Log.e(TAG, "getHomeCount: " + beans);
        // The loading view shown in initData is hidden as soon as the first counts arrive.
        loadingView.setVisibility(View.GONE);
        // The counts sit two levels deep in the response, under getData().getData().
        HomeCountBean.DataBeanX.DataBean data = beans.getData().getData();
        HomeCountBean.DataBeanX.DataBean.HighProbabilityBean high_probability = data.getHigh_probability();
        HomeCountBean.DataBeanX.DataBean.LowProbabilityBean low_probability = data.getLow_probability();
        HomeCountBean.DataBeanX.DataBean.MiddleProbabilityBean middle_probability = data.getMiddle_probability();
        int highNum = high_probability.getNum();
        int middleNum = middle_probability.getNum();
        int lowNum = low_probability.getNum();
        tvHigh.setText("保底" + highNum + "所");
        tvMiddle.setText("适中" + middleNum + "所");
        tvLow.setText("冲刺" + lowNum + "所");
        // The int additions run left to right before the string concatenation, so counts of 3, 5
        // and 2 give the text "10", not "352".
        tvCollegeNumber.setText(highNum + middleNum + lowNum + "");
        tvNumHigh.setText(lowNum + "所 >");
        tvNumMiddle.setText(middleNum + "所 >");
        tvNumLow.setText(highNum + "所 >");
    }

    @Override
    public void getNews(ArticlesBean beans) {
        Log.e(TAG, "getNews: " + beans.getData().size());
        // Stops the load-more spinner started by the SmartRefreshLayout listener.
        smart.finishLoadMore();
        List<ArticlesBean.DataBean> data = beans.getData();
        // A later page is added after the articles already listed.
        if (page > 1) {
            // Earlier articles are inserted at index 0 of the new page's list. With 10 shown and
            // 10 received the list holds 20, with the earlier ones first, and that list becomes
            // news.
            data.addAll(0, news);
        }
        news = data;
        if (!data.isEmpty()) {
            Log.e(TAG, "getNews: 列表数据" + data.get(0).getTitle());
        }
        // Vertical scrolling inside the RecyclerView is turned off, leaving scrolling, and so the
        // load-more trigger, to the enclosing layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerNews.setLayoutManager(linearLayoutManager);
        // A new adapter is built on every reply, holding the full merged list instead of only the
        // new page.
        NewsAdapter mAdapter = new NewsAdapter(data, getActivity());
        mAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // The click reads from the merged list held by this adapter, so the position
                // matches the row tapped.
                String url = data.get(position).getUrl();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("detail", "news");
                startActivity(intent);
            }
        });
        recyclerNews.setAdapter(mAdapter);
    }

    @Override
    public void getCouponInfo(CouponBean beans) {
        Log.e(TAG, "getCouponInfo: " + beans);
        // A module flag of 1 turns coupons on in Constants; any other value turns them off and
        // hides the coupon view.
        if (beans.getData().getIsCouponModule() == 1) {
            Constants.isCoupon = true;
            // A value of 1 means a coupon can still be posted, and the countdown is not started.
            // Any other value starts the countdown from the remaining time in the reply.
            if (beans.getData().getIsCanPostCoupon() == 1) {
                if (isInitData) {
                    Intent intent = new Intent(getActivity(), DiscountsActivity.class);
                    startActivity(intent);
                }
            } else {
                // The reply gives seconds and the shared counter holds milliseconds, so 90 becomes
                // 90000.
                Constants.remainTimeSecond = beans.getData().getCouponRemainTimeSecond() * 1000;
                Constants.submitCouponSuccess = true;
                // A timer created earlier is cancelled, so one timer decrements the shared counter.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The first tick runs immediately and the rest follow every 1000 ms. TimerTask
                // runs on the timer's own thread, so it only posts message 1 to the handler.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
            // VIP users never see the coupon view, even when the module is on.
            tvCoupon.setVisibility(Constants.isVip ? View.GONE : View.VISIBLE);
            Constants.isRemainTimeSecond = true;
        } else {
            Constants.isCoupon = false;
            tvCoupon.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so this fragment gets no events while stopped.
        // Only the sticky "refreshData" event is delivered once it registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so nothing decrements the shared counter or posts to the handler after
        // the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    private TextView txtSuo;
    /**
     * Articles shown so far, which getNews prepends to each later page before replacing this list.
     */
    private List<ArticlesBean.DataBean> news = new ArrayList<>();
}

/*
 * Shows the detail page for one college. It reads the college id or name, the launch type and an
 * optional message from the launching Intent, then shows a loading dialog and requests the college
 * info from the backend. The reply fills the header, the rankings, the star scores, a grid of
 * features and a sectioned information list. A tab strip and that list are kept in step both ways:
 * picking a tab scrolls the list to fixed item positions 0, 4, 6 and 8, and a drag by the user
 * moves the tab indicator. Follow state is shown through FollowHelper callbacks, and where the
 * back action goes depends on the launch extras.
 */
package com.hb.gaokao.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Bean.UniversityInformationBean;
import com.hb.gaokao.CustomView.RatingBar;
import com.hb.gaokao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiService;
import util.FollowHelper;
import util.LoadingDialog;
import util.RetrofitClient;
import utils.StatusBarUtil;

import adapter.FeatureAdapter;
import adapter.InformationAdapter;

public class UniversityInformationActivity extends BaseActivity {
    
    public ImageView bannerImage;
    public ApiService api;
    /**
     * Taken from the Intent in onCreate. It is used by the follow check and toggle, and it is the
     * query key when no college name was passed.
     */
    public int collegeId;
    public TextView schoolName,belongText,xyhRank,rkRank,qsRank,usRank,ticketNum1,ticketNum2,ticketNum3,starNum1,starNum2,starNum3;
    public ImageView schoolIcon,followImg,exitButton;
    public LinearLayoutCompat followButton;
    public SmartRefreshLayout smartRefresh;
    public RecyclerView featureRecycler,informationRecycler;
    public RatingBar starBar1,starBar2,starBar3;
    public ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Set to true on ACTION_DOWN over the list and cleared when a tab is selected. This way
     * onScrolled moves the tab indicator only while the user drags, not during scrolls started
     * from a tab.
     */
    public boolean isTouching;
    /**
     * First visible item position seen at the previous scroll event, so the tab indicator is only
     * moved when that position changes.
     */
    public int lastPosition;
    public LinearLayoutManager layoutManager;
    public String tag = "UniversityInFormationActivity";
    public InformationAdapter infoAdapter;
    public AppBarLayout appBar;
    public TabLayout tabLayout;
    public TextView followTitle;
    /**
     * The code checks type against "Main" (id passed as a string, back goes to the university
     * list) and "scoreLine" (jump to the score-line tab once loaded). A non-empty message makes
     * back return to MainActivity.
     */
    public String type,message,collegeName;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_university_information);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        //获取跳转的信息
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && type.equals("Main")){
            // The "Main" launcher passes the id as a string. Integer.parseInt throws
            // NumberFormatException if the extra is missing or not numeric.
            collegeId = Integer.parseInt(getIntent().getStringExtra("college_id"));
            Log.e(tag, "onCreate: "+collegeId );
        }else {
            Intent intent = getIntent();
            // Other launchers pass an int extra. When it is absent the id falls back to 0.
            collegeId = intent.getIntExtra("college_id", 0);
        }
        
        message = getIntent().getStringExtra("message");
        collegeName = getIntent().getStringExtra("college_name");
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until the request ends, and is dismissed in onNext or onError.
        loadingDialog.show();
        // 初始化视图
        initViews();
        //加载数据
        loadData();
        //设置点击事件和监听事件
        initListeners();

    }
    /**
     * 返回按钮的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        // Back always goes through goBack, which chooses the destination and finishes this
        // activity, so the superclass back handling is never run.
        goBack(null);
        return false;
    }

    /**
     * 返回按钮
     * @param view
     */
    private void goBack(View view) {
        //如果带有message就跳转到主界面
        if (!TextUtils.isEmpty(message)){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }else {
            //type为Main时跳转到大学列表，否则直接finish
            if (!TextUtils.isEmpty(type) && type.equals("Main")){
                Intent intent = new Intent(this, BestUniversitiesActivity.class);
                startActivity(intent);
                finish();
            }else {
                finish();
            }
        }
    }
    /**
     * 初始化设置点击事件和监听事件
     */

    public final void initListeners() {
        FollowHelper followHelper = new FollowHelper();
        // checkFollow looks up the current follow state for this college. The answer arrives
        // through the FollowCountListener below, where a count above 0 means followed.
        followHelper.checkFollow("college",collegeId);
        followHelper.setFollowCountListener(new FollowHelper.FollowCountListener() {
            @Override
            public void onFollowCount(int likeCount) {
                // A positive count shows the followed icon and offers "取消". Zero or a negative
                // count offers "关注".
                if (likeCount > 0){
                    followImg.setImageResource(R.mipmap.follow);
                    followTitle.setText("取消");
                }else {
                    followImg.setImageResource(R.mipmap.isnot_follow);
                    followTitle.setText("关注");
                }
            }
        });
        followHelper.setFollowStateListener(new FollowHelper.FollowStateListener() {
            @Override
            public void onFollowState(String state) {
                // Only the exact string "liked" counts as followed. Any other state shows the
                // unfollowed icon and label.
                if (state.equals("liked")){
                    followImg.setImageResource(R.mipmap.follow);
                    followTitle.setText("取消");
                }else {

                    followImg.setImageResource(R.mipmap.isnot_follow);
                    followTitle.setText("关注");
                }
            }
        });
        //关注按钮点击事件
        followButton.setOnClickListener(button->onFollowClick(followHelper,button));

        exitButton.setOnClickListener(view -> goBack(view));
    }

    /**
     * 关注按钮的点击方法
     * @param button
     */
    private void onFollowClick(FollowHelper followHelper,View button) {
        // The helper decides whether to follow or unfollow. The UI updates through the state listener
        // rather than here.
        followHelper.toggleFollow("college",collegeId);
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        bannerImage = findViewById(R.id.banner);
        schoolIcon = findViewById(R.id.school_icon);
        schoolName = findViewById(R.id.school_name);
        belongText = findViewById(R.id.belong);
        featureRecycler = findViewById(R.id.recyclerView);
        xyhRank = findViewById(R.id.xyh_rank);
        rkRank = findViewById(R.id.rk_rank);
        qsRank = findViewById(R.id.qs_rank);
        usRank = findViewById(R.id.us_rank);
        starBar1 = findViewById(R.id.star1);
        starNum1 = findViewById(R.id.star_num1);
        ticketNum1 = findViewById(R.id.ticket_num1);
        starBar2 = findViewById(R.id.star2);
        starNum2 = findViewById(R.id.star_num2);
        ticketNum2 = findViewById(R.id.ticket_num2);
        starBar3 = findViewById(R.id.star3);
        starNum3 = findViewById(R.id.star_num3);
        ticketNum3 = findViewById(R.id.ticket_num3);
        tabLayout = findViewById(R.id.tab);
        informationRecycler = findViewById(R.id.information_recycler);
        appBar = findViewById(R.id.app_bar);
        followButton = findViewById(R.id.follow);
        followImg = findViewById(R.id.follow_img);
        exitButton = findViewById(R.id.exit);
        followTitle = findViewById(R.id.follow_title);
        smartRefresh = findViewById(R.id.smart);
        tabTitles.add("简介");
        tabTitles.add("分数线");
        tabTitles.add("招生计划");
        tabTitles.add("院校与专业");
        // The tab order here must match the item offsets used in onTabSelected and onScrolled:
        // index 0 goes to item 0, 1 to 4, 2 to 6 and 3 to 8.
        for (int i = 0; i < tabTitles.size();i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Clearing isTouching first keeps the programmatic scroll below from feeding back
                // into onScrolled and moving the indicator again.
                isTouching = false;
                switch (position) {
                    case 0:
                        scrollToPosition(layoutManager,informationRecycler,0);
                        break;
                    case 1:
                        // For example, tapping "分数线" (tab 1) scrolls the information list so that
                        // item 4 comes to the top.
                        scrollToPosition(layoutManager,informationRecycler,4);
                        break;
                    case 2:
                        scrollToPosition(layoutManager,informationRecycler,6);
                        break;
                    case 3:
                        scrollToPosition(layoutManager,informationRecycler,8);
                        break;
                }
                //点击tab后收起头部菜单
                appBar.setExpanded(false, false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        //当前recyclerview是否在手动拖动
        informationRecycler.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    //按下
                    case MotionEvent.ACTION_DOWN:
                        isTouching = true;
                        break;
                }
                // Returning false lets the RecyclerView still handle the touch and scroll
                // normally. This listener only records that a drag began.
                return false;
            }

        });
        informationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This is set when the target was below the screen. The first smooth scroll brings
                // it into view, and on the next state change this retry hits the on-screen branch,
                // which aligns the item's top. The flag is cleared before the call, so the retry
                // runs once unless the target is still past the last visible item.
                if (pendingScroll) {
                    pendingScroll = false;
                    scrollToPosition(layoutManager, informationRecycler, pendingPosition);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isTouching) {
                    // Example: the user drags until item 6 is the first one visible, which puts
                    // the indicator on tab 2. Positions other than 0, 4, 6 and 8 leave the
                    // indicator where it was.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (lastPosition != position) {
                        switch (position) {
                            case 0:
                                // setScrollPosition only moves the indicator and the highlighted
                                // text. It does not select the tab, so onTabSelected does not fire
                                // and the list is not scrolled again.
                                tabLayout.setScrollPosition(0, 0, true);
                                break;
                            case 4:
                                tabLayout.setScrollPosition(1, 0, true);
                                break;
                            case 6:
                                tabLayout.setScrollPosition(2, 0, true);
                                break;
                            case 8:
                                tabLayout.setScrollPosition(3, 0, true);
                                break;

                        }
                    }
                    lastPosition = position;
                }
            }
        });


    }

    /**
     * 动态设置排名信息
     *
     * @param ranking  就是排名信息
     * @param rankView 就是设置的textview
     */
    public final void setRankText(String ranking, TextView rankView) {
        // "-" means no ranking and is shown as is. Any other value is wrapped, for example "12"
        // becomes "第12位".
        if (ranking.equals("-")) {
            rankView.setText("-");
        } else {
            rankView.setText("第" + ranking + "位");
        }
    }

    /**
     * 设置各个星星的分数
     *
     * @param score   分数
     * @param starBar 星星条
     */
    public final void setStarScore(String score, RatingBar starBar) {
        // Empty or "-" gives zero stars. Otherwise the text is parsed, for example "4.5" gives
        // 4.5, and text that is not numeric throws NumberFormatException.
        if (TextUtils.isEmpty(score)||score.equals("-")){
            starBar.setStar(0);
        }else {
            starBar.setStar(Float.parseFloat(score));
        }
    }
    /**
     * Target item stored by scrollToPosition when it had to scroll in two steps. It is consumed in
     * onScrollStateChanged.
     */
    public int pendingPosition;
    public boolean pendingScroll = false;

    /**
     * Picks one of three ways based on where the target sits relative to the visible window. At or
     * above the first visible item, a plain smooth scroll is used. Inside the window, the list
     * scrolls by the item's top offset so it lands at the top. Below the window, it scrolls it
     * into view and queues a second pass.
     */
    public void scrollToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int mPosition) {
        int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        if (mPosition <= firstPosition) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(mPosition);
        } else if (mPosition <= lastPosition) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = mPosition - firstPosition;
            // getChildAt counts from the first visible child. For example, if first=3 and the
            // target is 6, child 3 is used, and its top in pixels is the distance to scroll.
            int top = mRecyclerView.getChildAt(movePosition).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前 scrollToPosition方法，则跳转到第二个分支
            mRecyclerView.smoothScrollToPosition(mPosition);
            // Only set in this branch. onScrollStateChanged then calls scrollToPosition again for
            // this position.
            pendingPosition = mPosition;
            pendingScroll = true;
        }
    }


    /**
     * 请求大学信息
     *
     */
    public final void loadData() {
        Log.e(tag, "getData: 请求大学信息");
        HashMap<String, Object> queryParams = new HashMap<>();
        //传参到接口做搜索
        if (TextUtils.isEmpty(collegeName)){
            // When a college name was passed, the search uses the name alone and collegeId is not
            // sent.
            queryParams.put("college_id",collegeId);
        }else {
            queryParams.put("college_name",collegeName);
        }
        // A Retrofit service is built on every call of loadData against the fixed base URL.
        api = RetrofitClient.getRetrofit("https://api.backend.example/").create(ApiService.class);
        //进行网络请求
        api.getCollegeInfo(queryParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UniversityInformationBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // The subscription is added to the inherited disposables collection, so it
                        // can be disposed together with the activity's other subscriptions.
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull UniversityInformationBean informationBean) {
                        UniversityInformationBean.DataBean data = informationBean.getData();
                        UniversityInformationBean.DataBean.CollegeInfoBean collegeInfo = data.getCollegeInfo();
                        // A null collegeInfo means no match. The else branch closes the dialog and
                        // shows "没有该院校".
                        if (collegeInfo != null){
                            Glide.with(UniversityInformationActivity.this).load(collegeInfo.getBannerUrl()).into(bannerImage);
                            Glide.with(UniversityInformationActivity.this).load(collegeInfo.getLogoUrl()).into(schoolIcon);
                            schoolName.setText(collegeInfo.getName());
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(collegeInfo.getProvince_name());
                            strings.add(collegeInfo.getCategories());
                            strings.add(collegeInfo.getBelong());
                            strings.add(collegeInfo.getNatureType());
                            //移除这个列表中为空的对象
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                strings.removeIf(s-> s==null || s.isEmpty() );
                            }
                            // Joins the remaining parts with "/". For example, ["A", "B", "C"]
                            // becomes "A/B/C", and an empty list gives "".
                            String text = "";
                            for (int i = 0; i < strings.size(); i++) {
                                if (i==0){
                                    text += strings.get(0);
                                }else {
                                    text +="/"+ strings.get(i);
                                }

                            }
                            belongText.setText(text);
                            setRankText(collegeInfo.getRankingOfXYH(),xyhRank);
                            setRankText(collegeInfo.getRankingOfRK(),rkRank);
                            setRankText(collegeInfo.getRankingOfQS(),qsRank);
                            setRankText(collegeInfo.getRankingOfUSNews(),usRank);
                            setStarScore(collegeInfo.getZh_score(),starBar1);
                            setStarScore(collegeInfo.getHj_score(),starBar2);
                            setStarScore(collegeInfo.getSh_score(),starBar3);
                            // The raw score strings are shown next to the bars, so "-" or an empty
                            // value appears as text while the bar shows 0.
                            starNum1.setText(collegeInfo.getZh_score());
                            starNum2.setText(collegeInfo.getHj_score());
                            starNum3.setText(collegeInfo.getSh_score());
                            ticketNum1.setText("投票人数：" + collegeInfo.getZh_ticket());
                            ticketNum2.setText("投票人数：" + collegeInfo.getHj_ticket());
                            ticketNum3.setText("投票人数：" + collegeInfo.getSh_ticket());
                            if (!TextUtils.isEmpty(collegeInfo.getFeatures())) {
                                if (featureRecycler != null) {
                                    // Features come as one comma-separated string, and each piece
                                    // becomes a cell in a 4-column grid.
                                    String[] titles = collegeInfo.getFeatures().split(",");
                                    FeatureAdapter featureAdapter = new FeatureAdapter(UniversityInformationActivity.this,titles);
                                    featureRecycler.setAdapter(featureAdapter);
                                    featureRecycler.setLayoutManager(new GridLayoutManager(UniversityInformationActivity.this,4));
                                }
                            }
                            // The adapter gets the whole data object. The tab offsets 0/4/6/8
                            // depend on the item order it produces.
                            infoAdapter =new InformationAdapter(UniversityInformationActivity.this,data);
                            informationRecycler.setAdapter(infoAdapter);
                            // layoutManager is first assigned here. Tab scrolling and onScrolled
                            // use it, so they only work once a load has succeeded.
                            layoutManager = new LinearLayoutManager(UniversityInformationActivity.this);
                            if (informationRecycler != null) {
                                informationRecycler.setLayoutManager(layoutManager);
                            }
                            if (loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                            }

                            //如果是直接点击的分数线，则在加载完毕后自动跳转到分数线tab
                            if (!TextUtils.isEmpty(type) && type.equals("scoreLine")){
                                // The 500 ms delay gives the new adapter time to lay out items
                                // before the tab is selected and the list scrolls. Selecting tab 1
                                // also runs onTabSelected, which starts its own scroll to item 4.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tabLayout.getTabAt(1).select();
                                        scrollToPosition(layoutManager,informationRecycler,4);
                                    }
                                }, 500);
                            }
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(UniversityInformationActivity.this, "没有该院校", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Reached on network failures or when the reply cannot be converted. The
                        // dialog is closed so the screen does not stay blocked.
                        Log.e(tag, "onError: "+e );
                        loadingDialog.dismiss();
                        Toast.makeText(UniversityInformationActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics page session starts here and ends in onPause. The two calls must
        // stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }




}

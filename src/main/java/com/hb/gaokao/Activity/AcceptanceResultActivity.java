/*
 * Displays one college's profile, its latest enrollment notices and an enrollment-plan table, with
 * a follow toggle, driven by Retrofit/RxJava requests started from onCreate. loadCollegeInfo fills
 * the header, ranking and rating views, and loadRecruitStudents fills a five-item notice list.
 * loadEnrollmentConfig reads a tree of province, year, course, batch and group options, seeds four
 * drop-down selectors with the first value at each level, then calls loadEnrollmentPlan. The
 * selectors' label TextViews double as the current selection: loadEnrollmentPlan builds its query
 * straight from them, and each selection listener rewrites the labels, refills the shared option
 * lists in place and reloads the plan. All responses are observed on the main thread, so the
 * callbacks touch views directly; errors are logged or ignored and leave the views as they were.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.Bean.EnrollmentInformationBean;
import com.hb.gaokao.Bean.MajorScoreBean;
import com.hb.gaokao.Bean.MajorScoreConfigBean;
import com.hb.gaokao.Bean.UniversityInformationBean;
import com.hb.gaokao.CustomView.RatingBar;
import com.hb.gaokao.Info.TestInfo;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import config.AppConfig;

import api.ApiService;

import util.FollowHelper;
import util.RetrofitClient;

import utils.StatusBarUtil;

import adapter.ChoiceAdapter;
import adapter.EnrollmentAdapter;
import adapter.EnrollmentPlanAdapter;
import adapter.FeatureAdapter;
import adapter.MajorAdapter;
import adapter.YearAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views are bound to public fields in initViews, and the anonymous observers, listeners and popup
 * helpers below read and write them directly, so initViews must finish before any network callback
 * can run; onCreate ensures this by calling it before the load methods.
 */
public class AcceptanceResultActivity extends BaseActivity {
    public ImageView exitButton;
    public LinearLayout followLayout;
    public ImageView followImage;
    public TextView followTitle;
    public ImageView schoolIcon;
    public TextView schoolName;
    public TextView belongText;
    public RecyclerView featuresRecycler;
    public LinearLayout xyhLayout;
    public TextView xyhRankText;
    public LinearLayout rkLayout;
    public TextView rkRankText;
    public LinearLayout qsLayout;
    public TextView qsRankText;
    public LinearLayout usLayout;
    public TextView usRankText;
    public RatingBar star1;
    public TextView starNum1Text;
    public TextView ticketNum1Text;
    public RatingBar star2;
    public TextView starNum2Text;
    public TextView ticketNum2Text;
    public RatingBar star3;
    public TextView starNum3Text;
    public TextView ticketNum3Text;
    public RecyclerView majorRecycler;
    public MajorAdapter majorAdapter;
    public RecyclerView recruitRecycler;
    public TextView moreRecruitText;
    /**
     * Items handed in through the "data" intent extra and shown by majorAdapter; loadCollegeInfo
     * also falls back to the first item's college name when no college id was passed. Null if the
     * extra is missing.
     */
    public List<TestInfo.DataBean.ResultBean> results;
    /**
     * College id from the "college_id" extra, 0 when absent. It keys every request here and the
     * follow state, and 0 switches loadCollegeInfo to a name lookup when results has items.
     */
    public int collegeId;
    /**
     * Created once in onCreate before any load method runs; every request in this class goes
     * through it.
     */
    public ApiService apiService;
    /**
     * The first selector holds a year despite its field names: cityNameText shows the chosen year
     * as text, the course and batch listeners parse it back with Integer.parseInt, and
     * loadEnrollmentPlan sends it as "year".
     */
    public LinearLayout cityLayout;
    public TextView cityNameText;
    public ImageView cityArrow;
    /**
     * Each of the four popups is a new PopupWindow built every time its selector is tapped; the
     * selection listeners dismiss whichever instance is stored in these fields, which is the one
     * showing, because choices can only be made from inside its content view.
     */
    public PopupWindow cityPopup;
    /**
     * The second selector holds a course: yearNameText shows it and loadEnrollmentPlan sends it as
     * "course".
     */
    public LinearLayout yearLayout;
    public TextView yearNameText;
    public ImageView yearArrow;
    public PopupWindow yearPopup;
    /**
     * The third selector holds a batch: subjectNameText shows it and loadEnrollmentPlan sends it
     * as "batch".
     */
    public LinearLayout subjectLayout;
    public TextView subjectNameText;
    public ImageView subjectArrow;
    public PopupWindow subjectPopup;
    /**
     * The fourth selector holds a group: batchNameText shows "专业组" followed by the group, or is
     * empty and the layout hidden when the chosen batch has no groups; loadEnrollmentPlan strips
     * the prefix before sending it.
     */
    public LinearLayout batchLayout;
    public TextView batchNameText;
    public ImageView batchArrow;
    public PopupWindow batchPopup;
    public RecyclerView planRecycler;
    /**
     * Backing list of planAdapter. loadEnrollmentPlan clears and refills it in place and it is
     * never reassigned, because the adapter keeps this same instance.
     */
    public List<MajorScoreBean.DataBean.DataBeans.ListBean> enrollmentPlans = new ArrayList<>();
    public EnrollmentPlanAdapter planAdapter;
    /**
     * Shown when a plan response has no rows or when the current province has no year in the
     * config; hidden again by the next non-empty plan response.
     */
    public LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks views up; the status bar is then made
        // transparent with light-mode icons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_result);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        Intent intent = getIntent();
        // Unchecked cast of the serialized extra; null when no "data" extra was sent.
        results = (List<TestInfo.DataBean.ResultBean>) intent.getSerializableExtra("data");
        // Defaults to 0 when the extra is missing, which is the value loadCollegeInfo tests for
        // its name-based lookup.
        collegeId = intent.getIntExtra("college_id", 0);

        // 使用RetrofitClient创建ApiService实例
        apiService = RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);

        // Order matters: results and collegeId are read first because initViews hands results to
        // MajorAdapter and initFollow uses collegeId, and the views must exist before the requests
        // below can deliver data to them.
        initViews();
        // The three loads run independently, so their responses may arrive in any order; each
        // fills its own part of the screen.
        loadCollegeInfo();
        loadRecruitStudents();
        loadEnrollmentConfig();
    }
    /**
     * Set up in initFollow and used by the follow click handler; it reports the follow count and
     * state back through the two listeners registered there.
     */
    public FollowHelper followHelper;

    /**
     * Asks for this college's follow state, then wires both FollowHelper listeners to the same
     * rendering: "取消" with the follow icon when followed, "关注" with the other icon when not.
     */
    public final void initFollow() {
        followHelper = new FollowHelper();
        // Asks under the "college" type with collegeId; the answer is handled by the count
        // listener below.
        followHelper.checkFollow("college", collegeId);

        followHelper.setFollowCountListener(new FollowHelper.FollowCountListener() {
            @Override
            public void onFollowCount(int num) {
                // Any positive count counts as followed; zero or a negative number shows the
                // follow prompt.
                if (num > 0){
                    followTitle.setText("取消");
                    followImage.setImageResource(R.mipmap.follow);
                }else {
                    followTitle.setText("关注");
                    followImage.setImageResource(R.mipmap.isnot_follow);
                }
            }
        });

        // The exit button is wired here rather than in initViews; tapping it just finishes the
        // activity.
        exitButton.setOnClickListener(this::onExitClick);

        followHelper.setFollowStateListener(new FollowHelper.FollowStateListener() {
            @Override
            public void onFollowState(String state) {
                // Only the exact string "liked" means followed; any other state shows the follow
                // prompt.
                if (state.equals("liked")){
                    followTitle.setText("取消");
                    followImage.setImageResource(R.mipmap.follow);
                }else {
                    followTitle.setText("关注");
                    followImage.setImageResource(R.mipmap.isnot_follow);
                }
            }
        });

        // Each tap only asks FollowHelper to toggle; in this class the header changes only when
        // the state or count listener above reports back, not on the tap itself.
        followLayout.setOnClickListener(this::onFollowClick);
    }

    private void onExitClick(View view) {
        finish();
    }

    /**
     * Uses the same "college" type and id as the initial check, so the toggle and the displayed
     * state refer to the same record.
     */
    private void onFollowClick(View view) {
        followHelper.toggleFollow("college", collegeId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics library can record the
        // time this page spent in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

    /**
     * Binds every view field, attaches the major and plan adapters, then calls initFollow, which
     * needs the follow views and exitButton bound already.
     */
    public final void initViews() {
        exitButton = (ImageView) findViewById(R.id.exit);
        followLayout = (LinearLayout) findViewById(R.id.is_follow);
        followImage = (ImageView) findViewById(R.id.follow_img);
        followTitle = (TextView) findViewById(R.id.follow_title);
        schoolIcon= (ImageView) findViewById(R.id.school_icon);
        schoolName= (TextView) findViewById(R.id.school_name);
        belongText =(TextView)findViewById(R.id.belong);
        featuresRecycler=(RecyclerView)findViewById(R.id.recyclerView);
        xyhLayout= (LinearLayout) findViewById(R.id.xyh);
        xyhRankText= (TextView) findViewById(R.id.xyh_rank);
        rkLayout= (LinearLayout) findViewById(R.id.rk);
        rkRankText= (TextView) findViewById(R.id.rk_rank);
        qsLayout=  (LinearLayout) findViewById(R.id.qs);
        qsRankText= (TextView) findViewById(R.id.qs_rank);
        usLayout= (LinearLayout) findViewById(R.id.us);
        usRankText= (TextView) findViewById(R.id.us_rank);
        star1 =  findViewById(R.id.star1);
        starNum1Text= (TextView) findViewById(R.id.star_num1);
        ticketNum1Text= (TextView) findViewById(R.id.ticket_num1);
        star2= findViewById(R.id.star2);
        starNum2Text= (TextView) findViewById(R.id.star_num2);
        ticketNum2Text= (TextView) findViewById(R.id.ticket_num2);
        star3= findViewById(R.id.star3);
        starNum3Text= (TextView) findViewById(R.id.star_num3);
        ticketNum3Text= (TextView) findViewById(R.id.ticket_num3);
        majorRecycler= (RecyclerView) findViewById(R.id.major_recycler);
        recruitRecycler = (RecyclerView) findViewById(R.id.recruit_students_recycler);
        moreRecruitText = (TextView) findViewById(R.id.more_recruit_students);
        cityLayout = (LinearLayout) findViewById(R.id.choose_city);
        cityNameText= (TextView) findViewById(R.id.city_name);
        cityArrow= (ImageView) findViewById(R.id.arrows1);
        yearLayout = (LinearLayout) findViewById(R.id.choose_year);
        yearNameText= (TextView) findViewById(R.id.year_name);
        yearArrow= (ImageView) findViewById(R.id.arrows2);
        subjectLayout = (LinearLayout) findViewById(R.id.choose_subject);
        subjectNameText= (TextView) findViewById(R.id.subject_name);
        subjectArrow= (ImageView) findViewById(R.id.arrows3);
        batchLayout = (LinearLayout) findViewById(R.id.choose_batch);
        batchNameText= (TextView) findViewById(R.id.batch_name);
        batchArrow= (ImageView) findViewById(R.id.arrows4);
        planRecycler= (RecyclerView) findViewById(R.id.plan_recycler);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        // majorAdapter receives results as given, and that may be null when no "data" extra was
        // passed.
        majorAdapter = new MajorAdapter(results,this);
        majorRecycler.setAdapter(majorAdapter);
        majorRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The plan adapter is given the enrollmentPlans instance itself, which loadEnrollmentPlan
        // later mutates, so this list must stay the same object.
        planAdapter = new EnrollmentPlanAdapter(this,enrollmentPlans);
        planRecycler.setAdapter(planAdapter);
        planRecycler.setLayoutManager(new LinearLayoutManager(this));
       initFollow();
    }

    /**
     * Requests the college profile and fills the header: logo, name, a slash-joined line of
     * descriptors, four ranking labels, three star ratings with their scores and vote counts, and
     * a grid of feature tags.
     */
    public final void loadCollegeInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // With an id of 0 and at least one passed result, the lookup is by the first result's
        // college name; in every other case, including an id of 0 with no results, college_id is
        // sent.
        if (collegeId == 0 && results != null && results.size() > 0) {
            params.put("college_name", results.get(0).getCollege_name());
        }
        else {
            // Logs the id being used at error level before the request.
            Log.e("大学名称","getCollegeData: "+collegeId);
            params.put("college_id", collegeId);
        }
        // Network work runs on the io scheduler and the callback on the main thread, which is what
        // lets onNext update views directly.
        apiService.getCollegeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UniversityInformationBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull UniversityInformationBean baseBean) {

                        // Assumes the response carries data with a college-info object; the fields
                        // below are read without further checks.
                        UniversityInformationBean.DataBean.CollegeInfoBean collegeInfo = baseBean.getData().getCollegeInfo();

                        // Uses the application context, so the image load is tied to the
                        // application rather than to this activity.
                        Glide.with(getApplicationContext()).load(collegeInfo.getLogoUrl()).into(schoolIcon);//logo
                        schoolName.setText(collegeInfo.getName());

                        // Province, category, belong and nature values are collected in this order
                        // and joined with "/" below.
                        List<String> strlist = new ArrayList<>();
                        strlist.add(collegeInfo.getProvince_name());
                        strlist.add(collegeInfo.getCategories());
                        strlist.add(collegeInfo.getBelong());
                        strlist.add(collegeInfo.getNatureType());
                       // removeIf exists only from API level N, so on older devices nothing is
                       // filtered and all four values are joined, a null one appearing as the text
                       // "null".
                       if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                           strlist.removeIf(s -> s == null || s.isEmpty());
                       }
                        String contentStr = "";
                        // Puts "/" between items: ["A", "B", "C"] becomes "A/B/C", and an empty
                        // list leaves the label empty.
                        for (int i = 0; i < strlist.size();i++) {
                            if(i==0)
                                contentStr = contentStr + strlist.get(0);
                            else
                                contentStr = contentStr + "/" + strlist.get(i);
                        }
                        belongText.setText(contentStr);

                        // Each ranking is wrapped as "第" + value + "位", so a value of 12 shows as
                        // "第12位".
                        xyhRankText.setText("第"+collegeInfo.getRankingOfXYH()+"位");
                        rkRankText.setText("第"+collegeInfo.getRankingOfRK()+"位");
                        qsRankText.setText("第"+collegeInfo.getRankingOfQS()+"位");
                        usRankText.setText("第"+collegeInfo.getRankingOfUSNews()+"位");
                        // The star bars take the score strings as they come; setStarRating maps
                        // "-" to zero stars and parses anything else.
                        setStarRating(collegeInfo.getZh_score(), star1);
                        setStarRating(collegeInfo.getHj_score(), star2);
                        setStarRating(collegeInfo.getSh_score(), star3);

                        // The same score strings are also shown as plain text beside each bar.
                        starNum1Text.setText(collegeInfo.getZh_score());
                        starNum2Text.setText(collegeInfo.getHj_score());
                        starNum3Text.setText(collegeInfo.getSh_score());

                        // Vote counts get a "投票人数：" prefix.
                        ticketNum1Text.setText("投票人数："+collegeInfo.getZh_ticket());
                        ticketNum2Text.setText("投票人数："+collegeInfo.getHj_ticket());
                        ticketNum3Text.setText("投票人数："+collegeInfo.getSh_ticket());

                        // Features arrive as one comma-separated string; "A,B,C" becomes three
                        // tags laid out four per row. When it is empty or null the grid gets no
                        // adapter.
                        if (!TextUtils.isEmpty(collegeInfo.getFeatures())) {
                            // 分割字符串
                            String[] features = collegeInfo.getFeatures().split(",");

                            // 创建适配器
                            FeatureAdapter adapter = new FeatureAdapter(AcceptanceResultActivity.this,features);

                            // 设置适配器
                            featuresRecycler.setAdapter(adapter);

                            // 设置布局管理器，4个一行
                            featuresRecycler.setLayoutManager(new GridLayoutManager(AcceptanceResultActivity.this, 4));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged; the header keeps its layout defaults.
                        Log.e("大学名称","onError: "+e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the first page of enrollment notices for collegeId, five per page, and shows them in
     * recruitRecycler.
     */
    public final void loadRecruitStudents() { //最新招生求
        HashMap<String, Object> params = new HashMap<>();
        params.put("college_id", collegeId);
        // Only page 1 is ever requested here; the full list is left to FullEnrollmentActivity.
        params.put("page", 1);
        params.put("perPage", 5);

        // Subscribed on io and observed on the main thread like the other requests; errors are
        // dropped silently and leave the list empty.
        apiService.getEnrollmentInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EnrollmentInformationBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull EnrollmentInformationBean enrollmentInformationBean) {
                        // Assumes data and its list are present; the list goes to the adapter as
                        // is.
                        List<EnrollmentInformationBean.DataBean.ListBean> list = enrollmentInformationBean.getData().getList();
                        EnrollmentAdapter adapter = new EnrollmentAdapter(AcceptanceResultActivity.this,null,list,"list");
                        recruitRecycler.setAdapter(adapter);
                        recruitRecycler.setLayoutManager(new LinearLayoutManager(AcceptanceResultActivity.this));

                        // The "more" link is wired only after a successful response, so before
                        // that tapping it does nothing; it opens FullEnrollmentActivity with the
                        // college id under the "id" extra.
                        moreRecruitText.setOnClickListener(v -> openFullEnrollment(v));
                    }

                    private void openFullEnrollment(View v) {
                        startActivity(new Intent(AcceptanceResultActivity.this, FullEnrollmentActivity.class)
                                .putExtra("id",collegeId));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Fetches this college's enrollment-plan option tree and turns it into four cascading
     * selectors, year, course, batch and group, each starting at its first value, then loads the
     * plan for that starting selection.
     */
    public final void loadEnrollmentConfig() {
        apiService.getEnrollmentPlanConfig(collegeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorScoreConfigBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MajorScoreConfigBean configBean) {
                        MajorScoreConfigBean.DataBean data = configBean.getData();
                        // A response without data leaves the selectors in their layout state and
                        // requests no plan.
                        if (data == null) { return; }
                        List<MajorScoreConfigBean.DataBean.ConfigsBean> configs = data.getConfigs();
                        // Despite their names, cityList collects years, yearList courses,
                        // subjectList batches and majorList groups; these same list objects are
                        // later handed to the popup adapters and refilled in place by the
                        // listeners.
                        ArrayList<String> yearList = new ArrayList<>();
                        ArrayList<String> subjectList = new ArrayList<>();
                        ArrayList<Integer> cityList = new ArrayList<>();
                        ArrayList<String> majorList = new ArrayList<>();
                        // No configs at all hides every selector and the plan table; noDataLayout
                        // is not shown in this branch and no plan is requested.
                        if(configs == null || configs.size() == 0){
                            batchLayout.setVisibility(View.GONE);
                            cityLayout.setVisibility(View.GONE);
                            subjectLayout.setVisibility(View.GONE);
                            yearLayout.setVisibility(View.GONE);
                            planRecycler.setVisibility(View.GONE);
                        }else {
                            // First scan: every year of every config whose province name equals
                            // AppConfig.provinceName, in response order; duplicate years from
                            // several matching configs are all kept.
                            for (int i = 0; i < configs.size(); i++) {
                                if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                    for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                        cityList.add(configs.get(i).getYears().get(j).getYear());
                                    }
                                }
                            }
                            // Second scan: courses of the first collected year. getCourses is a
                            // list of lists, so the two inner loops flatten every course of that
                            // year into yearList.
                            for (int i = 0; i < configs.size(); i++) {
                                if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                    for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                        if(cityList.get(0) == configs.get(i).getYears().get(j).getYear()){
                                            for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                    yearList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Third scan: batches of the first course of that year.
                            for (int i = 0; i < configs.size(); i++) {
                                if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                    for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                        if(cityList.get(0) == configs.get(i).getYears().get(j).getYear()){
                                            for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                    if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse().equals(yearList.get(0))){
                                                        for (int m = 0; m < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().size(); m++) {
                                                            subjectList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getBatch());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Fourth scan: groups of the first batch. Example: one matching config
                            // with years Y1 then Y2, Y1 holding courses C1 and C2, C1 holding
                            // batches B1 and B2, and B1 holding groups G1 and G2 gives cityList
                            // [Y1, Y2], yearList [C1, C2], subjectList [B1, B2] and majorList [G1,
                            // G2].
                            for (int i = 0; i < configs.size(); i++) {
                                if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                    for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                        if(cityList.get(0) == configs.get(i).getYears().get(j).getYear()){
                                            for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                    if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse().equals(yearList.get(0))){
                                                        for (int m = 0; m < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().size(); m++) {
                                                            if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getBatch().equals(subjectList.get(0))){
                                                                for (int n = 0; n < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().size(); n++) {
                                                                    majorList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().get(n).getGroup());
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // No year for the current province hides all four selectors and shows
                            // noDataLayout; no plan request is made.
                            if(cityList.size() == 0){
                                batchLayout.setVisibility(View.GONE);
                                cityLayout.setVisibility(View.GONE);
                                subjectLayout.setVisibility(View.GONE);
                                yearLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                // Labels take the first value at each level; in the example they
                                // read Y1, C1, B1 and "专业组G1", exactly what loadEnrollmentPlan
                                // will send.
                                cityNameText.setText(cityList.get(0)+"");
                                if(yearList.size()!=0){
                                    yearNameText.setText(yearList.get(0)+"");
                                }
                                if(subjectList.size()!=0){
                                    subjectNameText.setText(subjectList.get(0));
                                }
                                // Without groups the group selector is hidden and its label
                                // emptied, which is what makes loadEnrollmentPlan leave out the
                                // "group" key.
                                if(majorList.size() == 0){
                                    batchLayout.setVisibility(View.GONE);
                                    batchNameText.setText("");
                                }else {
                                    batchNameText.setText("专业组"+majorList.get(0));
                                    batchLayout.setVisibility(View.VISIBLE);
                                }
                                // Each popup content view is inflated once here and reused every
                                // time its selector opens. The adapters keep references to the
                                // same lists that the selection listeners clear and refill, and
                                // the listeners call notifyDataSetChanged() to refresh them.
                                View view3 = LayoutInflater.from(AcceptanceResultActivity.this).inflate(R.layout.page_num_view, null);
                                RecyclerView recyclerView3  = view3.findViewById(R.id.page_num_recycler);
                                // Popup content for batches, backed by subjectList.
                                ChoiceAdapter adapter3 = new ChoiceAdapter(AcceptanceResultActivity.this,subjectList,"");
                                recyclerView3.setLayoutManager(new LinearLayoutManager(AcceptanceResultActivity.this));
                                recyclerView3.setAdapter(adapter3);

                                View view1 = LayoutInflater.from(AcceptanceResultActivity.this).inflate(R.layout.page_num_view, null);
                                RecyclerView recyclerView1  = view1.findViewById(R.id.page_num_recycler);
                                // Popup content for courses, backed by yearList.
                                ChoiceAdapter adapter1 = new ChoiceAdapter(AcceptanceResultActivity.this,yearList,"");
                                recyclerView1.setLayoutManager(new LinearLayoutManager(AcceptanceResultActivity.this));
                                recyclerView1.setAdapter(adapter1);

                                View view = LayoutInflater.from(AcceptanceResultActivity.this).inflate(R.layout.page_num_view, null);
                                RecyclerView recyclerView  = view.findViewById(R.id.page_num_recycler);
                                // Popup content for groups, backed by majorList and tagged "group"
                                // for the adapter.
                                ChoiceAdapter adapter = new ChoiceAdapter(AcceptanceResultActivity.this,majorList,"group");
                                recyclerView.setLayoutManager(new LinearLayoutManager(AcceptanceResultActivity.this));
                                recyclerView.setAdapter(adapter);

                                View view2 = LayoutInflater.from(AcceptanceResultActivity.this).inflate(R.layout.page_num_view, null);
                                RecyclerView recyclerView2  = view2.findViewById(R.id.page_num_recycler);
                                // Popup content for years, using YearAdapter over cityList with
                                // the "year" tag.
                                YearAdapter yearAdapter = new YearAdapter(AcceptanceResultActivity.this,cityList,"year");
                                recyclerView2.setLayoutManager(new LinearLayoutManager(AcceptanceResultActivity.this));
                                recyclerView2.setAdapter(yearAdapter);

                                // Choosing a group changes only the group label and reloads the
                                // plan; the option lists stay as they are.
                                adapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
                                    @Override
                                    public void onChoice(String text) {
                                        batchNameText.setText("专业组"+text);
                                        batchPopup.dismiss();
                                        loadEnrollmentPlan();
                                    }
                                });
                                // Choosing a batch rebuilds the group list for the year and course
                                // currently shown in cityNameText and yearNameText, so those
                                // labels must hold exact values from the config.
                                adapter3.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
                                    @Override
                                    public void onChoice(String text) {
                                        subjectNameText.setText(text);
                                        majorList.clear();
                                        for (int i = 0; i < configs.size(); i++) {
                                            if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                                for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                                    // The year label is parsed back to an int for this
                                                    // comparison, so it must contain only the year
                                                    // digits.
                                                    if(Integer.parseInt(cityNameText.getText().toString()) == configs.get(i).getYears().get(j).getYear()){
                                                        for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                            for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                                if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse().equals(yearNameText.getText().toString())){
                                                                    for (int m = 0; m < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().size(); m++) {
                                                                        if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getBatch().equals(text)){
                                                                            for (int n = 0; n < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().size(); n++) {
                                                                                majorList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().get(n).getGroup());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The group selector follows the new list: first group
                                        // shown when there is one, hidden and emptied otherwise.
                                        if(majorList==null||majorList.size()==0){
                                            batchLayout.setVisibility(View.GONE);
                                            batchNameText.setText("");
                                        }else {
                                            batchNameText.setText("专业组"+majorList.get(0));
                                            batchLayout.setVisibility(View.VISIBLE);
                                        }
                                        // Only the group list changed, so only its adapter is
                                        // notified before the popup closes and the plan reloads
                                        // with the new labels.
                                        adapter.notifyDataSetChanged();
                                        subjectPopup.dismiss();
                                        loadEnrollmentPlan();
                                    }
                                });
                                // Choosing a course rebuilds the batches for the shown year and
                                // that course, resets the batch to its first value and rebuilds
                                // that batch's groups; the course list itself is unchanged.
                                adapter1.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
                                    @Override
                                    public void onChoice(String text) {
                                        yearNameText.setText(text);
                                        // Cleared in place so the batch and group popup adapters,
                                        // which hold these instances, see the new contents after
                                        // notifyDataSetChanged().
                                        subjectList.clear();
                                        majorList.clear();
                                        for (int i = 0; i < configs.size(); i++) {
                                            if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                                for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                                    if(Integer.parseInt(cityNameText.getText().toString()) == configs.get(i).getYears().get(j).getYear()){
                                                        for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                            for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                                if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse().equals(text)){
                                                                    for (int m = 0; m < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().size(); m++) {
                                                                        subjectList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getBatch());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        for (int i = 0; i < configs.size(); i++) {
                                            if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                                for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                                    if(Integer.parseInt(cityNameText.getText().toString()) == configs.get(i).getYears().get(j).getYear()){
                                                        for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                            for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                                if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse().equals(text)){
                                                                    for (int m = 0; m < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().size(); m++) {
                                                                        // Groups come from the new first batch, for example
                                                                        // B1 when the course's batches are [B1, B2].
                                                                        if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getBatch().equals(subjectList.get(0))){
                                                                            for (int n = 0; n < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().size(); n++) {
                                                                                majorList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().get(n).getGroup());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // An empty batch list leaves the batch label blank, and
                                        // that blank is sent as the "batch" value.
                                        subjectNameText.setText(subjectList.size() == 0 ? "" : subjectList.get(0));
                                        if(majorList == null || majorList.size() == 0){
                                            batchLayout.setVisibility(View.GONE);
                                            batchNameText.setText("");
                                        }else {
                                            batchNameText.setText("专业组"+majorList.get(0));
                                            batchLayout.setVisibility(View.VISIBLE);
                                        }
                                        // Both the group and batch popups are notified because
                                        // both of their lists were refilled.
                                        adapter.notifyDataSetChanged();
                                        adapter3.notifyDataSetChanged();
                                        yearPopup.dismiss();
                                        loadEnrollmentPlan();
                                    }
                                });
                                // Choosing a year rebuilds all three lower levels from scratch,
                                // each reset to its first value, with the same scan order as the
                                // initial load.
                                yearAdapter.setOnYearSelectedListener(new YearAdapter.OnYearSelectedListener() {
                                    @Override
                                    public void onYearSelected(int year) {
                                        cityNameText.setText(year+"");
                                        // Cleared in place rather than replaced so that adapter1,
                                        // adapter3 and adapter keep showing these same lists.
                                        yearList.clear();
                                        subjectList.clear();
                                        majorList.clear();
                                        for (int i = 0; i < configs.size(); i++) {
                                            if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                                for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                                    if(year == configs.get(i).getYears().get(j).getYear()){
                                                        for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                            for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                                yearList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        for (int i = 0; i < configs.size(); i++) {
                                            if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                                for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                                    if(year == configs.get(i).getYears().get(j).getYear()){
                                                        for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                            for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                                if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse().equals(yearList.get(0))){
                                                                    for (int m = 0; m < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().size(); m++) {
                                                                        subjectList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getBatch());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        for (int i = 0; i < configs.size(); i++) {
                                            if(configs.get(i).getProvince_name().equals(AppConfig.provinceName)){
                                                for (int j = 0; j < configs.get(i).getYears().size(); j++) {
                                                    if(year == configs.get(i).getYears().get(j).getYear()){
                                                        for (int k = 0; k < configs.get(i).getYears().get(j).getCourses().size(); k++) {
                                                            for (int l = 0; l < configs.get(i).getYears().get(j).getCourses().get(k).size(); l++) {
                                                                if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getCourse().equals(yearList.get(0))){
                                                                    for (int m = 0; m < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().size(); m++) {
                                                                        if(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getBatch().equals(subjectList.get(0))){
                                                                            for (int n = 0; n < configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().size(); n++) {
                                                                                majorList.add(configs.get(i).getYears().get(j).getCourses().get(k).get(l).getBatches().get(m).getGroups().get(n).getGroup());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The course label is set from the rebuilt list before the
                                        // plan is reloaded, so the request carries the new year's
                                        // first course.
                                        yearNameText.setText(yearList.get(0));
                                        subjectNameText.setText(subjectList.size() == 0 ? "" : subjectList.get(0));
                                        if(majorList == null || majorList.size() == 0){
                                            batchLayout.setVisibility(View.GONE);
                                            batchNameText.setText("");
                                        }else {
                                            batchNameText.setText("专业组"+majorList.get(0));
                                            batchLayout.setVisibility(View.VISIBLE);
                                        }
                                        // All three dependent popups are notified; the year popup
                                        // is not, since cityList did not change.
                                        adapter.notifyDataSetChanged();
                                        adapter3.notifyDataSetChanged();
                                        adapter1.notifyDataSetChanged();
                                        cityPopup.dismiss();
                                        loadEnrollmentPlan();
                                    }
                                });
                                // Each tap opens the matching popup under its selector with the
                                // content view built above, so the list a popup shows is always
                                // the current state of its shared list.
                                batchLayout.setOnClickListener(v -> showBatchPopup(view,v));

                                // 选择城市弹出的popwindow_
                                cityLayout.setOnClickListener(v -> showCityPopup(view2,v));
                                // 选择年份弹出的窗口
                                yearLayout.setOnClickListener(v -> showYearPopup(view1, v));
                                // 选择科目弹出的窗口
                                subjectLayout.setOnClickListener(v -> showSubjectPopup(view3, v));

                                // Loads the plan for the first value at each level once the
                                // selectors are set up.
                                loadEnrollmentPlan();
                            }
                        }
                    }
                    // Builds a new wrap-content popup around the prebuilt content view, with no
                    // background, focusable and closed by outside touches, and shows it under the
                    // selector; the arrow points up while open and back down on dismiss.
                    private void showBatchPopup(View view,View v) {
                        batchPopup = new PopupWindow(view);
                        batchPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                        batchPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                        batchPopup.setBackgroundDrawable(null);
                        batchPopup.setOutsideTouchable(true);
                        batchPopup.setTouchable(true);
                        batchPopup.setFocusable(true);
                        batchPopup.showAsDropDown(batchLayout, 0, 0, Gravity.BOTTOM);
                        batchArrow.setImageResource(R.mipmap.new_arrow_up);
                        batchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                batchArrow.setImageResource(R.mipmap.new_arrow_down);
                            }
                        });
                    }
                    // Same popup setup for the year selector, anchored under cityLayout with
                    // cityArrow as its indicator.
                    private void showCityPopup(View view,View v){
                        cityPopup = new PopupWindow(view);
                        cityPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                        cityPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                        cityPopup.setBackgroundDrawable(null);
                        cityPopup.setOutsideTouchable(true);
                        cityPopup.setTouchable(true);
                        cityPopup.setFocusable(true);
                        cityPopup.showAsDropDown(cityLayout, 0, 0, Gravity.BOTTOM);
                        cityArrow.setImageResource(R.mipmap.new_arrow_up);
                        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                cityArrow.setImageResource(R.mipmap.new_arrow_down);
                            }
                        });
                    }
                    // Same popup setup for the course selector, anchored under yearLayout.
                    private void showYearPopup(View view, View v) {
                        yearPopup = new PopupWindow(view);
                        yearPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                        yearPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                        yearPopup.setBackgroundDrawable(null);
                        yearPopup.setOutsideTouchable(true);
                        yearPopup.setTouchable(true);
                        yearPopup.setFocusable(true);
                        yearPopup.showAsDropDown(yearLayout, 0, 0, Gravity.BOTTOM);
                        yearArrow.setImageResource(R.mipmap.new_arrow_up);
                        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                yearArrow.setImageResource(R.mipmap.new_arrow_down);
                            }
                        });
                    }
                    // Same popup setup for the batch selector, anchored under subjectLayout.
                    private void showSubjectPopup(View view, View v) {
                        subjectPopup = new PopupWindow(view);
                        subjectPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                        subjectPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                        subjectPopup.setBackgroundDrawable(null);
                        subjectPopup.setOutsideTouchable(true);
                        subjectPopup.setTouchable(true);
                        subjectPopup.setFocusable(true);
                        subjectPopup.showAsDropDown(subjectLayout, 0, 0, Gravity.BOTTOM);
                        subjectArrow.setImageResource(R.mipmap.new_arrow_up);
                        subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                subjectArrow.setImageResource(R.mipmap.new_arrow_down);
                            }
                        });
                    }
                    // Config failures are ignored: the selectors keep their layout state and no
                    // plan is loaded.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the plan query from the current selector labels plus collegeId and
     * AppConfig.provinceName, then replaces enrollmentPlans with the returned rows.
     */
    public final void loadEnrollmentPlan() {
        HashMap map = new HashMap();
        map.put("college_id",collegeId);
        map.put("province_name", AppConfig.provinceName);
        // The keys come from the label fields as follows: "batch" from subjectNameText, "course"
        // from yearNameText and "year" from cityNameText, each sent as text.
        map.put("batch", subjectNameText.getText().toString());
        map.put("course",yearNameText.getText().toString());
        map.put("year",cityNameText.getText().toString());
        // The group is sent only when its label is non-empty; splitting "专业组G1" on the prefix
        // yields ["", "G1"], so index 1 is the bare group.
        if(!TextUtils.isEmpty(batchNameText.getText().toString())){
            map.put("group", batchNameText.getText().toString().split("专业组")[1]);
        }
        // Logs the whole query at error level before sending it.
        Log.e("录取率测试","getEnrollmentPlan: "+map);
        apiService.getEnrollmentPlan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorScoreBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull MajorScoreBean enrollmentPlanBean) {
                        // Cleared before the result is examined so an empty response also removes
                        // the previous rows.
                        enrollmentPlans.clear();

                        // Assumes both data levels are present in the response.
                        List<MajorScoreBean.DataBean.DataBeans.ListBean> tempList = enrollmentPlanBean.getData().getData().getList();
                        if(tempList == null || tempList.size() == 0){
                            noDataLayout.setVisibility(View.VISIBLE);
                            // INVISIBLE rather than GONE keeps the table's space in the layout
                            // while the no-data view shows.
                            planRecycler.setVisibility(View.INVISIBLE);
                            // Notified even on the empty path so the adapter drops the rows just
                            // cleared.
                            planAdapter.notifyDataSetChanged();
                        }else {
                            noDataLayout.setVisibility(View.INVISIBLE);
                            planRecycler.setVisibility(View.VISIBLE);
                            enrollmentPlans.addAll(tempList);
                            planAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the previous rows and visibility stay as they were.
                        Log.e("InformationAdapter","onError: "+e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Draws a score string on a star bar: "-" means no score and gives zero stars; any other value
     * is parsed as a float, so "4.5" gives 4.5, and text that is not a number makes parseFloat
     * throw.
     */
    public final void setStarRating(String score, RatingBar ratingBar) {
        if (score.equals("-")) {
            ratingBar.setStar(0);
        } else {
            float rating = Float.parseFloat(score);
            ratingBar.setStar(rating);
        }
    }
}

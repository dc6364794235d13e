/*
 * Collects the examination area, student or parent role, elective subjects and estimated score for
 * a profile, then saves it through ApiService. onCreate reads the "type" extra, builds the views
 * with initView, and then getModes loads the available modes into modesBeans. A mode is chosen
 * either from a province code (AppConfig in modify mode, the intent extra otherwise) or by tapping
 * the area popup, and refreshForMode redraws the subject buttons for it. The subject buttons fill
 * three shared selection lists; validateAndSubmit checks their sizes for the current mode before
 * submitScore posts the profile. On success the values are copied into AppConfig, and the screen
 * either finishes or opens MainActivity.
 */
package com.hb.gaokao.Activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.ExaminationBean;
import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.R;

import adapter.AreaAdapter;

import api.ApiService;

import config.AppConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;

import util.RetrofitClient;
import utils.StatusBarUtil;

/**
 * Every field is public and non-final, and all of it is read and written on the main thread,
 * including the Rx callbacks, which observe on AndroidSchedulers.mainThread().
 */
public class PersonalInformationActivity extends BaseActivity {
    public TextView activityTitleTextView;// 活动标题视图

    public TextView studentButton;// 学生按钮
    public TextView parentButton;// 家长按钮

    public EditText estimatedTotalScoreEditText; // 预估总分输入框

    public TextView enterButton; // 进入按钮

    public TextView scoreTitleTextView; // 分数标题视图

    public TextView subject1;
    public TextView subject2;
    public TextView subject3;
    public TextView subject4;
    public TextView subject5;
    public TextView subject6;
    public TextView subject7;
    public TextView subject8;
    public TextView subjectTitle;
    public TextView subjectTitle2;

    public ImageView exit;
    /**
     * The comma-split subject names of the current mode; refreshForMode reads fixed indexes from
     * it, so for a mode that uses them it must hold at least six or seven entries.
     */
    public String[] subjects;
    public TextView modifyTitleTextView;

    public PopupWindow areaSelectionPopupWindow;
    public AreaAdapter adapter;
    public RecyclerView areaRecyclerView;
    public String logTag = "PersonalInformationActivity";//日志标签

    /**
     * The list is handed to AreaAdapter when it is constructed and is only filled later in
     * getModes, which then calls notifyDataSetChanged; item positions from the adapter index into
     * this list.
     */
    public ArrayList<ExaminationBean.DataBean.ModesBean> modesBeans = new ArrayList<>();
    /**
     * Stays null until a mode is matched by province code or picked in the popup; refreshForMode
     * does nothing while it is null.
     */
    public ExaminationBean.DataBean.ModesBean currentModesBean;
    public ApiService apiService;//接口类


    //传递过来的省份码，如果没有设置省是0
    public int provinceCodeInPut;
    //传递过来的省份名字，如果没有设置省份，是null；
    public String provinceNameInPut;
    /**
     * Kept as the mode's text value; submitScore parses it as an integer and uses it as the upper
     * limit for the entered score.
     */
    public String totalScore;

    /**
     * The caller must pass a "type" extra, because initView and later callbacks call equals on it
     * directly; "modify" edits an existing profile and any other value runs first-time setup.
     */
    public String type; // 类型
    /**
     * Filled by the subject buttons in the 6_3 and 7_3 layouts, where exactly three entries are
     * required to submit.
     */
    public ArrayList<String> subjectChoices = new ArrayList<>(); // 选择的科目
    /**
     * Holds the one exclusive pick for subject1 or subject2; both the wen_li and 3_1_2 layouts use
     * it.
     */
    public ArrayList<String> firstPriorityChoices = new ArrayList<>(); // 第一优先选择
    /**
     * Holds the second picks of the 3_1_2 layout, capped at two by toggleSecondChoice.
     */
    public ArrayList<String> secondPriorityChoices = new ArrayList<>(); // 第二优先选择
    public int role = 1; // 角色标识，1表示学生，2表示家长

    public TextView areaView; // 选择考区按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        type = getIntent().getStringExtra("type");
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        // initView must run before getModes, because the network callback uses adapter, the
        // subject views and areaView, which initView creates.
        initView(); // 初始化视图
        getModes(); // 加载模式
    }

    // 初始化视图方法
    public final void initView() {
        // Looks up all views, hides the eight subject buttons until a mode is known, sets up the
        // header for modify or first-time use, then builds the area popup list and wires the click
        // handlers.
        activityTitleTextView = findViewById(R.id.title);
        studentButton = (TextView) findViewById(R.id.student);
        areaView = (TextView) findViewById(R.id.choose_examination_area);
        estimatedTotalScoreEditText = (EditText) findViewById(R.id.estimated_total_score);
        enterButton = (TextView) findViewById(R.id.enter);
        scoreTitleTextView = findViewById(R.id.score_title);

        parentButton = (TextView) findViewById(R.id.parent);
        subject1 = findViewById(R.id.subject1);
        subject2 = findViewById(R.id.subject2);
        subject3 = findViewById(R.id.subject3);
        subject4 = findViewById(R.id.subject4);
        subject5 = findViewById(R.id.subject5);
        subject6 = findViewById(R.id.subject6);
        subject7 = findViewById(R.id.subject7);
        subject8 = findViewById(R.id.subject8);
        subjectTitle = findViewById(R.id.subject_title);
        subjectTitle2 = findViewById(R.id.subject_title2);
        exit = findViewById(R.id.exit);
        modifyTitleTextView = findViewById(R.id.modify_title);

        // 初始化科目
        subject1.setVisibility(View.GONE);
        // All subject buttons start hidden, so nothing is selectable until refreshForMode shows
        // the ones the chosen mode needs.
        subject2.setVisibility(View.GONE);
        subject3.setVisibility(View.GONE);
        subject4.setVisibility(View.GONE);
        subject5.setVisibility(View.GONE);
        subject6.setVisibility(View.GONE);
        subject7.setVisibility(View.GONE);
        subject8.setVisibility(View.GONE);
        subjectTitle2.setVisibility(View.GONE);

        // 判断是否为修改模式
        if (type.equals("modify")) { // 如果是修改模式
            // In modify mode the area text comes from the saved AppConfig profile, and the guide
            // layout is not touched at all.
            activityTitleTextView.setVisibility(View.INVISIBLE); // 标题不可见
            exit.setVisibility(View.VISIBLE); // 退出图标可见
            modifyTitleTextView.setVisibility(View.VISIBLE); // 修改标题可见
            exit.setOnClickListener(this::onExitClick); // 退出按钮点击事件
            areaView.setText(AppConfig.provinceName); // 设置考区标题
        } else { // 如果不是修改模式
            activityTitleTextView.setVisibility(View.VISIBLE); // 标题可见
            exit.setVisibility(View.GONE); // 退出图标不可见
            modifyTitleTextView.setVisibility(View.GONE); // 修改标题不可见
            Intent intent = getIntent();
            // A missing code defaults to 0, which getModes treats as "no province passed", so the
            // user has to pick an area from the popup.
            provinceCodeInPut = intent.getIntExtra("province_code", 0); // 获取省份代码
            provinceNameInPut = intent.getStringExtra("province_name"); // 获取省份名称

            areaView.setText(provinceNameInPut); // 设置考区标题
            LinearLayout yindao = (LinearLayout) findViewById(R.id.yindao); // 获取指导布局
            ImageView greyClose =  findViewById(R.id.grey_close); // 获取关闭图标
            // The "isYindao" flag is written true by dismissGuide, so once the guide has been
            // closed it stays hidden on later visits.
            SharedPreferences pref = getSharedPreferences("yindao", this.MODE_PRIVATE); // 获取共享首选项
            boolean isYindao = pref.getBoolean("isYindao", false); // 获取指导状态
            // Both guide views are optional in the layout; when either lookup returns null,
            // neither visibility nor listeners are set.
            if (greyClose != null && yindao != null) { // 关闭图标和指导布局都存在时才处理
                if (isYindao) { // 如果指导状态为真
                    greyClose.setVisibility(View.GONE); // 关闭图标不可见
                    yindao.setVisibility(View.GONE); // 指导布局不可见
                } else { // 如果指导状态为假
                    greyClose.setVisibility(View.VISIBLE); // 关闭图标可见
                    yindao.setVisibility(View.VISIBLE); // 指导布局可见
                }

                yindao.setOnClickListener(this::onGuideClick); // 指导布局点击事件
                greyClose.setOnClickListener(v -> dismissGuide(greyClose, yindao, pref, v)); // 关闭图标点击事件
            }
        }

// 初始化考区选择弹出窗口和适配器
        View areaSelectionView = getLayoutInflater().inflate(R.layout.area_window, null); // 加载考区选择视图
        // The popup content is inflated once and reused; every tap on areaView wraps this same
        // view in a new PopupWindow.
        areaRecyclerView = (RecyclerView) areaSelectionView.findViewById(R.id.area_recycler); // 获取考区选择列表视图
        adapter = new AreaAdapter(this, modesBeans); // 初始化考区适配器
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(this)); // 设置考区列表的布局管理器
        areaRecyclerView.setAdapter(adapter); // 设置考区列表的适配器
        // The handler replaces currentModesBean with the tapped entry, redraws the subjects (which
        // clears every earlier pick), and closes the popup.
        adapter.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentModesBean = modesBeans.get(position); // 当前选择的考区信息

                refreshForMode(); // 刷新考区信息

                // areaSelectionPopupWindow is only assigned in showAreaPopup, and the list is
                // visible only inside that popup, so it is set by the time an item can be tapped.
                areaSelectionPopupWindow.dismiss(); // 关闭考区选择弹出窗口
            }
        });
// 设置按钮点击事件
        enterButton.setOnClickListener(this::validateAndSubmit); // 进入按钮点击事件
        studentButton.setOnClickListener(this::selectStudentRole); // 学生按钮点击事件
        parentButton.setOnClickListener(this::selectParentRole); // 家长按钮点击事件
        // The lambda captures the inflated area view so that showAreaPopup can reuse it.
        areaView.setOnClickListener(v -> showAreaPopup(areaSelectionView, v)); // 考区视图点击事件
    }
    private void onExitClick(View v) {// 退出点击事件
        finish();
    }
    /**
     * Builds a fresh PopupWindow on each call and shows it 30 pixels below areaView; the parameter
     * v is not used.
     */
    private void showAreaPopup(View areaSelectionView, View v) { // 展示考区弹出菜单
        areaSelectionPopupWindow = new PopupWindow(areaSelectionView);
        // PopupWindow.setHeight takes pixels, so the list is 640 pixels tall on every screen
        // density.
        areaSelectionPopupWindow.setHeight(640); // 设置高度
        areaSelectionPopupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT); // 设置宽度
        areaSelectionPopupWindow.setBackgroundDrawable(null); // 设置背景
        areaSelectionPopupWindow.setOutsideTouchable(true); // 外部触摸区域响应
        areaSelectionPopupWindow.setTouchable(true); // 可触摸
        // Being focusable together with outside-touchable lets the popup take input and respond to
        // touches outside its bounds.
        areaSelectionPopupWindow.setFocusable(true); // 获取焦点
        areaSelectionPopupWindow.showAsDropDown(areaView, 0, 30); // 展示视图
    }

    /**
     * Marks the student role (1) and swaps the selected and unselected backgrounds and text
     * colours of the two role buttons; selectParentRole is its mirror image with role 2.
     */
    private void selectStudentRole(View v) {
        role = 1;
        // 设置学生按钮文本颜色
        studentButton.setTextColor(Color.parseColor("#FFFFFF"));
        // 设置学生按钮背景样式
        studentButton.setBackgroundResource(R.drawable.is_get_verification_code_background);
        // 设置家长按钮背景样式
        parentButton.setBackgroundResource(R.drawable.is_not_identity_background);
        // 设置家长按钮文本颜色
        parentButton.setTextColor(Color.parseColor("#000000"));
    }

    private void selectParentRole(View v) {
        role = 2;
        // 设置学生按钮背景样式
        studentButton.setBackgroundResource(R.drawable.is_not_identity_background);
        // 设置家长按钮背景样式
        parentButton.setBackgroundResource(R.drawable.is_get_verification_code_background);
        // 设置家长按钮文本颜色
        parentButton.setTextColor(Color.parseColor("#FFFFFF"));
        // 设置学生按钮文本颜色
        studentButton.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 选择后刷新相关的页面元素的值
     */
    public final void refreshForMode() {
        // 没有匹配的考区时不刷新，等待用户选择
        if (currentModesBean == null) {
            // No mode was matched or picked yet, so the subject views keep their hidden initial
            // state.
            return;
        }
        // Stored for submitScore, which compares the entered score with it.
        totalScore = currentModesBean.getTotal_score();
        areaView.setText(currentModesBean.getProvince_name());

            // The enter button takes the highlighted background, and the score label and input are
            // shown, once any mode is active.
            enterButton.setBackgroundResource(R.drawable.is_get_verification_code_background);
            scoreTitleTextView.setVisibility(View.VISIBLE);
            estimatedTotalScoreEditText.setVisibility(View.VISIBLE);

        areaView.setText(currentModesBean.getProvince_name());
        // 设置科目
        if (!TextUtils.isEmpty(currentModesBean.getSubjects())) {
            // When the mode has no subjects text, subjects is left unchanged, so it keeps the
            // array from the previously selected mode or stays null.
            subjects = currentModesBean.getSubjects().split(",");
        }

        // 重置选中科目
        resetSubjects();


        // The mode string selects one of four layouts; any other value leaves the buttons as
        // resetSubjects left them, and validateAndSubmit then falls through to its three-subject
        // rule.
        if (currentModesBean != null && currentModesBean.getMode() != null &&
                currentModesBean.getMode().equals("6_3")) {

            // The 6_3 layout shows subject1 to subject6 as one pool, from which exactly three are
            // picked into subjectChoices.
            subjectTitle.setVisibility(View.VISIBLE);
            subjectTitle2.setVisibility(View.GONE);
            subject7.setVisibility(View.GONE);
            subject1.setVisibility(View.VISIBLE);
            subject2.setVisibility(View.VISIBLE);
            subject3.setVisibility(View.VISIBLE);
            subject4.setVisibility(View.VISIBLE);
            subject5.setVisibility(View.VISIBLE);
            subject6.setVisibility(View.VISIBLE);
            subject8.setVisibility(View.GONE);

            // subjects[0] to subjects[5] are read directly, so a 6_3 mode with fewer than six
            // names throws ArrayIndexOutOfBoundsException here.
            subject1.setText(subjects[0]);
            subject2.setText(subjects[1]);
            subject3.setText(subjects[2]);
            subject4.setText(subjects[3]);
            subject5.setText(subjects[4]);
            subject6.setText(subjects[5]);
            subjectTitle.setText("选考科目（请选择三科）");
            // Re-binding replaces each button's listener with one that holds a new flag array
            // starting at false, which matches the unselected style resetSubjects has just
            // applied.
            bindFirstChoiceClick(subject1,false);
            bindFirstChoiceClick(subject2,false);
            bindFirstChoiceClick(subject3,false);
            bindFirstChoiceClick(subject4,false);
            bindFirstChoiceClick(subject5,false);
            bindFirstChoiceClick(subject6,false);
        } else if(currentModesBean != null && currentModesBean.getMode() != null &&
                currentModesBean.getMode().equals("wen_li")) {
            // The wen_li layout offers only two mutually exclusive buttons whose labels are fixed
            // here instead of being taken from subjects.
            subjectTitle.setVisibility(View.VISIBLE);
            subjectTitle2.setVisibility(View.GONE);
            subject7.setVisibility(View.GONE);
            subject1.setVisibility(View.VISIBLE);
            subject2.setVisibility(View.VISIBLE);
            subject3.setVisibility(View.GONE);
            subject4.setVisibility(View.GONE);
            subject5.setVisibility(View.GONE);
            subject6.setVisibility(View.GONE);
            subject8.setVisibility(View.GONE);

            subject1.setText("文科");
            subject2.setText("理科");
            // subject1 and subject2 act like radio buttons, and their pick goes into
            // firstPriorityChoices.
            bindSubjectOneTwoClicks();

            subjectTitle.setText("选考科目");
        }else if (currentModesBean != null && currentModesBean.getMode() != null &&
                currentModesBean.getMode().equals("7_3")){
            // Same as 6_3 but with subject7 added, so subjects needs at least seven entries and
            // three of the seven are chosen.
            subjectTitle.setVisibility(View.VISIBLE);
            subjectTitle2.setVisibility(View.GONE);
            subject8.setVisibility(View.GONE);
            subject7.setVisibility(View.VISIBLE);
            subject1.setVisibility(View.VISIBLE);
            subject2.setVisibility(View.VISIBLE);
            subject3.setVisibility(View.VISIBLE);
            subject4.setVisibility(View.VISIBLE);
            subject5.setVisibility(View.VISIBLE);
            subject6.setVisibility(View.VISIBLE);

            subject1.setText(subjects[0]);
            subject2.setText(subjects[1]);
            subject3.setText(subjects[2]);
            subject4.setText(subjects[3]);
            subject5.setText(subjects[4]);
            subject6.setText(subjects[5]);
            subject7.setText(subjects[6]);
            subjectTitle.setText("选考科目（请选择三科）");
            bindFirstChoiceClick(subject1,false);
            bindFirstChoiceClick(subject2,false);
            bindFirstChoiceClick(subject3,false);
            bindFirstChoiceClick(subject4,false);
            bindFirstChoiceClick(subject5,false);
            bindFirstChoiceClick(subject6,false);
            bindFirstChoiceClick(subject7,false);

        }else if (currentModesBean != null && currentModesBean.getMode() != null &&
                currentModesBean.getMode().equals("3_1_2")){
            // The 3_1_2 layout splits the buttons into a first-choice pair (subject1, subject2)
            // and a second-choice group (subject5 to subject8); subject3 and subject4 are hidden.
            subjectTitle.setVisibility(View.VISIBLE);
            subjectTitle2.setVisibility(View.VISIBLE);
            subject7.setVisibility(View.VISIBLE);
            subject8.setVisibility(View.VISIBLE);
            subject1.setVisibility(View.VISIBLE);
            subject2.setVisibility(View.VISIBLE);
            subject3.setVisibility(View.GONE);
            subject4.setVisibility(View.GONE);
            subject5.setVisibility(View.VISIBLE);
            subject6.setVisibility(View.VISIBLE);

            // The indexes are not in display order: for subjects A,B,C,D,E,F, subject1=A and
            // subject2=D form the exclusive pair, while subject5=C, subject6=B, subject7=E and
            // subject8=F form the group of four from which two are picked.
            subject1.setText(subjects[0]);
            subject2.setText(subjects[3]);
            subject7.setText(subjects[4]);
            subject8.setText(subjects[5]);
            subject5.setText(subjects[2]);
            subject6.setText(subjects[1]);
            subjectTitle.setText("首选科目（请选择一科）");
            subjectTitle2.setText("再选科目（请选择二科）");
            // The first-choice pair fills firstPriorityChoices and the four second-choice buttons
            // fill secondPriorityChoices, which validateAndSubmit requires to hold exactly one and
            // two entries.
            bindSubjectOneTwoClicks();
            bindSecondChoiceClick(subject5,false);
            bindSecondChoiceClick(subject6,false);
            bindSecondChoiceClick(subject7,false);
            bindSecondChoiceClick(subject8,false);


        }

    }

    /**
     * Clears all three selection lists and paints all eight buttons in the unselected style,
     * visible or not, so that no pick carries over from the previous mode.
     */
    public final void resetSubjects() {
        subjectChoices.clear();
        firstPriorityChoices.clear();
        secondPriorityChoices.clear();
        subject1.setBackgroundResource(R.drawable.is_not_identity_background);
        subject1.setTextColor(Color.parseColor("#EC7347"));
        subject2.setBackgroundResource(R.drawable.is_not_identity_background);
        subject2.setTextColor(Color.parseColor("#EC7347"));
        subject3.setBackgroundResource(R.drawable.is_not_identity_background);
        subject3.setTextColor(Color.parseColor("#EC7347"));
        subject4.setBackgroundResource(R.drawable.is_not_identity_background);
        subject4.setTextColor(Color.parseColor("#EC7347"));
        subject5.setBackgroundResource(R.drawable.is_not_identity_background);
        subject5.setTextColor(Color.parseColor("#EC7347"));
        subject6.setBackgroundResource(R.drawable.is_not_identity_background);
        subject6.setTextColor(Color.parseColor("#EC7347"));
        subject7.setBackgroundResource(R.drawable.is_not_identity_background);
        subject7.setTextColor(Color.parseColor("#EC7347"));
        subject8.setBackgroundResource(R.drawable.is_not_identity_background);
        subject8.setTextColor(Color.parseColor("#EC7347"));
    }

    /**
     * Fetches the mode list on the io scheduler and handles it on the main thread; on success it
     * fills modesBeans and tries to preselect a mode by province code.
     */
    public final void getModes() {
        //初始化接口
        apiService = RetrofitClient.getRetrofit("https://backend.example/").create(ApiService.class);

        //订阅任务
        apiService.getExaminationModes().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExaminationBean>() {
                    // The Disposable is not kept, so the request is not cancelled if the activity
                    // finishes before it answers.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ExaminationBean examinationBean) {
                        ExaminationBean.DataBean dataBean = examinationBean.getData();
                        // When the response has no data, the list stays empty and no mode is
                        // preselected.
                        if (dataBean != null) {
                            List<ExaminationBean.DataBean.ModesBean> modes = dataBean.getModes();
                            //添加获取列表
                            modesBeans.addAll(modes);
                            //刷新适配器，让列表显示每个考区
                            adapter.notifyDataSetChanged();

                            // In modify mode the saved AppConfig.provinceCode is looked up; if
                            // nothing matches, currentModesBean stays null and refreshForMode
                            // returns at once.
                            if (type.equals("modify")) {


                                // The loop has no break, so if several modes share a province
                                // code, the last one wins.
                                for (int i = 0; i < modes.size(); i++) {

                                    if (modes.get(i).getProvince_code() == AppConfig.provinceCode) {
                                        currentModesBean = modes.get(i);
                                    }
                                }

                                refreshForMode();

                            } else {
                                //如果传入了省份码
                                if (provinceCodeInPut != 0) {
                                    //for循环每个list 根据省码，设置当前选中的省份model信息
                                    for (int i = 0; i < modes.size(); i++) {
                                        if (modes.get(i).getProvince_code() == provinceCodeInPut) {

                                            currentModesBean = modes.get(i);
                                        }
                                    }

                                    // Only runs when a non-zero code was passed; with code 0 the
                                    // user chooses through the area popup.
                                    refreshForMode();
                                }

                            }
                        }
                    }

                    // Failures are only logged; the area list stays empty and no message is shown
                    // to the user.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(logTag, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Checks that the picks fit the current mode and then hands off to submitScore, which checks
     * the score itself; when the check fails a toast is shown and nothing is sent.
     */
    private void validateAndSubmit(View v) {

        // A null mode, an empty mode or wen_li needs at least one entry in firstPriorityChoices;
        // for example, picking only subject2 in wen_li gives one entry and passes.
        if (currentModesBean == null || TextUtils.isEmpty(currentModesBean.getMode()) || currentModesBean.getMode().equals("wen_li")) {
           if(firstPriorityChoices.size()>0){
               submitScore();
           }else {
               // 如果没有选择科目，提示错误
               Toast.makeText(this, "请选择科目", Toast.LENGTH_SHORT).show();
               return;
           }
        } else if (currentModesBean != null && !TextUtils.isEmpty(currentModesBean.getMode()) && currentModesBean.getMode().equals("3_1_2")) {
            // 3_1_2 requires exactly one first choice and two second choices, for example [A] and
            // [C,E].
            if (firstPriorityChoices.size() == 1 && secondPriorityChoices.size() == 2) {
                submitScore();
            } else {
                // 如果选择的科目不正确，提示错误
                Toast.makeText(this, "请选择科目", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (currentModesBean != null && !TextUtils.isEmpty(currentModesBean.getMode()) && (currentModesBean.getMode().equals("wen_li") || currentModesBean.getMode().equals("3_1_2"))) {
            // 如果没有填写分数，提示错误
            if (TextUtils.isEmpty(estimatedTotalScoreEditText.getText().toString())) {
                Toast.makeText(this, "请输入预估分数", Toast.LENGTH_SHORT).show();
                return;

            }
            if (TextUtils.isEmpty(areaView.getText().toString())) {
                Toast.makeText(this, "请选择考区", Toast.LENGTH_SHORT).show();
                return;

            }
            submitScore();

        } else {

            // All remaining modes, including 6_3 and 7_3, need exactly three entries in
            // subjectChoices.
            if (subjectChoices.size() == 3) {
                submitScore();


            } else {
                // 如果选择的科目不正确，提示错误
                Toast.makeText(this, "请选择科目", Toast.LENGTH_SHORT).show();
                return;
            }

        }

    }

    /**
     * Validates the score, builds the request map from the current mode and the picks, and posts
     * it; success handling depends on type.
     */
    public final void submitScore() {
        // An empty score field stops here with a toast, before any request is built.
        if(!TextUtils.isEmpty(estimatedTotalScoreEditText.getText().toString())){
            // Both sides are parsed as integers; for example, with a totalScore of "750", an input
            // of 760 is rejected and 750 is accepted.
            if (Integer.parseInt(estimatedTotalScoreEditText.getText().toString()) > Integer.parseInt(totalScore)) {
                Toast.makeText(this, "您输入的分数大于本考区总分", Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            Toast.makeText(this, "请输入分数", Toast.LENGTH_SHORT).show();
            return;
        }
        // The map is captured by the response callback, which reads "score" and "subjects" back
        // from it to update AppConfig.
        HashMap<String, Object> map = new HashMap<>(); // 创建Map对象
        map.put("province_code", currentModesBean.getProvince_code()); // 放入省份代码
        // The score goes into the map as the raw text of the field, not as the parsed integer.
        map.put("score", estimatedTotalScoreEditText.getText().toString()); // 放入分数




        // The subjects value is one comma-joined string; wen_li sends only the single first pick.
        if (currentModesBean != null && currentModesBean.getMode().equals("wen_li")) {
            map.put("subjects", firstPriorityChoices.get(0)); // 放入首选科目
        } else if (currentModesBean != null && currentModesBean.getMode().equals("3_1_2")) {
            // For 3_1_2 the first pick comes first, then the two second picks in the order they
            // were tapped, for example "A,C,E".
            map.put("subjects", firstPriorityChoices.get(0) + "," + secondPriorityChoices.get(0) + "," + secondPriorityChoices.get(1)); // 放入选考科目
        } else {
            // Joins the three pool picks in tap order; this relies on validateAndSubmit having
            // required exactly three entries.
            map.put("subjects", subjectChoices.get(0) + "," + subjectChoices.get(1) + "," + subjectChoices.get(2)); // 放入选考科目
        }

        // role is 1 or 2, depending on which role button was tapped last; it keeps its default of
        // 1 if none was tapped.
        map.put("role", role); // 放入角色代码
        map.put("package_tag", "gaokao_app_xiaomi"); // 放入包标签
        // The call runs on the io scheduler, and the reply is delivered on the main thread so the
        // callback can update views and start activities.
        apiService.savePersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerificationCodeBean>() { // 订阅观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {


                    }

                    @Override
                    public void onNext(@NonNull VerificationCodeBean verificationCodeBean) {
                        Log.e(logTag, "onNext: " + verificationCodeBean.getData().getMsg());

                        // A data code of 1 counts as success; any other code shows the server's
                        // message and leaves the screen open.
                        if (verificationCodeBean.getData().getCode()==1) {
                            // the screens read the saved profile from AppConfig, as the login leaves it
                            AppConfig.provinceCode = currentModesBean.getProvince_code();
                            AppConfig.provinceName = currentModesBean.getProvince_name();
                            // The score is parsed again from the map's text, which submitScore has
                            // already parsed once successfully.
                            AppConfig.score = Integer.parseInt(map.get("score").toString());
                            AppConfig.subjects = map.get("subjects").toString();
                            // Modify mode sets isInfoModified and returns to the previous screen;
                            // first-time setup stores the province code and then moves on to the
                            // main screen.
                            if(type.equals("modify")){
                                AppConfig.isInfoModified = true;
                                finish();
                            }else {
                                // 获取 SharedPreferences 对象，用来存储键值对数据
                                SharedPreferences preferences = getSharedPreferences("personInfo", Context.MODE_PRIVATE);
                                // 获取 SharedPreferences 的编辑器，用来修改存储的数据
                                SharedPreferences.Editor editor = preferences.edit();
                                // 存入一个整型数值，键名为 college_id
                                editor.putInt("college_id", currentModesBean.getProvince_code());
                                // 提交修改，将数据写入存储
                                editor.commit();


                                // gotoMain marks registration as done and finishes this activity,
                                // so the back button does not return here.
                                gotoMain();

                            }
                        }else {
                            Toast.makeText(PersonalInformationActivity.this, verificationCodeBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed save is only logged; the user stays on this screen with the
                        // entered values still in place.
                        Log.e(logTag, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Writes "main" under "isRegister" in the "isFirst" preferences, then opens MainActivity and
     * finishes this screen.
     */
    public final void gotoMain() {
// 获取第一次运行的标记
        SharedPreferences firstRun = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
// 设置不是第一次运行
        firstRun.edit().putString("isRegister", "main").commit();
// 跳到首页
        Intent intent = new Intent(this, MainActivity.class);
        // commit() has written the preference synchronously before MainActivity starts.
        startActivity(intent);
// 关闭当前页面
        finish();
    }



    /**
     * Makes subject1 and subject2 exclusive: tapping either one selects it and deselects the
     * other.
     */
    public final void bindSubjectOneTwoClicks() {
        // 为第一科目和第二科目设置点击监听器
        subject1.setOnClickListener(this::selectSubjectOne); // 选择科目一
        subject2.setOnClickListener(this::selectSubjectTwo); // 选择科目二
    }



    /**
     * Each button gets its own one-element boolean array, which the lambda captures so it can
     * track that button's state across clicks; clearing subjectChoices on every call means each
     * re-bind also drops earlier pool picks.
     */
    public final void bindFirstChoiceClick(TextView subjectView, boolean initialState) {
        // 记录科目点击状态
        final boolean[] isSubjectClicked = {initialState}; // 科目初始状态

        // 清空选择列表，准备重置状态
        subjectChoices.clear(); // 科目选择列表清空

        // 设置科目点击事件监听器
        subjectView.setOnClickListener(v -> toggleFirstChoice(isSubjectClicked, subjectView, v)); // 切换科目选择状态
    }

    /**
     * When three are already chosen, only deselection is allowed and tapping an unselected button
     * shows a toast; below three, a tap flips the button's state and adds or removes its text.
     */
    private void toggleFirstChoice(boolean[] isSubjectClicked, TextView subjectView, View v) {
        if (subjectChoices.size() == 3) { // 如果科目选择达到上限
            if (isSubjectClicked[0]) { // 科目已点击
                subjectView.setBackgroundResource(R.drawable.is_not_identity_background); // 恢复科目背景
                subjectView.setTextColor(Color.parseColor("#EC7347")); // 恢复科目文字颜色
                // Removal is by text, so the first list entry equal to this button's label is
                // taken out.
                subjectChoices.remove(subjectView.getText().toString()); // 移除科目选择
                isSubjectClicked[0] = false; // 更新点击状态
            } else {
                Toast.makeText(PersonalInformationActivity.this, "您已选择了三门学科", Toast.LENGTH_SHORT).show(); // 提示科目选择已达上限
            }
        } else {
            if (isSubjectClicked[0]) { // 科目已点击
                subjectView.setBackgroundResource(R.drawable.is_not_identity_background); // 恢复科目背景
                subjectView.setTextColor(Color.parseColor("#EC7347")); // 恢复科目文字颜色
                subjectChoices.remove(subjectView.getText().toString()); // 移除科目选择
                isSubjectClicked[0] = false; // 更新点击状态
            } else {
                subjectView.setTextColor(Color.parseColor("#ffffff")); // 设置科目文字颜色
                subjectView.setBackgroundResource(R.drawable.is_get_verification_code_background); // 设置科目背景
                subjectChoices.add(subjectView.getText().toString()); // 添加科目选择
                isSubjectClicked[0] = true; // 更新点击状态
            }
        }
    }



    /**
     * Works like bindFirstChoiceClick but for the second-choice group, and it clears
     * secondPriorityChoices on each call.
     */
    public final void bindSecondChoiceClick(TextView subjectView, boolean initialState) {
        final boolean[] clicked = {initialState}; // 用于记录是否已选择

        secondPriorityChoices.clear(); // 清空选择列表

        subjectView.setOnClickListener(v -> toggleSecondChoice(clicked, subjectView, v)); // 绑定点击事件
    }

    /**
     * The cap here is two: for example, after picking C and E, tapping B shows a toast, while
     * tapping E again removes it so that B can then be added.
     */
    private void toggleSecondChoice(boolean[] clicked, TextView subjectView, View v) {
        if (secondPriorityChoices.size() == 2) { // 如果已选择两门学科
            if (clicked[0]) { // 如果已选择
                subjectView.setBackgroundResource(R.drawable.is_not_identity_background); // 更改背景颜色
                subjectView.setTextColor(Color.parseColor("#EC7347")); // 更改文字颜色
                secondPriorityChoices.remove(subjectView.getText().toString()); // 从列表中移除
                clicked[0] = false; // 设置未选择状态
            } else {
                Toast.makeText(PersonalInformationActivity.this, "您已选择了两门学科", Toast.LENGTH_SHORT).show(); // 提示已选择上限
            }
        } else {
            if (clicked[0]) { // 如果已选择
                subjectView.setBackgroundResource(R.drawable.is_not_identity_background); // 更改背景颜色
                subjectView.setTextColor(Color.parseColor("#EC7347")); // 更改文字颜色
                secondPriorityChoices.remove(subjectView.getText().toString()); // 从列表中移除
                clicked[0] = false; // 设置未选择状态
            } else {
                subjectView.setTextColor(Color.parseColor("#ffffff")); // 更改文字颜色
                subjectView.setBackgroundResource(R.drawable.is_get_verification_code_background); // 更改背景颜色
                secondPriorityChoices.add(subjectView.getText().toString()); // 添加至列表
                clicked[0] = true; // 设置已选择状态
            }
        }
    }

    /**
     * Selects subject1, adds its text only if it is not already in the list, then unstyles
     * subject2 and removes its text; for example ["B"] becomes ["B","A"] and then ["A"].
     */
    private void selectSubjectOne(View v) {
        // 设置第一科目选中状态
        subject1.setTextColor(Color.parseColor("#ffffff"));
        subject1.setBackgroundResource(R.drawable.is_get_verification_code_background);
        // 将第一科目添加到首选选择列表（已在列表中则不重复添加）
        if (!firstPriorityChoices.contains(subject1.getText().toString())) {
            firstPriorityChoices.add(subject1.getText().toString());
        }
        // 重置第二科目状态
        subject2.setBackgroundResource(R.drawable.is_not_identity_background);
        subject2.setTextColor(Color.parseColor("#EC7347"));
        // 从首选选择列表中移除第二科目
        for (int i = 0; i < firstPriorityChoices.size(); i++) {
            // Entries are removed by index inside the ascending loop; since the contains check
            // keeps texts from being added twice, at most one match is expected.
            if (firstPriorityChoices.get(i).equals(subject2.getText().toString())) {
                firstPriorityChoices.remove(i);
            }
        }
    }

    /**
     * Mirror of selectSubjectOne: subject2 becomes the single first pick and subject1 is cleared.
     */
    private void selectSubjectTwo(View v) {
        // 设置第二科目选中状态
        subject2.setTextColor(Color.parseColor("#ffffff"));
        subject2.setBackgroundResource(R.drawable.is_get_verification_code_background);
        // 将第二科目添加到首选选择列表（已在列表中则不重复添加）
        if (!firstPriorityChoices.contains(subject2.getText().toString())) {
            firstPriorityChoices.add(subject2.getText().toString());
        }
        // 重置第一科目状态
        subject1.setBackgroundResource(R.drawable.is_not_identity_background);
        subject1.setTextColor(Color.parseColor("#EC7347"));
        // 从首选选择列表中移除第一科目
        for (int i = 0; i < firstPriorityChoices.size(); i++) {
            if (firstPriorityChoices.get(i).equals(subject1.getText().toString())) {
                firstPriorityChoices.remove(i);
            }
        }
    }
    /**
     * Hides both guide views and saves the "isYindao" flag with commit(), so initView keeps the
     * guide hidden on later first-time visits.
     */
    public static void dismissGuide(ImageView greyClose, LinearLayout yindao, SharedPreferences pref, View v) {
        // 隐藏关闭图标和引导布局，并保存已关闭引导标志
        greyClose.setVisibility(View.GONE);
        yindao.setVisibility(View.GONE);
// 保存标志
        pref.edit().putBoolean("isYindao",true).commit();
    }
    /**
     * Opens WebActivity with the guide video address passed under the "url" extra.
     */
    private void onGuideClick(View v) {// 引导栏点击事件
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "https://media.example/video/guide.mp4");
        startActivity(intent);
    }


}

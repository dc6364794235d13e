/*
 * A form that checks the chance of admission to one college: the user types a score, picks a
 * college, chooses a subject and an education level, then submits everything to testAcceptance. On
 * create it builds the Retrofit service, binds the views, wires the listeners, then starts two
 * requests: one fills the list of followed colleges, the other decides which subject options the
 * subject popup shows. The college is chosen by typing, matched against AppConfig.colleges, or by
 * tapping a followed college; collegeId, searchEnabled and the text watcher share state to keep
 * the chosen college and the typed name in step. The response either shows a notice card linking
 * to VipActivity or opens AcceptanceResultActivity with the result.
 */
package com.hb.gaokao.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.ExaminationBean;
import com.hb.gaokao.Info.FollowCollegeBean;
import com.hb.gaokao.Info.TestInfo;
import com.hb.gaokao.Info.VolunteerMajorInfo;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.RetrofitClient;
import utils.StatusBarUtil;

import adapters.CollegeListAdapter;
import adapter.SearchAdapter;

import config.AppConfig;
import api.ApiService;
import utils.ClickUtil;

public class AcceptanceRateActivity extends BaseActivity {
    public static final String TAG = "AcceptanceRateActivity";
    public ApiService apiService;
    public ImageView exitButton;
    public CardView card;
    public EditText scoreInput;
    public LinearLayout subjectLayout;
    public LinearLayout educationLayout;
    public EditText collegeInput;
    public TextView testButton;
    public RecyclerView recyclerView;
    public TextView subjectText;
    public ImageView subjectArrow;
    public TextView educationText;
    public ImageView educationArrow;
    public List<FollowCollegeBean.DataBean.ListBean> followList = new ArrayList<>();
    public CollegeListAdapter followAdapter;
    public View educationView;
    public TextView benButton;
    public TextView zhuanButton;
    public PopupWindow educationPopup;
    public PopupWindow subjectPopup;
    public View subjectView;
    public TextView wenButton;
    public TextView liButton;
    public TextView zongButton;
    /**
     * Code sent as edu_level, set only by onBenClick or onZhuanClick; it stays null until one of
     * them runs.
     */
    public String eduLevel;
    public TextView firstDayText;
    public TextView secondDayText;
    /**
     * Intent extra "message"; when it is non-empty, leaving this screen opens MainActivity before
     * finishing.
     */
    public String message;
    /**
     * Id of the resolved college; 0 means none is resolved, and submitTest refuses to send in that
     * case.
     */
    public int collegeId = 0;
    public RecyclerView searchRecycler;
    public SearchAdapter searchAdapter;
    public List<VolunteerMajorInfo> searchResults = new ArrayList<>();
    /**
     * When false, the next text change skips the name search and sets this back to true.
     */
    public boolean searchEnabled = true;
    public ConstraintLayout outsideLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_rate);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // Bound here, before the two load calls below, because both use apiService.
        apiService = RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);
        message = getIntent().getStringExtra("message");
        initViews();
        loadFollowColleges();
        loadExaminationModes();
    }

    public final void initViews() {
        exitButton = findViewById(R.id.exit);
        card = findViewById(R.id.card);
        scoreInput = findViewById(R.id.edit_score);
        subjectLayout = findViewById(R.id.choose_subject);
        educationLayout = findViewById(R.id.choose_education);
        collegeInput = findViewById(R.id.edit_college);
        testButton = findViewById(R.id.test);
        recyclerView = findViewById(R.id.recyclerView);
        subjectText = findViewById(R.id.tv_subject);
        subjectArrow = findViewById(R.id.arrows1);
        educationText = findViewById(R.id.tv_education);
        educationArrow = findViewById(R.id.arrows2);
        final Context context = this;
        followAdapter = new CollegeListAdapter(context, followList, null, "like", "accept");
        recyclerView.setAdapter(followAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        firstDayText = findViewById(R.id.first_day);
        secondDayText = findViewById(R.id.second_day);
        searchRecycler = findViewById(R.id.search_recycler);
        outsideLayout = findViewById(R.id.outside);
        // examDays is expected to hold at least two characters when non-empty: the first goes to
        // firstDayText and the second to secondDayText.
        if (!TextUtils.isEmpty(AppConfig.examDays)){
            firstDayText.setText(AppConfig.examDays.substring(0, 1));
            secondDayText.setText(AppConfig.examDays.substring(1, 2));
        }
        // Each popup content view is inflated once here; the show methods wrap this same view in a
        // new PopupWindow on every open, so the buttons found below stay valid across openings.
        educationView = LayoutInflater.from(context).inflate(R.layout.education_window_view, null);
        benButton = educationView.findViewById(R.id.ben);
        zhuanButton = educationView.findViewById(R.id.zhuan);
        subjectView = LayoutInflater.from(context).inflate(R.layout.subject_window_view, null);
        wenButton = subjectView.findViewById(R.id.wen);
        liButton = subjectView.findViewById(R.id.li);
        zongButton = subjectView.findViewById(R.id.zong);
        // Called last because it uses the adapter, inputs and popup buttons bound above.
        initListeners();
    }

    public final void initListeners() {
        final Context context = this;
        // A tap on the background only hides the search suggestions; the typed text and collegeId
        // are left as they are.
        outsideLayout.setOnClickListener(this::onOutsideClick);
        exitButton.setOnClickListener(this::onExitClick);
        benButton.setOnClickListener(this::onBenClick);
        zhuanButton.setOnClickListener(this::onZhuanClick);
        followAdapter.setOnSelectListener(new CollegeListAdapter.OnSelectListener() {
            @Override
            public void onCollegeSelected(String name,int collegeId) {
                collegeInput.setText(name);
                AcceptanceRateActivity.this.collegeId = collegeId;
                searchEnabled = false;
            }
        });
        educationLayout.setOnClickListener(this::showEducationPopup);
        subjectLayout.setOnClickListener(this::showSubjectPopup);
        wenButton.setOnClickListener(this::onWenClick);
        liButton.setOnClickListener(this::onLiClick);
        zongButton.setOnClickListener(this::onZongClick);
        // searchResults is filled in place by the text watcher, so the adapter always works on
        // this same list object.
        searchAdapter = new SearchAdapter(searchResults, context);
        searchRecycler.setLayoutManager(new LinearLayoutManager(context));
        searchRecycler.setAdapter(searchAdapter);
        collegeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // An edited name no longer names the college picked before; a pick sets the id
                // after its text.
                collegeId = 0;
                // A college picked from the list fills the input without searching once
                if (collegeInput.getText().toString().length() > 0 && searchEnabled) {
                    // Case-sensitive substring match on every college name, rebuilt on each edit;
                    // typing "大学" lists every name that contains it, in AppConfig.colleges order.
                    searchRecycler.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    for (int i = 0; i < AppConfig.colleges.size(); i++) {
                        if (AppConfig.colleges.get(i).getName().contains(collegeInput.getText().toString())) {
                            searchResults.add(AppConfig.colleges.get(i));
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                }else {
                    // Reached for an empty input or a skipped search; the list stays as it was and
                    // searching is turned back on.
                    searchEnabled = true;
                }
            }
        });
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // setText fires the text watcher, which makes the list visible again and resets
                // collegeId, so the list is hidden only after this call; submitTest later finds
                // the id again by exact name.
                collegeInput.setText(searchResults.get(position).getName());
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getCurrentFocus() is expected to return the focused input here, since the tap
                // follows typing in collegeInput.
                inputMethodManager.hideSoftInputFromWindow(AcceptanceRateActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                searchRecycler.setVisibility(View.GONE);
            }
        });
        // The notice card view is inflated once; its title, content and buttons are passed into
        // submitTest so every response reuses the same views.
        View cardWindowView = LayoutInflater.from(context).inflate(R.layout.cooperation_card_window, null);
        TextView title = cardWindowView.findViewById(R.id.title);
        TextView enter = cardWindowView.findViewById(R.id.enter);
        ImageView close = cardWindowView.findViewById(R.id.close);
        TextView content = cardWindowView.findViewById(R.id.content);
        testButton.setOnClickListener(view -> submitTest(title, content, cardWindowView, enter, close, view));
    }

    /**
     * Only the suggestion list is hidden; no request or selection changes.
     */
    private void onOutsideClick(View view) {
        searchRecycler.setVisibility(View.GONE);
    }

    private void onExitClick(View view) {
        // Same branching as the back key in onKeyDown, so both ways out behave alike.
        if (TextUtils.isEmpty(message)) {
            finish();
        }else {
            startActivity(new Intent(AcceptanceRateActivity.this, MainActivity.class));
            finish();
        }
    }

    private void onBenClick(View view) {
        // The label shows the button's text, while the code "ben" is what is sent as edu_level.
        eduLevel = "ben";
        educationText.setText(benButton.getText().toString());
        // educationPopup is always set when this runs, because benButton is reachable only inside
        // the popup opened by showEducationPopup.
        educationPopup.dismiss();
    }

    private void onZhuanClick(View view) {
        eduLevel = "zhuan";
        educationText.setText(zhuanButton.getText().toString());
        educationPopup.dismiss();
    }

    private void showEducationPopup(View view) {
        // Returns early when ClickUtil.isFastClick reports a rapid repeat tap, so a double tap
        // does not open a second popup.
        if (ClickUtil.isFastClick(view)) {
            return;
        }
        educationPopup = new PopupWindow(educationView);
        educationPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        educationPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        educationPopup.setBackgroundDrawable(null);
        educationPopup.setOutsideTouchable(true);
        educationPopup.setTouchable(true);
        // Focusable with outside touch enabled lets a tap outside close the popup, which fires the
        // dismiss listener below.
        educationPopup.setFocusable(true);
        educationPopup.showAsDropDown(educationText, 0, 0, Gravity.BOTTOM);
        educationArrow.setImageResource(R.mipmap.new_arrow_up);
        // Whatever closes the popup, an option tap or a touch outside, the arrow goes back to
        // pointing down.
        educationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                educationArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }

    private void showSubjectPopup(View view) {
        if (ClickUtil.isFastClick(view)) {
            return;
        }
        // Same steps as showEducationPopup; the subject buttons it shows are those left visible by
        // loadExaminationModes.
        subjectPopup = new PopupWindow(subjectView);
        subjectPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        subjectPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        subjectPopup.setBackgroundDrawable(null);
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.setTouchable(true);
        subjectPopup.setFocusable(true);
        subjectPopup.showAsDropDown(subjectText, 0, 0, Gravity.BOTTOM);
        subjectArrow.setImageResource(R.mipmap.new_arrow_up);
        subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                subjectArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }

    private void onWenClick(View view) {
        // No code is kept for the subject: the visible label text itself is sent later as
        // "subjects".
        subjectText.setText(wenButton.getText().toString());
        subjectPopup.dismiss();
    }

    private void onLiClick(View view) {
        subjectText.setText(liButton.getText().toString());
        subjectPopup.dismiss();
    }

    private void onZongClick(View view) {
        subjectText.setText(zongButton.getText().toString());
        subjectPopup.dismiss();
    }

    private void submitTest(TextView title, TextView content, View cardWindowView,
                            TextView enter, ImageView close, View view) {
        // Exact name match over all colleges, so a name typed fully by hand resolves without a
        // pick; if several entries share the name, the last one's id is kept, and with no match
        // collegeId keeps its current value.
        for (int i = 0; i < AppConfig.colleges.size(); i++) {
            if (AppConfig.colleges.get(i).getName().equals(collegeInput.getText().toString())) {
                collegeId = AppConfig.colleges.get(i).getId();
            }
        }
        // Checks run in this order and only the first failure is shown; collegeId is checked last
        // so that an empty field gets its own message first.
        if (TextUtils.isEmpty(scoreInput.getText().toString())) {
            Toast.makeText(AcceptanceRateActivity.this, "请填写成绩", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(collegeInput.getText().toString())) {
            Toast.makeText(AcceptanceRateActivity.this, "请输入学校", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(subjectText.getText().toString())) {
            Toast.makeText(AcceptanceRateActivity.this, "请选择科目", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(educationText.getText().toString())) {
            Toast.makeText(AcceptanceRateActivity.this, "请选择学历", Toast.LENGTH_SHORT).show();
        } else if (collegeId == 0) {
            Toast.makeText(AcceptanceRateActivity.this, "请输入正确的大学", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("college_id",collegeId);
            // The score is trimmed and sent as a string; subjects and edu_level go as built by the
            // popup handlers.
            map.put("score", scoreInput.getText().toString().trim());
            map.put("subjects", subjectText.getText().toString());
            map.put("orderBy","desc");
            map.put("edu_level", eduLevel);
            apiService.testAcceptance(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TestInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull TestInfo testInfo) {
                            // Code 0 shows the returned message on the notice card instead of
                            // opening a result page; any other code opens the result page.
                            if (testInfo.getData().getCode() == 0) {
                                title.setText("温馨提示");
                                content.setText(testInfo.getData().getMsg());
                                // A new PopupWindow is built on every response, but
                                // cardWindowView is the single view inflated in initListeners,
                                // so the title, content and buttons are reused and their listeners
                                // are reassigned each time.
                                PopupWindow card_popup = new PopupWindow(cardWindowView);
                                card_popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                card_popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                card_popup.setBackgroundDrawable(null);
                                card_popup.setOutsideTouchable(false);
                                card_popup.showAtLocation(testButton, Gravity.CENTER, 0, 0);
                                // Listeners are set again on each response because the card views
                                // are shared; close dismisses only the popup built in this call.
                                enter.setOnClickListener(view -> openVipActivity(view));
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        card_popup.dismiss();
                                    }
                                });
                            } else {
                                // The college id is passed along with the result so the result
                                // page gets the same college that was asked about.
                                startActivity(new Intent(AcceptanceRateActivity.this, AcceptanceResultActivity.class)
                                        .putExtra("data",(Serializable) testInfo.getData().getResult()).putExtra("college_id", collegeId));
                            }
                        }
                        private void openVipActivity(View view) {
                            startActivity(new Intent(AcceptanceRateActivity.this, VipActivity.class));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failed request is only logged; the user gets no toast and the form
                            // is left as it was.
                            Log.e(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Requests the first page of followed colleges, 15 per page; later pages are not requested
     * here.
     */
    public final void loadFollowColleges() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("likable_type", "college");
        params.put("page", 1);
        params.put("perPage", 15);
        apiService.getFollowList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowCollegeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        
                    }

                    @Override
                    public void onNext(@NonNull FollowCollegeBean followCollegeBean) {
                        // Clears and refills the same list object given to followAdapter in
                        // initViews, then refreshes, so the adapter sees the new rows without
                        // being rebuilt.
                        followList.clear();
                        List<FollowCollegeBean.DataBean.ListBean> list = followCollegeBean.getData().getList();
                        followList.addAll(list);
                        followAdapter.refresh();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        
                    }
                });
    }

    /**
     * The result sets which subject buttons the subject popup offers for the current province.
     */
    public final void loadExaminationModes() {
        apiService.getExaminationModes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExaminationBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ExaminationBean examinationBean) {
                        List<ExaminationBean.DataBean.ModesBean> modes = examinationBean.getData().getModes();
                        for (int i = 0; i < modes.size(); i++) {
                            // For the mode whose province code matches AppConfig.provinceCode,
                            // "wen_li" shows the wen and li buttons and hides zong; any other mode
                            // shows only zong. With no match the layout's own visibility stays,
                            // and with several matches the last one wins.
                            if (modes.get(i).getProvince_code() == AppConfig.provinceCode) {
                                if (!modes.get(i).getMode().equals("wen_li")) {
                                    wenButton.setVisibility(View.GONE);
                                    liButton.setVisibility(View.GONE);
                                    zongButton.setVisibility(View.VISIBLE);
                                } else {
                                    wenButton.setVisibility(View.VISIBLE);
                                    liButton.setVisibility(View.VISIBLE);
                                    zongButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics session covers only the
        // time this screen is in front.
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key except back goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (TextUtils.isEmpty(message)) {
            finish();
        }else {
            startActivity(new Intent(AcceptanceRateActivity.this, MainActivity.class));
            finish();
        }
        // Back is fully handled above and super is not called, so the default back action never
        // runs as well.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

/*
 * Shows a college's enrollment plans and admission rate for the chosen education levels, and lets
 * the user filter, sort and save a major selection. onCreate wires the views, shows the loading
 * dialog, reads the college id, pass level and education levels, then calls loadPlans. The search
 * box and the sort popup change majorName, order and orderBy, clear plans and call loadPlans
 * again. Each response redraws the rate ring and the yearly counts and appends plans to the list
 * the adapter was built on. Saving writes AppConfig.volunteerMajors to shared preferences as JSON,
 * and clearing empties that same collection.
 */
package com.hb.gaokao.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hb.gaokao.CustomView.CircleProgress;
import com.hb.gaokao.Info.MajorInfoBean;
import com.hb.gaokao.R;

import observer.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.AppConfig;

import api.ApiService;

import util.LoadingDialog;
import util.RetrofitClient;
import utils.StatusBarUtil;

import adapter.MajorInfoAdapter;

public class MajorInfoActivity extends Activity {

    public static final String LOG_TAG = "MajorInfoActivity";
    public CircleProgress progressView;
    public TextView progressTitleView, typeView,
            collegeNameView, firstYearCountView,
            secondYearCountView, thirdYearCountView,searchButton;
    /**
     * passLevel picks the type label in onCreate, and collegeId is sent as college_id on each
     * query; both default to 0 when the extra is missing.
     */
    public int passLevel, collegeId;
    public RecyclerView recyclerView;
    public MajorInfoAdapter adapter;
    /**
     * Shared with the adapter from initView and only changed in place with clear and addAll, so
     * the adapter always sees the current rows.
     */
    public List<MajorInfoBean.DataBean.PlansBean> plans = new ArrayList<>();
    /**
     * Optional hook set through setCallback and run from onDestroy; while it is null, nothing is
     * notified.
     */
    public Destroyable callback;
    public ImageView arrowView;
    public PopupWindow sortPopup;
    public View sortView;
    /**
     * Query state sent with every loadPlans call; empty strings ask for the server's default order
     * and no major filter.
     */
    public String order = "", orderBy = "", majorName = "";
    public LinearLayout searchLayout, sortLayout, contentLayout;
    public EditText majorInput;
    public TextView defaultSortView, scoreHighView, scoreLowView, recommendHighView, recommendLowView,
            numHighView, numLowView,sortTitleView;
    public LoadingDialog loadingDialog;
    public View closeView;
    public TextView commitView,clearView;


    /**
     * Keeps the current order and orderBy, so results come back in the sort last picked. plans is
     * cleared first so the response replaces the old rows instead of adding to them.
     */
    private void search(View view) {
        Toast.makeText(this, "搜索", Toast.LENGTH_SHORT).show();
        majorName = majorInput.getText().toString();
        plans.clear();
        loadingDialog.show();
        loadPlans();
    }

    public void setCallback(Destroyable callback) {
        this.callback = callback;
    }

    public interface Destroyable {
        void destroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_info);
        initView();
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Intent intent = getIntent();
        collegeId = intent.getIntExtra("id", 0);
        passLevel = intent.getIntExtra("passLevel", 0);
        // Must be set before loadPlans runs, since the query loop reads its size.
        educationLevels = (List<Integer>) intent.getSerializableExtra("education");
        // Values other than 1, 2 and 3 leave the type label as the layout defines it.
        switch (passLevel) {
            case 1:
                typeView.setText("冲刺型");
                break;
            case 2:
                typeView.setText("稳妥型");
                break;
            case 3:
                typeView.setText("保底型");
                break;
        }
        loadPlans();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.destroy();
        }
    }

    public final void bindListeners() {
        searchButton.setOnClickListener(this::search);
        sortLayout.setOnClickListener(this::showSortPopup);
        defaultSortView.setOnClickListener(this::sortDefault);
        scoreHighView.setOnClickListener(this::sortScoreHigh);
        scoreLowView.setOnClickListener(this::sortScoreLow);
        recommendHighView.setOnClickListener(this::sortRecommendHigh);
        recommendLowView.setOnClickListener(this::sortRecommendLow);
        numHighView.setOnClickListener(this::sortNumHigh);
        numLowView.setOnClickListener(this::sortNumLow);
        closeView.setOnClickListener(this::onBackClick);
        commitView.setOnClickListener(this::saveVolunteerMajor);
        clearView.setOnClickListener(this::clearSelectedMajors);
    }

    public final void loadPlans() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("college_id",collegeId);
        map.put("major_name",majorName);
        map.put("order",order);
        map.put("orderBy",orderBy);
        // Each level becomes its own indexed key: levels [1, 3] give eduLevels[0]=1 and
        // eduLevels[1]=3.
        for (int i = 0;i<educationLevels.size();i++) {
            map.put("eduLevels[" + i + "]",educationLevels.get(i));
        }
        RetrofitClient.getRetrofit("https://api.volunteer-service.example/").create(ApiService.class)
                .getMajorInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MajorInfoBean>() {
                    // No disposable is kept here; this class extends Activity directly rather than
                    // BaseActivity.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MajorInfoBean majorInfoBean) {
                        // This local list shadows the plans field, which is why the append below
                        // names MajorInfoActivity.this.plans.
                        List<MajorInfoBean.DataBean.PlansBean> plans = majorInfoBean.getData().getPlans();
                        MajorInfoBean.DataBean.BaseBean base = majorInfoBean.getData().getBase();
                        // The same rate value drives both the ring and its label, so 65 shows as
                        // 65%.
                        progressView.setProgress(base.getRote());
                        progressTitleView.setText(base.getRote() + "%");
                        List<MajorInfoBean.DataBean.BaseBean.TotalNumYearBean> totalNumYear = base.getTotalNumYear();
                        Log.e(LOG_TAG, "onNext: "+plans.size());
                        // Yearly counts by list size. With 0, all three rows are hidden. With 1,
                        // the first is filled and the others hidden. With 2, two are filled and
                        // the third hidden. With 3 or more, all three are filled and the rest are
                        // ignored.
                        if (totalNumYear.size() == 0) {
                            firstYearCountView.setVisibility(View.GONE);
                            secondYearCountView.setVisibility(View.GONE);
                            thirdYearCountView.setVisibility(View.GONE);
                        } else if (totalNumYear.size() == 2) {
                            thirdYearCountView.setVisibility(View.GONE);
                            firstYearCountView.setText(totalNumYear.get(0).getYear() + "年招生：" + totalNumYear.get(0).getTotalNum());
                            secondYearCountView.setText(totalNumYear.get(1).getYear() + "年招生：" + totalNumYear.get(1).getTotalNum());
                        } else if (totalNumYear.size() == 1) {
                            firstYearCountView.setText(totalNumYear.get(0).getYear() + "年招生：" + totalNumYear.get(0).getTotalNum());
                            secondYearCountView.setVisibility(View.GONE);
                            thirdYearCountView.setVisibility(View.GONE);
                        } else {
                            firstYearCountView.setText(totalNumYear.get(0).getYear() + "年招生：" + totalNumYear.get(0).getTotalNum());
                            secondYearCountView.setText(totalNumYear.get(1).getYear() + "年招生：" + totalNumYear.get(1).getTotalNum());
                            thirdYearCountView.setText(totalNumYear.get(2).getYear() + "年招生：" + totalNumYear.get(2).getTotalNum());
                        }
                        // An empty result still refreshes the adapter so the rows cleared by the
                        // caller disappear, and closes the dialog before returning; the college
                        // name is left as it was.
                        if (plans.size() == 0) {
                            Toast.makeText(MajorInfoActivity.this, "没有此专业", Toast.LENGTH_SHORT).show();
                            adapter.refresh();
                            loadingDialog.dismiss();
                            return;
                        }
                        collegeNameView.setText(plans.get(0).getCollege_name());
                        MajorInfoActivity.this.plans.addAll(plans);
                        adapter.refresh();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(LOG_TAG, "onError: " + e.getMessage());
                        // The dialog is closed on failure as well, so it does not stay up once a
                        // request has ended.
                        loadingDialog.dismiss();
                        Toast.makeText(MajorInfoActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("ResourceType")
    public final void initView() {
        progressView = findViewById(R.id.progress);
        progressTitleView = findViewById(R.id.progress_title);
        typeView = findViewById(R.id.type);
        collegeNameView = findViewById(R.id.college_name);
        firstYearCountView = findViewById(R.id.count1);
        secondYearCountView = findViewById(R.id.count2);
        thirdYearCountView = findViewById(R.id.count3);
        majorInput = findViewById(R.id.input_major);
        searchButton = findViewById(R.id.search);
        searchLayout = findViewById(R.id.search_ll);
        sortLayout = findViewById(R.id.sort);
        contentLayout = findViewById(R.id.ll);
        arrowView = findViewById(R.id.arrow);
        recyclerView = findViewById(R.id.recyclerView);
        // Inflated without a parent because it is only shown inside the sort popup, so its option
        // views are looked up on sortView and not through the activity's findViewById.
        sortView = getLayoutInflater().inflate(R.layout.major_sort_view, null);
        defaultSortView = sortView.findViewById(R.id.default_sort);
        scoreHighView = sortView.findViewById(R.id.score_high);
        scoreLowView = sortView.findViewById(R.id.score_low);
        recommendHighView = sortView.findViewById(R.id.sort_xyh);
        recommendLowView = sortView.findViewById(R.id.sort_rk);
        numHighView = sortView.findViewById(R.id.sort_qs);
        numLowView = sortView.findViewById(R.id.sort_us);
        sortTitleView = findViewById(R.id.sort_title);
        closeView = findViewById(R.id.view);
        commitView = findViewById(R.id.commit);
        clearView = findViewById(R.id.clear);
        progressView.setProgColor(R.color.major_check_progress_background);
        progressView.setBackColor(R.color.major_progress_background);
        progressView.setBackWidth(10);
        progressView.setProgWidth(10);
        adapter = new MajorInfoAdapter(this, plans);
        recyclerView.setAdapter(adapter);
        // The shared pool holds at most one spare view of type 0 and none of type 1, so a type-1
        // row leaving the cache is dropped rather than rebound for another position.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 1);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onBackClick(View view) {
        finish();
    }


    private void showSortPopup(View view) {
        // A new popup is built on each tap around the same sortView. It is focusable and
        // outside-touchable, so a tap outside dismisses it, and the listener below then turns the
        // arrow back down.
        sortPopup = new PopupWindow(sortView);
        sortPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setBackgroundDrawable(null);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.showAsDropDown(sortLayout, 0, 0, Gravity.BOTTOM);
        arrowView.setImageResource(R.mipmap.new_arrow_up);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowView.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }

    public List<Integer> educationLevels;

    /**
     * Every sort handler sets its order and orderBy pair, clears plans, shows the dialog, reloads,
     * closes the popup and copies the chosen option's text into the sort title. sortPopup is
     * non-null here because these options sit in sortView, which is only on screen through
     * showSortPopup.
     */
    private void sortDefault(View view) {
        order = "";
        orderBy = "";
        plans.clear();
        loadingDialog.show();
        loadPlans();
        sortPopup.dismiss();
        sortTitleView.setText(defaultSortView.getText().toString());
    }

    /**
     * The pairs used are score, recommend_score and num, each with desc or asc; majorName from the
     * last search is kept.
     */
    private void sortScoreHigh(View view) {
        order = "score";
        orderBy = "desc";
        plans.clear();
        loadingDialog.show();
        loadPlans();
        sortPopup.dismiss();
        sortTitleView.setText(scoreHighView.getText().toString());
    }

    private void sortScoreLow(View view) {
        order = "score";
        orderBy = "asc";
        plans.clear();
        loadingDialog.show();
        loadPlans();
        sortPopup.dismiss();
        sortTitleView.setText(scoreLowView.getText().toString());
    }

    private void sortRecommendHigh(View view) {
        order = "recommend_score";
        orderBy = "desc";
        plans.clear();
        loadingDialog.show();
        loadPlans();
        sortPopup.dismiss();
        sortTitleView.setText(recommendHighView.getText().toString());
    }

    private void sortRecommendLow(View view) {
        order = "recommend_score";
        orderBy = "asc";
        plans.clear();
        loadingDialog.show();
        loadPlans();
        sortPopup.dismiss();
        sortTitleView.setText(recommendLowView.getText().toString());
    }

    private void sortNumHigh(View view) {
        order = "num";
        orderBy = "desc";
        plans.clear();
        loadingDialog.show();
        loadPlans();
        sortPopup.dismiss();
        sortTitleView.setText(numHighView.getText().toString());
    }

    private void sortNumLow(View view) {
        order = "num";
        orderBy = "asc";
        plans.clear();
        loadingDialog.show();
        loadPlans();
        sortPopup.dismiss();
        sortTitleView.setText(numLowView.getText().toString());
    }

    private void saveVolunteerMajor(View view) {
        // The selection lives in the static AppConfig.volunteerMajors; an empty selection only
        // shows a toast and the screen stays open.
        if (AppConfig.volunteerMajors.size() == 0) {
            Toast.makeText(MajorInfoActivity.this,"您还未选择专业",Toast.LENGTH_SHORT).show();
        } else {
            // Gson turns the whole collection into one JSON string stored under "volunteer_major",
            // and commit writes it synchronously before finish runs. InspectionReportActivity's
            // check path later overwrites this key with an empty string.
            String json = new Gson().toJson(AppConfig.volunteerMajors);
            SharedPreferences sp = getSharedPreferences("volunteer_major",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("volunteer_major", json).commit();
            Toast.makeText(MajorInfoActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void clearSelectedMajors(View view) {
        // Only the in-memory selection is cleared; anything already saved to preferences stays
        // until the next save.
        AppConfig.volunteerMajors.clear();
        adapter.refresh();
    }
}

/*
 * Shows a province's batch line table, filtered by a province, a year and a subject picked from
 * three drop-down popups. Loading starts with a config request for the current province code. Its
 * response fills the year and subject lists and sets the year and subject labels to their first
 * entries. A second request then fetches the lines for the province code plus the year and subject
 * label texts, so the labels hold the selected state that getBatchLineInfo reads.
 * getBatchLineConfig must run first because it creates the networkService that getBatchLineInfo
 * uses, and every request is preceded by showing loadingDialog.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Info.BatchLineConfigBean;
import com.hb.gaokao.Info.BatchLineInfo;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import observer.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;

import api.ApiService;

import config.AppConfig;

import util.RetrofitClient;

import utils.StatusBarUtil;

import adapter.YearAdapter;
import adapter.BatchLineAdapter;
import adapter.ChoiceAdapter;

public class BatchLineActivity extends BaseActivity {

    public static final String TAG = "BatchLineActivity";
    public ImageView exit;
    public LinearLayout chooseCity, chooseYear, chooseSubject;
    public TextView cityName, yearName, subjectName;
    public ImageView arrows1, arrows2, arrows3;
    public RecyclerView recyclerView;
    public View cityView, yearView, subjectView;
    public RecyclerView cityRecycler, yearRecycler, subjectRecycler;
    public ChoiceAdapter cityAdapter, subjectAdapter;
    public YearAdapter yearAdapter;
    public PopupWindow cityPopup, yearPopup, subjectPopup;
    public BatchLineAdapter batchLineAdapter;
    public util.LoadingDialog loadingDialog;
    /**
     * Value of the intent extra "message"; it decides whether leaving the screen only finishes or
     * also opens MainActivity.
     */
    public String message;

    /**
     * Province sent with both requests; starts as AppConfig.provinceCode and changes only when a
     * chosen province name matches an AppConfig.provinces entry.
     */
    public int provinceCode;

    /**
     * Backing lists for the popup and line adapters; they are cleared and refilled in place,
     * followed by notifyDataSetChanged, rather than reassigned.
     */
    public List<String> provinceNames = new ArrayList<>();
    public List<Integer> years = new ArrayList<>();
    public List<String> subjects = new ArrayList<>();
    public List<BatchLineInfo.DataBean.ConfigsBean.LinesBean> lines = new ArrayList<>();
    /**
     * Latest config response for the selected province; the year listener reads it to rebuild
     * subjects, so it is null until the first config response arrives.
     */
    public List<BatchLineConfigBean.DataBean.ConfigsBean> configs;

    /**
     * Created in getBatchLineConfig and reused by getBatchLineInfo.
     */
    public ApiService networkService ;

    public TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_line);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        message = getIntent().getStringExtra("message");
        loadingDialog = new util.LoadingDialog(this);
        // Shown before the first config request; the config or line request that follows dismisses
        // it on success, on an empty config or on error.
        loadingDialog.show();
        // initView runs before the request so the labels and adapters exist when the response
        // writes to them.
        initView();
        provinceCode = AppConfig.provinceCode;
        getBatchLineConfig(provinceCode);
    }



    //初始化所有组件
    public final void initView() {
        exit = findViewById(R.id.exit);
        chooseCity = findViewById(R.id.choose_city);
        cityName = findViewById(R.id.city_name);
        arrows1 = findViewById(R.id.arrows1);
        chooseYear = findViewById(R.id.choose_year);
        yearName = findViewById(R.id.year_name);
        arrows2 = findViewById(R.id.arrows2);
        chooseSubject = findViewById(R.id.choose_subject);
        subjectName = findViewById(R.id.subject_name);
        arrows3 = findViewById(R.id.arrows3);
        recyclerView = findViewById(R.id.recyclerView);
        title = findViewById(R.id.title);
        cityName.setText(AppConfig.provinceName);
        // The three popups share one layout but each is inflated separately, since one view can
        // have only one parent and each popup needs its own RecyclerView.
        cityView = LayoutInflater.from(this).inflate(R.layout.page_num_view, null);
        cityRecycler = cityView.findViewById(R.id.page_num_recycler);
        yearView = LayoutInflater.from(this).inflate(R.layout.page_num_view, null);
        yearRecycler = yearView.findViewById(R.id.page_num_recycler);
        subjectView = LayoutInflater.from(this).inflate(R.layout.page_num_view, null);
        subjectRecycler = subjectView.findViewById(R.id.page_num_recycler);
        //添加省份名称
        for(int i=0;i<AppConfig.provinces.size();i++) {
            provinceNames.add(AppConfig.provinces.get(i).getProvince_name());
        }
        cityAdapter = new ChoiceAdapter(this,provinceNames,"");
        cityRecycler.setAdapter(cityAdapter);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The cast holds because years is created as an ArrayList.
        yearAdapter = new YearAdapter(this, (ArrayList<Integer>) years, "year");
        yearRecycler.setAdapter(yearAdapter);
        yearRecycler.setLayoutManager(new LinearLayoutManager(this));
        subjectAdapter = new ChoiceAdapter(this, subjects, "");
        subjectRecycler.setAdapter(subjectAdapter);
        subjectRecycler.setLayoutManager(new LinearLayoutManager(this));
        batchLineAdapter = new BatchLineAdapter(this, lines);
        recyclerView.setAdapter(batchLineAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setButtonClick();
    }

    //设置所有按钮对应的点击事件
    public final void setButtonClick() {
        exit.setOnClickListener(this::onExitClick);
        // Choosing a subject changes only the subject label, then refetches lines for the
        // unchanged province and year.
        subjectAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String subject) {
                subjectName.setText(subject);
                loadingDialog.show();
                getBatchLineInfo();
                // Dismisses the popup that showSubjectPopup stored when it opened the list.
                subjectPopup.dismiss();
            }
        });
        yearAdapter.setOnYearSelectedListener(new YearAdapter.OnYearSelectedListener() {
            @Override
            public void onYearSelected(int year) {
                yearName.setText(year+"");
                // Rebuilds subjects from the config entries whose year matches. Example: with
                // configs for 2021 (courses A, B) and 2020 (course C), choosing 2021 yields [A, B]
                // and the subject label becomes A.
                subjects.clear();
                for(int i=0;i<configs.size();i++) {
                    if(configs.get(i).getYear() == year) {
                        for (int j = 0; j < configs.get(i).getCourses().size(); j++) {
                            subjects.add(configs.get(i).getCourses().get(j).getCourse());
                        }
                    }
                }
                // Title is the province label followed by the year and 年, for example the province
                // text plus "2021年".
                title.setText(cityName.getText().toString() + yearName.getText().toString() + "年");
                subjectName.setText(subjects.get(0));
                yearPopup.dismiss();
                loadingDialog.show();
                subjectAdapter.notifyDataSetChanged();
                //展示批次线信息
                getBatchLineInfo();
            }
        });
        cityAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String province) {
                cityName.setText(province);
                // Scans every province; if no name matches, provinceCode keeps its previous value,
                // and if names repeat, the last match wins.
                for(int i=0;i<AppConfig.provinces.size();i++) {
                    if(province.equals(AppConfig.provinces.get(i).getProvince_name())) {
                        provinceCode = AppConfig.provinces.get(i).getProvince_code();
                    }
                }
                loadingDialog.show();
                // Reloads the config, which resets year and subject to the new province's first
                // entries before lines are fetched.
                getBatchLineConfig(provinceCode);
                cityPopup.dismiss();
            }
        });

        //选择省市的点击事件
        chooseCity.setOnClickListener(this::showCityPopup);
        //选择年份的点击事件
        chooseYear.setOnClickListener(this::showYearPopup);
        //选择科目的点击事件
        chooseSubject.setOnClickListener(this::showSubjectPopup);
    }

    private void showCityPopup(View v) {
        // Each tap builds a new PopupWindow around the same cityView. Focusable plus
        // outside-touchable lets a tap outside close it, and the dismiss listener turns back down
        // the arrow that points up while it is open.
        cityPopup = new PopupWindow(cityView);
        cityPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setBackgroundDrawable(null);
        cityPopup.setOutsideTouchable(true);
        cityPopup.setTouchable(true);
        cityPopup.setFocusable(true);
        cityPopup.showAsDropDown(chooseCity, 0, 0, Gravity.BOTTOM);
        arrows1.setImageResource(R.mipmap.new_arrow_up);
        cityPopup.setOnDismissListener(() -> arrows1.setImageResource(R.mipmap.new_arrow_down));
    }

    private void showYearPopup(View v) {
        // Same setup as showCityPopup, anchored under the year selector and flipping arrows2.
        yearPopup = new PopupWindow(yearView);
        yearPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setBackgroundDrawable(null);
        yearPopup.setOutsideTouchable(true);
        yearPopup.setTouchable(true);
        yearPopup.setFocusable(true);
        yearPopup.showAsDropDown(chooseYear, 0, 0, Gravity.BOTTOM);
        arrows2.setImageResource(R.mipmap.new_arrow_up);
        yearPopup.setOnDismissListener(() -> arrows2.setImageResource(R.mipmap.new_arrow_down));
    }

    private void showSubjectPopup(View v) {
        // Same setup as showCityPopup, anchored under the subject selector and flipping arrows3.
        subjectPopup = new PopupWindow(subjectView);
        subjectPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        subjectPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        subjectPopup.setBackgroundDrawable(null);
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.setTouchable(true);
        subjectPopup.setFocusable(true);
        subjectPopup.showAsDropDown(chooseSubject, 0, 0, Gravity.BOTTOM);
        arrows3.setImageResource(R.mipmap.new_arrow_up);
        subjectPopup.setOnDismissListener(() -> arrows3.setImageResource(R.mipmap.new_arrow_down));
    }

    public final void getBatchLineConfig(int code) {
        // Emptied before the request so a new response does not append to the previous province's
        // years and subjects.
        years.clear();
        subjects.clear();
        Log.e(TAG, "getBatchLineConfig: " + code);
        networkService = RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);
        // The request runs on the io scheduler and callbacks arrive on the main thread, so onNext
        // and onError can touch views directly.
        networkService.getBatchLineConfig(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BatchLineConfigBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BatchLineConfigBean batchLineConfigBean) {
                        configs = batchLineConfigBean.getData().getConfigs();
                        // A null or empty config list leaves years and subjects empty and keeps the
                        // old labels; the loading dialog shown by the caller is dismissed.
                        if(configs!= null && configs.size()>0) {
                            // Defaults are the first config's year and the first course of the
                            // first config. Example: configs [{2021: A, B}, {2020: C}] give year
                            // label 2021, subject label A, years [2021, 2020] and subjects [A, B].
                            yearName.setText(configs.get(0).getYear() + "");
                            title.setText(cityName.getText().toString() + yearName.getText().toString() + "年");
                            subjectName.setText(configs.get(0).getCourses().get(0).getCourse());
                            for (int i = 0; i < configs.size(); i++) {
                                years.add(configs.get(i).getYear());
                            }
                            for (int i = 0; i < configs.size(); i++) {
                                // Parses back the year label that was just set from
                                // configs.get(0), so only entries with that first year contribute
                                // subjects.
                                if (configs.get(i).getYear() == Integer.parseInt(yearName.getText().toString())) {
                                    for (int j = 0; j < configs.get(i).getCourses().size(); j++) {
                                        subjects.add(configs.get(i).getCourses().get(j).getCourse());
                                    }
                                }
                            }
                            subjectAdapter.notifyDataSetChanged();
                            yearAdapter.notifyDataSetChanged();
                            // The line request reads the labels set above and closes the loading
                            // dialog when it ends.
                            getBatchLineInfo();
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingDialog.dismiss();
                        Toast.makeText(BatchLineActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void getBatchLineInfo() {
        // Parameters come from provinceCode and the current label texts, so the labels must
        // already hold a year and a subject; the year is sent as text, not as an int.
        HashMap<String, Object> map = new HashMap<>();
        //省份
        map.put("province_code", provinceCode);
        //年
        map.put("year", yearName.getText().toString());
        //科目
        map.put("course", subjectName.getText().toString());
        // Relies on networkService having been created by an earlier getBatchLineConfig call.
        networkService.getBatchLineInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BatchLineInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BatchLineInfo batchInfo) {
                        // Replaces the shown lines with those of the response, in the same list
                        // the adapter was built with.
                        lines.clear();
                        List<BatchLineInfo.DataBean.ConfigsBean.LinesBean> linesBean = batchInfo.getData().getConfigs().getLines();
                            lines.addAll(linesBean);
                            batchLineAdapter.notifyDataSetChanged();
                            loadingDialog.dismiss();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the dialog closes and a network-failure toast appears, while
                        // the previously shown lines stay in place.
                        Log.e(TAG, "onError: " + e);
                        loadingDialog.dismiss();
                        Toast.makeText(BatchLineActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onExitClick(View v) {
        // TextUtils.isEmpty treats null and "" alike, so opening the screen without the extra just
        // finishes it.
        if (TextUtils.isEmpty(message)) {
            finish();
        } else {
            startActivity(new Intent(BatchLineActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. It takes the same path as the exit button and returns
        // false instead of passing the event to super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (TextUtils.isEmpty(message)) {
            finish();
        } else {
            startActivity(new Intent(BatchLineActivity.this, MainActivity.class));
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to the Umeng analytics SDK, paired with the onResume call below so it
        // can track time spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counterpart of MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }
}

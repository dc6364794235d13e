/*
 * Runs a lookup screen where the user picks a province, year, course and type, enters a score, and
 * sees two result lists fetched over the network. onCreate binds the views, then loadRankConfig
 * builds the API client and fetches the config tree for the current province. It fills the year,
 * course and type lists from the first year and that year's first course, then fires
 * loadSameScores and loadYfyds. Choosing a year, course or type narrows the pickers below it from
 * configs and reruns both queries, while choosing a province refetches the whole config. The
 * picked values are kept only as text in the picker TextViews, and every query reads them back
 * from there.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.hb.gaokao.Info.MyChooseInfo;
import com.hb.gaokao.Info.RankConfigInfo;
import com.hb.gaokao.Info.SameScoreInfo;
import com.hb.gaokao.Info.YifenYiDuanInfo;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import observer.BaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;

import config.AppConfig;
import api.ApiService;
import utils.ClickUtil;
import util.LoadingDialog;
import util.RetrofitClient;
import utils.StatusBarUtil;

import adapter.ChoiceAdapter;
import adapter.SameScoreAdapter;
import adapter.YearAdapter;
import adapter.YfydAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Views, adapters, popups and backing lists are all fields because the network callbacks and click
 * listeners run later on the main thread and must reach them.
 */
public class RankingActivity extends BaseActivity {

    /**
     * Log tag used by loadRankConfig; the other callbacks pass their own literal tags.
     */
    public static final String TAG = "RankActivity" ;
    public ImageView exitButton;
    public LinearLayout cityLayout;
    public LinearLayout resultLayout;
    public TextView cityName;
    public ImageView cityArrow;
    public LinearLayout yearLayout;
    public TextView yearName;
    public ImageView yearArrow;
    public LinearLayout subjectLayout;
    public TextView subjectName;
    public ImageView subjectArrow;
    public EditText scoreInput;
    public ImageView deleteButton;
    public TextView searchButton;
    public RecyclerView sameScoreRecycler;
    public RecyclerView recyclerView;
    public TextView bestRecommend;
    public TextView titleText;
    public RecyclerView moreRecycler;
    public PopupWindow cityPopup;
    public View cityPopupView;
    public RecyclerView cityRecycler;
    public ChoiceAdapter cityAdapter;
    /**
     * Filled once in initViews from AppConfig.provinces in the same order, and backs the province
     * popup.
     */
    public List<String> provinceNames = new ArrayList<>();
    /**
     * One entry per config in response order, cleared and refilled on each config response. It
     * must stay an ArrayList because initViews casts it to one.
     */
    public List<Integer> years = new ArrayList<>();
    public RecyclerView yearRecycler;
    public View yearPopupView;
    public PopupWindow yearPopup;
    public YearAdapter yearAdapter;
    public ChoiceAdapter subjectAdapter;
    /**
     * Course names for the currently picked year only; rebuilt when the config arrives or a year
     * is chosen.
     */
    public List<String> courses = new ArrayList<>();
    public RecyclerView subjectRecycler;
    public View subjectPopupView;
    public PopupWindow subjectPopup;
    /**
     * Config tree from the latest getRankConfig response; null until the first response, and read
     * by the year and course listeners.
     */
    public List<RankConfigInfo.DataBean.ConfigsBean> configs;
    public TextView chongchiCount;
    public TextView wentuoCount;
    public TextView baodiCount;
    /**
     * Null until loadRankConfig assigns it; every request method depends on it.
     */
    public ApiService apiService;
    public TextView chongchiTitle;
    public TextView wentuoTitle;
    public TextView baodiTitle;
    public TextView bzNameText;
    public ImageView bzArrow;
    public LinearLayout bzTypeLayout;
    /**
     * Types for the picked year and course; entry 0 becomes the default type each time the list is
     * rebuilt.
     */
    public List<String> bzTypes = new ArrayList<>();
    public RecyclerView bzTypeRecycler;
    public View bzPopupView;
    public PopupWindow bzPopup;
    public ChoiceAdapter bzTypeAdapter;
    public SameScoreAdapter sameScoreAdapter;
    public List<SameScoreInfo.DataBean.SameScoresBean> sameScores = new ArrayList<>();
    public YfydAdapter yfydAdapter;
    public List<YifenYiDuanInfo.DataBean.YfydsBean> yfydList = new ArrayList<>();
    /**
     * Created in setListeners, shown only by onSearchClick, and dismissed only by loadSameScores'
     * callbacks.
     */
    public LoadingDialog loadingDialog;
    public TextView passLevelText;
    /**
     * Starts from AppConfig in onCreate and is replaced on a province choice. It is sent with
     * every query, and picks are never written back to AppConfig.
     */
    public int provinceCode;
    public String provinceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        provinceCode = AppConfig.provinceCode;
        provinceName = AppConfig.provinceName;
        // Must run first: it creates the adapters and loadingDialog that loadRankConfig's
        // callbacks and listeners use.
        initViews();
        // loadRankConfig assigns apiService synchronously before subscribing, so loadPassLevel on
        // the next line finds a client; with the two calls swapped, getMyChoose would be called on
        // a null field.
        loadRankConfig();
        loadPassLevel();

    }

    /**
     * Fetches the user's level summary and writes the first three entries into the three
     * title/count rows. It runs once from onCreate and is not rerun when the province changes.
     */
    public final void loadPassLevel() {
        apiService.getMyChoose()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyChooseInfo>() {
                    @Override
                    public void onNext(@NonNull MyChooseInfo myChooseInfo) {
                        List<MyChooseInfo.DataBean.PassLevelBean> passLevel = myChooseInfo.getData().getPassLevel();
                        // With fewer than three entries, all three rows keep whatever text they
                        // already show.
                        if (passLevel == null || passLevel.size() < 3) {
                            return;
                        }
                        // Entries are mapped by position, so index 0, 1 and 2 fill the first,
                        // second and third rows, and any further entries are ignored.
                        chongchiTitle.setText(passLevel.get(0).getLevelName());
                        chongchiCount.setText(passLevel.get(0).getCount() + "");

                        wentuoTitle.setText(passLevel.get(1).getLevelName());
                        wentuoCount.setText(passLevel.get(1).getCount() + "");

                        baodiTitle.setText(passLevel.get(2).getLevelName());
                        baodiCount.setText(passLevel.get(2).getCount() + "");
                    }

                    // Failures are swallowed here: no log or message is shown, and the rows keep
                    // their previous text.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    /**
     * Fetches the config tree for provinceCode and resets the year, course and type pickers from
     * it, then reruns both result queries. It also runs after each province choice.
     */
    public final void loadRankConfig() {
        // A new client is built on every call, including each province change, and replaces the
        // field.
        apiService = RetrofitClient
                .getRetrofit("https://api.console.example/")
                .create(ApiService.class);
        apiService.getRankConfig(provinceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RankConfigInfo>() {
                    @Override
                    public void onNext(@NonNull RankConfigInfo rankConfigInfo) {
                        // Emptied before the response is read so that no entries from a previous
                        // province survive.
                        years.clear();
                        courses.clear();
                        bzTypes.clear();
                        configs = rankConfigInfo.getData().getConfigs();
                        // With no configs, the adapters show empty lists but the picker texts keep
                        // their old values, and both queries still fire with that old text.
                        if (configs == null || configs.size() == 0) {
                            subjectAdapter.notifyDataSetChanged();
                            yearAdapter.notifyDataSetChanged();
                            bzTypeAdapter.notifyDataSetChanged();
                            loadSameScores();
                            loadYfyds();
                            return;
                        }
                        // Defaults are the first config's year and its first course, so response
                        // order decides what is preselected.
                        yearName.setText(configs.get(0).getYear() + "");
                        subjectName.setText(configs.get(0).getCourses().get(0).getCourse());

                        for (int i = 0; i < configs.size(); i++) {
                            years.add(configs.get(i).getYear());
                            Log.e(TAG, "onNext: " + configs.get(i).getYear());
                        }
                        // Reads the year back from yearName, which was set two steps above. Every
                        // config with that year contributes its courses, so two configs for the
                        // same year would add each course twice.
                        for (int i = 0; i < configs.size(); i++) {
                            if (configs.get(i).getYear() == Integer.parseInt(yearName.getText().toString())){
                                for (int j = 0; j < configs.get(i).getCourses().size(); j++) {
                                    courses.add(configs.get(i).getCourses().get(j).getCourse());
                                }
                            }
                        }
                        // For example, if the matching year has courses X and Y and subjectName
                        // holds X, only X's types are added, in their listed order.
                        for (int i = 0; i < configs.size(); i++) {
                            if (configs.get(i).getYear() == Integer.parseInt(yearName.getText().toString())){
                                for (int j = 0; j < configs.get(i).getCourses().size(); j++) {
                                    if (configs.get(i).getCourses().get(j).getCourse().equals(subjectName.getText().toString())) {
                                        for (int k = 0; k < configs.get(i).getCourses().get(j).getBzTypes().size(); k++) {
                                            bzTypes.add(configs.get(i).getCourses().get(j).getBzTypes().get(k));

                                        }
                                    }

                                }
                            }
                        }
                        // The first type becomes the default; the title joins province, year,
                        // course and type with dashes.
                        bzNameText.setText(bzTypes.get(0));
                        titleText.setText(provinceName + "-" + configs.get(0).getYear() + "年-" + configs.get(0).getCourses().get(0).getCourse() + "-" +
                                bzNameText.getText().toString());
                        subjectAdapter.notifyDataSetChanged();
                        yearAdapter.notifyDataSetChanged();
                        bzTypeAdapter.notifyDataSetChanged();
                        // The queries run last, after every picker text has been set, because they
                        // read their parameters from those TextViews.
                        loadSameScores();
                        loadYfyds();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged; the pickers keep their earlier contents.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * Queries matching rows using the picked year, course and type plus the typed score. The first
     * three values and the score are trimmed, but the type text is sent as shown.
     */
    public final void loadSameScores() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("provinceCode", provinceCode);
        map.put("year", yearName.getText().toString().trim());
        map.put("course", subjectName.getText().toString().trim());
        map.put("score", scoreInput.getText().toString().trim());
        map.put("bzType", bzNameText.getText().toString());
        apiService.getSameScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SameScoreInfo>() {
                    @Override
                    public void onNext(@NonNull SameScoreInfo sameScoreInfo) {
                        // Cleared only when a response arrives, so the list keeps its old rows
                        // while a request is pending.
                        sameScores.clear();
                        List<SameScoreInfo.DataBean.SameScoresBean> scoresBeans = sameScoreInfo.getData().getSameScores();
                        sameScoreInfo.getData().getSameWcs();
                        sameScores.addAll(scoresBeans);
                        sameScoreAdapter.notifyDataSetChanged();
                        // This is the only place, along with onError, that closes the dialog, so
                        // the dialog shown by a search hides when this query returns, whatever
                        // loadYfyds is doing.
                        loadingDialog.dismiss();
                        for (int i = 0; i < scoresBeans.size(); i++) {
                            Log.e("RankActivity","onNext: " + scoresBeans.get(i).getYear());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("网络请求", "同分数onError: " + e.getMessage());
                        loadingDialog.dismiss();
                        // On failure the old rows are already gone only if an earlier success
                        // cleared them; here the list is left untouched and the user sees a short
                        // toast.
                        Toast.makeText(RankingActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * Sends the same five keys as loadSameScores, but none of the values are trimmed. Its result
     * fills the second list, and it never touches the loading dialog.
     */
    public final void loadYfyds() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("provinceCode", provinceCode);
        map.put("year", yearName.getText().toString());
        map.put("course", subjectName.getText().toString());
        map.put("score", scoreInput.getText().toString());
        map.put("bzType", bzNameText.getText().toString());
        apiService.getYifenYiDuan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<YifenYiDuanInfo>() {
                    @Override
                    public void onNext(@NonNull YifenYiDuanInfo yifenYiDuanInfo) {
                        List<YifenYiDuanInfo.DataBean.YfydsBean> yfydsBeans = yifenYiDuanInfo.getData().getYfyds();
                        Log.e("网络请求", "onNext: 一分一段" + yfydsBeans.size());
                        // Cleared when the response arrives, so each answer replaces the table
                        // rather than adding to another request's rows.
                        yfydList.clear();
                        yfydList.addAll(yfydsBeans);
                        yfydAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged; the table keeps its previous rows.
                        Log.e("网络请求", "一分一段onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });

    }

    /**
     * Wires every click and choice handler. It runs at the end of initViews, after all adapters
     * exist, so none of the setChoiceListener targets are null.
     */
    public final void setListeners() {
        loadingDialog = new LoadingDialog(this);
        searchButton.setOnClickListener(view -> onSearchClick(view));
        exitButton.setOnClickListener(view -> onBackClick(view));
        // A type choice changes only the type and title; the year and course lists stay as they
        // are.
        bzTypeAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String text) {
                bzNameText.setText(text);
                bzPopup.dismiss();
                titleText.setText(provinceName + "-" + yearName.getText().toString() + "年-" + subjectName.getText().toString() + "-" +
                        text);
                loadSameScores();
                loadYfyds();
            }
        });
        // A course choice keeps the course list, since the year is unchanged, and rebuilds only
        // the types for the chosen course.
        subjectAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String text) {
                bzTypes.clear();
                subjectName.setText(text);
                subjectPopup.dismiss();
                for (int i = 0; i < configs.size(); i++) {
                    // The year comes from the picker text, so it relies on yearName holding a
                    // plain integer string.
                    if (configs.get(i).getYear() == Integer.parseInt(yearName.getText().toString())){
                        for (int j = 0; j < configs.get(i).getCourses().size(); j++) {
                            if (configs.get(i).getCourses().get(j).getCourse().equals(text)) {
                                for (int k = 0; k < configs.get(i).getCourses().get(j).getBzTypes().size(); k++) {
                                    bzTypes.add(configs.get(i).getCourses().get(j).getBzTypes().get(k));

                                }
                            }
                        }
                    }
                }
                // As on load, the first type of the new course becomes the default.
                bzNameText.setText(bzTypes.get(0));
                titleText.setText(provinceName + "-" + yearName.getText().toString() + "年-" + text + "-" +
                        bzNameText.getText().toString());
                bzTypeAdapter.notifyDataSetChanged();
                loadSameScores();
                loadYfyds();
            }
        });
        // A year choice rebuilds the course list for that year, takes its first course as the
        // default, and then rebuilds the types for that course.
        yearAdapter.setOnYearSelectedListener(new YearAdapter.OnYearSelectedListener() {
            @Override
            public void onYearSelected(int year) {
                yearName.setText(year + "");
                courses.clear();
                bzTypes.clear();
                for (int i = 0; i < configs.size(); i++) {
                    if (configs.get(i).getYear() == year) {
                        for (int j = 0; j < configs.get(i).getCourses().size(); j++) {
                            courses.add(configs.get(i).getCourses().get(j).getCourse());

                        }
                    }
                }
                // For example, if the chosen year's config lists courses X and Y, the subject
                // becomes X, and the next loop collects X's types.
                subjectName.setText(courses.get(0));
                for (int i = 0; i < configs.size(); i++) {
                    if (configs.get(i).getYear() == year){
                        for (int j = 0; j < configs.get(i).getCourses().size(); j++) {
                            if (configs.get(i).getCourses().get(j).getCourse().equals(subjectName.getText().toString())) {
                                for (int k = 0; k < configs.get(i).getCourses().get(j).getBzTypes().size(); k++) {
                                    bzTypes.add(configs.get(i).getCourses().get(j).getBzTypes().get(k));

                                }
                            }
                        }
                    }
                }
                bzNameText.setText(bzTypes.get(0));
                titleText.setText(provinceName + "-" + year + "年-" + subjectName.getText().toString() + "-" +
                        bzNameText.getText().toString());
                // The popup is closed only after all texts are updated, and the adapters are
                // refreshed before the queries fire.
                yearPopup.dismiss();
                bzTypeAdapter.notifyDataSetChanged();
                subjectAdapter.notifyDataSetChanged();
                loadSameScores();
                loadYfyds();
            }
        });
        // A province choice finds the code by a linear name match, where the last match wins. With
        // no match, the name changes but provinceCode keeps its old value.
        cityAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String text) {
                provinceName = text;
                cityName.setText(text);
                for (int i = 0; i < AppConfig.provinces.size(); i++) {
                    if (text.equals(AppConfig.provinces.get(i).getProvince_name())) {
                        provinceCode = AppConfig.provinces.get(i).getProvince_code();
                    }
                }
                // Refetching the config rebuilds all pickers and reruns both queries; the level
                // summary is not reloaded.
                loadRankConfig();
                cityPopup.dismiss();
            }
        });

        cityLayout.setOnClickListener(view -> showCityPopup(view));
        yearLayout.setOnClickListener(view -> showYearPopup(view));
        subjectLayout.setOnClickListener(view -> showSubjectPopup(view));
        bzTypeLayout.setOnClickListener(view -> showBzTypePopup(view));
        bestRecommend.setOnClickListener(view -> goToMain(view));
    }

    /**
     * Binds the views, builds the four popup lists and two result lists with their adapters, and
     * then calls setListeners.
     */
    public final void initViews() {
        exitButton = (ImageView) findViewById(R.id.exit);
        cityLayout = (LinearLayout) findViewById(R.id.choose_city);
        resultLayout = (LinearLayout) findViewById(R.id.ll);
        cityName = (TextView) findViewById(R.id.city_name);
        cityArrow = (ImageView) findViewById(R.id.arrows1);
        yearLayout = (LinearLayout) findViewById(R.id.choose_year);
        yearName = (TextView) findViewById(R.id.year_name);
        yearArrow = (ImageView) findViewById(R.id.arrows2);
        subjectLayout = (LinearLayout) findViewById(R.id.choose_subject);
        subjectName = (TextView) findViewById(R.id.subject_name);
        subjectArrow = (ImageView) findViewById(R.id.arrows3);
        scoreInput = (EditText) findViewById(R.id.input_school);
        deleteButton = (ImageView) findViewById(R.id.delete);
        searchButton = (TextView) findViewById(R.id.search);
        sameScoreRecycler = (RecyclerView) findViewById(R.id.same_score_recycler);
        bestRecommend = (TextView) findViewById(R.id.best_recommend);
        titleText = (TextView) findViewById(R.id.title);
        moreRecycler = (RecyclerView) findViewById(R.id.more_recycler);
        chongchiCount = (TextView) findViewById(R.id.chongchi_count);
        wentuoCount = (TextView) findViewById(R.id.wentuo_count);
        baodiCount = (TextView) findViewById(R.id.baodi_count);
        chongchiTitle = (TextView) findViewById(R.id.chongchi_title);
        wentuoTitle = (TextView) findViewById(R.id.wentuo_title);
        baodiTitle = (TextView) findViewById(R.id.baodi_title);
        bzTypeLayout = (LinearLayout) findViewById(R.id.bz_type);
        bzNameText = (TextView) findViewById(R.id.bz_name);
        bzArrow = (ImageView) findViewById(R.id.arrows4);
        passLevelText = (TextView) findViewById(R.id.passLevel);
        // The level label and province name start from the global AppConfig values.
        passLevelText.setText(AppConfig.passLevel);
        cityName.setText(AppConfig.provinceName);
        // Each popup inflates its own copy of the same layout with no parent, so each gets a
        // separate RecyclerView that can hold its own adapter.
        cityPopupView = LayoutInflater.from(this).inflate(R.layout.page_num_view,
                null);
        cityRecycler = (RecyclerView) cityPopupView.findViewById(R.id.page_num_recycler);
        yearPopupView = LayoutInflater.from(this).inflate(R.layout.page_num_view,
                null);
        yearRecycler = (RecyclerView) yearPopupView.findViewById(R.id.page_num_recycler);
        subjectPopupView = LayoutInflater.from(this).inflate(R.layout.page_num_view,
                null);
        subjectRecycler = (RecyclerView) subjectPopupView.findViewById(R.id.page_num_recycler);
        bzPopupView = LayoutInflater.from(this).inflate(R.layout.page_num_view,
                null);
        bzTypeRecycler = (RecyclerView) bzPopupView.findViewById(R.id.page_num_recycler);
        // The province list is built from AppConfig.provinces as it is at this moment.
        for (int i = 0; i < AppConfig.provinces.size(); i++) {
            provinceNames.add(AppConfig.provinces.get(i).getProvince_name());
        }
        cityAdapter = new ChoiceAdapter(this, provinceNames,"");
        cityRecycler.setAdapter(cityAdapter);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The cast holds because years was created as an ArrayList.
        yearAdapter = new YearAdapter(this, (ArrayList<Integer>) years, "year");
        yearRecycler.setAdapter(yearAdapter);
        yearRecycler.setLayoutManager(new LinearLayoutManager(this));

        subjectAdapter = new ChoiceAdapter(this, courses, "");
        subjectRecycler.setAdapter(subjectAdapter);
        subjectRecycler.setLayoutManager(new LinearLayoutManager(this));

        bzTypeAdapter = new ChoiceAdapter(this, bzTypes, "");
        bzTypeRecycler.setAdapter(bzTypeAdapter);
        bzTypeRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the year text as it is now, before any config has arrived, and that
        // value is not updated later here.
        sameScoreAdapter = new SameScoreAdapter(this, sameScores, yearName.getText().toString());
        sameScoreRecycler.setAdapter(sameScoreAdapter);
        sameScoreRecycler.setLayoutManager(new LinearLayoutManager(this));

        yfydAdapter = new YfydAdapter(this, yfydList);
        moreRecycler.setAdapter(yfydAdapter);
        moreRecycler.setLayoutManager(new LinearLayoutManager(this));
        // setListeners runs last, because it attaches handlers to the adapters created above.
        setListeners();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shows the results section and the loading dialog, then reruns both queries with the score
     * currently typed in.
     */
    private void onSearchClick(View view) {
        // The results section becomes visible only through a search, even though earlier automatic
        // queries may already have filled the lists.
        resultLayout.setVisibility(View.VISIBLE);
        loadingDialog.show();
        loadSameScores();
        loadYfyds();
    }

    /**
     * Opens the province list below its row. The same pattern repeats for each of the four
     * pickers: a fast-click guard, a new PopupWindow around the one inflated view, and an arrow
     * icon that flips while the popup is open.
     */
    private void showCityPopup(View view) {
        // Repeated taps within ClickUtil's window are ignored, so two popups are not stacked.
        if (ClickUtil.isFastClick(view)) return;
        // A new window is created on each open, and the field is overwritten; the choice listener
        // dismisses whichever window the field holds at that moment.
        cityPopup = new PopupWindow(cityPopupView);
        cityPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setBackgroundDrawable(null);
        cityPopup.setOutsideTouchable(true);
        cityPopup.setTouchable(true);
        // A focusable popup with outside touch enabled closes on an outside tap or the back key,
        // which triggers the dismiss listener that restores the arrow.
        cityPopup.setFocusable(true);
        cityPopup.showAsDropDown(cityLayout,0,0,Gravity.BOTTOM);
        cityArrow.setImageResource(R.mipmap.new_arrow_up);
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cityArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }

    /**
     * Same pattern as showCityPopup, applied to the year list.
     */
    private void showYearPopup(View view) {
        if (ClickUtil.isFastClick(view)) return;
        yearPopup = new PopupWindow(yearPopupView);
        yearPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setBackgroundDrawable(null);
        yearPopup.setOutsideTouchable(true);
        yearPopup.setTouchable(true);
        yearPopup.setFocusable(true);
        yearPopup.showAsDropDown(yearLayout,0,0,Gravity.BOTTOM);
        yearArrow.setImageResource(R.mipmap.new_arrow_up);
        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                yearArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }

    /**
     * Same pattern as the other pickers, except that it swaps the row's click handler for as long
     * as this popup exists.
     */
    private void showSubjectPopup(View view) {
        if (ClickUtil.isFastClick(view)) return;
        subjectPopup = new PopupWindow(subjectPopupView);
        subjectPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        subjectPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        subjectPopup.setBackgroundDrawable(null);
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.setTouchable(true);
        subjectPopup.setFocusable(true);
        // The row's listener is removed while the popup is open, so a tap cannot open a second
        // window.
        subjectLayout.setOnClickListener(null);
        subjectPopup.showAsDropDown(subjectLayout,0,0,Gravity.BOTTOM);
        subjectArrow.setImageResource(R.mipmap.new_arrow_up);
        subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                subjectArrow.setImageResource(R.mipmap.new_arrow_down);
                // After the first dismissal the row uses reshowSubjectPopup, so later opens reuse
                // this window and skip the fast-click guard.
                subjectLayout.setOnClickListener( view -> reshowSubjectPopup(view));
            }
        });
    }

    // Shows the already created subject popup again.
    private void reshowSubjectPopup(View view) {
        // No listener is swapped here, so the row keeps reshowSubjectPopup as its handler from
        // then on.
        subjectPopup.showAsDropDown(subjectLayout,0,0,Gravity.BOTTOM);
    }

    /**
     * Same pattern as showCityPopup, applied to the type list.
     */
    private void showBzTypePopup(View view) {
        if (ClickUtil.isFastClick(view)) return;
        bzPopup = new PopupWindow(bzPopupView);
        bzPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        bzPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        bzPopup.setBackgroundDrawable(null);
        bzPopup.setOutsideTouchable(true);
        bzPopup.setTouchable(true);
        bzPopup.setFocusable(true);
        bzPopup.showAsDropDown(bzTypeLayout,0,0,Gravity.BOTTOM);
        bzArrow.setImageResource(R.mipmap.new_arrow_up);
        bzPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bzArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the task is brought
     * forward and receives this intent, and any activities above it are finished. The "flag" extra
     * of 1 is passed along.
     */
    private void goToMain(View view) {
        Intent intent = new Intent(RankingActivity.this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag",1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session call here is paired with the matching onPause call below, so each
        // visible period of this screen is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

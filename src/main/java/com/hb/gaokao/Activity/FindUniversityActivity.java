/*
 * Shows a paged list of universities from a school-search API, with a sort menu, a multi-option
 * filter panel and a name search, all feeding one shared request map, params. Each sort, search
 * and filter-confirm path edits params, clears the schools list, resets page to 1 and calls
 * loadSchools. loadSchools appends the response to schools and hands the new college ids to
 * FollowHelper, and the adapter is redrawn from FollowHelper's follow-count callback. Scrolling to
 * the end triggers load-more, which advances page and rebuilds the request from the stored sort,
 * search text and filter id lists. Filter choices collect in five id lists and reach the request
 * only on load-more or when the filter panel is confirmed.
 */
package com.hb.gaokao.Activity;

import adapter.FilterOptionAdapter;
import adapter.SchoolListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import com.hb.gaokao.Bean.SchoolBean;
import com.hb.gaokao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import config.AppConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.FollowHelper;
import util.LoadingDialog;
import util.RetrofitClient;

import utils.StatusBarUtil;

/**
 * Relies on BaseActivity for the disposables collection that loadSchools adds each subscription
 * to.
 */
public class FindUniversityActivity extends BaseActivity {

    /**
     * Rows from every page loaded so far, given to SchoolListAdapter. loadSchools only appends, so
     * any fresh query must clear this first or the old rows stay above the new first page.
     */
    public ArrayList<SchoolBean.DataBean.ListBean> schools = new ArrayList<>();

    /**
     * Shown only when schools is still empty after a response arrives; starts INVISIBLE.
     */
    public LinearLayout emptyView;

    /**
     * Current choices from the five filter adapters, each replaced whole by its OnSelectListener.
     * Load-more and confirmFilters turn them into indexed keys: featureIds [5, 9] become
     * features[0]=5 and features[1]=9.
     */
    public ArrayList<Integer> featureIds = new ArrayList<>();
    public ArrayList<Integer> schoolTypeIds = new ArrayList<>();
    public ArrayList<Integer> educationIds = new ArrayList<>();
    public ArrayList<Integer> natureIds = new ArrayList<>();
    public ArrayList<Integer> cityIds = new ArrayList<>();
    /**
     * Sort key sent as orderField: "" for the server default, otherwise SCORE, XYH, QS, RK or
     * USNews. It is kept here so load-more and confirmFilters can write it back into params.
     */
    public String orderField = "";

    public FollowHelper followHelper;
    /**
     * "asc" or "desc" only after a score sort, "" otherwise; confirmFilters always sends it, even
     * when empty.
     */
    public String orderBy = "";
    /**
     * One-based page number. It is separate from the "page" entry in params, so every change must
     * also be written there before loadSchools runs.
     */
    public int page = 1;

    /**
     * The whole query sent by getSchoolData. Most handlers use replace, which does nothing when
     * the key is absent, so onCreate and confirmFilters must put perPage, page, orderField and
     * collegeName before any replace.
     */
    public HashMap<String, Object> params;
    /**
     * Built anew in showScreenPopup on each opening; confirmFilters dismisses it.
     */
    public PopupWindow screenPopup;
    public ApiService apiService;

    public FilterOptionAdapter schoolTypeAdapter;
    public FilterOptionAdapter featureAdapter;
    public FilterOptionAdapter educationAdapter;
    public FilterOptionAdapter natureAdapter;
    public FilterOptionAdapter cityAdapter;
    public SchoolListAdapter schoolAdapter;


    /**
     * Data part of the latest response only, overwritten on each onNext.
     */
    public SchoolBean.DataBean schoolBean;
    public String TAG = "FindUniversityActivity";

    /**
     * Static accessors read or write this instance's fields for code that holds an activity
     * reference; each setter assigns the field and returns the value it just stored.
     */
    public static SchoolBean.DataBean getSchoolBean(FindUniversityActivity a)
    {
        return a.schoolBean;
    }
    public static SchoolBean.DataBean setSchoolBean(FindUniversityActivity a, SchoolBean.DataBean value)
    {
        a.schoolBean = value;
        return value;
    }
    public static ArrayList getSchools(FindUniversityActivity a)
    {
        return a.schools;
    }

    public static HashMap getRequestParams(FindUniversityActivity a)
    {
        return a.params;
    }
    public static String getOrderField(FindUniversityActivity a)
    {
        return a.orderField;
    }
    /**
     * Changes only the field. params keeps its old orderField until load-more, a search click or
     * confirmFilters copies the field in.
     */
    public static String setOrderField(FindUniversityActivity a,String value)
    {
        a.orderField = value;
        return a.orderField;
    }
    public static EditText getSearchInput(FindUniversityActivity a)
    {
        return a.searchInput;
    }
    public static ArrayList getFeatureIds(FindUniversityActivity a)
    {
        return a.featureIds;
    }

    public static ArrayList getSchoolTypeIds(FindUniversityActivity a)
    {
        return a.schoolTypeIds;
    }
    public static ArrayList getEducationIds(FindUniversityActivity a)
    {
        return a.educationIds;
    }

    public static ArrayList getNatureIds(FindUniversityActivity a)
    {
        return a.natureIds;
    }
    public static ArrayList getCityIds(FindUniversityActivity a)
    {
        return a.cityIds;
    }


    /**
     * Sends params as they stand, without clearing schools or resetting page, so the response is
     * appended to the rows already shown.
     */
    public static void reloadSchools(FindUniversityActivity a)
    {
         a.loadSchools();
    }

    /**
     * Ids of the most recent page only; onNext clears and refills it before passing it to
     * FollowHelper.
     */
    public ArrayList<Integer> collegeIds = new ArrayList<>();

    public static ArrayList getCollegeIds(FindUniversityActivity a)
    {
        return a.collegeIds;
    }

    public static FollowHelper getFollowHelper(FindUniversityActivity a)
    {
        return a.followHelper;
    }

    public static SchoolListAdapter getSchoolAdapter(FindUniversityActivity a)
    {
        return a.schoolAdapter;
    }
    public static SmartRefreshLayout getRefreshLayout(FindUniversityActivity a)
    {
        return a.smartRefreshLayout;
    }
    public static String getTag(FindUniversityActivity a)
    {
        return a.TAG;
    }
    public static LoadingDialog getLoadingDialog(FindUniversityActivity a)
    {
        return a.loadingDialog;
    }
    public static LinearLayout getEmptyView(FindUniversityActivity a)
    {
        return a.emptyView;
    }
    public static int getPage(FindUniversityActivity a)
    {
        return a.page;
    }
    /**
     * Writes only the field, not params. After setPage(a, 1), the next load-more increments to 2
     * and sends page 2.
     */
    public static int setPage(FindUniversityActivity a,int value)
    {
        a.page = value;
        return a.page;
    }
    // Returns the current page and then advances it.
    public static int incrementPage(FindUniversityActivity a)
    {
        return a.page++;
    }


    public TextView searchButton;
    public SmartRefreshLayout smartRefreshLayout;
    public EditText searchInput;
    public ImageView sortImage;
    public RecyclerView schoolRecycler;
    public ImageView exitButton;

    public TextView titleView;

    /**
     * Filter panel layout, inflated once in initViews and reused by every screenPopup, so the
     * filter grids and their selections persist between openings.
     */
    public View screenView;
    public TextView defaultSortView;
    public TextView scoreHighView;
    public TextView scoreLowView;
    public TextView sortXyhView;
    public TextView sortRkView;
    public TextView sortQsView;
    public TextView sortUsView;
    /**
     * Sort menu layout, inflated once and reused by every sortPopup.
     */
    public View sortView;

    public RecyclerView featureRecycler;
    public RecyclerView schoolTypeRecycler;
    public RecyclerView educationRecycler;
    public RecyclerView natureRecycler;
    public RecyclerView cityRecycler;
    public LinearLayout sortTitleLayout;
    public TextView enterButton;
    public TextView screenButton;
    public TextView restartButton;

    public PopupWindow sortPopup;
    public TextView bestRecommendButton;

    public LoadingDialog loadingDialog;
    /**
     * Puts the base keys into params before the first load so that later replace calls find them.
     * loadSchools runs before initViews and setListeners, but its results are delivered through
     * the main-thread scheduler after onCreate returns. By then emptyView, smartRefreshLayout,
     * schoolAdapter and followHelper are all set.
     */
    @Override
    @RequiresApi(api = 24)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_university);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        params = new HashMap();
        params.put("perPage", 10);
        params.put("page", page);
        params.put("orderField","");
        params.put("collegeName","");
        // Empties the follow list held statically in AppConfig before this screen's first load;
        // the follow-count callback later logs its contents.
        AppConfig.followList.clear();
        loadSchools();
        initViews();
        setListeners();


    }

    /**
     * Finds the screen's views, inflates the sort and filter layouts once, and wires the school
     * list and the five filter grids to their adapters.
     */
    @RequiresApi(api = 24)
    public final void initViews() {
        screenButton = findViewById(R.id.screen);
        searchInput = findViewById(R.id.input_school);

        sortTitleLayout = findViewById(R.id.sort_title);
        sortImage = findViewById(R.id.sort);

        schoolRecycler = findViewById(R.id.recyclerView);


        exitButton = (ImageView) findViewById(R.id.exit);

        bestRecommendButton = (TextView)findViewById(R.id.best_recommend);
        titleView = (TextView)findViewById(R.id.title);
        sortView =getLayoutInflater().inflate(R.layout.popup_sort_view,null);
        defaultSortView = sortView.findViewById(R.id.default_sort);

        scoreHighView = sortView.findViewById(R.id.score_high);
        scoreLowView = sortView.findViewById(R.id.score_low);
        sortXyhView = sortView.findViewById(R.id.sort_xyh);
        sortRkView = sortView.findViewById(R.id.sort_rk);
        sortQsView = sortView.findViewById(R.id.sort_qs);
        sortUsView =sortView.findViewById(R.id.sort_us);

        searchButton=findViewById(R.id.search);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart);

        screenView =getLayoutInflater().inflate(R.layout.screen_window,null);
        featureRecycler = screenView.findViewById(R.id.features_recycler);
        schoolTypeRecycler = screenView.findViewById(R.id.school_type_recycler);
        educationRecycler = screenView.findViewById(R.id.education_recycler);
        natureRecycler = screenView.findViewById(R.id.nature_recycler);
        cityRecycler = screenView.findViewById(R.id.city_recycler);

        enterButton = screenView.findViewById(R.id.enter);
        restartButton =  screenView.findViewById(R.id.restart);

        emptyView = findViewById(R.id.no_data);
        emptyView.setVisibility(View.INVISIBLE);
        // Pull-down refresh is off; the only fetch the list itself starts is load-more at its end.
        smartRefreshLayout.setEnableRefresh(false);

        schoolAdapter = new SchoolListAdapter(this, schools, null,"find");
        schoolRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Holds at most one spare view of type 0 in the recycled pool; the filter grids get the
        // same limit.
        schoolRecycler.getRecycledViewPool().setMaxRecycledViews(0, 1);
        schoolRecycler.setAdapter(schoolAdapter);

        featureAdapter = new FilterOptionAdapter(this, "features");
        featureRecycler.getRecycledViewPool().setMaxRecycledViews(0,1);
        featureRecycler.setAdapter(featureAdapter);
        // Features use two columns; the other four filter grids use three.
        featureRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        schoolTypeAdapter = new FilterOptionAdapter(this, "school_type");

        schoolTypeRecycler.setAdapter(schoolTypeAdapter);
        schoolTypeRecycler.getRecycledViewPool().setMaxRecycledViews(0,1);

        schoolTypeRecycler.setLayoutManager(new GridLayoutManager(this, 3));


        educationAdapter = new FilterOptionAdapter(this, "education");
        educationRecycler.setAdapter(educationAdapter);
        educationRecycler.getRecycledViewPool().setMaxRecycledViews(0,1);

        educationRecycler.setLayoutManager(new GridLayoutManager(this, 3));


        natureAdapter = new FilterOptionAdapter(this, "nature");
        natureRecycler.setAdapter(natureAdapter);
        natureRecycler.getRecycledViewPool().setMaxRecycledViews(0,1);

        natureRecycler.setLayoutManager(new GridLayoutManager(this, 3));


        cityAdapter = new FilterOptionAdapter(this, "city");
        cityRecycler.getRecycledViewPool().setMaxRecycledViews(0,1);
        cityRecycler.setAdapter(cityAdapter);

        cityRecycler.setLayoutManager(new GridLayoutManager(this, 3));

    }



       @Override
       public void onPause() {
           super.onPause();

           MobclickAgent.onPause(this);
       }

       @Override
       public void onResume() {
           super.onResume();

           MobclickAgent.onResume(this);
       }

    /**
     * Sends params exactly as they are, on an io thread, and handles the result on the main
     * thread. It never clears schools or changes page itself. Callers reset both before a fresh
     * query, and load-more advances page before calling.
     */
    public final void loadSchools() {
        // The Retrofit client and the service proxy are rebuilt on every call.
        apiService = RetrofitClient.getRetrofit("https://api.schools.example/").create(ApiService.class);

        Log.e(TAG, "getSchoolData: " + params);

                apiService.getSchoolData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SchoolBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SchoolBean response) {
                        schoolBean = response.getData();


                        List<SchoolBean.DataBean.ListBean> listBeans = schoolBean.getList();

                        // Appends rather than replaces. For example, with perPage 10, page 1 gives
                        // 10 rows and page 2 brings the list to 20.
                        schools.addAll(listBeans);
                        // Follow state is requested only for this page's ids, not for rows already
                        // loaded.
                        collegeIds.clear();
                        for (int i = 0; i < listBeans.size(); i++) {
                            collegeIds.add(listBeans.get(i).getId());
                        }
                        followHelper.loadFollowState("college", collegeIds);
                        // onNext never notifies the adapter directly. The redraw and
                        // finishLoadMore happen in this listener, which is set again on each
                        // response.
                        followHelper.setFollowCountListener(new FollowHelper.FollowCountListener() {
                            @Override
                            public void onFollowCount(int num) {
                                schoolAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishLoadMore();
                                for(int k=0;k<AppConfig.followList.size();k++)
                                {
                                    Log.e(TAG, "finish: "+ AppConfig.followList.get(k));
                                }
                            }
                        });

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // Tests the running total, so an empty later page leaves the list visible.
                        // Only an empty result right after a clear shows emptyView.
                        if (schools.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);

                            smartRefreshLayout.setVisibility(View.INVISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);

                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }



                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Undoes load-more's increment so the next scroll retries the same page.
                        // If page 3 fails, page drops to 2, and the next load-more raises it to 3
                        // and writes it into params. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // No follow-count callback follows a failure, so the load-more spinner is
                        // stopped here.
                        smartRefreshLayout.finishLoadMore();
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(FindUniversityActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates followHelper before any response can arrive and wires every control. Map.replace and
     * the two-argument Map.remove used by these handlers are API 24 methods.
     */
    @RequiresApi(api = 24)
    public final void setListeners() {
        bestRecommendButton.setOnClickListener(this::openMainActivity);


        followHelper = new FollowHelper();

        // Initial follow-count listener; each onNext sets its own.
        followHelper.setFollowCountListener(new FollowHelper.FollowCountListener() {
            @Override
            public void onFollowCount(int count) {
                schoolAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        });
        defaultSortView.setOnClickListener(this::sortByDefault);
        scoreHighView.setOnClickListener(this::sortByScoreDesc);
        scoreLowView.setOnClickListener(this::sortByScoreAsc);
        sortXyhView.setOnClickListener(this::sortByXyh);
        sortQsView.setOnClickListener(this::sortByQs);

        sortRkView.setOnClickListener(this::sortByRk);
        sortUsView.setOnClickListener(this::sortByUsNews);
        exitButton.setOnClickListener(this::closeActivity);
        sortTitleLayout.setOnClickListener(this::showSortPopup);

        searchButton.setOnClickListener(this::onSearchClick);

        // Loads the next page with the current sort, search text and filters.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request; onError steps it back on failure.
                page++;
                // orderBy is not touched here, so whatever the last sort or confirm left in params
                // is sent again.
                params.replace("page", page);
                params.replace("orderField", orderField);
                params.replace("collegeName", searchInput.getText().toString());
                if (featureIds != null) {
                    for (int i = 0; i < featureIds.size(); i++) {
                        params.put("features[" + i + "]", featureIds.get(i));
                    }
                }
                if (schoolTypeIds != null) {
                    for (int i = 0; i < schoolTypeIds.size(); i++) {
                        params.put("categories[" + i + "]", schoolTypeIds.get(i));
                    }
                }
                if (educationIds != null) {
                    for (int i = 0; i < educationIds.size(); i++) {
                        params.put("eduLevels[" + i + "]", educationIds.get(i));
                    }
                }
                if (natureIds != null) {
                    for (int i = 0; i < natureIds.size(); i++) {
                        params.put("natures[" + i + "]", natureIds.get(i));
                    }
                }
                if (cityIds != null) {
                    for (int i = 0; i < cityIds.size(); i++) {
                        params.put("provinceCodes[" + i + "]", cityIds.get(i));
                    }
                }
                loadSchools();
            }
        });


        screenButton.setOnClickListener(this::showScreenPopup);
        featureAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                // Only stores the choice; the request changes at the next load-more or when the
                // panel is confirmed.
                featureIds.clear();
                featureIds.addAll(selectedIds);
            }
        });
        schoolTypeAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                schoolTypeIds.clear();
                schoolTypeIds.addAll(selectedIds);
            }
        });
        educationAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                educationIds.clear();
                educationIds.addAll(selectedIds);
            }
        });

        natureAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                natureIds.clear();
                natureIds.addAll(selectedIds);
            }
        });

        cityAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                cityIds.clear();
                cityIds.addAll(selectedIds);
            }
        });

        enterButton.setOnClickListener(this::confirmFilters);
        restartButton.setOnClickListener(this::resetFilters);


        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-up of Enter and only when the text is non-empty. Unlike the
                // search button, it also returns orderField to the default but leaves orderBy in
                // params.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        schools.clear();
                        page = 1;
                        params.replace("page", page);
                        orderField ="";
                        params.replace("orderField", orderField);
                        params.replace("collegeName", searchInput.getText().toString());
                        loadSchools();

                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity instance forward, finishing
     * activities above it, and passes it flag 1.
     */
    private void openMainActivity(View view) {
        Intent jumpIntent = new Intent(this, MainActivity.class);
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        jumpIntent.putExtra("flag",1);
        startActivity(jumpIntent);
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Keeps the current orderField and accepts empty text; an empty box sends collegeName "",
     * which drops the name condition. The keyboard is hidden only when the window's decor view
     * exists.
     */
    private void onSearchClick(View view) {
        schools.clear();
        page = 1;
        params.replace("page", page);
        params.replace("orderField", orderField);
        params.replace("collegeName", searchInput.getText().toString());
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().peekDecorView() != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        loadSchools();

    }

    /**
     * Clears the grids' selections and the indexed keys but does not reload; the list changes on
     * the next confirm or load-more. The removal loops read the list sizes, so they must run
     * before the lists are cleared. The two-argument remove deletes a key only while it still maps
     * to that id.
     */
    private void resetFilters(View view) {
        cityAdapter.clearSelection();
        cityAdapter.notifyDataSetChanged();
        educationAdapter.clearSelection();
        educationAdapter.notifyDataSetChanged();
        featureAdapter.clearSelection();
        featureAdapter.notifyDataSetChanged();
        natureAdapter.clearSelection();
        natureAdapter.notifyDataSetChanged();
        schoolTypeAdapter.clearSelection();
        schoolTypeAdapter.notifyDataSetChanged();
        for (int i = 0; i < featureIds.size(); i++) {
            params.remove("features[" + i + "]");
        }
        for (int i = 0; i < schoolTypeIds.size(); i++) {
            params.remove("categories[" + i + "]", schoolTypeIds.get(i));
        }
        for (int i = 0; i < educationIds.size(); i++) {
            params.remove("eduLevels[" + i + "]", educationIds.get(i));
        }
        for (int i = 0; i < natureIds.size(); i++) {
            params.remove("natures[" + i + "]", natureIds.get(i));
        }
        for (int i = 0; i < cityIds.size(); i++) {
            params.remove("provinceCodes[" + i + "]", cityIds.get(i));
        }

        featureIds.clear();
        cityIds.clear();
        natureIds.clear();
        educationIds.clear();
        schoolTypeIds.clear();

    }

    /**
     * params.clear wipes every key, including indexed keys left from an earlier, larger selection,
     * then rebuilds the request from scratch. Here orderBy is always put, so an empty direction is
     * sent too.
     */
    private void confirmFilters(View view) {
        Log.e(TAG, "initClick: feature:" + featureIds.size() + "----categories" + schoolTypeIds + "----edulevels" + educationIds.size() + "---nature" + natureIds.size() + "---province" + cityIds.size());
        params.clear();
        if (featureIds != null) {
            for (int i = 0; i < featureIds.size(); i++) {
                params.put("features[" + i + "]", featureIds.get(i));
            }
        }
        if (schoolTypeIds != null) {
            for (int i = 0; i < schoolTypeIds.size(); i++) {
                params.put("categories[" + i + "]", schoolTypeIds.get(i));
            }
        }
        if (educationIds != null) {
            for (int i = 0; i < educationIds.size(); i++) {
                params.put("eduLevels[" + i + "]", educationIds.get(i));
            }
        }
        if (natureIds != null) {
            for (int i = 0; i < natureIds.size(); i++) {
                params.put("natures[" + i + "]", natureIds.get(i));
            }
        }
        if (cityIds != null) {
            for (int i = 0; i < cityIds.size(); i++) {
                params.put("provinceCodes[" + i + "]", cityIds.get(i));
            }
        }
        page = 1;
        params.put("perPage", 10);
        params.put("page", page);
        params.put("orderField", orderField);
        params.put("collegeName", searchInput.getText().toString());
        params.put("orderBy", orderBy);
        schools.clear();
        loadingDialog.show();
        loadSchools();
        // enterButton lives in screenView, which is shown only through screenPopup, so screenPopup
        // is set whenever this runs.
        screenPopup.dismiss();
    }

    /**
     * orderBy is put rather than replaced because the key is absent until the first score sort or
     * confirm. collegeName is emptied in params only; the text in searchInput stays, and load-more
     * copies it back.
     */
    private void sortByScoreDesc(View view) {
        schools.clear();
        page = 1;
        params.replace("page", page);
        params.replace("orderField", "SCORE");
        params.replace("collegeName", "");
        params.put("orderBy", "desc");
        orderField = "SCORE";
        orderBy = "desc";
        loadSchools();
        sortPopup.dismiss();
        // Restores the down arrow once a choice is made; showSortPopup switches it up.
        sortImage.setImageResource(R.mipmap.sort_down);
        titleView.setText(scoreHighView.getText().toString());

    }

    private void sortByScoreAsc(View view) {
        schools.clear();
        page = 1;
        params.replace("page", page);
        params.replace("orderField", "SCORE");
        orderField = "SCORE";
        params.replace("collegeName", "");
        params.put("orderBy", "asc");
        orderBy = "asc";
        loadSchools();
        sortPopup.dismiss();
        sortImage.setImageResource(R.mipmap.sort_down);
        titleView.setText(scoreLowView.getText().toString());

    }

    /**
     * Sorts with no direction remove orderBy and empty the field, so no stale "asc" or "desc" from
     * a score sort is sent with them, nor put back by confirmFilters.
     */
    private void sortByXyh(View view) {
        schools.clear();
        page = 1;
        params.replace("page", page);
        orderField = "XYH";
        params.replace("orderField", "XYH");
        params.replace("collegeName", "");
        params.remove("orderBy");
        orderBy = "";
        loadSchools();
        sortPopup.dismiss();
        sortImage.setImageResource(R.mipmap.sort_down);
        titleView.setText(sortXyhView.getText().toString());
    }

    private void sortByQs(View view) {
        schools.clear();
        page = 1;
        params.replace("page", page);
        // Both the field and params get QS, so load-more and confirmFilters keep this order.
        orderField = "QS";
        params.replace("orderField", "QS");
        params.replace("collegeName", "");
        params.remove("orderBy");
        orderBy = "";
        loadSchools();
        sortPopup.dismiss();
        sortImage.setImageResource(R.mipmap.sort_down);
        titleView.setText(sortQsView.getText().toString());
    }

    private void sortByRk(View view) {
        schools.clear();
        page = 1;
        params.replace("page", page);
        orderField = "RK";
        params.replace("orderField", "RK");
        params.replace("collegeName", "");
        params.remove("orderBy");
        orderBy = "";
        loadSchools();
        sortPopup.dismiss();
        sortImage.setImageResource(R.mipmap.sort_down);
        titleView.setText(sortRkView.getText().toString());
    }


    private void sortByUsNews(View view) {
        schools.clear();
        page = 1;
        params.replace("page", page);
        params.replace("orderField", "USNews");
        params.replace("collegeName", "");
        params.remove("orderBy");
        orderBy = "";
        // The field is set before loadSchools, so a load-more after this response still sends
        // USNews.
        orderField = "USNews";
        loadSchools();
        sortPopup.dismiss();
        sortImage.setImageResource(R.mipmap.sort_down);
        titleView.setText(sortUsView.getText().toString());
    }

    /**
     * Returns to the server's default order. Like the other sorts with no direction it removes
     * orderBy, so no value left by a score sort is sent.
     */
    private void sortByDefault(View view) {
        schools.clear();
        page = 1;
        orderField = "";
        params.replace("page", page);
        params.replace("orderField", "");
        params.replace("collegeName", "");
        params.remove("orderBy");
        orderBy = "";
        loadSchools();
        sortPopup.dismiss();
        sortImage.setImageResource(R.mipmap.sort_down);
        titleView.setText(defaultSortView.getText().toString());
    }


    /**
     * A new PopupWindow wraps the same sortView on each opening. Being focusable and
     * outside-touchable, it closes on a touch outside it without a choice being made.
     */
    private void showSortPopup(View view) {


        sortPopup = new PopupWindow(sortView);

        sortPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setBackgroundDrawable(null);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        sortPopup.setFocusable(true);

        sortPopup.showAsDropDown(sortTitleLayout, 0, 0, Gravity.BOTTOM);
        sortImage.setImageResource(R.mipmap.sort_up);
    }


    /**
     * Anchored below exitButton and built around the shared screenView, so the previous filter
     * selections show again on each opening.
     */
    private void showScreenPopup(View view) {

        screenPopup = new PopupWindow(screenView);
        screenPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        screenPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        screenPopup.setBackgroundDrawable(null);
        screenPopup.setOutsideTouchable(true);
        screenPopup.setTouchable(true);
        screenPopup.setFocusable(true);
        screenPopup.showAsDropDown(exitButton, 0, 0, Gravity.BOTTOM);
    }
}

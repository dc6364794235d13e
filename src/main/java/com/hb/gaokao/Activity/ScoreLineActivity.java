/*
 * Lists the colleges the user follows, ten per page, and lets the user search colleges by name,
 * both through one CollegeListAdapter. onCreate reads the "message" extra, creates the loading
 * dialog, then runs initViews, setListeners and a first loadFollowColleges, in that order. The
 * page counter is shared by three parts: the load-more listener advances it, the adapter's reload
 * callback resets it, and the fetch reads it to decide whether to replace or append. searchCollege
 * reuses the ApiService built by the follow fetch and switches the adapter to "search". Both the
 * exit button and the back key return to MainActivity first when "message" is non-empty.
 */
package com.hb.gaokao.Activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import adapters.CollegeListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import com.hb.gaokao.Info.CollegeInfo;
import com.hb.gaokao.Info.FollowCollegeBean;
import com.hb.gaokao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import config.AppConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.LoadingDialog;
import util.RetrofitClient;
import utils.StatusBarUtil;

public class ScoreLineActivity extends BaseActivity {
    public ImageView exitButton, deleteButton;
    public EditText schoolInput;
    public TextView searchButton, yearNameView;
    public RecyclerView likeRecycler;
    public CollegeListAdapter adapter;
    public static final String TAG="ScoreLineActivity";
    /**
     * Both lists are filled in place by the two fetches, which then call notifyDataSetChanged on
     * the adapter built from them.
     */
    public List<FollowCollegeBean.DataBean.ListBean> followList = new ArrayList<>();
    public List<CollegeInfo.DataBean.ListBean> searchList = new ArrayList<>();
    public LoadingDialog loadingDialog;
    /**
     * The page counter starts at 1. Load-more increments it, reload resets it to 1, and a failed
     * fetch steps it back.
     */
    public int page = 1;
    /**
     * Holds the list from the latest search response; its items are copied into searchList.
     */
    public List<CollegeInfo.DataBean.ListBean> collegeList;
    public SmartRefreshLayout refreshLayout;
    public TextView firstDayView, secondDayView;
    public LinearLayout recyclerTitleLayout;
    public ApiService apiService;
    /**
     * A non-empty value makes leaving this screen start MainActivity before finishing.
     */
    public String message;

    public final void initViews() {
        exitButton = findViewById(R.id.exit);
        schoolInput = findViewById(R.id.input_school);
        searchButton = findViewById(R.id.search);
        likeRecycler = findViewById(R.id.like_recycler);
        recyclerTitleLayout = findViewById(R.id.recycler_title);
        deleteButton = findViewById(R.id.delete);
        refreshLayout = findViewById(R.id.smart);
        firstDayView = findViewById(R.id.first_day);
        secondDayView = findViewById(R.id.second_day);
        yearNameView = findViewById(R.id.yearName);
        // Pull-down refresh is off, so the follow list is only grown by load-more or restarted by
        // the adapter's reload.
        refreshLayout.setEnableRefresh(false);

        Calendar calendar = Calendar.getInstance();
        // The heading uses the device's current calendar year, read once when the views are set
        // up.
        yearNameView.setText("距离" + calendar.get(Calendar.YEAR) + "年高考还有");

        if (!TextUtils.isEmpty(AppConfig.examDays)) {
            // Only the first two characters are shown, so examDays must hold at least two
            // characters when non-empty; a one-character value throws here. For "35", the views
            // show "3" and "5".
            firstDayView.setText(AppConfig.examDays.substring(0, 1));
            secondDayView.setText(AppConfig.examDays.substring(1, 2));
        }

        // The adapter starts with the "like" and "score" types; searchCollege later changes its
        // type to "search".
        adapter = new CollegeListAdapter(ScoreLineActivity.this, followList, searchList, "like", "score");
        likeRecycler.setAdapter(adapter);
        likeRecycler.setLayoutManager(new LinearLayoutManager(ScoreLineActivity.this));
        adapter.setOnReloadListener(new CollegeListAdapter.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload starts again from the first page.
                loadingDialog.show();
                page = 1;
                loadFollowColleges();
            }
        });
    }

    public final void setListeners() {
        exitButton.setOnClickListener(v -> onExitClick(v));

        deleteButton.setOnClickListener(v -> onDeleteClick(v));

        schoolInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the one from the delete button emptying the
                // field. The delete button is only ever set visible here.
                searchButton.setBackgroundResource(R.drawable.is_get_verification_code_background);
                deleteButton.setVisibility(View.VISIBLE);
            }
        });

        searchButton.setOnClickListener(v -> onSearchClick(v));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before fetching. The fetch clears followList only for
                // the first page, so later pages are added to the list.
                page++;
                loadFollowColleges();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_line);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        message = getIntent().getStringExtra("message");
        loadingDialog = new LoadingDialog(ScoreLineActivity.this);
        initViews();
        setListeners();
        loadFollowColleges();

    }

    public final void loadFollowColleges() {
        Map<String, Object> followParams = new HashMap<>();
        followParams.put("likable_type","college");
        // Sends the current page, so for page 3 the server is asked for items 21–30 at ten per
        // page.
        followParams.put("page",page);
        followParams.put("perPage","10");
        // A new ApiService is built on every fetch and kept in the field. searchCollege calls
        // through this field, so it depends on onCreate having already run this method once.
        apiService = RetrofitClient.getRetrofit("https://api.console.service.example/")
                .create(ApiService.class);
        apiService.getFollowList(followParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowCollegeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each subscription is registered in the inherited disposables container.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull FollowCollegeBean followCollegeBean) {
                        // Page 1 replaces the list, for the first load and for reloads. Later
                        // pages append, so after pages 1 and 2 the list holds twenty items.
                        if (page == 1) {
                            followList.clear();
                        }

                        List<FollowCollegeBean.DataBean.ListBean> list = followCollegeBean.getData().getList();

                        followList.addAll(list);
                        adapter.notifyDataSetChanged();

                        // Ends the load-more animation started by the refresh listener.
                        refreshLayout.finishLoadMore();
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        Log.e(TAG, "onError: " + throwable.getMessage());
                        // Undoes the increment from load-more so the same page is requested again
                        // next time. For example, a failed page 3 leaves page at 2, and the next
                        // load-more asks for 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // Closes the load-more animation and the dialog on failure too, so neither
                        // stays open after an error.
                        refreshLayout.finishLoadMore();
                        loadingDialog.dismiss();
                        Toast.makeText(ScoreLineActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void onDeleteClick(View view) {
        // Setting an empty string fires the text watcher like any other edit.
        schoolInput.setText("");

    }

    /**
     * When "message" is empty this only finishes the activity; otherwise it starts MainActivity
     * and then finishes.
     */
    private void onExitClick(View view) {
        if (TextUtils.isEmpty(message)) {
            this.finish();
        } else {
            startActivity(new Intent(ScoreLineActivity.this, MainActivity.class));
            this.finish();
        }

    }

    public final void searchCollege() {
        // Hides the follow-list header while search results are shown.
        recyclerTitleLayout.setVisibility(View.GONE);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The name is sent exactly as typed. Whitespace-only text passes the isEmpty check in
        // onSearchClick and is searched as well.
        params.put("collegeName", schoolInput.getText().toString());
        apiService.searchCollege(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollegeInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull CollegeInfo collegeInfo) {
                        // Each search replaces the previous results and leaves followList
                        // untouched.
                        searchList.clear();
                        collegeList = collegeInfo.getData().getList();
                        Log.e(TAG, "onNext: " + collegeList.size());
                        searchList.addAll(collegeList);
                        // Switches the shared adapter's type to "search" before notifying it.
                        adapter.setType("search");
                        adapter.notifyDataSetChanged();
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        Log.e(TAG, "onError: " + throwable.getMessage());
                        loadingDialog.dismiss();
                        Toast.makeText(ScoreLineActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSearchClick(View view) {
        if (!TextUtils.isEmpty(schoolInput.getText().toString())) {
            searchCollege();
        } else {
            Toast.makeText(ScoreLineActivity.this, "请输入大学", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back repeats the exit-button logic. super is not called for it, so the default back
        // handling does not run.
        if (TextUtils.isEmpty(message)) {
            this.finish();
        } else {
            startActivity(new Intent(ScoreLineActivity.this, MainActivity.class));
            this.finish();
        }
        return false;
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

    }

/*
 * Lists all occupations in a RecyclerView and lets the user search them. onCreate shows a loading
 * dialog and binds views with an adapter over the shared occupations list, then fetches
 * occupations. The response is appended to that list and the adapter is notified. The search
 * button sends the typed text and opens a results screen with the returned list.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.OccupatinBean;
import com.hb.gaokao.Bean.SearchoccupatinBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.annotation.NonNull;

import api.ApiService;

import util.LoadingDialog;
import util.RetrofitClient;
import utils.StatusBarUtil;

import adapters.OccupationAdapter;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindOccupatinActivity extends BaseActivity {
    public EditText occupationInput;
    public TextView searchButton;
    public ImageView backButton;
    public RecyclerView resultList;
    public ApiService apiService;
    /**
     * The adapter holds this same list instance, so addAll plus notifyDataSetChanged update the
     * screen. Reassigning the field would detach it from the adapter.
     */
    public List<OccupatinBean.DataBean> occupations = new ArrayList<>();
    public OccupationAdapter adapter;
    public LoadingDialog loadingDialog;

    /**
     * Holds the list from the most recent search; it is handed on as a Serializable extra.
     */
    public List<SearchoccupatinBean.DataBean.ListBean> searchResults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_occupatin);
        StatusBarUtil.setLightMode(this); // 状态栏浅色模式（深色图标）
        StatusBarUtil.setTransparent(this); //将布局绘制到状态栏下（布局最顶部）

        loadingDialog = new LoadingDialog(this);
// 显示 LoadingDialog
        loadingDialog.show();

        // bindViews must come first so the adapter exists when onNext calls notifyDataSetChanged.
        bindViews();
        loadOccupations();
    }

    /**
     * 加载职业
     */
    public final void loadOccupations() {
        apiService = RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);
        apiService.getOccupations()
                .subscribeOn(Schedulers.io()) // 在io线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程
                .subscribe(new BaseObserver<OccupatinBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the list stays empty and only the toast is shown.
                        loadingDialog.dismiss();
                        Toast.makeText(FindOccupatinActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(@NonNull OccupatinBean occupatinBean) {
                        List<OccupatinBean.DataBean> data = occupatinBean.getData();
                        // Appends rather than replaces; the list starts empty and loadOccupations
                        // runs once from onCreate.
                        occupations.addAll(data);
                        adapter.notifyDataSetChanged();

                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    private void closeActivity(View view) {
        finish();
    }

    private void search(View view) {
        searchOccupations();
    }

    public final void searchOccupations() {

        // The text is sent as typed, with no emptiness check, using the apiService created in
        // loadOccupations.
        apiService.searchOccupation(occupationInput.getText().toString())
                .subscribeOn(Schedulers.io()) // 在io线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程
                .subscribe(new BaseObserver<SearchoccupatinBean>() {
                    // A failed search opens nothing and shows no message.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onNext(@NonNull SearchoccupatinBean occupatinBean) {
                        searchResults = occupatinBean.getData().getList();

                        // The cast compiles for any List, but putExtra then needs the runtime list
                        // object to be serializable.
                        startActivity(new Intent(FindOccupatinActivity.this, SearchOccupatinActivity.class)
                                .putExtra("data", (Serializable) searchResults)
                        );

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    public final void bindViews() {
        backButton = findViewById(R.id.exit);
        occupationInput = findViewById(R.id.input_school);
        searchButton = findViewById(R.id.search);
        resultList = findViewById(R.id.recyclerView);

        backButton.setOnClickListener(this::closeActivity);

        // The adapter is built over the still-empty occupations list, which the load callback
        // fills later.
        adapter = new OccupationAdapter(this, occupations);
        resultList.setAdapter(adapter);
        resultList.setLayoutManager(new LinearLayoutManager(this));

        searchButton.setOnClickListener(this::search);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported to MobclickAgent in step with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

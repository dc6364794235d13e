/*
 * Shows a college's enrollment entries in a list that grows page by page. onCreate reads the
 * college id, initView wires the list and the load-more control, and loadList requests the page
 * held in page. Each successful response appends its entries and ends the load-more spinner.
 * Pull-to-refresh is turned off, so entries are only ever added. The load-more listener advances
 * page before calling loadList, and the error handler steps it back.
 */
package com.hb.gaokao.Activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.EnrollmentInformationBean;
import com.hb.gaokao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import observer.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;

import api.ApiService;

import util.RetrofitClient;
import utils.StatusBarUtil;

import adapter.EnrollmentAdapter;

public class FullEnrollmentActivity extends BaseActivity {

    public ImageView backView;
    public RecyclerView recyclerView;
    /**
     * Read from the "id" extra, 0 when the extra is missing, and sent as college_id on every
     * request.
     */
    public int collegeId;
    public List<EnrollmentInformationBean.DataBean.ListBean> list = new ArrayList<>();
    public EnrollmentAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the most recently requested page; each request asks for 20 entries
     * starting from it.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_enrollment);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        collegeId = getIntent().getIntExtra("id", 0);
        // initView has to run before loadList, because the response handlers use adapter and
        // refreshLayout.
        initView();
        loadList();
    }

    public final void loadList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("college_id", collegeId);
        map.put("page", page);
        map.put("perPage", 20);
        RetrofitClient.getRetrofit("https://api.volunteer-service.example/").create(ApiService.class).getEnrollmentInformation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EnrollmentInformationBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull EnrollmentInformationBean enrollmentInformationBean) {
                        // Appends into the list the adapter was built with.
                        list.addAll(enrollmentInformationBean.getData().getList());
                        adapter.refresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Rolling back a failed load-more makes the next attempt ask for the same
                        // page: page 1 becomes 2 on load-more, a failure returns it to 1, and the
                        // next load-more requests 2 again. Page 1 itself is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // The spinner is ended on failure too, so the control can be pulled again.
                        refreshLayout.finishLoadMore();
                        Toast.makeText(FullEnrollmentActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public final void initView() {
        backView = findViewById(R.id.finish);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smart);
        // Only load-more is enabled, so no path clears list and starts again from page 1.
        refreshLayout.setEnableRefresh(false);
        adapter = new EnrollmentAdapter(this, null, list, "list");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        backView.setOnClickListener(this::onBackClick);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadList();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}

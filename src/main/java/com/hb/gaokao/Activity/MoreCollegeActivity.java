/*
 * Takes a major name, asks the server which colleges offer it, and lists them in a RecyclerView.
 * onCreate builds the adapter once around the colleges list. Each search runs the request on an IO
 * thread and delivers the result on the main thread. The result then refills that same list in
 * place and notifies the adapter. The no-data layout shows when the result is empty.
 */
package com.hb.gaokao.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.MajorInfo;
import com.hb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import adapter.RecommendCollegeAdapter;
import api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;
import util.RetrofitClient;
import utils.StatusBarUtil;

/**
 * 更多院校。查专业页以 type "major" 打开（唯一的调用处）：输入专业名称，列出开设它的院校，按排名。
 */
public class MoreCollegeActivity extends BaseActivity {

    public EditText majorInput;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    /**
     * This list is handed to the adapter in onCreate and is later refilled in place by search
     * before notifyDataSetChanged; code here never assigns a new list to the field.
     */
    public List<MajorInfo.DataBean.MajorInfoBean.TuijiangaoxiaoBean> colleges = new ArrayList<>();
    public RecommendCollegeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_college);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        majorInput = findViewById(R.id.input_major);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLayout = findViewById(R.id.no_data);
        adapter = new RecommendCollegeAdapter(this, colleges, "all");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.exit).setOnClickListener(v -> finish());
        findViewById(R.id.search).setOnClickListener(this::search);
    }

    private void search(View view) {
        // Trimming first means input of only spaces counts as empty: it shows the prompt and sends
        // no request.
        String name = majorInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入专业名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on Schedulers.io() and its result arrives on the main thread. onNext
        // needs that, because it touches views.
        RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class)
                .getMajorColleges(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MajorInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MajorInfo bean) {
                        // Clearing before addAll makes each search replace the earlier results
                        // instead of appending to them.
                        colleges.clear();
                        // Needs data, majorInfo and the college list to be present in the
                        // response; addAll with a null list throws NullPointerException.
                        colleges.addAll(bean.getData().getMajorInfo().getTuijiangaoxiao());
                        adapter.notifyDataSetChanged();
                        // Visibility is worked out again after every search, so an empty result
                        // shows the no-data layout and a later non-empty one hides it.
                        noDataLayout.setVisibility(colleges.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a log line is written; the list and the no-data layout
                        // keep what the previous search left.
                        Log.e("MoreCollegeActivity", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

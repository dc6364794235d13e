/*
 * Shows the admission check result for the record given by the "from_id" extra and lets the user
 * submit it. onCreate wires the views, calls loadData, then binds the exit and recommend buttons.
 * loadData picks one of two report endpoints by the "type" extra and lays out the result according
 * to how many colleges come back. The recommend button calls confirmReport, which submits the same
 * id. Each subscription's disposable is added to the inherited disposables collection.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.Info.InspectionReprotInfo;
import com.hb.gaokao.R;

import observer.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;

import util.RetrofitClient;
import utils.StatusBarUtil;

import adapter.InspectionReportAdapter;

public class InspectionReportActivity extends BaseActivity {

    public ImageView exitView;
    public TextView bestAdmissionView, recommendView;
    public RecyclerView recyclerView;
    /**
     * Id from the "from_id" extra, 0 when missing; used both to load the report and to submit it.
     */
    public int fromId;
    /**
     * Only the exact value "check" selects getCheckReport; null, empty or any other value falls
     * through to getInspectionReport.
     */
    public String type;
    public InspectionReportAdapter adapter;
    /**
     * Handed to the adapter in initView, so it is filled in place with addAll and the adapter is
     * notified, rather than the list being replaced.
     */
    public List<InspectionReprotInfo.DataBean> dataList = new ArrayList<>();
    public TextView titleView, desc1View,desc2View;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_report);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        fromId = intent.getIntExtra("from_id", 0);
        type = intent.getStringExtra("type");
        // initView has to come first, because the response handlers use adapter and the views it
        // looks up.
        initView();
        loadData();
        bindListeners();

    }

    public final void bindListeners() {
        exitView.setOnClickListener(this::onExitClick);
        recommendView.setOnClickListener(this::onRecommendClick);
    }

    public final void loadData() {
        ApiService apiService = RetrofitClient.getRetrofit("https://api.volunteer-service.example/").create(ApiService.class);
        if (!TextUtils.isEmpty(type) && type.equals("check")) {
            apiService.getCheckReport(fromId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<InspectionReprotInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(InspectionReprotInfo inspectionReprotInfo) {
                            List<InspectionReprotInfo.DataBean> data = inspectionReprotInfo.getData();
                            // Layout by result count. With none, the fallback title and a
                            // low-probability message appear, and both descriptions and the list
                            // are hidden. With one, that college is shown as the best admission,
                            // and the second description and the list are hidden. With two or
                            // more, the first college is the best admission and all of them, the
                            // first included, go into the list.
                            if (data == null || data.size() == 0) {
                                titleView.setText("很抱歉");
                                desc1View.setVisibility(View.INVISIBLE);
                                bestAdmissionView.setText("您录取的概率较低");
                                desc2View.setVisibility(View.INVISIBLE);
                                recyclerView.setVisibility(View.INVISIBLE);
                            } else {
                                if (data.size() == 1) {
                                    bestAdmissionView.setText(data.get(0).getCollege_name());
                                    desc2View.setVisibility(View.INVISIBLE);
                                    recyclerView.setVisibility(View.INVISIBLE);
                                } else {
                                    bestAdmissionView.setText(data.get(0).getCollege_name());
                                    dataList.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Only the check path does this: every successful check response
                            // overwrites the saved "volunteer_major" selection, which
                            // MajorInfoActivity writes as JSON, with an empty string. commit
                            // writes it synchronously on the main thread.
                            SharedPreferences sp = getSharedPreferences("volunteer_major", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("volunteer_major", "").commit();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request leaves the layout as inflated and only shows a
                            // toast; nothing retries.
                            Toast.makeText(InspectionReportActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            apiService.getInspectionReport(fromId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<InspectionReprotInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(InspectionReprotInfo inspectionReprotInfo) {
                            List<InspectionReprotInfo.DataBean> data = inspectionReprotInfo.getData();
                            // Same layout rules as the check branch above, but here the saved
                            // major selection is left untouched.
                            if (data == null || data.size() == 0) {
                                titleView.setText("很抱歉");
                                desc1View.setVisibility(View.INVISIBLE);
                                bestAdmissionView.setText("您录取的概率较低");
                                desc2View.setVisibility(View.INVISIBLE);
                                recyclerView.setVisibility(View.INVISIBLE);
                            } else {
                                if (data.size() == 1) {
                                    bestAdmissionView.setText(data.get(0).getCollege_name());
                                    desc2View.setVisibility(View.INVISIBLE);
                                    recyclerView.setVisibility(View.INVISIBLE);
                                } else {
                                    bestAdmissionView.setText(data.get(0).getCollege_name());
                                    dataList.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(InspectionReportActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    public final void initView() {
        exitView = findViewById(R.id.exit);
        bestAdmissionView = findViewById(R.id.best_admission);
        recyclerView = findViewById(R.id.recyclerView);
        recommendView = findViewById(R.id.recommend);
        titleView = findViewById(R.id.title);
        desc1View = findViewById(R.id.desc1);
        desc2View = findViewById(R.id.desc2);
        // The adapter is built on dataList, so rows appear only once loadData adds to it and calls
        // notifyDataSetChanged.
        adapter = new InspectionReportAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onExitClick(View view) {
        finish();
    }

    private void onRecommendClick(View view) {
        confirmReport();
    }

    /**
     * Submits the report; on code 1 it returns to the existing MainActivity with flag 1 and closes
     * this screen, on any other code only the toast is shown; a failed request shows a toast too.
     */
    public final void confirmReport() {
        RetrofitClient.getRetrofit("https://api.volunteer-service.example/")
                .create(ApiService.class)
                .submitReport(fromId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {
                        // The server's message is shown whatever the code, so a rejection still
                        // reaches the user.
                        Toast.makeText(InspectionReportActivity.this, verificationCodeBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
                        if (verificationCodeBean.getData().getCode() == 1) {
                            Intent intent = new Intent(InspectionReportActivity.this,MainActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task
                            // has the activities above it removed and receives this intent through
                            // onNewIntent instead of being recreated.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed submission keeps this screen open, so the button can be pressed
                        // again.
                        Toast.makeText(InspectionReportActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

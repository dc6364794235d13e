/*
 * Shows undergraduate and specialty majors as two fragments stacked in one frame, switched by two
 * tab buttons. onCreate reads an optional type and major code from the launching intent, shows a
 * loading dialog, binds views and listeners, then requests the full major list. The response
 * callback builds both fragments, gives the code only to the fragment matching the type, adds both
 * to the frame and hides the one not selected. Tab clicks restyle the tabs and flip fragment
 * visibility only after that callback has set fragmentManager. A non-empty search query goes
 * through the same apiService, and its result opens a separate results screen.
 */
package com.hb.gaokao.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hb.gaokao.Bean.AllMajorBean;
import com.hb.gaokao.Bean.SearchMajorBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.annotation.NonNull;

import fragment.BenMajorFragment;
import fragment.ZhuanMajorFragment;

import api.ApiService;

import util.LoadingDialog;
import util.RetrofitClient;
import utils.StatusBarUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个界面用于查找专业
 */
public class FindMajorActivity extends BaseActivity {
    public static final String TAG = "FindMajorActivity";
    public ArrayList<Fragment> fragments;
    public TextView undergraduateTab, specialtyTab, searchButton;
    public FragmentManager fragmentManager;
    public EditText majorInput;
    public ImageView backButton;
    public FrameLayout frameLayout;
    public TextView enterButton;
    public ApiService apiService;
    public LoadingDialog loadingDialog;

    // 这里是从其他地方过来的，就通过这里来指定跳转哪个专业
    public String majorType, majorCode;
    /**
     * After a successful load these are 0/1 or 1/0: currentIndex is the position in fragments of
     * the fragment shown first, and otherIndex is the one hidden.
     */
    public int currentIndex = 0, otherIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_major);
        StatusBarUtil.setLightMode(this); // 状态栏浅色模式（深色图标）
        StatusBarUtil.setTransparent(this); //将布局绘制到状态栏下（布局最顶部）
        // 获取其余活动传来的数据
        Intent receiveIntent = getIntent();
        // Either extra may be null if the launcher did not set it; TextUtils.isEmpty in onNext
        // treats null and "" alike.
        majorType = receiveIntent.getStringExtra("type");
        majorCode = receiveIntent.getStringExtra("major_code");

        // The dialog stays up until the request ends, and is dismissed in onError or at the end of
        // onNext.
        loadingDialog = new LoadingDialog(this);
// 显示 LoadingDialog
        loadingDialog.show();
        // bindViews must run before loadMajors, because onNext may call showSpecialty, which uses
        // the tab views.
        bindViews();
        loadMajors();
    }

    /**
     * 这是加载专业的地方
     */
    public final void loadMajors() {
        // 创建 API 服务对象
        apiService = RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);

        // 发起请求
        apiService.allMajors()
                .subscribeOn(Schedulers.io()) // 在io线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程
                .subscribe(new BaseObserver<AllMajorBean>() {

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a failed request no fragments are added, so fragmentManager stays null.
                        Log.e(TAG, "onError: " + e.toString());
                        loadingDialog.dismiss();
                        Toast.makeText(FindMajorActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(@NonNull AllMajorBean allMajorBean) {
                        // ben feeds the undergraduate fragment and zhuan feeds the specialty
                        // fragment.
                        List<AllMajorBean.DataBean.BenBean> ben = allMajorBean.getData().getBen();
                        List<AllMajorBean.DataBean.ZhuanBean> zhuan = allMajorBean.getData().getZhuan();

                        // 获取 Fragment管理器
                        fragmentManager = getSupportFragmentManager();
                        // 开启一个事务
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                        // 将 Fragment 添加到容器中
                        fragments = new ArrayList<>();

                        // Example: type "zhuan" with code "0101" takes the else branch, so the ben
                        // fragment gets "", the zhuan fragment gets "0101", and currentIndex=1,
                        // otherIndex=0.
                        if (TextUtils.isEmpty(majorType)) {
                            // 如果这里面是空的，就说明什么都没选择
                            BenMajorFragment tab1Fragment = new BenMajorFragment(ben, "");
                            ZhuanMajorFragment tab2Fragment = new ZhuanMajorFragment(zhuan, "");
                            fragments.add(tab1Fragment);
                            fragments.add(tab2Fragment);
                            currentIndex = 0;
                            otherIndex = 1;
                        } else if (majorType.equals("ben")) {
                            BenMajorFragment tab1Fragment = new BenMajorFragment(ben, majorCode);
                            ZhuanMajorFragment tab2Fragment = new ZhuanMajorFragment(zhuan, "");
                            fragments.add(tab1Fragment);
                            fragments.add(tab2Fragment);
                            currentIndex = 0;
                            otherIndex = 1;
                        } else {
                            BenMajorFragment tab1Fragment = new BenMajorFragment(ben, "");
                            ZhuanMajorFragment tab2Fragment = new ZhuanMajorFragment(zhuan, majorCode);
                            fragments.add(tab1Fragment);
                            fragments.add(tab2Fragment);
                            currentIndex = 1;
                            otherIndex = 0;
                        }

                        // Both fragments go into the same R.id.frame container, so later tab
                        // switches only toggle visibility and each fragment keeps its state. The
                        // fragments list keeps ben at 0 and zhuan at 1 whatever the add order, and
                        // the tab handlers rely on that.
                        fragmentTransaction.add(R.id.frame, fragments.get(currentIndex));
                        fragmentTransaction.add(R.id.frame, fragments.get(otherIndex));

                        // 把第二个隐藏起来
                        fragmentTransaction.show(fragments.get(currentIndex));
                        fragmentTransaction.hide(fragments.get(otherIndex));

                        fragmentTransaction.commit();
                        // With specialty preselected, showSpecialty marks the specialty tab as
                        // active. Its own transaction repeats the same show/hide, since
                        // fragmentManager is already set.
                        if (currentIndex == 1) {
                            showSpecialty(specialtyTab);
                        }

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

    /**
     * The View parameter exists only so the method fits View.OnClickListener as a method
     * reference.
     */
    private void closeActivity(View view) {
        finish();
    }

    /**
     * Restyles the tabs so undergraduate looks active, then shows fragment 0 and hides fragment 1.
     */
    private void showUndergraduate(View view) {
        // 这里需要显示本科的专业
        undergraduateTab.setBackgroundResource(R.drawable.is_not_undergraduate_background);
        undergraduateTab.setTextColor(Color.WHITE);
        specialtyTab.setBackgroundResource(R.drawable.is_not_specialty_background);
        specialtyTab.setTextColor(Color.parseColor("#555555"));

        // The tabs can be clicked before the load finishes or after it fails; this check skips the
        // fragment switch then, so only the styling changes.
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // 显示第一个，隐藏第二个(先显示，再隐藏)
            fragmentTransaction.show(fragments.get(0));
            fragmentTransaction.hide(fragments.get(1));
            fragmentTransaction.commit();
        }
    }

    /**
     * Mirror of showUndergraduate: marks specialty active, then shows fragment 1 and hides
     * fragment 0.
     */
    private void showSpecialty(View view) {
        // 这里需要显示专科的专业
        undergraduateTab.setBackgroundResource(R.drawable.is_undergraduate_background);
        undergraduateTab.setTextColor(Color.parseColor("#555555"));
        specialtyTab.setBackgroundResource(R.drawable.is_specialty_background);
        specialtyTab.setTextColor(Color.WHITE);

        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // 显示第二个，隐藏第一个
            fragmentTransaction.show(fragments.get(1));
            fragmentTransaction.hide(fragments.get(0));
            fragmentTransaction.commit();
        }
    }

    /**
     * apiService is assigned in loadMajors during onCreate, so it exists before any click.
     * Whitespace-only input counts as non-empty for TextUtils.isEmpty.
     */
    private void search(View view) {
        // 这里就是查询专业
        if (!TextUtils.isEmpty(majorInput.getText().toString())) {
            apiService.searchMajor(majorInput.getText().toString())
                    .subscribeOn(Schedulers.io()) // 在io线程中执行
                    .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程
                    .subscribe(new BaseObserver<SearchMajorBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        // A failed search opens nothing and shows no message.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onNext(@NonNull SearchMajorBean searchMajorBean) {

                            // The whole bean is passed as the "data" extra, which compiles only
                            // because SearchMajorBean is Serializable or Parcelable.
                            startActivity(new Intent(FindMajorActivity.this, SearchMajorActivity.class)
                                    .putExtra("data", searchMajorBean));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void openMoreCollege(View view) {
        // The "type" extra value "major" is passed to MoreCollegeActivity.
        startActivity(new Intent(this, MoreCollegeActivity.class).putExtra("type", "major"));
    }

    @SuppressLint("ResourceAsColor")
    public final void setListeners() {
        // Each click handler is a private method taking a View, bound by method reference.
        backButton.setOnClickListener(this::closeActivity);
        undergraduateTab.setOnClickListener(this::showUndergraduate);
        specialtyTab.setOnClickListener(this::showSpecialty);
        searchButton.setOnClickListener(this::search);
        enterButton.setOnClickListener(this::openMoreCollege);
    }

    /**
     * Listeners are attached at the end, after every view has been looked up.
     */
    public final void bindViews() {
        backButton = findViewById(R.id.exit);
        majorInput = findViewById(R.id.input_major);
        searchButton = findViewById(R.id.search);
        undergraduateTab = findViewById(R.id.undergraduate);
        specialtyTab = findViewById(R.id.specialty);
        frameLayout = findViewById(R.id.frame);
        enterButton = findViewById(R.id.enter);
        setListeners();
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

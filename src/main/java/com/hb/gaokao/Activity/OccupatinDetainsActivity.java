/*
 * Shows one career's details. The career id comes from the launching intent, and a network request
 * fetches the career's name. On success the title is set and two tabs are built, each backed by a
 * fragment in the same container that is toggled with show and hide. A follow helper checks and
 * toggles whether the career is followed, and reports back through a count listener and a state
 * listener that switch the button between its followed and unfollowed look. Umeng analytics is
 * told of each pause and resume.
 */
package com.hb.gaokao.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Bean.CareerDetailsBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import observer.BaseObserver;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import fragment.CareerIntroFragment;
import fragment.CareerListFragment;

import api.ApiService;

import util.FollowHelper;
import util.RetrofitClient;

import utils.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OccupatinDetainsActivity extends BaseActivity {
    public ImageView exit, follow;
    public TextView title, followTx;
    public LinearLayout follow_ll;
    public TabLayout tabLayout;
    /**
     * Holds the intro fragment at index 0 and the job list fragment at index 1, matching the tab
     * positions; it stays null until the details request succeeds.
     */
    public ArrayList<Fragment> fragments;
    public ApiService apiService;
    public int career_id;
    public FragmentManager manager;
    /**
     * Shared by initViews, which checks the current follow count, and initListeners and
     * onFollowClick, which watch and toggle the follow state.
     */
    public FollowHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupatin_detains);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // With no "id" extra the id is 0, and that 0 is passed to the request, the follow helper
        // and both fragments.
        career_id = getIntent().getIntExtra("id", 0);
        // The order matters: initData and initListeners use the views and the helper created here,
        // so this call must come first.
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 页面恢复时调用，友盟页面统计相关
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public final void initViews() {
        exit = findViewById(R.id.exit);
        title = findViewById(R.id.title);
        follow_ll = findViewById(R.id.follow_ll);
        follow = findViewById(R.id.follow);
        followTx = findViewById(R.id.follow_title);
        tabLayout = findViewById(R.id.tab);
        manager = getSupportFragmentManager();
        helper = new FollowHelper();
        helper.checkFollow("career", career_id);
        helper.setFollowCountListener(new FollowHelper.FollowCountListener() {
            @Override
            public void onFollowCount(int count) {
                // Any positive count means the career is followed, so the button offers "取消"; zero
                // or less shows "关注" with the unfollowed icon.
                if (count > 0) {
                    followTx.setText("取消");
                    follow.setImageResource(R.mipmap.follow);
                } else {
                    followTx.setText("关注");
                    follow.setImageResource(R.mipmap.isnot_follow);
                }
            }
        });
    }

    public final void initListeners() {
        exit.setOnClickListener(this::onExitClick);
        helper.setFollowStateListener(new FollowHelper.FollowStateListener() {
            @Override
            public void onFollowState(String state) {
                // Only the exact string "liked" gives the followed look; any other state string
                // resets the button to "关注".
                if (state.equals("liked")) {
                    followTx.setText("取消");
                    follow.setImageResource(R.mipmap.follow);
                } else {
                    followTx.setText("关注");
                    follow.setImageResource(R.mipmap.isnot_follow);
                }
            }
        });
        follow_ll.setOnClickListener(this::onFollowClick);
    }

    public final void initData() {
        apiService = RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);
        // The request runs on the IO scheduler and its results arrive on the main thread, so
        // onNext and onError can touch views directly.
        apiService.getCareerDetails(career_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CareerDetailsBean>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        // The subscription is kept in disposables rather than dropped, so the
                        // request can be disposed of later.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull CareerDetailsBean careerDetailsBean) {
                        CareerDetailsBean.DataBean.CareerBean career = careerDetailsBean.getData().getCareer();
                        title.setText(career.getName());
                        // Tabs and fragments are created only here, so if the request fails the
                        // page keeps its empty tab bar and frame.
                        tabLayout.addTab(tabLayout.newTab().setText("职业介绍"));
                        tabLayout.addTab(tabLayout.newTab().setText("就业岗位"));
                        fragments = new ArrayList<>();
                        fragments.add(new CareerIntroFragment(career_id));
                        fragments.add(new CareerListFragment(career_id,career.getName(),"activity"));
                        FragmentTransaction transaction = manager.beginTransaction();
                        // Both fragments are added to one frame and then shown or hidden, so
                        // switching tabs keeps each instance and its state instead of replacing
                        // it.
                        transaction.add(R.id.frame, fragments.get(0));
                        transaction.add(R.id.frame, fragments.get(1));
                        transaction.show(fragments.get(0));
                        transaction.hide(fragments.get(1));
                        transaction.commit();

                        // The listener is registered after both tabs exist; each selection commits
                        // a new transaction that shows the fragment at the tab's index and hides
                        // the other.
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                FragmentTransaction transaction = manager.beginTransaction();
                                // Only positions 0 and 1 exist; any other position would commit an
                                // empty transaction.
                                switch (tab.getPosition()) {
                                    case 0:
                                        transaction.show(fragments.get(0));
                                        transaction.hide(fragments.get(1));
                                        break;
                                    case 1:
                                        transaction.show(fragments.get(1));
                                        transaction.hide(fragments.get(0));

                                        break;
                                }
                                transaction.commit();
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The only feedback on failure is this toast, and nothing is retried.
                        Toast.makeText(OccupatinDetainsActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    private void onExitClick(View view) {

        finish();
    }

    private void onFollowClick(View view) {
        // The label and icon are not changed here; they update when the helper reports the new
        // state through the state listener.
        helper.toggleFollow("career", career_id);
    }

    /**
     * 选中指定位置的标签
     *
     * @param position 标签位置索引
     */
    public void selectTab(int position) {
        // Tabs 0 and 1 exist only after the details have loaded; selecting one fires
        // onTabSelected, which swaps the visible fragment.
        tabLayout.getTabAt(position).select();
    }

}

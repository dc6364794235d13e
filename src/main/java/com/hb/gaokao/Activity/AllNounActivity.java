/*
 * Shows word categories as swipeable tabs built from a network response. onCreate binds the views
 * and the exit button first, then loadNouns fetches all categories on an io thread and handles the
 * reply on the main thread. Each category in the reply becomes one NounFragment and one tab title
 * at the same index. The pager and tab layout are connected only after the whole list is built.
 * The subscription goes into the inherited disposables, so it is disposed when the screen is
 * destroyed.
 */
package com.hb.gaokao.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Bean.NonuBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import pages.NounFragment;

import api.ApiService;

import util.RetrofitClient;

import utils.StatusBarUtil;

import adapter.TabPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AllNounActivity extends BaseActivity {

    public ImageView exit;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * fragments and categories are parallel lists: entry i of each describes page i, and onNext
     * appends to both together.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String>categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_noun);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        initViews();
        // Views must be bound before the request starts, because onNext writes to viewPager and
        // tabLayout.
        loadNouns();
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

    public final void initViews(){
        exit = (ImageView) findViewById(R.id.exit);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.vp);

        initListeners();
    }

    public final void initListeners(){
        exit.setOnClickListener(this::onExitClick);
    }

    private void onExitClick(View v){
        finish();
    }

    // Loads the noun categories and builds one tab per category
    public final void loadNouns(){
        RetrofitClient.getRetrofit("https://api.console.backend.example/").
                create(ApiService.class)
                .getAllNouns().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NonuBean>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        // Registering the subscription here lets BaseActivity.onDestroy dispose
                        // the request, which stops later callbacks from reaching this screen's
                        // views.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull NonuBean nonuBean) {
                        List<NonuBean.DataBean.WordsBean1> words = nonuBean.getData().getWords();
                        // For example, a reply with three entries yields three NounFragments, each
                        // given that entry's word list and the string "all", plus three matching
                        // tab titles.
                        for (int i = 0; i < words.size(); i++) {
                            fragments.add(new NounFragment(words.get(i).getWords(),"all"));
                            categories.add(words.get(i).getCategory());
                        }
                        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, categories);
                        viewPager.setAdapter(adapter);
                        // setupWithViewPager rebuilds the tabs from the adapter's pages, which is
                        // why it comes after setAdapter.
                        tabLayout.setupWithViewPager(viewPager);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure no tabs or pages are built, and only a short toast tells the
                        // user.
                        Toast.makeText(AllNounActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

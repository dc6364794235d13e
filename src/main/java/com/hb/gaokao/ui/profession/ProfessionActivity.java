/*
 * Shows the major categories as swipeable tabs. initData asks ProfessionPresenter for them, and
 * getProfessionBig passes the reply to showCategories in browse mode. showCategories is static and
 * also serves IntentionProfessionActivity with check on. It builds one SwitchProfessionFragment
 * per category, passes the category name and the check flag as arguments, and binds the pages to
 * the tab strip.
 */
package com.hb.gaokao.ui.profession;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.profession.IProfession;
import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;
import com.hb.gaokao.presenters.ProfessionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业大全: one tab per major category, each listing that category's majors; a major opens its
 * detail.
 */
public class ProfessionActivity extends BaseActivity<IProfession.Presenter> implements IProfession.View, View.OnClickListener {

    private TextView ivBack;
    private TabLayout tabLayout;
    private ViewPager vpProfession;

    @Override
    protected int getLayout() {
        return R.layout.activity_profession;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.tab_layout);
        vpProfession = findViewById(R.id.vp_profession);
    }

    @Override
    protected void initData() {
        // Everything on screen waits for this reply; the tabs are built in the getProfessionBig
        // callback.
        presenter.getProfessionBig();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected IProfession.Presenter createPresenter() {
        return new ProfessionPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getProfessionBig(ProfessionBigBean bigBean) {
        // With false, the pages list majors without check boxes.
        showCategories(this, vpProfession, tabLayout, bigBean, false);
    }

    /**
     * Each category becomes a tab whose SwitchProfessionFragment loads the majors of that category,
     * with check boxes when check is true (IntentionProfessionActivity). Every page is kept alive, so
     * the boxes checked on a tab stay checked after swiping away.
     */
    public static void showCategories(BaseActivity<?> activity, ViewPager pager, TabLayout tabLayout, ProfessionBigBean bigBean, boolean check) {
        // A reply without data leaves the pager without an adapter and the tab strip empty.
        if (bigBean.getData() == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (ProfessionBigBean.DataBean bean : bigBean.getData()) {
            SwitchProfessionFragment fragment = new SwitchProfessionFragment();
            // The arguments go in a Bundle so the fragment can still read them after the system
            // recreates it.
            Bundle bundle = new Bundle();
            bundle.putString("professionBig", bean.getSpecial_name());
            bundle.putBoolean("check", check);
            fragment.setArguments(bundle);
            // Titles and fragments are added together, so index i of both lists describes the same
            // category.
            titles.add(bean.getSpecial_name());
            fragments.add(fragment);
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; the other pages
        // stay merely started.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Prebuilt instances are returned, so each position always maps to the same
                // fragment object.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        if (check) {
            // The limit equals the page count; with 12 categories, 12 pages are kept on each side,
            // which covers them all, so no page's view is destroyed.
            pager.setOffscreenPageLimit(fragments.size());
        }
        // This runs after setAdapter so the tab strip takes its tabs and titles from getPageTitle.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public void getProfessionAll(ProfessionAllBean allBean) {

    }

    @Override
    public void getProfessionInfo(ProfessionInfoBean infoBean) {

    }
}

package com.hb.gaokao.ui.intention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.profession.IProfession;
import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;
import com.hb.gaokao.presenters.ProfessionPresenter;
import com.hb.gaokao.ui.profession.SwitchProfessionFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 意向专业: the major categories as tabs with check boxes; the checked majors go back to the
 * volunteer screen under "checkedProfession" with result 300.
 */
public class IntentionProfessionActivity extends BaseActivity<IProfession.Presenter> implements IProfession.View, View.OnClickListener {

    private TextView ivBack;
    private TextView tvSure;
    private TabLayout tabLayout;
    private ViewPager vpProfession;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    // 已勾选的专业，由 SwitchProfessionFragment 增删
    private ArrayList<String> checkedProfession = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_intention_profession;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvSure = findViewById(R.id.tv_sure);
        tabLayout = findViewById(R.id.tab_layout);
        vpProfession = findViewById(R.id.vp_profession);
    }

    /**
     * Every box starts unchecked, so the shared list starts empty as well.
     */
    @Override
    protected void initData() {
        Constants.intentProfession.clear();
        presenter.getProfessionBig();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    protected IProfession.Presenter createPresenter() {
        return new ProfessionPresenter(this);
    }

    public void addData(String name) {
        checkedProfession.add(name);
    }

    public void removeData(String name) {
        checkedProfession.remove(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.putExtra("checkedProfession", (Serializable) checkedProfession);
                setResult(300, intent);
                finish();
                break;
        }
    }

    @Override
    public void getProfessionBig(ProfessionBigBean bigBean) {
        if (bigBean.getData() == null) {
            return;
        }
        for (ProfessionBigBean.DataBean bean : bigBean.getData()) {
            SwitchProfessionFragment fragment = new SwitchProfessionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("professionBig", bean.getSpecial_name());
            bundle.putBoolean("check", true);
            fragment.setArguments(bundle);
            titles.add(bean.getSpecial_name());
            fragments.add(fragment);
        }
        vpProfession.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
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
        // Every page is kept alive, so the boxes checked on a tab stay checked after swiping away.
        vpProfession.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(vpProfession);
    }

    @Override
    public void getProfessionAll(ProfessionAllBean allBean) {

    }

    @Override
    public void getProfessionInfo(ProfessionInfoBean infoBean) {

    }
}

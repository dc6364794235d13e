/*
 * Shows the major categories as tabs with check boxes and gathers the checked majors for the
 * caller. initData asks the presenter for the categories, and getProfessionBig passes them to
 * ProfessionActivity.showCategories in check mode. addData and removeData are the public hooks
 * that change checkedProfession. The confirm button returns that list as an extra with result code
 * 300, and back finishes without a result.
 */
package com.hb.gaokao.ui.intention;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.hb.gaokao.ui.profession.ProfessionActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 意向专业: the major categories as tabs with check boxes; the checked majors go back to the
 * volunteer screen under "checkedProfession" with result 300.
 */
public class IntentionProfessionActivity extends BaseActivity<IProfession.Presenter> implements IProfession.View, View.OnClickListener {

    private TextView ivBack;
    private TextView tvSure;
    private TabLayout tabLayout;
    private ViewPager vpProfession;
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
        // The reply arrives in getProfessionBig; until then the pager has no adapter and the tab
        // strip is empty.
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
        // Duplicates are not filtered, so a name added twice would be returned twice.
        checkedProfession.add(name);
    }

    public void removeData(String name) {
        // Removes one occurrence of the name; removing a name that is absent changes nothing.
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
                // ArrayList is Serializable, so the whole list fits in one extra; an empty list is
                // still sent when nothing is checked.
                intent.putExtra("checkedProfession", (Serializable) checkedProfession);
                setResult(300, intent);
                finish();
                break;
        }
    }

    @Override
    public void getProfessionBig(ProfessionBigBean bigBean) {
        // Passing true is the only difference from ProfessionActivity, which builds the same tabs
        // without boxes.
        ProfessionActivity.showCategories(this, vpProfession, tabLayout, bigBean, true);
    }

    /**
     * This activity asks its presenter only for the categories, so this callback and the next stay
     * empty.
     */
    @Override
    public void getProfessionAll(ProfessionAllBean allBean) {

    }

    @Override
    public void getProfessionInfo(ProfessionInfoBean infoBean) {

    }
}

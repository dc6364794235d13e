/*
 * Lets the user pick provinces from a fixed list shown four to a row. setCityData fills cityList
 * before the adapter is built over it. The adapter's selection listener mirrors each toggle into
 * checkedCity. The confirm button copies checkedCity into the shared Constants.intentCity list and
 * returns result code 200. Back closes the screen without touching the shared list.
 */
package com.hb.gaokao.ui.intention;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.model.data.CheckedBean;
import com.hb.gaokao.ui.adapter.SwitchCityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向地区: the user ticks the provinces to apply in; on confirm they go into
 * Constants.intentCity and the volunteer screen reads them on result 200.
 */
public class IntentionCollegeActivity extends BaseActivity implements View.OnClickListener {

    private TextView ivBack;
    private TextView tvSure;
    private RecyclerView recyclerCity;
    private List<String> cityList = new ArrayList<>();
    // 已选中的省份，按点选顺序
    private List<String> checkedCity = new ArrayList<>();
    private SwitchCityAdapter switchCityAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_intention_college;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvSure = findViewById(R.id.tv_sure);
        recyclerCity = findViewById(R.id.recycler_city);
        // With four columns, the 33 provinces fill eight full rows plus one row holding a single
        // cell.
        recyclerCity.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        // cityList must be filled before the adapter is created, because the selection listener
        // looks up names in cityList by adapter position.
        setCityData();
        switchCityAdapter = new SwitchCityAdapter(cityList, this);
        recyclerCity.setAdapter(switchCityAdapter);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // This needs switchCityAdapter, which initData creates, to exist already.
        switchCityAdapter.setOnSelectedListener(new SwitchCityAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos, Boolean selected) {
                if (selected) {
                    // Positions match cityList indexes, so pos 2 adds 天津; ticking 天津 and then 北京
                    // gives [天津, 北京].
                    checkedCity.add(cityList.get(pos));
                } else {
                    // remove(Object) drops the first equal name, and province names are unique, so
                    // this undoes exactly one earlier add.
                    checkedCity.remove(cityList.get(pos));
                }
            }
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter, because this screen loads nothing and works only on its local
        // list.
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // The new choice replaces the old one.
                Constants.intentCity.clear();
                // Each name is wrapped in a CheckedBean in the order it was ticked; confirming
                // with nothing ticked leaves the shared list empty.
                for (String city : checkedCity) {
                    Constants.intentCity.add(new CheckedBean(city));
                }
                // Code 200 carries no extras; the chosen provinces travel only through
                // Constants.intentCity.
                setResult(200, new Intent());
                finish();
                break;
        }
    }

    /**
     * The same 33 provinces as the student-origin picker.
     */
    private void setCityData() {
        cityList.add("北京");
        cityList.add("上海");
        cityList.add("天津");
        cityList.add("重庆");
        cityList.add("河北");
        cityList.add("山西");
        cityList.add("辽宁");
        cityList.add("吉林");
        cityList.add("黑龙江");
        cityList.add("江苏");
        cityList.add("浙江");
        cityList.add("安徽");
        cityList.add("福建");
        cityList.add("江西");
        cityList.add("山东");
        cityList.add("河南");
        cityList.add("湖北");
        cityList.add("湖南");
        cityList.add("广东");
        cityList.add("四川");
        cityList.add("贵州");
        cityList.add("云南");
        cityList.add("海南");
        cityList.add("陕西");
        cityList.add("甘肃");
        cityList.add("青海");
        cityList.add("广西");
        cityList.add("内蒙古");
        cityList.add("西藏");
        cityList.add("宁夏");
        cityList.add("新疆");
        cityList.add("香港");
        cityList.add("澳门");
    }
}

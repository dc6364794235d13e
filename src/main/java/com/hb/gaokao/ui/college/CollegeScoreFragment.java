/*
 * Shows one school's admission score lines for a province chosen from a picker. The school id
 * comes from the fragment arguments, and the province is the text of tvLocation. Each request goes
 * through the presenter and shows a loading spinner. Results come back through getSchoolScore,
 * which refills the adapter's list. A TextWatcher on tvLocation ties the picker to reloading, so
 * choosing a province is enough to fetch new data. The VIP flag in Constants decides whether the
 * upgrade banner shows and what the adapter is told, and onResume reapplies it.
 */
package com.hb.gaokao.ui.college;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.score.IScore;
import com.hb.gaokao.model.data.SchoolScoreLineBean;
import com.hb.gaokao.presenters.ScoreLinePresenter;
import com.hb.gaokao.Activity.VipActivity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollegeScoreFragment extends BaseFragment<IScore.Presenter> implements IScore.View, View.OnClickListener {


    private String TAG = "CollegeScoreFragment";
    private ArrayList<String> datasBeanList;
    /**
     * Index into datasBeanList of the last picker choice. It starts at 0, so the first time the
     * picker opens it preselects the first entry.
     */
    private int nativeSelectOption;
    private CollegeScoreAdapter collegeScoreAdapter;
    private List<SchoolScoreLineBean.DataBean> data;
    private String categoryName;
    private TextView tvLocation;
    private LinearLayout layoutTitle;
    private TextView tvMinimum;
    private TextView tvYear;
    private TextView tvWenRank;
    private RecyclerView recyclerScore;
    private TextView tvVip;
    /**
     * Read from the arguments in initView and sent as a string with every score request.
     */
    private int schoolId;
    private TextView tvLi;
    private TextView tvBatch;
    private TextView tvLiScore;
    private QMUILoadingView loadingView;

    @Override
    protected void initListener() {
        tvLocation.setOnClickListener(this);
        tvLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to tvLocation's text fires this once the watcher is attached,
                // including a picker selection. Each change starts a new request for the province
                // name now shown, and getSchoolScore hides the spinner again.
                presenter.getSchoolScore(String.valueOf(schoolId), tvLocation.getText().toString());
                loadingView.setVisibility(View.VISIBLE);
            }
        });
        tvVip.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_college_score;
    }

    @Override
    protected void initData() {
        // Province names offered by the picker. The picker's options1 and nativeSelectOption are
        // positions in this list.
        datasBeanList = new ArrayList<>();
        datasBeanList.add("北京");
        datasBeanList.add("上海");
        datasBeanList.add("天津");
        datasBeanList.add("重庆");
        datasBeanList.add("河北");
        datasBeanList.add("山西");
        datasBeanList.add("辽宁");
        datasBeanList.add("吉林");
        datasBeanList.add("黑龙江");
        datasBeanList.add("江苏");
        datasBeanList.add("浙江");
        datasBeanList.add("安徽");
        datasBeanList.add("福建");
        datasBeanList.add("江西");
        datasBeanList.add("山东");
        datasBeanList.add("河南");
        datasBeanList.add("湖北");
        datasBeanList.add("湖南");
        datasBeanList.add("广东");
        datasBeanList.add("四川");
        datasBeanList.add("贵州");
        datasBeanList.add("云南");
        datasBeanList.add("海南");
        datasBeanList.add("陕西");
        datasBeanList.add("甘肃");
        datasBeanList.add("青海");
        datasBeanList.add("广西");
        datasBeanList.add("内蒙古");
        datasBeanList.add("西藏");
        datasBeanList.add("宁夏");
        datasBeanList.add("新疆");
        datasBeanList.add("香港");
        datasBeanList.add("澳门");

        // The first request uses whatever text tvLocation holds at this point, normally the
        // province set from Constants.UserBorn.
        presenter.getSchoolScore(String.valueOf(schoolId), tvLocation.getText().toString());
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected IScore.Presenter createPresenter() {
        return new ScoreLinePresenter(this);
    }

    @Override
    protected void initView() {
        tvLocation = (TextView) inflate.findViewById(R.id.tv_location);
        layoutTitle = (LinearLayout) inflate.findViewById(R.id.layout_title);
        tvYear = (TextView) inflate.findViewById(R.id.tv_year);
        recyclerScore = (RecyclerView) inflate.findViewById(R.id.recycler_score);
        tvVip = (TextView) inflate.findViewById(R.id.tv_vip);
        tvLi = (TextView) inflate.findViewById(R.id.tv_li);
        tvLiScore = (TextView) inflate.findViewById(R.id.tv_li_score);
        loadingView = (QMUILoadingView) inflate.findViewById(R.id.loading_view);

        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle. A missing "schoolId" key makes
        // getInt return 0.
        schoolId = arguments.getInt("schoolId");

        data = new ArrayList<>();
        recyclerScore.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the list that getSchoolScore clears and refills, plus the VIP flag
        // as it is now. onResume pushes later changes of the flag.
        collegeScoreAdapter = new CollegeScoreAdapter(data, getActivity(), Constants.isVip);
        recyclerScore.setAdapter(collegeScoreAdapter);
        recyclerScore.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        Log.e(TAG, "initView: " + Constants.isVip);
        tvVip.setVisibility(Constants.isVip ? View.GONE : View.VISIBLE);
        tvLocation.setText(Constants.UserBorn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payBack(String event) {
        Log.e(TAG, "payBack: " + event);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e(TAG, "onResume: " + Constants.isVip);
        // Re-reads Constants.isVip on each resume, so a VIP change made while this fragment was
        // not in front reaches both the adapter and the banner.
        collegeScoreAdapter.setChangeVip(Constants.isVip);
        tvVip.setVisibility(Constants.isVip ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                scrollSwitch();
                break;
            case R.id.tv_vip:
                // Records an analytics event keyed "scorevip" before opening the VIP screen.
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("scorevip", "jump");
                MobclickAgent.onEventObject(getActivity(), "scorevip", stringObjectMap);
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
        }
    }

    /**
     * 默认显示当前标题
     */
    private void scrollSwitch() {
        // options1 indexes datasBeanList. Setting the text fires the watcher and reloads scores,
        // and storing the index makes the next opening preselect the same province.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (v, options1, options2, options3) -> {
            tvLocation.setText(datasBeanList.get(options1));
            nativeSelectOption = options1;
            return false;
        })
                .setTitleText("选择地区")
                .setSelectOptions(nativeSelectOption)
                .build();
        pvOptions.setPicker(datasBeanList);
        pvOptions.show();
    }

    @Override
    public void getSchoolScore(SchoolScoreLineBean schoolScoreLineBean) {
        loadingView.setVisibility(View.GONE);
        if (data != null) {
            data.clear();
        }
        Log.e("TAG", "getSchoolScore: " + schoolScoreLineBean.toString());
        // Old rows are cleared first so the list holds only the latest response, then the adapter
        // is told the whole data set changed.
        data.addAll(schoolScoreLineBean.getData());
        collegeScoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void loading(int type) {
        super.loading(type);
    }
}

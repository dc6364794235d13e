/*
 * Shows a paged list of suggested colleges for the user's score, region and type, built from a
 * JSON filter passed in the launching intent. initView binds the views, fills the header from
 * Constants and sets up the adapter over the shared data list. initData wraps the JSON and asks
 * the presenter for page 1, and each load-more raises page and sends the same request again. The
 * presenter hands results to getSuggestCollege, which appends them to data and refreshes the
 * adapter. Constants.isVip decides the upgrade prompt, row dimming and list scrolling, and
 * onResume reads it again each time.
 */
package com.hb.gaokao.ui.preference;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.suggest.ISuggest;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;
import com.hb.gaokao.presenters.SuggestPresenter;
import com.hb.gaokao.Activity.VipActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PreferenceActivity extends BaseActivity<ISuggest.Presenter> implements ISuggest.View, View.OnClickListener {


    /**
     * Backing list shared by reference with preferenceAdapter; rows are only appended, so the
     * positions the adapter reports index straight into it.
     */
    private List<AllCollegeBean.DataBeanX.DataBean> data;
    private TextView ivBack;
    private ConstraintLayout layoutScore;
    private TextView tvScore;
    private LinearLayout layoutCity;
    private TextView tvCity;
    private LinearLayout layoutType;
    private TextView tvType;
    private RecyclerView recyclerCollege;
    private PreferenceAdapter preferenceAdapter;
    private TextView tvVip;
    private SmartRefreshLayout smartRefresh;
    /**
     * 1-based page number sent with each request; it starts at 1 for the first load and is never
     * reset in this class.
     */
    private int page = 1;
    private TextView tvNone;
    /**
     * Built once in initData and reused for every page, so all pages carry the same filter JSON.
     */
    private RequestBody requestBody;
    private String TAG = PreferenceActivity.class.getSimpleName();


    /**
     * Uses preferenceAdapter and smartRefresh, so initView must already have run.
     */
    @Override
    protected void initListener() {
        tvVip.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        preferenceAdapter.setOnClickItemListener(new PreferenceAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(PreferenceActivity.this, PreferenceCollegeActivity.class);
                // The position is the one the adapter captured at bind time, which matches the
                // index in data because rows are only appended.
                intent.putExtra("schoolId", data.get(position).getSchool_id());
                startActivity(intent);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so after the first load (page 1) the
                // first load-more asks for page 2.
                page++;
                presenter.getSuggestCollege(Constants.UserBorn, Constants.UserScore, Constants.UserType, null, requestBody, page);
            }
        });
    }

    @Override
    protected ISuggest.Presenter createPresenter() {

        return new SuggestPresenter(this);
    }

    @Override
    protected void initData() {

        String json = getIntent().getStringExtra("json");
        // The intent's JSON string goes out unchanged as the request body, tagged as UTF-8 JSON.
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getSuggestCollege(Constants.UserBorn, Constants.UserScore, Constants.UserType, null, requestBody, page);

    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        layoutScore = findViewById(R.id.layout_score);
        tvScore = findViewById(R.id.tv_score);
        layoutCity = findViewById(R.id.layout_city);
        tvCity = findViewById(R.id.tv_city);
        layoutType = findViewById(R.id.layout_type);
        tvType = findViewById(R.id.tv_type);
        recyclerCollege = findViewById(R.id.recycler_college);
        tvVip = findViewById(R.id.tv_vip);
        smartRefresh = findViewById(R.id.smart_refresh);
        tvNone = findViewById(R.id.tv_none);
        // Pull-to-refresh is off; new rows come only from load-more.
        smartRefresh.setEnableRefresh(false);


        // The header shows the same Constants values that are sent with every page request.
        tvScore.setText(Constants.UserScore);
        tvCity.setText(Constants.UserBorn);
        tvType.setText(Constants.UserType);


        data = new ArrayList<>();
        // The prompt is shown only to non-VIP users; onResume repeats this check.
        if (Constants.isVip) {
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same list object and the VIP flag as it stands now; onResume later
        // pushes updates through setChangeVip.
        preferenceAdapter = new PreferenceAdapter(this, data, Constants.isVip);
        recyclerCollege.setAdapter(preferenceAdapter);
        // canScrollVertically reads Constants.isVip on every check, so a non-VIP list cannot
        // scroll past what fits on screen, and a change to the flag applies without a new layout
        // manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return Constants.isVip;
            }
        };
        recyclerCollege.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_preference;
    }

    @Override
    public void onClick(View v) {
        // Only tv_vip and iv_back register this listener.
        switch (v.getId()) {
            case R.id.tv_vip:
                gotoVip();
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Runs again on return from VipActivity, so a change to Constants.isVip made there reaches the
     * prompt and the adapter's dimming.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + Constants.isVip);
        if (Constants.isVip) {
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.VISIBLE);
        }

        preferenceAdapter.setChangeVip(Constants.isVip);
    }

    /**
     * Records an analytics event under a fixed key before it opens VipActivity.
     */
    private void gotoVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("listingvip", "jump");
        MobclickAgent.onEventObject(this, "listingvip", map);
        startActivity(new Intent(this, VipActivity.class));
    }

    @Override
    public void getSuggestCollege(AllCollegeBean allCollegeBean) {
        Log.e(TAG, "getSuggestCollege: " + allCollegeBean);
        // Appends rather than replaces, so each later page adds to the rows already shown.
        data.addAll(allCollegeBean.getData().getData());
        preferenceAdapter.notifyDataSetChanged();
        // Load-more is finished whether or not rows exist, so an empty page stops the indicator.
        smartRefresh.finishLoadMore();
        // The empty message appears only when no page so far has returned any rows.
        if (data.size() == 0 || data == null) {
            tvNone.setVisibility(View.VISIBLE);
        } else {
            tvNone.setVisibility(View.GONE);
        }
    }

    /**
     * This screen requests only colleges, so this callback does nothing.
     */
    @Override
    public void getSuggestProfession(SuggestProfessionBean suggestProfessionBean) {

    }

    @Override
    public void getSuggestIntentCollege(SuggestCollegeBean allCollegeBean) {

    }
}

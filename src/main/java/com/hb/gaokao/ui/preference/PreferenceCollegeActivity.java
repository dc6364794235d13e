/*
 * Detail screen for one suggested school. It reads schoolId from the launching intent, asks the
 * presenter for that school's suggested professions and shows a loading view until
 * getSuggestProfession fills the info card and the profession list. Tapping the card opens
 * CollegeInfoActivity with the same id, and tapping a profession row opens ProfessionInfoActivity
 * with that row's detail text. Constants.isVip gates the screen: non-VIP users see the dim
 * overlay, the lock and the upgrade prompt, the card is hidden and the list does not scroll.
 * initView and onResume apply the same visibility rules, so returning from VipActivity updates the
 * screen.
 */
package com.hb.gaokao.ui.preference;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.interfaces.suggest.ISuggest;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;
import com.hb.gaokao.presenters.SuggestPresenter;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;
import com.hb.gaokao.Activity.VipActivity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceCollegeActivity extends BaseActivity<ISuggest.Presenter> implements ISuggest.View, View.OnClickListener {


    private TextView ivBack;
    private TextView tvTitle;
    private ConstraintLayout topBar;
    private CardView cardInfo;
    private ImageView ivIcon;
    private TextView tvCollegeName;
    private TextView tvTwoOneOne;
    private TextView tvNineEightFive;
    private TextView tvSubjects;
    private TextView tvLocation;
    private TextView tvDetail;
    private LinearLayout layoutPreference;
    private RecyclerView recyclerProfession;
    /**
     * Shared by reference with preferenceProfessionAdapter; click positions index straight into
     * it.
     */
    private List<SuggestProfessionBean.DataBeanX.DataBean.SpecialsBean> data;
    private PreferenceProfessionAdapter preferenceProfessionAdapter;
    private String schoolId;
    private QMUILoadingView loadingView;
    private ImageView ivDim;
    private ImageView ivLock;
    private TextView tvVip;
    private String TAG = PreferenceCollegeActivity.class.getSimpleName();
    private SuggestProfessionBean.DataBeanX.DataBean.SchoolInfoBean school_info;


    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        cardInfo = findViewById(R.id.card_info);
        ivIcon = findViewById(R.id.iv_icon);
        tvCollegeName = findViewById(R.id.tv_college_name);
        tvTwoOneOne = findViewById(R.id.tv_two_one_one);
        tvNineEightFive = findViewById(R.id.tv_nine_eight_five);
        tvSubjects = findViewById(R.id.tv_subjects);
        tvLocation = findViewById(R.id.tv_location);
        tvDetail = findViewById(R.id.tv_detail);
        layoutPreference = findViewById(R.id.layout_preference);
        recyclerProfession = findViewById(R.id.recycler_profession);
        loadingView = findViewById(R.id.loading_view);
        ivDim = findViewById(R.id.iv_dim);
        ivLock = findViewById(R.id.iv_lock);
        tvVip = findViewById(R.id.tv_vip);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        // The four views are always toggled together: VIP shows the card and hides the overlays,
        // and non-VIP does the reverse.
        if (Constants.isVip) {
            ivDim.setVisibility(View.GONE);
            ivLock.setVisibility(View.GONE);
            tvVip.setVisibility(View.GONE);
            cardInfo.setVisibility(View.VISIBLE);
        } else {
            ivDim.setVisibility(View.VISIBLE);
            ivLock.setVisibility(View.VISIBLE);
            tvVip.setVisibility(View.VISIBLE);
            cardInfo.setVisibility(View.GONE);
        }

        data = new ArrayList<>();
        // The adapter receives the VIP flag only here, at construction.
        preferenceProfessionAdapter = new PreferenceProfessionAdapter(data, this, Constants.isVip);
        // canScrollVertically reads Constants.isVip on every check, so the list cannot scroll for
        // non-VIP users and starts scrolling as soon as the flag changes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return Constants.isVip;
            }
        };
        recyclerProfession.setLayoutManager(linearLayoutManager);
        recyclerProfession.setAdapter(preferenceProfessionAdapter);
        // The id is read last in initView and is needed by initData and the card listener;
        // getStringExtra gives null when the extra is missing.
        schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    protected void initData() {
        // The loading view stays visible until getSuggestProfession hides it.
        presenter.getSuggestProfession(schoolId);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        preferenceProfessionAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // The adapter's position indexes data, which only ever has rows appended.
                SuggestProfessionBean.DataBeanX.DataBean.SpecialsBean specialsBean = data.get(position);
                Intent intent = new Intent(PreferenceCollegeActivity.this, ProfessionInfoActivity.class);
                // The profession's detail text, not its name, is sent as the "professionName"
                // extra.
                intent.putExtra("professionName", specialsBean.getSpecial_detail());
                startActivity(intent);
            }
        });
        cardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreferenceCollegeActivity.this, CollegeInfoActivity.class);
                // The same schoolId this screen received is passed on unchanged.
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
            }
        });
        // The lock and the prompt both go through onClick to gotoVip.
        ivLock.setOnClickListener(this);
        tvVip.setOnClickListener(this);
    }

    @Override
    protected ISuggest.Presenter createPresenter() {
        return new SuggestPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_preference_college;
    }

    @Override
    public void getSuggestCollege(AllCollegeBean allCollegeBean) {

    }

    @Override
    public void getSuggestProfession(SuggestProfessionBean suggestProfessionBean) {
        // The school info sits two data levels deep in the response; a missing level throws before
        // the loading view is hidden.
        school_info = suggestProfessionBean.getData().getData().getSchool_info();
        loadingView.setVisibility(View.GONE);
        Log.e(TAG, "getSuggestProfession: " + suggestProfessionBean.toString());
        SuggestProfessionBean.DataBeanX.DataBean.SchoolInfoBean schoolInfo = suggestProfessionBean.getData().getData().getSchool_info();
        tvLocation.setText(schoolInfo.getProvince_name());
        Glide.with(this).load(schoolInfo.getSchool_logo()).into(ivIcon);
        // Each tag is shown only when its field is exactly 1; any other value hides it.
        tvNineEightFive.setVisibility(schoolInfo.getIs_985() == 1 ? View.VISIBLE : View.GONE);
        tvTwoOneOne.setVisibility(schoolInfo.getIs_211() == 1 ? View.VISIBLE : View.GONE);
        tvCollegeName.setText(schoolInfo.getSchool_name());
        tvSubjects.setText(schoolInfo.getType_name());
        // Specials are appended, so each response adds to whatever rows are already in data.
        data.addAll(suggestProfessionBean.getData().getData().getSpecials());
        preferenceProfessionAdapter.notifyDataSetChanged();
    }

    /**
     * This screen requests only professions, so this callback does nothing.
     */
    @Override
    public void getSuggestIntentCollege(SuggestCollegeBean suggestCollegeBean) {

    }

    /**
     * Repeats the visibility block from initView so the screen updates after VipActivity returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + Constants.isVip);
        if (Constants.isVip) {
            ivDim.setVisibility(View.GONE);
            ivLock.setVisibility(View.GONE);
            tvVip.setVisibility(View.GONE);
            cardInfo.setVisibility(View.VISIBLE);
        } else {
            ivDim.setVisibility(View.VISIBLE);
            ivLock.setVisibility(View.VISIBLE);
            tvVip.setVisibility(View.VISIBLE);
            cardInfo.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // iv_lock and tv_vip fall through to the same branch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_lock:
            case R.id.tv_vip:
                gotoVip();
                break;
        }
    }


    /**
     * Uses a different event key from the college-list screen, so upgrade taps from the two
     * screens are counted apart.
     */
    private void gotoVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("universityvip", "jump");
        MobclickAgent.onEventObject(this, "universityvip", map);
        startActivity(new Intent(this, VipActivity.class));

    }
}

/*
 * Shows the detail screen for one school whose id arrives as the "schoolId" intent extra. initView
 * caches the views and reads that id, and initData uses it to ask the CollegePresenter for the
 * school info while a loading spinner shows. getCollegeInfo fills the header card, sets the follow
 * label, attaches the follow listener and checks the introduce radio button. That check fires the
 * RadioGroup listener, which calls showTab to hide the three tagged fragments and add or show the
 * chosen one in layout_container. Follow toggling goes through a separate FollowPresenter, and its
 * reply in getFollowSchoolBack flips the button text.
 */
package com.hb.gaokao.ui.college;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.college.ICollege;
import com.hb.gaokao.interfaces.follow.IFollow;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;
import com.hb.gaokao.presenters.CollegePresenter;
import com.hb.gaokao.presenters.FollowPresenter;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class CollegeInfoActivity extends BaseActivity<ICollege.Presenter> implements ICollege.View, IFollow.View,
        View.OnClickListener {
    /**
     * String id from the intent. When the extra is absent it is null and initData requests
     * nothing.
     */
    private String schoolId;
    private String TAG = "CollegeInfoActivity";
    private ConstraintLayout topBar;
    private TextView ivBack, tvFollow;
    private CardView cardInfo;
    private ImageView ivIcon;
    private TextView tvCollegeName, tvTwoOneOne, tvNineEightFive, tvSubjects, tvEducation, tvLocation;
    private CardView cardSwitch;

    private ConstraintLayout layoutSwitch;
    private FrameLayout layoutContainer;
    private TabLayout tabLayout;//没用
    private TextView txtRank, tvRank;
    private QMUILoadingView loadingView;
    private TextView tvTitle;
    private RadioGroup rgCollege;
    private RadioButton tvIntroduce, tvScore, tvProfession;
    /**
     * School info from the last getCollegeInfo reply, null until that reply arrives.
     */
    private CollegeInfoBean.DataBean.SchoolInfoBean data;

    @Override
    protected int getLayout() {
        return R.layout.activity_college_info;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        // Each radio id maps to one fragment tag. showTab runs only when that fragment is missing
        // or hidden, so re-checking the visible tab starts no transaction.
        rgCollege.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Fetched once, when the listener object is created.
            private FragmentManager supportFragmentManager = getSupportFragmentManager();

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_introduce:
                        // findFragmentByTag returns null until showTab has first added this tag.
                        Fragment introduce = supportFragmentManager.findFragmentByTag("introduce");
                        if (introduce != null) {
                            if (!introduce.isVisible()) {
                                showTab("introduce");
                            }
                        } else {
                            showTab("introduce");
                        }
                        break;
                    case R.id.tv_profession:
                        Fragment profession = supportFragmentManager.findFragmentByTag("profession");
                        if (profession != null) {
                            if (!profession.isVisible()) {
                                showTab("profession");
                            }
                        } else {
                            showTab("profession");
                        }
                        break;
                    case R.id.tv_score:
                        Fragment score = supportFragmentManager.findFragmentByTag("score");
                        if (score != null) {
                            if (!score.isVisible()) {
                                showTab("score");
                            }
                        } else {
                            showTab("score");
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected ICollege.Presenter createPresenter() {
        return new CollegePresenter(this);
    }

    @Override
    protected void initData() {
        if (schoolId != null) {
            // Integer.valueOf throws NumberFormatException if the extra is not a plain integer.
            // The spinner is hidden again in getCollegeInfo.
            presenter.getCollegeInfo(Integer.valueOf(schoolId));
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        topBar = (ConstraintLayout) findViewById(R.id.top_bar);
        ivBack = (TextView) findViewById(R.id.iv_back);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        cardInfo = (CardView) findViewById(R.id.card_info);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvCollegeName = (TextView) findViewById(R.id.tv_college_name);
        tvTwoOneOne = (TextView) findViewById(R.id.tv_two_one_one);
        tvNineEightFive = (TextView) findViewById(R.id.tv_nine_eight_five);
        tvSubjects = (TextView) findViewById(R.id.tv_subjects);
        tvEducation = (TextView) findViewById(R.id.tv_education);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        cardSwitch = (CardView) findViewById(R.id.card_switch);
        layoutSwitch = (ConstraintLayout) findViewById(R.id.layout_switch);
        layoutContainer = (FrameLayout) findViewById(R.id.layout_container);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        txtRank = (TextView) findViewById(R.id.txt_rank);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        loadingView = (QMUILoadingView) findViewById(R.id.loading_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rgCollege = (RadioGroup) findViewById(R.id.rg_college);
        tvIntroduce = (RadioButton) findViewById(R.id.tv_introduce);
        tvScore = (RadioButton) findViewById(R.id.tv_score);
        tvProfession = (RadioButton) findViewById(R.id.tv_profession);
        // Read here so initData can use it. The fragments created in showTab receive it too.
        schoolId = getIntent().getStringExtra("schoolId");
        Log.e(TAG, "initData: schoolId :" + schoolId);
    }

    @Override
    public void onClick(View v) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_follow gets this listener only in getCollegeInfo, so taps before the school info
            // arrives do nothing.
            case R.id.tv_follow:
                followCollege();
                break;
        }
    }

    /**
     * Hides every existing tab fragment, then either shows the one tagged currentId or creates it
     * once with the school id as an argument. It also marks only the matching radio button
     * selected with white text, all others black. For example, showTab("score") on first use adds
     * a new CollegeScoreFragment, and tvScore turns white.
     */
    public void showTab(String currentId) {
        Log.e(TAG, "xxxxxxxx onCheckedChanged: " + currentId);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment introduce = supportFragmentManager.findFragmentByTag("introduce");
        Fragment score = supportFragmentManager.findFragmentByTag("score");
        Fragment profession = supportFragmentManager.findFragmentByTag("profession");

        // All three are hidden first, so after the commit at most the chosen fragment is visible.
        if (introduce != null) {
            fragmentTransaction.hide(introduce);
            Log.e(TAG, "onCheckedChanged: hide introduce");
        }
        if (score != null) {
            fragmentTransaction.hide(score);
            Log.e(TAG, "onCheckedChanged: hide score");
        }
        if (profession != null) {
            fragmentTransaction.hide(profession);
            Log.e(TAG, "onCheckedChanged: hide profession");
        }
        Fragment fragment;
        Bundle bundle;

        switch (currentId) {
            case "introduce":
                // Lazy creation: the tag passed to add is what findFragmentByTag finds on later
                // calls, so each tab's fragment is built only once.
                if (introduce == null) {
                    fragment = new CollegeIntroduceFragment();
                    bundle = new Bundle();
                    // The introduce fragment receives the id as a String, while score and
                    // profession receive it parsed to an int.
                    bundle.putString("schoolId", schoolId);
                    fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.layout_container, fragment, "introduce");
                } else {
                    fragmentTransaction.show(introduce);
                }
                break;
            case "score":
                if (score == null) {
                    fragment = new CollegeScoreFragment();
                    bundle = new Bundle();
                    bundle.putInt("schoolId", Integer.valueOf(schoolId));
                    fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.layout_container, fragment, "score");
                } else {
                    fragmentTransaction.show(score);
                }
                break;
            case "profession":
                if (profession == null) {
                    fragment = new CollegeProfessionFragment();
                    bundle = new Bundle();
                    bundle.putInt("schoolId", Integer.valueOf(schoolId));
                    fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.layout_container, fragment, "profession");
                } else {
                    fragmentTransaction.show(profession);
                }
                break;
        }
        // commit() is asynchronous, so the hide/show takes effect when the fragment manager runs
        // its pending transactions, not on this line.
        fragmentTransaction.commit();
        // Selection and text color are set explicitly for all three buttons rather than relying on
        // the RadioGroup's checked state.
        tvIntroduce.setSelected(currentId.equals("introduce"));
        tvProfession.setSelected(currentId.equals("profession"));
        tvScore.setSelected(currentId.equals("score"));

        tvIntroduce.setTextColor(currentId.equals("introduce") ? Color.WHITE : Color.BLACK);
        tvProfession.setTextColor(currentId.equals("profession") ? Color.WHITE : Color.BLACK);
        tvScore.setTextColor(currentId.equals("score") ? Color.WHITE : Color.BLACK);

    }

    /**
     * Creates a new FollowPresenter on each tap, with this activity as its IFollow.View, so the
     * reply lands in getFollowSchoolBack. The local variable shadows the inherited presenter
     * field.
     */
    private void followCollege() {
        FollowPresenter presenter = new FollowPresenter(this);
        presenter.getFollowSchoolBack(schoolId);
    }

    /**
     * The ICollege callbacks other than getCollegeInfo are left empty on this screen.
     */
    @Override
    public void getAllCollege(AllCollegeBean allCollegeBean) {

    }

    @Override
    public void getCityCollege(CityCollegeBean cityCollegeBean) {

    }

    @Override
    public void getProfessionCollege(ProfessionCollegeBean professionCollegeBean) {

    }

    @Override
    public void getCollegeProfession(CollegeProfessionBean collegeProfessionBean) {

    }

    /**
     * Receives the school info requested in initData. It fills the header views, decides the
     * follow label from is_followed, and then triggers the first tab.
     */
    @Override
    public void getCollegeInfo(CollegeInfoBean collegeInfoBean) {
        // The spinner is hidden 1000 ms after the reply, whatever the reply contains.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        }, 1000);
        Log.e(TAG, "getCollegeInfo: " + collegeInfoBean.toString());
        // getData() and getSchool_info() are dereferenced without checks, so the reply must carry
        // both.
        data = collegeInfoBean.getData().getSchool_info();
        tvCollegeName.setText(data.getSchool_name());
        // An empty logo string is turned into null so Glide gets no URL to load.
        Glide.with(this)
                .load(data.getSchool_logo().isEmpty() ? null : data.getSchool_logo())
                .into(ivIcon);
        tvLocation.setText("地区：" + data.getProvince_name());
        // Badges show only when the flag equals 1. Any other value hides them.
        tvNineEightFive.setVisibility(data.getIs_985() == 1 ? View.VISIBLE : View.GONE);
        tvTwoOneOne.setVisibility(data.getIs_211() == 1 ? View.VISIBLE : View.GONE);
        tvSubjects.setText(data.getType_name());
        tvEducation.setText(data.getLevel_name());
        // Appending "" makes a String, because setText(int) would treat the rank as a string
        // resource id.
        tvRank.setText(data.getSchool_rank() + "");
        tvFollow.setOnClickListener(this);
        // A flag of 1 means already followed, so the button offers "取消关注"; any other value offers
        // "关注".
        if (collegeInfoBean.getData().getIs_followed() == 1) {
            tvFollow.setText("取消关注");
        } else {
            tvFollow.setText("关注");
        }
        // Checking the button fires the RadioGroup listener, which opens the introduce tab. If the
        // button is already checked, no change event fires.
        tvIntroduce.setChecked(true);
    }

    @Override
    public void getFollowProfession(FollowProfessionBean followBean) {

    }

    @Override
    public void getFollowProfessionBack(FollowBean bean) {

    }

    @Override
    public void getFollowSchool(FollowSchoolBean followBean) {

    }

    /**
     * Acts only on status_code 200, showing the server's message. Only when data.code is 1 does
     * the label flip from its current text, for example "关注" to "取消关注". Other codes leave the
     * label as it was.
     */
    @Override
    public void getFollowSchoolBack(FollowBean bean) {
        if (bean.getStatus_code() == 200) {
            Toast.makeText(this, bean.getData().getMsg(), Toast.LENGTH_SHORT).show();
            if (bean.getData().getCode() == 1) {
                if (tvFollow.getText().toString().equals("取消关注")) {
                    tvFollow.setText("关注");
                } else {
                    tvFollow.setText("取消关注");
                }
            }
        }
    }

    /**
     * Makes the three tab buttons respond to clicks again.
     */
    public void setClickable() {
        Log.e(TAG, "xxxxxxxx setClickable: ");
        tvIntroduce.setClickable(true);
        tvProfession.setClickable(true);
        tvScore.setClickable(true);
    }
}

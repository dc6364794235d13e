/*
 * Shows the detail screen for one profession. The name arrives as the "professionName" intent
 * extra, becomes the title and is handed to two child fragments that the radio group swaps inside
 * layout_container. The follow text has no click listener until the introduce fragment reports the
 * current follow state through setTvFollow. A tap then sends a follow request through the
 * presenter and shows the loading view, and getFollowProfessionBack hides it again and flips the
 * label when the request succeeds. initListener uses views that initView finds, so it has to run
 * after initView.
 */
package com.hb.gaokao.ui.profession;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.follow.IFollow;
import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;
import com.hb.gaokao.presenters.FollowPresenter;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class ProfessionInfoActivity extends BaseActivity<IFollow.Presenter> implements View.OnClickListener, IFollow.View {
    private TextView ivback;
    private TextView tvtitle;
    private TextView tvFollow;
    private RadioGroup rbSwitch;
    private RadioButton rbIntroduce;
    private RadioButton rbCollege;
    private FrameLayout layoutContainer;
    /**
     * Bound to the same view id, layout_switch, as rbSwitch, so both fields refer to one
     * RadioGroup.
     */
    private RadioGroup layoutSwitch;

    /**
     * Null when the intent carries no "professionName" extra; it is used as the title, in the
     * follow request and in both fragments' arguments.
     */
    private String professionName;
    private ConstraintLayout topBar;
    /**
     * Visible only while a follow request is in flight.
     */
    private QMUILoadingView loadingView;

    @Override
    protected void initListener() {
        ivback.setOnClickListener(this);
        // Maps the checked button to the tag of the fragment to show; any other id is ignored.
        rbSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_introduce) {
                    onCheckedChange("introduce");
                } else if (checkedId == R.id.rb_college) {
                    onCheckedChange("college");
                }

            }
        });
        // Checking after the listener is attached lets that listener add the introduce fragment on
        // first open, provided the layout has not already checked this button; otherwise the
        // container would start empty.
        rbIntroduce.setChecked(true);
    }

    @Override
    protected IFollow.Presenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        ivback = findViewById(R.id.iv_back);
        tvFollow = findViewById(R.id.tv_follow);
        rbSwitch = findViewById(R.id.layout_switch);
        rbIntroduce = findViewById(R.id.rb_introduce);
        rbCollege = findViewById(R.id.rb_college);
        layoutContainer = findViewById(R.id.layout_container);

        tvtitle = findViewById(R.id.tv_title);
        layoutSwitch = findViewById(R.id.layout_switch);
        loadingView = findViewById(R.id.loading_view);
        professionName = getIntent().getStringExtra("professionName");

        tvtitle.setText(professionName);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_profession_info;
    }

    @Override
    public void onClick(View v) {
        // The tv_follow case is reached only after setTvFollow has attached this activity as its
        // listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                followProfession();
                break;
        }
    }

    /**
     * Called by ProfessionIntroduceFragment once the profession info has loaded. It sets the
     * starting label and only then attaches the click listener, so taps before the state is known
     * do nothing.
     */
    public void setTvFollow(boolean isFollowed) {
        if (isFollowed) {
            tvFollow.setText("取消关注");
        } else {
            tvFollow.setText("关注");
        }
        tvFollow.setOnClickListener(this);
    }


    /**
     * The two nulls are passed through unchanged to the presenter. The loading view stays up until
     * getFollowProfessionBack hides it.
     */
    private void followProfession() {
        presenter.getFollowProfessionBack(professionName, null, null);
        loadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Keeps both fragments alive under fixed tags and switches by hide and show in a single
     * transaction rather than recreating them. For example, "introduce" first adds a new introduce
     * fragment; "college" then hides it and adds college; "introduce" again hides both and shows
     * the existing introduce instance.
     */
    public void onCheckedChange(String index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragmentIntroduce = manager.findFragmentByTag("introduce");
        Fragment fragmentCollege = manager.findFragmentByTag("college");

        if (fragmentIntroduce != null) {
            //如果不为空，就先隐藏起来
            transaction.hide(fragmentIntroduce);
        }
        if (fragmentCollege != null) {
            //如果不为空，就先隐藏起来
            transaction.hide(fragmentCollege);
        }
        // One bundle serves whichever fragment is created in this call, and it is used only when a
        // new instance is made.
        Bundle bundle = new Bundle();

        switch (index) {
            case "introduce":
                // 判断fragmentIntroduce是否为空，为空则添加，否则显示
                if (fragmentIntroduce == null) {
                    fragmentIntroduce = new ProfessionIntroduceFragment();
                    bundle.putString("professionName", professionName);
                    fragmentIntroduce.setArguments(bundle);
                    transaction.add(R.id.layout_container, fragmentIntroduce, "introduce");
                } else {
                    transaction.show(fragmentIntroduce);
                }
                break;
            case "college":

                if (fragmentCollege == null) {
                    fragmentCollege = new ProfessionCollegeFragment();
                    bundle.putString("professionName", professionName);
                    fragmentCollege.setArguments(bundle);
                    transaction.add(R.id.layout_container, fragmentCollege, "college");
                } else {
                    transaction.show(fragmentCollege);
                }
                break;
            // An unknown index only hides the existing fragments, so after commit the container
            // shows nothing.
            default:

                break;
        }
        transaction.commit();
    }


    /**
     * Uses replace and adds the fragment without a tag, so onCheckedChange's findFragmentByTag
     * lookups would not see this instance.
     */
    private void setShowIntroduceFragment() {
        tvFollow.setOnClickListener(this);
        ProfessionIntroduceFragment fragment = new ProfessionIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("professionName", professionName);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commit();

    }

    private void setShowCollegeFragment() {
        ProfessionCollegeFragment fragment = new ProfessionCollegeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("professionName", professionName);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commit();

    }

    @Override
    public void getFollowSchool(FollowSchoolBean bean) {

    }

    @Override
    public void getFollowSchoolBack(FollowBean bean) {

    }

    @Override
    public void getFollowProfession(FollowProfessionBean bean) {

    }

    /**
     * The loading view is hidden for every response. A toast appears for any 200 status, but the
     * label toggles only when data code is 1. For example, "关注" becomes "取消关注" on success, and the
     * label text is the only record of the follow state here.
     */
    @Override
    public void getFollowProfessionBack(FollowBean bean) {
        loadingView.setVisibility(View.GONE);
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
}

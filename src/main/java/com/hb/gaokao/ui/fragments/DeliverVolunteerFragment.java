/*
 * Shows the student's score, region and type from static Constants fields and collects intended
 * provinces and professions before handing them to PreferenceActivity. The pick screens and the
 * user-info screen are all started for result with request code 100, and onActivityResult tells
 * their answers apart by result code. It rebuilds the two selection lists and their "、"-joined
 * labels. gotoFill serializes both lists with Gson into a RequestCollegeBean and passes the JSON
 * as the "json" extra. The profile fields are read again in onResume, and when a sticky
 * "refreshData" String arrives on EventBus between onStart and onStop.
 */
package com.hb.gaokao.ui.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.model.data.CheckedBean;
import com.hb.gaokao.model.data.RequestCollegeBean;
import com.hb.gaokao.ui.UserInfoActivity;
import com.hb.gaokao.ui.intention.IntentionCollegeActivity;
import com.hb.gaokao.ui.intention.IntentionProfessionActivity;
import com.hb.gaokao.ui.preference.PreferenceActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：志愿填报
 *
 */
public class DeliverVolunteerFragment extends BaseFragment implements View.OnClickListener {
    private ConstraintLayout layoutScore;
    private ConstraintLayout layoutUserInfo;
    private TextView txtSubject;
    private TextView tvSubject;
    private ImageView ivFenxian;
    private TextView txtCity;
    private TextView tvCity;
    private LinearLayout layoutIntent;
    private ConstraintLayout layoutIntentCity;
    private ConstraintLayout layoutIntentProfession;
    private TextView btnFill;
    private TextView tvScore;
    private TextView tvType;
    private TextView tvSelectedProvince;
    private TextView tvSelectedProfession;
    /**
     * Latest provinces and professions picked; each list is rebuilt in full on a matching result
     * and read by gotoFill, so both stay empty until a pick comes back.
     */
    private List<String> switchLocationList;
    private List<String> switchProfessionList;
    private TitleBar topBar;
    private String TAG = "DeliverVolunteerFragment";

    @Override
    protected int getLayout() {
        return R.layout.fragment_deliver;
    }

    /**
     * Needs the views from initView; all four targets route to onClick.
     */
    @Override
    protected void initListener() {
        layoutScore.setOnClickListener(this);
        layoutIntentCity.setOnClickListener(this);
        layoutIntentProfession.setOnClickListener(this);
        btnFill.setOnClickListener(this);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        layoutScore = inflate.findViewById(R.id.layout_score);
        layoutUserInfo = inflate.findViewById(R.id.layout_user_info);
        txtSubject = inflate.findViewById(R.id.txt_subject);
        tvSubject = inflate.findViewById(R.id.tv_subject);
        ivFenxian = inflate.findViewById(R.id.iv_fenxian);
        txtCity = inflate.findViewById(R.id.txt_city);
        tvCity = inflate.findViewById(R.id.tv_city);
        layoutIntent = inflate.findViewById(R.id.layout_intent);
        layoutIntentCity = inflate.findViewById(R.id.layout_intent_city);
        layoutIntentProfession = inflate.findViewById(R.id.layout_intent_profession);
        btnFill = inflate.findViewById(R.id.btn_fill);
        tvScore = inflate.findViewById(R.id.tv_score);
        tvSelectedProvince = inflate.findViewById(R.id.tv_selected_province);
        tvSelectedProfession = inflate.findViewById(R.id.tv_selected_profession);
        // Created empty here so gotoFill can serialize them even when nothing has been picked.
        switchLocationList = new ArrayList<>();
        switchProfessionList = new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop. The sticky subscription means the last
        // posted String is delivered on registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Reacts only to "refreshData"; other Strings are ignored. Main-thread delivery lets it set
     * the same three texts as onResume directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(String s) {
        if (s.equals("refreshData")) {
            tvScore.setText(Constants.UserScore);
            tvCity.setText(Constants.UserBorn);
            tvSubject.setText(Constants.UserType);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Three of the four targets open screens whose answers come back through onActivityResult;
     * btn_fill starts PreferenceActivity without a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_score://分数详情
                gotoUserInfo();
                break;
            case R.id.layout_intent_city:
                gotoSwitchLocation();
                break;
            case R.id.layout_intent_profession://专业切换
                gotoSwitchProfession();
                break;
            case R.id.btn_fill: //开始填报
                gotoFill();
                break;
        }
    }

    /**
     * 专业切换
     */
    private void gotoSwitchProfession() {
        Intent intent = new Intent(getActivity(), IntentionProfessionActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * 城市切换
     */
    private void gotoSwitchLocation() {
        Intent intent = new Intent(getActivity(), IntentionCollegeActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * With no picks made the JSON carries two empty lists; the lists are serialized at tap time,
     * so later picks do not alter a request already launched.
     */
    private void gotoFill() {
        RequestCollegeBean bean = new RequestCollegeBean();
        bean.setProvince_names(switchLocationList);
        bean.setSpecials(switchProfessionList);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Log.e(TAG, "gotoFill: " + json);
        Intent intent = new Intent(getActivity(), PreferenceActivity.class);
        intent.putExtra("json", json);
        startActivity(intent);
    }

    private void gotoUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Reads the three profile fields again each time the screen returns, such as after
     * UserInfoActivity closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvScore.setText(Constants.UserScore);
        tvCity.setText(Constants.UserBorn);
        tvSubject.setText(Constants.UserType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is dropped even for result code 200, although that branch
        // reads Constants.intentCity rather than data.
        if (data == null) {
            return;
        }
        // Result 200: each intentCity entry's getData() is added to the list and joined with "、"
        // except after the last, so entries A, B, C show as "A、B、C"; an empty selection clears
        // both list and label.
        if (requestCode == 100 && resultCode == 200) {
            switchLocationList.clear();
            StringBuffer content = new StringBuffer();
            for (int i = 0; i < Constants.intentCity.size(); i++) {
                if (i == Constants.intentCity.size() - 1) {
                    content.append(Constants.intentCity.get(i).getData());
                } else {
                    content.append(Constants.intentCity.get(i).getData() + "、");
                }
                CheckedBean checkedCity = Constants.intentCity.get(i);
                String cityName = checkedCity.getData();
                switchLocationList.add(cityName);
            }
            tvSelectedProvince.setText(content);
            Log.e(TAG, "onActivityResult: " + content + " " + "\n");
        }
        // Result 300 reads the professions from the "checkedProfession" extra and rebuilds the
        // list and label the same way.
        if (requestCode == 100 && resultCode == 300) { //专业
            switchProfessionList.clear();
            List<String> professionList = (List<String>) data.getSerializableExtra("checkedProfession");
            StringBuffer content = new StringBuffer();
            for (int i = 0; i < professionList.size(); i++) {
                if (i == professionList.size() - 1) {
                    content.append(professionList.get(i));
                } else {
                    content.append(professionList.get(i)  + "、");
                }
                switchProfessionList.add(professionList.get(i));
            }
            tvSelectedProfession.setText(content);
            Log.e(TAG, "onActivityResult: " + content);
        }
        if (requestCode == 100 && resultCode == 400) { //院校层次
            List<String> collegeLevelLists = (List<String>) data.getSerializableExtra("checkedSubjects");

        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }
}

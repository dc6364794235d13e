/*
 * Shows a volunteer form as an ordered list of colleges with majors, lets the user reorder
 * entries, and submits or inspects the form. The form comes from one of three sources chosen by
 * the "type" intent extra: "special" loads one from the server using filter values, "mine" takes a
 * saved form passed in the intent, and anything else copies the entries held in
 * AppConfig.volunteerData. The lists requirementForms and myForms are shared with FormsAdapter,
 * which reports move events back so this class can swap entries and fix their index values.
 * isCheckMode decides whether the start and restart buttons submit the current order or only open
 * the report screen for formId.
 */
package com.hb.gaokao.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.Info.MyVolunteerInfo;
import com.hb.gaokao.Info.RequirementInfo;
import com.hb.gaokao.R;

import observer.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiService;
import config.AppConfig;
import util.RetrofitClient;
import utils.StatusBarUtil;

import adapter.FormsAdapter;

public class VolunteerTableActivity extends BaseActivity {
    public static final String TAG = "VolunteerTableActivity";

    public RecyclerView recyclerView;
    public ApiService apiService;
    public FormsAdapter formsAdapter;
    /**
     * Stays 0 until the "mine" intent data or a server reply sets it, and is sent as the "from_id"
     * extra to the report screen.
     */
    public int formId = 0;
    public String address;
    public String feature;
    public String categories;
    public String major1;
    public String major2;
    public String major3;
    public String type;
    public MyVolunteerInfo.DataBean.ListBean myVolunteer;
    /**
     * Only filled in "mine" mode, and then the adapter renders these items instead of
     * requirementForms.
     */
    public List<MyVolunteerInfo.DataBean.ListBean.FormsBean> myForms;
    /**
     * True when the form came from AppConfig.volunteerData or after any reorder, so the next start
     * or restart submits the edited order instead of only opening the existing report.
     */
    public boolean isCheckMode = false;

    public ImageView exitButton;
    public TextView titleView;
    public TextView personInfoView;
    public TextView startButton;
    public ImageView checkIcon;
    public TextView restartButton;
    public TextView lookButton;
    /**
     * The same list instance is handed to FormsAdapter, so entries appended here show after
     * notifyDataSetChanged without building a new adapter.
     */
    public List<RequirementInfo.DataBean.FormsBean> requirementForms = new ArrayList<>();

    /**
     * The setup order matters: handleIntentData writes to views found by bindViews, the adapter
     * needs type and myForms from handleIntentData, and the move listeners need formsAdapter to
     * exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_table);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        bindViews();
        bindClickListeners();
        handleIntentData();
        setupRecyclerView();
        setupAdapterListeners();
    }

    public final void bindViews() {
        exitButton = findViewById(R.id.exit);
        titleView = findViewById(R.id.title);
        personInfoView = findViewById(R.id.person_info);
        recyclerView = findViewById(R.id.recyclerView);
        startButton = findViewById(R.id.start);
        checkIcon = findViewById(R.id.check_icon);
        restartButton = findViewById(R.id.restart);
        lookButton = findViewById(R.id.look);
    }

    public final void bindClickListeners() {
        exitButton.setOnClickListener(view -> onBackClick(view));
        startButton.setOnClickListener(view -> onStartClick(view));
        restartButton.setOnClickListener(view -> onRestartClick(view));
        lookButton.setOnClickListener(view -> onLookClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onStartClick(View view) {
        if (isCheckMode) {
            submitVolunteerTable();
        } else {
            startActivity(new Intent(this, InspectionReportActivity.class)
                    .putExtra("from_id", formId)
                    .putExtra("type", "check"));
        }
    }

    private void onRestartClick(View view) {
        if (isCheckMode) {
            submitVolunteerTable();
        } else {
            startActivity(new Intent(this, InspectionReportActivity.class)
                    .putExtra("from_id", formId)
                    .putExtra("type", "check"));
        }
    }

    private void onLookClick(View view) {
        startActivity(new Intent(this, InspectionReportActivity.class)
                .putExtra("from_id", formId)
                .putExtra("type", "look"));
    }

    private void handleIntentData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Compares only when type is non-empty, so a null extra falls through to the final branch
        // that builds the form from AppConfig.volunteerData.
        if (!TextUtils.isEmpty(type) && type.equals("special")) {
            address = intent.getStringExtra("address");
            feature = intent.getStringExtra("feature");
            categories = intent.getStringExtra("categories");
            major1 = intent.getStringExtra("major1");
            major2 = intent.getStringExtra("major2");
            major3 = intent.getStringExtra("major3");
            titleView.setText("志愿表");
            loadRequirements();
        } else if (!TextUtils.isEmpty(type) && type.equals("mine")) {
            // In this mode the "data" extra must be present, since its getters are called right
            // away.
            myVolunteer = (MyVolunteerInfo.DataBean.ListBean) intent.getSerializableExtra("data");
            myForms = myVolunteer.getForms();
            formId = myVolunteer.getForm_id();
            Log.e(TAG, "onCreate: " + myVolunteer.getStatus());
            // Status 0 shows the start button with the check_rote icon; any other status shows the
            // restart and look buttons instead.
            if (myVolunteer.getStatus() == 0) {
                checkIcon.setImageResource(R.mipmap.check_rote);
                startButton.setVisibility(View.VISIBLE);
                restartButton.setVisibility(View.GONE);
                lookButton.setVisibility(View.GONE);
            } else {
                checkIcon.setImageResource(R.mipmap.alread_check);
                startButton.setVisibility(View.GONE);
                restartButton.setVisibility(View.VISIBLE);
                lookButton.setVisibility(View.VISIBLE);
            }

            titleView.setText(myVolunteer.getTitle());

        } else {
            isCheckMode = true;
            for (int i = 0; i < AppConfig.volunteerData.size(); i++) {
                RequirementInfo.DataBean.FormsBean formsBean = new RequirementInfo.DataBean.FormsBean();
                formsBean.setCollege_id(AppConfig.volunteerData.get(i).getCollege_id());
                formsBean.setCollege_name(AppConfig.volunteerData.get(i).getCollege_name());
                formsBean.setIndex(AppConfig.volunteerData.get(i).getCollege_index());
                ArrayList<RequirementInfo.DataBean.FormsBean.MajorsBean> majorsBeans = new ArrayList<>();
                for (int j = 0; j < AppConfig.volunteerData.get(i).getMajorInfo().size(); j++) {
                    RequirementInfo.DataBean.FormsBean.MajorsBean majorsBean = new RequirementInfo.DataBean.FormsBean.MajorsBean();
                    majorsBean.setIndex(AppConfig.volunteerData.get(i).getMajorInfo().get(j).getMajor_index());
                    majorsBean.setMajor_name(AppConfig.volunteerData.get(i).getMajorInfo().get(j).getMajor_name());
                    majorsBean.setMajorScoreId(AppConfig.volunteerData.get(i).getMajorInfo().get(j).getMajorscoreid());
                    majorsBeans.add(majorsBean);
                    formsBean.setMajors(majorsBeans);
                }
                titleView.setText("志愿表");
                requirementForms.add(formsBean);
            }
        }
    }

    private void setupRecyclerView() {
        formsAdapter = new FormsAdapter(requirementForms, this, type, myForms);
        recyclerView.setAdapter(formsAdapter);
        // Keeps at most one recycled view of view type 0 in the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0,1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupAdapterListeners() {
        // Swaps the entry at position with the one after it and exchanges their index values.
        // Example: positions 2 and 3 with indexes 3 and 4 become +1 and -1 (4 and 3), then the
        // swap leaves index 3 at position 2 and 4 at position 3, so indexes still run in list
        // order. The adapter must not send the last position, since position + 1 would be out of
        // range.
        formsAdapter.setOnItemUpListener(new FormsAdapter.OnItemUpListener() {
            @Override
            public void onItemMove(int position, String type) {
                if (!TextUtils.isEmpty(type) && type.equals("mine")) {
                    myForms.get(position).setIndex(myForms.get(position).getIndex() + 1);
                    myForms.get(position + 1).setIndex(myForms.get(position + 1).getIndex() - 1);
                    Collections.swap(myForms, position, position + 1);
                    formsAdapter.notifyDataSetChanged();
                } else {
                    requirementForms.get(position).setIndex(requirementForms.get(position).getIndex() + 1);
                    requirementForms.get(position + 1).setIndex(requirementForms.get(position + 1).getIndex() - 1);
                    Collections.swap(requirementForms, position, position + 1);
                    formsAdapter.notifyDataSetChanged();
                }
                isCheckMode = true;
            }
        });
        // Mirror of the move above, swapping with the entry before position. The adapter must pass
        // a position of at least 1, since position 0 would make get(-1) throw
        // IndexOutOfBoundsException.
        formsAdapter.setOnItemDownListener(new FormsAdapter.OnItemDownListener() {
            @Override
            public void onItemMove(int position, String type) {
                if (!TextUtils.isEmpty(type) && type.equals("mine")) {
                    myForms.get(position).setIndex(myForms.get(position).getIndex() - 1);
                    myForms.get(position - 1).setIndex(myForms.get(position - 1).getIndex() + 1);
                    Collections.swap(myForms, position, position - 1);
                    formsAdapter.notifyDataSetChanged();
                } else {
                    requirementForms.get(position).setIndex(requirementForms.get(position).getIndex() - 1);
                    requirementForms.get(position - 1).setIndex(requirementForms.get(position - 1).getIndex() + 1);
                    Collections.swap(requirementForms, position, position - 1);
                    formsAdapter.notifyDataSetChanged();
                }
                isCheckMode = true;
            }
        });
    }

    /**
     * Turns the filter values into request parameters and appends the server's forms to
     * requirementForms.
     */
    public final void loadRequirements() {

        Map param = new HashMap<>();
        // Each display name is matched against a list in AppConfig and replaced by its code. If
        // several entries match, put overwrites, so the last match is sent. A name with no match
        // adds no key.
        if (!TextUtils.isEmpty(address)) {

            for (int i = 0; i < AppConfig.provinces.size(); i++) {
                if (address.equals(AppConfig.provinces.get(i).getProvince_name())) {
                    param.put("provinceCodes[]", AppConfig.provinces.get(i).getProvince_code());
                }
            }

        }


        if (!TextUtils.isEmpty(categories)) {
            for (int i = 0; i < AppConfig.categories.size(); i++) {
                if (categories.equals(AppConfig.categories.get(i).getText())) {
                    param.put("categories[]", AppConfig.categories.get(i).getCode());
                }
            }
        }

        if (!TextUtils.isEmpty(feature)) {
            for (int i = 0; i < AppConfig.features.size(); i++) {
                if (feature.equals(AppConfig.features.get(i).getText())) {
                    param.put("features[]", AppConfig.features.get(i).getCode());
                }
            }
        }

        // The major names are always sent, even when null, because HashMap accepts null values.
        param.put("majorNames[0]", major1);
        param.put("majorNames[1]", major2);
        param.put("majorNames[2]", major3);
        Log.e(TAG, "initData: "+param);


        apiService = RetrofitClient.getRetrofit("https://api.volunteer.example/")
                .create(ApiService.class);
        apiService.queryRequirements(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RequirementInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RequirementInfo requirementInfo) {
                        RequirementInfo.DataBean data = requirementInfo.getData();
                        formId = data.getForm_id();
                        List<RequirementInfo.DataBean.FormsBean> forms = data.getForms();
                        requirementForms.addAll(forms);

                        Log.e(TAG, "onNext: " + requirementForms);
                        formsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Flattens the current list into bracketed form keys and opens the report for the form id the
     * server returns.
     */
    public final void submitVolunteerTable() {
        Map param = new HashMap<>();

        // "mine" mode sends myForms and every other mode sends requirementForms, matching the list
        // the adapter shows. Both bean types expose the major score id under different getter
        // names.
        if (!TextUtils.isEmpty(type) && type.equals("mine")) {
            for (int i = 0; i < myForms.size(); i++) {
                Log.e(TAG, "reportVolunteerTable: " + myForms.get(i).getIndex());
                // Keys nest the form and major positions. Example: the second major of the first
                // college gives forms[0][majors][1][major_name]. The stored index values are sent
                // as they are, so reorders made through the move listeners are reflected.
                param.put("forms" + "[" + i + "]" + "[index]",
                        myForms.get(i).getIndex());
                param.put("forms" + "[" + i + "]" + "[college_id]",
                        myForms.get(i).getCollege_id());
                param.put("forms" + "[" + i + "]" + "[college_name]",
                        myForms.get(i).getCollege_name());
                for (int k = 0; k < myForms.get(i).getMajors().size(); k++) {
                    param.put("forms" + "[" + i + "]" + "[majors]" + "[" + k + "]" + "[index]",
                            myForms.get(i).getMajors().get(k).getIndex());
                    param.put("forms" + "[" + i + "]" + "[majors]" + "[" + k + "]" + "[major_name]",
                            myForms.get(i).getMajors().get(k).getMajor_name());
                    param.put("forms" + "[" + i + "]" + "[majors]" + "[" + k + "]" + "[majorscoreid]",
                            myForms.get(i).getMajors().get(k).getMajorscoreid());
                }

            }

        } else {
            for (int i = 0; i < requirementForms.size(); i++) {
                Log.e(TAG, "reportVolunteerTable: " + requirementForms.get(i).getIndex());

                param.put("forms" + "[" + i + "]" + "[index]",
                        requirementForms.get(i).getIndex());
                param.put("forms" + "[" + i + "]" + "[college_id]",
                        requirementForms.get(i).getCollege_id());
                param.put("forms" + "[" + i + "]" + "[college_name]",
                        requirementForms.get(i).getCollege_name());

                for (int k = 0; k < requirementForms.get(i).getMajors().size(); k++) {
                    param.put("forms" + "[" + i + "]" + "[majors]" + "[" + k + "]" + "[index]",
                            requirementForms.get(i).getMajors().get(k).getIndex());
                    param.put("forms" + "[" + i + "]" + "[majors]" + "[" + k + "]" + "[major_name]",
                            requirementForms.get(i).getMajors().get(k).getMajor_name());
                    param.put("forms" + "[" + i + "]" + "[majors]" + "[" + k + "]" + "[majorscoreid]",
                            requirementForms.get(i).getMajors().get(k).getMajorScoreId());
                }

            }
        }


        ApiService apiService = RetrofitClient.getRetrofit("https://api.volunteer.example/")
                .create(ApiService.class);
        apiService.submitForms(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {
                        startActivity(new Intent(VolunteerTableActivity.this, InspectionReportActivity.class)
                                .putExtra("from_id", verificationCodeBean.getData().getForm_id())
                                .putExtra("type", "check"));
                        Log.e(TAG, "onNext: " + verificationCodeBean.getData().getForm_id());
                    }


                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

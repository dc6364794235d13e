/*
 * Lists the majors that the caller passes in the intent extra "list", shown through an
 * EnrollmentAdapter in a vertical list; the back image closes the screen. onCreate must read the
 * extra before initViews, because initViews builds the adapter from majors.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.UniversityInformationBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import utils.StatusBarUtil;

import adapter.EnrollmentAdapter;

public class AllMajorActivity extends BaseActivity {

    public List<UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean>majors;
    public ImageView finish;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_major);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        // The caller must store a serializable list of MajorsBean under the key "list" for this
        // cast to match.
        majors = (List<UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean>)intent.getSerializableExtra("list");
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public final void initViews(){
        finish = (ImageView) findViewById(R.id.finish);
        finish.setOnClickListener(this::onExitClick);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        EnrollmentAdapter enrollmentAdapter = new EnrollmentAdapter(this,majors,null,"specialty");
        recyclerView.setAdapter(enrollmentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onExitClick(View v){
        finish();
    }
}

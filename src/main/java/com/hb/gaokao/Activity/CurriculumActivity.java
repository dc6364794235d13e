/*
 * Shows in a vertical RecyclerView a list passed in through the intent extra "list", using
 * CurriculumAdapter, and closes when the finish icon is tapped.
 */
package com.hb.gaokao.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import utils.StatusBarUtil;

import adapter.CurriculumAdapter;

public class CurriculumActivity extends BaseActivity {

    public ImageView finish;

    public TextView title;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        initView();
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

    public final void initView() {
        finish = (ImageView)findViewById(R.id.finish);
        title = (TextView)findViewById(R.id.title);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        finish.setOnClickListener((view) -> {
            finish();
        });
        // The extra is read as a Serializable and cast to a raw List. Its element type is whatever
        // the sender put in, and CurriculumAdapter must accept it.
        List list = (List) getIntent().getSerializableExtra("list");
        // The third argument "all" is handed to the adapter unchanged.
        CurriculumAdapter adapter = new CurriculumAdapter(this, list, "all");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}

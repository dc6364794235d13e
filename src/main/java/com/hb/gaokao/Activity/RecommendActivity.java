package com.hb.gaokao.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.MajorInfo;
import com.hb.gaokao.R;

import java.util.List;

import utils.StatusBarUtil;

import adapter.RecommendCollegeAdapter;

/**
 * Lists the recommended colleges passed in by the caller under the extra "list"; the activity does
 * nothing else but offer an exit button.
 */
public class RecommendActivity extends BaseActivity {
    public ImageView exitButton;
    public RecyclerView recyclerView;
    public List<MajorInfo.DataBean.MajorInfoBean.TuijiangaoxiaoBean> collegeList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        StatusBarUtil.setTransparent(RecommendActivity.this);
        StatusBarUtil.setLightMode(RecommendActivity.this);

        // Unchecked cast of the serialized extra; if the caller omitted "list", collegeList is null
        // and is handed to the adapter as is.
        collegeList = (List<MajorInfo.DataBean.MajorInfoBean.TuijiangaoxiaoBean>) getIntent().getSerializableExtra("list");

        initViews();
        initListeners();
    }

    public final void initViews() {
        exitButton = findViewById(R.id.exit);
        recyclerView = findViewById(R.id.recyclerView);

        // initViews runs after collegeList is read in onCreate, so the adapter receives the list
        // already unpacked.
        RecommendCollegeAdapter adapter = new RecommendCollegeAdapter(RecommendActivity.this, collegeList, "all");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void initListeners() {
        exitButton.setOnClickListener(view -> {
            finish();
        });
    }

    private void onBackClick(View view) {
        finish();
    }

}

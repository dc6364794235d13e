/*
 * Shows the majors passed to it as a serialized SearchMajorBean under the "data" extra. onCreate
 * reads that bean before initViews, because initViews sizes and fills the list from it. An empty
 * result shows the no-data layout instead of the list. Pause and resume are reported to
 * MobclickAgent.
 */
package com.hb.gaokao.Activity;

import adapters.SearchMajorAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.SearchMajorBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import utils.StatusBarUtil;

public class SearchMajorActivity extends BaseActivity {
    public String TAG="SearchMajorActivity";
    public ImageView finishButton;
    public RecyclerView recyclerView;
    public SearchMajorBean searchResult;
    public LinearLayout noDataLayout;

    public final void initViews() {
        finishButton=findViewById(R.id.finish);
        recyclerView=findViewById(R.id.recyclerView);
        noDataLayout=findViewById(R.id.no_data);

        finishButton.setOnClickListener(v -> SearchMajorActivity.this.finish());

        // Assumes a bean with a data list was passed. An empty list shows the no-data layout and
        // makes the list INVISIBLE, so the list still takes up its space.
        if (searchResult.getData().getList().size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The adapter is built even when the list is empty, so the screen works either way.
        SearchMajorAdapter adapter=new SearchMajorAdapter(SearchMajorActivity.this,searchResult.getData().getList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchMajorActivity.this));
        adapter.notifyDataSetChanged();

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_major);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // The bean must be read here, before initViews, since initViews dereferences it straight
        // away.
        searchResult= (SearchMajorBean) getIntent().getSerializableExtra("data");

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
}

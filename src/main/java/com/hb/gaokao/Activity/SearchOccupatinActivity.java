/*
 * Shows the occupations passed to it as a serialized List under the "data" extra, using an
 * OccupationAdapter in "search" mode. onCreate reads the list, then initViews binds the views,
 * toggles the no-data layout and fills the list. The back image finishes the activity.
 */
package com.hb.gaokao.Activity;

import adapters.OccupationAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.SearchoccupatinBean;
import com.hb.gaokao.R;

import java.util.List;

import utils.StatusBarUtil;

public class SearchOccupatinActivity extends BaseActivity{
    public TextView titleView;
    public ImageView finishButton;
    public RecyclerView recyclerView;
    public List<SearchoccupatinBean.DataBean.ListBean> occupations;
    public LinearLayout noDataLayout;

    public final void initViews() {
        finishButton=findViewById(R.id.finish);
        titleView=findViewById(R.id.title);
        recyclerView=findViewById(R.id.recyclerView);
        noDataLayout=findViewById(R.id.no_data);

        finishButton.setOnClickListener(v -> SearchOccupatinActivity.this.finish());

        // Assumes a non-null list was passed. When it is empty the list is GONE, and in the other
        // case the no-data layout is INVISIBLE and keeps its space.
        if (occupations.size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            noDataLayout.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The third argument is passed as null, and the adapter gets the "search" type.
        OccupationAdapter adapter=new OccupationAdapter(SearchOccupatinActivity.this,occupations,null,"search");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchOccupatinActivity.this));
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_occupatin);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // This cast is unchecked: the extra must be a serialized List of occupation beans, and it
        // must be read before initViews uses it.
        occupations= (List<SearchoccupatinBean.DataBean.ListBean>) getIntent().getSerializableExtra("data");
        initViews();
    }
}

/*
 * RecyclerView adapter for a school's admission score lines, one row per year. Each row shows the
 * year and builds a nested list of that year's sub entries with CollegeScoreTwoAdapter. For
 * non-VIP users every row after the first gets a dimming overlay. setChangeVip changes that flag
 * and rebinds all rows.
 */
package com.hb.gaokao.ui.college;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.SchoolScoreLineBean;

import java.util.List;

public class CollegeScoreAdapter extends BaseAdapter<SchoolScoreLineBean.DataBean> {
    /**
     * These view fields are overwritten on every bindData, so they only hold the views of the last
     * row bound.
     */
    private TextView tvYear;
    private RecyclerView recyclerScore;
    private ImageView ivDim;
    private boolean isVip;

    //判断 是否为VIP用户
    public CollegeScoreAdapter(List<SchoolScoreLineBean.DataBean> list, Context context, Boolean b) {
        // The Boolean is unboxed into isVip, so passing null throws NullPointerException.
        super(list, context);
        isVip = b;
    }

    @Override
    protected void bindData(SchoolScoreLineBean.DataBean item, VH vh, int position) {
        tvYear = (TextView) vh.getViewById(R.id.tv_year);
        ivDim = (ImageView) vh.getViewById(R.id.iv_dim);
        recyclerScore = (RecyclerView) vh.getViewById(R.id.recycler_score);

        // For a non-VIP user, row 0 is clear and rows 1, 2 and onward show the overlay; for a VIP
        // user no row does.
        if (position > 0 && !isVip) {
            ivDim.setVisibility(View.VISIBLE);
        } else {
            ivDim.setVisibility(View.GONE);
        }
        // The year is turned into text by concatenating "".
        tvYear.setText(item.getYear() + "");
        List<SchoolScoreLineBean.DataBean.SubBean> sub = item.getSub();

        // A new nested adapter and layout manager are created on every bind, so a recycled row
        // always shows the current item's sub entries.
        CollegeScoreTwoAdapter adapter = new CollegeScoreTwoAdapter(sub, context);
        recyclerScore.setLayoutManager(new LinearLayoutManager(context));
        recyclerScore.setAdapter(adapter);
    }

    /**
     * Rebinding every row applies the new overlay rule at once, for example after a user becomes
     * VIP.
     */
    public void setChangeVip(boolean b) {
        isVip = b;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.item_college_score;
    }
}

/*
 * Binds each school entry of the by-region search result to a row with its name, logo, 211 and 985
 * tags and a nested list of minimum scores. bindData looks up the row's views through the view
 * holder on every bind and fills them from the bean. getItemCount reports the size of the data
 * list passed to the constructor.
 */
package com.hb.gaokao.ui.matriculate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.MatriculateCityBean;

import java.util.List;

public class MatriculateByCityAdapter extends BaseAdapter<MatriculateCityBean.DataBeanXX.DataBeanX.DataBean> {

    /**
     * These fields hold the views of whichever row was bound last. They are reassigned at the
     * start of each bindData call, so they are not valid outside it.
     */
    private TextView tvCollegeName;
    private ImageView ivUserHead;
    private TextView tvTwoOneOne;
    private TextView tvNineEightFive;
    private RecyclerView recyclerScore;

    public MatriculateByCityAdapter(List<MatriculateCityBean.DataBeanXX.DataBeanX.DataBean> data, Context context) {
        super(data, context);
    }


    @Override
    protected int getLayout() {
        return R.layout.itme_matriculate_search;
    }

    @Override
    protected void bindData(MatriculateCityBean.DataBeanXX.DataBeanX.DataBean b, VH vh, int position) {
        tvCollegeName = vh.getViewById(R.id.tv_college_name);
        ivUserHead = vh.getViewById(R.id.iv_user_head);
        tvTwoOneOne = vh.getViewById(R.id.tv_two_one_one);
        tvNineEightFive = vh.getViewById(R.id.tv_nine_eight_five);
        recyclerScore = vh.getViewById(R.id.recycler_matriculate_score);

        String is_985 = b.getIs_985();
        // A tag shows only when its flag is exactly the string 1. Any other value hides it with
        // GONE, so it takes no space in the row.
        tvNineEightFive.setVisibility(is_985.equals("1") ? View.VISIBLE : View.GONE);
        String is_211 = b.getIs_211();
        tvTwoOneOne.setVisibility(is_211.equals("1") ? View.VISIBLE : View.GONE);
        String school_name = b.getSchool_name();
        tvCollegeName.setText(school_name);
        String school_logo = b.getSchool_logo();
        // Glide loads the logo URL asynchronously into the image view and ties the request to the
        // adapter's context.
        Glide.with(context).load(school_logo).into(ivUserHead);

        List<MatriculateCityBean.DataBeanXX.DataBeanX.DataBean.MinScoreBean> min_score = b.getMin_score();
        // A new layout manager is set on each bind. When min_score is null the adapter is removed,
        // so a recycled row does not show the previous school's scores.
        recyclerScore.setLayoutManager(new LinearLayoutManager(context));
        if (min_score != null) {
            recyclerScore.setAdapter(new MatriculateScoreAdapter(min_score, context));
        } else {
            recyclerScore.setAdapter(null);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
}

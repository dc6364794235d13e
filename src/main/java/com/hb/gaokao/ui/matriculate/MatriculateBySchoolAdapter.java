/*
 * Binds each school entry of the by-name search result to a row showing its name, logo, 211 and
 * 985 tags and a nested list of minimum scores built with MatriculateScoreAdapterTwo. Views are
 * looked up again on every bindData call. Unlike the by-region adapter, it does not override
 * getItemCount.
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
import com.hb.gaokao.model.data.MatriculateSchoolBean;

import java.util.List;

public class MatriculateBySchoolAdapter extends BaseAdapter<MatriculateSchoolBean.DataBean> {

    private TextView tvCollegeName;
    private ImageView ivUserHead;
    private TextView tvTwoOneOne;
    private TextView tvNineEightFive;
    private RecyclerView recyclerScore;
    private RecyclerView recyclerMatriculateScore;

    public MatriculateBySchoolAdapter(List<MatriculateSchoolBean.DataBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_matriculate_school;
    }

    @Override
    protected void bindData(MatriculateSchoolBean.DataBean b, VH vh, int i) {
        tvCollegeName = vh.getViewById(R.id.tv_college_name);
        ivUserHead = vh.getViewById(R.id.iv_user_head);
        tvTwoOneOne = vh.getViewById(R.id.tv_two_one_one);
        tvNineEightFive = vh.getViewById(R.id.tv_nine_eight_five);
        recyclerMatriculateScore = vh.getViewById(R.id.recycler_matriculate_score);
        // Both fields point at the same RecyclerView because they use the same id; the scores are
        // set through recyclerScore.
        recyclerScore = vh.getViewById(R.id.recycler_matriculate_score);

        tvCollegeName.setText(b.getSchool_name());
        // Each tag is visible only when its flag is exactly the string 1, and is gone otherwise.
        tvTwoOneOne.setVisibility(b.getIs_211().equals("1") ? View.VISIBLE : View.GONE);
        tvNineEightFive.setVisibility(b.getIs_985().equals("1") ? View.VISIBLE : View.GONE);
        Glide.with(context).load(b.getSchool_logo()).into(ivUserHead);
        //招生评分
        recyclerScore.setLayoutManager(new LinearLayoutManager(context));
        List<MatriculateSchoolBean.DataBean.MinScoreBean> min_score = b.getMin_score();
        // When min_score is null the adapter left from a recycled row is removed.
        if (min_score != null) {
            recyclerScore.setAdapter(new MatriculateScoreAdapterTwo(min_score, context));
        } else {
            recyclerScore.setAdapter(null);
        }

    }
}

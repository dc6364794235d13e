/*
 * Binds one sub-entry of a school score line to a row, showing the subject type, the batch, and
 * the minimum score with its minimum rank.
 */
package com.hb.gaokao.ui.college;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.SchoolScoreLineBean;

import java.util.List;

public class CollegeScoreTwoAdapter extends BaseAdapter<SchoolScoreLineBean.DataBean.SubBean> {

    private TextView tvSubject;
    private TextView tvScore;
    private TextView tvLiBatch;

    public CollegeScoreTwoAdapter(List<SchoolScoreLineBean.DataBean.SubBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_college_score_two;
    }

    @Override
    protected void bindData(SchoolScoreLineBean.DataBean.SubBean item, VH holder, int position) {
        // The fields are reassigned on every bind, so they only ever point at the views of the row
        // bound last.
        tvSubject = (TextView) holder.getViewById(R.id.tv_subject);
        tvScore = (TextView) holder.getViewById(R.id.tv_score);
        tvLiBatch = (TextView) holder.getViewById(R.id.tv_li_batch);

        tvSubject.setText(item.getType());
        tvLiBatch.setText(item.getBatch());
        // A minimum score of 600 with a minimum rank of 1234 is shown as "600(1234)".
        tvScore.setText(item.getMin_score() + "(" + item.getMin_rank() + ")");
    }
}

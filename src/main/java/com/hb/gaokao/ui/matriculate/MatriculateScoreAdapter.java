/*
 * Binds minimum-score entries from city-search results, one row each, into item_matriculate_score.
 * Each row shows the year, subject type, minimum score and batch, and the batch font size depends
 * on the batch name's length.
 */
package com.hb.gaokao.ui.matriculate;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.MatriculateCityBean;

import java.util.List;

/**
 * The element type is the innermost score bean of MatriculateCityBean. The school-search results
 * use MatriculateScoreAdapterTwo instead.
 */
public class MatriculateScoreAdapter extends BaseAdapter<MatriculateCityBean.DataBeanXX.DataBeanX.DataBean.MinScoreBean> {
    private TextView tvYear;
    private TextView tvSubject;
    private TextView tvScore;
    private TextView tvBatch;

    public MatriculateScoreAdapter(List<MatriculateCityBean.DataBeanXX.DataBeanX.DataBean.MinScoreBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_matriculate_score;
    }

    @Override
    protected void bindData(MatriculateCityBean.DataBeanXX.DataBeanX.DataBean.MinScoreBean bean, VH vh, int position) {
        // The four view fields are looked up again on every bind, so they only ever point at the
        // most recently bound row.
        tvYear = vh.getViewById(R.id.tv_year);
        tvSubject = vh.getViewById(R.id.tv_subject);
        tvScore = vh.getViewById(R.id.tv_score);
        tvBatch = vh.getViewById(R.id.tv_batch);

        tvYear.setText(bean.getYear());

        // Batch names longer than 5 characters get a smaller font; others get the layout's 14 back,
        // so a recycled row does not keep 12 after showing a long name.
        if(bean.getBatch().length()>5) tvBatch.setTextSize(12);
        else tvBatch.setTextSize(14);
        tvBatch.setText(bean.getBatch());
        tvScore.setText(bean.getMin_score());
        tvSubject.setText(bean.getType());
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the number of score entries, with no header or footer rows.
        return data.size();
    }
}

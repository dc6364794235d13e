/*
 * Binds minimum-score entries from school-search results into the same item_matriculate_score row
 * as MatriculateScoreAdapter. It differs only in its bean type and in leaving the batch text size
 * alone.
 */
package com.hb.gaokao.ui.matriculate;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.MatriculateSchoolBean;

import java.util.List;

public class MatriculateScoreAdapterTwo extends BaseAdapter<MatriculateSchoolBean.DataBean.MinScoreBean> {
    private TextView tvYear;
    private TextView tvSubject;
    private TextView tvScore;
    private TextView tvBatch;

    public MatriculateScoreAdapterTwo(List<MatriculateSchoolBean.DataBean.MinScoreBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_matriculate_score;
    }

    @Override
    protected void bindData(MatriculateSchoolBean.DataBean.MinScoreBean bean, VH vh, int position) {
        // The views are looked up on every bind, and the fields keep only the last bound row.
        tvYear = vh.getViewById(R.id.tv_year);
        tvSubject = vh.getViewById(R.id.tv_subject);
        tvScore = vh.getViewById(R.id.tv_score);
        tvBatch = vh.getViewById(R.id.tv_batch);

        tvYear.setText(bean.getYear());

        // The batch is set at whatever text size the layout gives, whatever the name's length.
        tvBatch.setText(bean.getBatch());
        tvScore.setText(bean.getMin_score());
        tvSubject.setText(bean.getType());
    }
}

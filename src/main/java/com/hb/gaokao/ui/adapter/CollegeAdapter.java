package com.hb.gaokao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.AllCollegeBean;

import java.util.List;

/**
 * College rows of the ranking and suggestion lists: logo, name, province, the latest
 * admission line and, for a suggested college, the chance of admission.
 */
public class CollegeAdapter extends BaseAdapter<AllCollegeBean.DataBeanX.DataBean> {

    /**
     * Rows are AllCollegeBean entries. Suggested colleges only show a chance when their
     * num_probability is above 0.
     */
    public CollegeAdapter(List<AllCollegeBean.DataBeanX.DataBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_college;
    }

    @Override
    protected void bindData(AllCollegeBean.DataBeanX.DataBean item, VH vh, int position) {
        ImageView ivLogo = vh.getViewById(R.id.iv_logo);
        TextView tvName = vh.getViewById(R.id.tv_name);
        TextView tvProvince = vh.getViewById(R.id.tv_province);
        TextView tvScore = vh.getViewById(R.id.tv_score);
        // Called on every bind so a recycled row never keeps the previous college's logo. Glide
        // cancels the earlier request on the same ImageView.
        Glide.with(context).load(item.getSchool_logo()).into(ivLogo);
        tvName.setText(item.getSchool_name());
        tvProvince.setText(item.getProvince());
        // A college without an admission line shows an empty line rather than the recycled one.
        AllCollegeBean.DataBeanX.DataBean.MinScoreBean minScore = item.getMin_score();
        if (minScore != null) {
            // For example, min_score "612" gives "<year>录取线：612分". Both parts are shown as text,
            // unparsed.
            tvScore.setText(minScore.getYear() + "录取线：" + minScore.getMin_score() + "分");
        } else {
            tvScore.setText("");
        }
        // The server computes the chance for suggested colleges only; ranking rows carry none (0).
        TextView tvProbability = vh.getViewById(R.id.tv_probability);
        tvProbability.setVisibility(item.getNum_probability() > 0 ? View.VISIBLE : View.GONE);
        // Set even when hidden, so a row that becomes visible again never shows a stale value. 75
        // reads 录取概率75%.
        tvProbability.setText("录取概率" + item.getNum_probability() + "%");
    }
}

/*
 * Binds one school search result to a row: Glide loads the logo URL into the image, the name goes
 * into the text view, and edu_level decides which of two level labels is shown.
 */
package com.hb.gaokao.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.SearchBean;

import java.util.List;

public class SearchCollegeAdapter extends BaseAdapter<SearchBean.DataBean.SchoolsBean.ListsBean> {

    /**
     * These fields are reassigned on every bind, so they only hold the views of the row bound most
     * recently.
     */
    private ImageView ivCollegeLogo;
    private TextView tvCollegeName;
    private TextView tvZhuan;
    private TextView tvBen;

    public SearchCollegeAdapter(List<SearchBean.DataBean.SchoolsBean.ListsBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected void bindData(SearchBean.DataBean.SchoolsBean.ListsBean data, VH vh, int position) {
        ivCollegeLogo = vh.getViewById(R.id.iv_college_logo);
        tvCollegeName = vh.getViewById(R.id.tv_college_name);
        tvZhuan = vh.getViewById(R.id.tv_zhuan);
        tvBen = vh.getViewById(R.id.tv_ben);
        Glide.with(context).load(data.getSchool_logo()).into(ivCollegeLogo);
        tvCollegeName.setText(data.getSchool_name());
        // A value of 1 shows tvBen and hides tvZhuan, and 2 does the reverse. Any other value
        // leaves both labels as they were on the reused row.
        if (data.getEdu_level() == 1) {
            tvBen.setVisibility(View.VISIBLE);
            tvZhuan.setVisibility(View.GONE);
        } else if (data.getEdu_level() == 2) {
            tvZhuan.setVisibility(View.VISIBLE);
            tvBen.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_search_college;
    }
}

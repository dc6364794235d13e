/*
 * Fills the home screen's news rows through BaseAdapter's two hooks. getLayout names
 * R.layout.item_news, and bindData writes each article's title into the row's R.id.tv_title view.
 */
package com.hb.gaokao.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.ArticlesBean;

import java.util.List;

/**
 * News rows of the home screen: one title per article.
 */
public class NewsAdapter extends BaseAdapter<ArticlesBean.DataBean> {

    public NewsAdapter(List<ArticlesBean.DataBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_news;
    }

    @Override
    protected void bindData(ArticlesBean.DataBean item, VH vh, int position) {
        TextView tvTitle = vh.getViewById(R.id.tv_title);
        // TextView shows empty text for a null title, so an article without one gives a blank row
        // rather than a crash.
        tvTitle.setText(item.getTitle());
    }
}

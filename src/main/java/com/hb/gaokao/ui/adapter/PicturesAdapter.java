/*
 * Shows each url in the list as one picture cell. BaseAdapter supplies the row layout and the view
 * holder, and bindData gives the url to Glide, which loads it into the cell's image view.
 */
package com.hb.gaokao.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * Picture cells of a college's gallery, each loaded from its url.
 */
public class PicturesAdapter extends BaseAdapter<String> {

    public PicturesAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_picture;
    }

    @Override
    protected void bindData(String url, VH vh, int position) {
        ImageView ivPicture = vh.getViewById(R.id.iv_picture);
        Glide.with(context).load(url).into(ivPicture);
    }
}

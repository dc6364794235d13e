/*
 * Binds each CollegeIconBean to an item_college_icon row, taking the icon and sub-text from the
 * bean and choosing the title label from the row's position alone. The three view fields are
 * reassigned on every bind, so they hold the most recently bound row's views.
 */
package com.hb.gaokao.ui.college;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.CollegeIconBean;

import java.util.List;

public class CollegeIconAdapter extends BaseAdapter<CollegeIconBean> {
    private ImageView ivIcon;
    private TextView txtTitle;
    private TextView tvSub;

    public CollegeIconAdapter(List<CollegeIconBean> object, Context context) {
        super(object, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_college_icon;
    }

    @Override
    protected void bindData(CollegeIconBean object, VH holder, int position) {
        ivIcon = (ImageView) holder.getViewById(R.id.iv_icon);
        txtTitle = (TextView) holder.getViewById(R.id.txt_title);
        tvSub = (TextView) holder.getViewById(R.id.tv_sub);
        // Labels depend on position only, not on the bean: position 3 gets "重点学科:". A position
        // above 5 gets no title set here.
        if (position == 0) {
            txtTitle.setText("类别:");
        }
        if (position == 1) {
            txtTitle.setText("图书:");
        }
        if (position == 2) {
            txtTitle.setText("实验室:");
        }
        if (position == 3) {
            txtTitle.setText("重点学科:");
        }
        if (position == 4) {
            txtTitle.setText("硕士点:");
        }
        if (position == 5) {
            txtTitle.setText("博士点:");
        }
        // getIcon() is passed as a drawable resource id.
        ivIcon.setImageResource(object.getIcon());
        tvSub.setText(object.getData());
    }
}

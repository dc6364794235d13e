/*
 * Binds each followed major's name and level into item_follow_profession. Delete taps go to the
 * listener the activity sets. This adapter never changes its list; removing the row and refreshing
 * are left to that listener, unlike FollowSchoolAdapter.
 */
package com.hb.gaokao.ui.follow.profession;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.FollowProfessionBean;

import java.util.List;

public class FollowProfessionAdapter extends BaseAdapter<FollowProfessionBean.DataBean> {
    private TextView tvName;
    private TextView tvEducation;
    private Button btnDelete;
    OnItemDeleteListener onItemDeleteListener;

    public FollowProfessionAdapter(List<FollowProfessionBean.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected void bindData(FollowProfessionBean.DataBean data, VH vh, final int position) {
        tvName = (TextView) vh.getViewById(R.id.tv_name);
        tvEducation = (TextView) vh.getViewById(R.id.tv_education);
        btnDelete = (Button) vh.getViewById(R.id.btn_delete);
        tvEducation.setText(data.getSpecial_level());
        tvName.setText(data.getSpecial_name());
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemDeleteListener must be set before a tap, or this throws
                // NullPointerException.
                onItemDeleteListener.delete(position);

            }
        });
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_follow_profession;
    }

    public interface OnItemDeleteListener{
        void delete(int position);
    }
}

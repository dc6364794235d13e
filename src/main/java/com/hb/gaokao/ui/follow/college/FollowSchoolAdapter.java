/*
 * Binds each followed school to item_follow_college and passes taps back to the activity. Each row
 * shows the name, the logo, the 211/985 badges, the rank and the province. A tap on the card and a
 * tap on the delete button go to listeners the activity sets. On delete, the listener is told
 * first; the adapter then removes the row from its own data and rebinds every row.
 */
package com.hb.gaokao.ui.follow.college;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.CollegeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FollowSchoolAdapter extends BaseAdapter<CollegeInfoBean.DataBean.SchoolInfoBean> {

    /**
     * These view fields are reassigned on every bindData call, so they hold only the last bound
     * row's views. The click handlers use the final parameters instead.
     */
    private ImageView ivCollegeLogo;
    private TextView tvCollegeName;
    private TextView tvTwoOneOne;
    private TextView tvNineEightFive;
    private TextView tvRank;
    private TextView txtDiqu;
    private TextView tvLocation;
    private TextView txtRank;
    private TextView tvType;
    private TextView tvEducation;
    private Button btnDelete;
    private CardView card_info;
    OnItemDeleteListener onItemDeleteListener;
    protected OnClickItemListener onClickItemListener;
    private ArrayList<Object> mSwipeActions;

    public FollowSchoolAdapter(List<CollegeInfoBean.DataBean.SchoolInfoBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected void bindData(final CollegeInfoBean.DataBean.SchoolInfoBean data, VH vh, final int position) {
        ivCollegeLogo = (ImageView) vh.getViewById(R.id.iv_college_logo);
        tvCollegeName = (TextView) vh.getViewById(R.id.tv_college_name);
        tvTwoOneOne = (TextView) vh.getViewById(R.id.tv_two_one_one);
        tvNineEightFive = (TextView) vh.getViewById(R.id.tv_nine_eight_five);
        txtDiqu = (TextView) vh.getViewById(R.id.txt_diqu);
        tvLocation = (TextView) vh.getViewById(R.id.tv_location);
        txtRank = (TextView) vh.getViewById(R.id.txt_rank);
        tvRank = (TextView) vh.getViewById(R.id.tv_rank);
        tvType = (TextView) vh.getViewById(R.id.tv_type);
        tvEducation = (TextView) vh.getViewById(R.id.tv_education);
        btnDelete = (Button) vh.getViewById(R.id.btn_delete);
        card_info = (CardView) vh.getViewById(R.id.card_info);

        tvCollegeName.setText(data.getSchool_name());

        // Glide loads the logo asynchronously into the image view.
        Glide.with(context).load(data.getSchool_logo()).into(ivCollegeLogo);

        // Only a value of exactly 1 shows the badge. Setting GONE explicitly matters because a
        // recycled row may still show the previous school's badge.
        tvTwoOneOne.setVisibility(data.getIs_211()==1?View.VISIBLE:View.GONE);

        tvNineEightFive.setVisibility(data.getIs_985()==1?View.VISIBLE:View.GONE);

        // Concatenating with "" passes a String. setText(int) would treat the rank as a resource
        // id.
        tvRank.setText(""+data.getSchool_rank());

        tvLocation.setText(data.getProvince_name());

        card_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickItemListener must be set before a tap, or this throws
                // NullPointerException.
                onClickItemListener.onClickItem(position);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `position` was captured at bind time. Rebinding all rows afterwards gives each
                // remaining row its new index; removing row 1 of 3 rebinds the old row 2 as
                // position 1.
                onItemDeleteListener.delete(position);
                FollowSchoolAdapter.this.data.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        this.onItemDeleteListener = onItemDeleteListener;
    }
    public void setOnClickItemListener(OnClickItemListener onClickItemListener){
        this.onClickItemListener = onClickItemListener;
    }
    @Override
    protected int getLayout() {
        return R.layout.item_follow_college;
    }

    /**
     * Both callbacks pass only an adapter position, and the receiver looks up the row itself.
     */
    public interface OnClickItemListener{
        void onClickItem(int position);
    }
    public interface OnItemDeleteListener{
        void delete(int position);
    }
}

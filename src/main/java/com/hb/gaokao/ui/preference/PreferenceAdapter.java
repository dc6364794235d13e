/*
 * Binds suggested-college rows into item_preference: logo through Glide, name, province, batch and
 * a score line from the row's min-score record, plus a progress bar colored by the row's
 * probability. The activity owns the list and the adapter reads it by reference, so callers must
 * notify the adapter after they change it. The isVip flag, set at construction and through
 * setChangeVip, decides whether the dim overlay covers rows from the third one on. Row taps are
 * passed to onClickItemListener by position.
 */
package com.hb.gaokao.ui.preference;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import java.util.List;

public class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.ViewHolder> {


    private Context context;
    private List<AllCollegeBean.DataBeanX.DataBean> list;
    /**
     * A copy of the flag: changes to Constants are not seen here until setChangeVip is called.
     */
    private boolean isVip;

    public PreferenceAdapter(Context context, List<AllCollegeBean.DataBeanX.DataBean> list, boolean isVip) {
        this.context = context;
        this.list = list;
        this.isVip = isVip;
    }

    @NonNull
    @Override
    public PreferenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_preference, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceAdapter.ViewHolder holder, int position) {
        AllCollegeBean.DataBeanX.DataBean dataBean = list.get(position);
        // Positions 0 and 1 always show clear. From position 2 on, rows are dimmed for non-VIP
        // users. Both branches set the visibility because recycled holders keep their old state.
        if (position > 1 && !isVip) {
            holder.ivDim.setVisibility(View.VISIBLE);
        } else {
            holder.ivDim.setVisibility(View.GONE);
        }
        holder.tvCity.setText(dataBean.getProvince());
        Glide.with(context).load(dataBean.getSchool_logo()).into(holder.ivIcon);
        // A row without a min-score record throws a NullPointerException here.
        AllCollegeBean.DataBeanX.DataBean.MinScoreBean minScore = dataBean.getMin_score();
        holder.tvBatch.setText(minScore.getBatch());
        holder.tvCollegeName.setText(dataBean.getSchool_name());
        holder.tvCity.setText(dataBean.getProvince());
        // The line is year, a fixed label, the minimum score and a unit suffix; for year 2020 and
        // minimum score 550 it starts with "2020" and puts 550 before the suffix.
        holder.tvScore.setText(dataBean.getMin_score().getYear() + "录取线：" + dataBean.getMin_score().getMin_score() + "分");
        int num_probability = dataBean.getNum_probability();
        holder.qmuiProgressBar.setProgress(num_probability);
        // The generator ignores value and maxValue and returns the captured probability, so 72
        // shows as "72%".
        holder.qmuiProgressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return num_probability + "%";
            }
        });
        // Below 66 is red, 66 to 79 is yellow and 80 or more is green; for example 66 is yellow
        // and 80 is green.
        if (num_probability < 66) {
            holder.qmuiProgressBar.setProgressColor(Color.RED);
            holder.qmuiProgressBar.setTextColor(Color.RED);
        } else if (num_probability < 80) {
            holder.qmuiProgressBar.setProgressColor(Color.YELLOW);
            holder.qmuiProgressBar.setTextColor(Color.YELLOW);
        } else {
            holder.qmuiProgressBar.setProgressColor(Color.GREEN);
            holder.qmuiProgressBar.setTextColor(Color.GREEN);
        }
        // A new listener is set on each bind and captures that bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(position);
                }
            }
        });

    }

    /**
     * Rebinds every row so the dim overlays follow the new flag.
     */
    public void setChangeVip(boolean vip) {
        isVip = vip;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Package-visible and null until set; while it is null, taps are ignored.
     */
    OnClickItemListener onClickItemListener;

    interface OnClickItemListener {
        void onClickItem(int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layoutInfo;
        private ImageView ivIcon;
        private TextView tvCollegeName;
        private TextView tvScore;
        private ImageView ivDim;
        private LinearLayout line;
        private TextView tvBatch;
        private TextView tvCity;
        private QMUIProgressBar qmuiProgressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layout_info);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvCollegeName = itemView.findViewById(R.id.tv_college_name);
            tvScore = itemView.findViewById(R.id.tv_score);
            ivDim = itemView.findViewById(R.id.iv_dim);
            line = itemView.findViewById(R.id.line);
            tvBatch = itemView.findViewById(R.id.tv_batch);
            tvCity = itemView.findViewById(R.id.tv_city);
            qmuiProgressBar = itemView.findViewById(R.id.qmui_progress_bar);

        }
    }
}

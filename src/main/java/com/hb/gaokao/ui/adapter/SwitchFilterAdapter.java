package com.hb.gaokao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-select grid of filter options: a tap toggles a cell, colours it and tells the listener.
 * The city, type, level and education adapters are this grid over their own option lists.
 */
public class SwitchFilterAdapter extends BaseAdapter<String> {

    // 已选中的位置
    private Set<Integer> selected = new HashSet<>();
    /**
     * Optional; taps still toggle and recolour a cell when no listener is set.
     */
    private OnSelectedListener onSelectedListener;

    public SwitchFilterAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_switch_filter;
    }

    @Override
    protected void bindData(String item, VH vh, int position) {
        TextView tvFilter = vh.getViewById(R.id.tv_filter);
        tvFilter.setText(item);
        // Colours come from the selected set, not the view, so a recycled cell shows its own row's
        // state.
        boolean isSelected = selected.contains(position);
        tvFilter.setBackgroundResource(isSelected ? R.drawable.button_brand : R.drawable.button_plain);
        tvFilter.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.white : R.color.text_main));
        // Replaces the row click of BaseAdapter: a tap here selects rather than opens.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by position, so a second tap on the same cell undoes the first.
                boolean nowSelected = !selected.contains(position);
                if (nowSelected) {
                    selected.add(position);
                } else {
                    selected.remove(position);
                }
                // Rebinds only this cell so it is recoloured; the listener hears only after the
                // set is updated.
                notifyItemChanged(position);
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(position, nowSelected);
                }
            }
        });
    }

    /**
     * Clears every selection without telling the listener; the caller clears its own list.
     */
    public void setReset() {
        selected.clear();
        // Every cell is rebound and drawn unselected.
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(int pos, Boolean selected);
    }
}

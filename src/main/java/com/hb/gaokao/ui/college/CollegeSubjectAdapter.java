/*
 * Lists subject names and by default shows at most six of them, unless a caller sets an explicit
 * row count.
 */
package com.hb.gaokao.ui.college;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

public class CollegeSubjectAdapter extends BaseAdapter<String> {

    private int count = 0;

    public CollegeSubjectAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_college_subject;
    }

    @Override
    protected void bindData(String item, VH holder, int position) {
        ((TextView) holder.getViewById(R.id.tv_subject)).setText(item);
    }

    @Override
    public int getItemCount() {
        // A count set above 0 wins. Otherwise the list is capped at six: 4 items show 4, and 10
        // items show 6.
        return count > 0 ? count : (data.size() < 6 ? data.size() : 6);
    }

    /**
     * Setting 0 brings back the cap of six. This call does not refresh the list, so the caller
     * must notify the adapter.
     */
    public void setItemCount(int count) {
        this.count = count;
    }
}

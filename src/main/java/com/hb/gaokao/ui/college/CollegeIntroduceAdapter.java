/*
 * RecyclerView adapter that inflates item_college_introduce rows with the given context. It always
 * reports 12 items and binds nothing, so every row shows the layout as inflated.
 */
package com.hb.gaokao.ui.college;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;

public class CollegeIntroduceAdapter extends RecyclerView.Adapter<CollegeIntroduceAdapter.ViewHolder> {
    private Context context;

    public CollegeIntroduceAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_college_introduce, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed count, independent of any data.
        return 12;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

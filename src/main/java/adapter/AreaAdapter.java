/*
 * Shows one clickable row per exam-area mode, with the province name as its text, and reports
 * clicks by row index rather than by value. Rows are inflated from item_choice and filled in
 * onBindViewHolder. The caller registers an OnItemClickListener, which can be set at any time
 * because it is read on every click, and maps the reported index back into the same modes list it
 * passed in.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.ExaminationBean;
import com.hb.gaokao.R;

import java.util.ArrayList;

/**
 * 考区列表：一行一个省份，点击时回传行号。
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is kept by reference, so the row count and the rows follow changes the caller makes
     * to it once the adapter is notified.
     */
    private final ArrayList<ExaminationBean.DataBean.ModesBean> modes;
    private OnItemClickListener listener;

    public AreaAdapter(Context context, ArrayList<ExaminationBean.DataBean.ModesBean> modes) {
        this.context = context;
        this.modes = modes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(modes.get(position).getProvince_name());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens, not captured at bind time, so a row
                // that has moved since binding reports its current index; with no listener set,
                // the click does nothing.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.choice_text);
        }
    }
}

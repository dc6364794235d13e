/*
 * Lists string options in a dropdown, one item_choice row per entry, and hands the chosen option
 * to a ChoiceListener. The mode given at construction affects only the displayed label; the value
 * passed to the listener is always the raw list entry.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;

import java.util.List;

/**
 * 下拉选择列表：一行一个选项，点击后把选项文字交给 ChoiceListener。
 * 模式 "group" 的选项是专业组，显示为"专业组" + 选项。
 */
public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ViewHolder> {

    private final Context context;
    private final List<String> list;
    private final String mode;
    private ChoiceListener listener;

    public ChoiceAdapter(Context context, List<String> list, String mode) {
        this.context = context;
        this.list = list;
        this.mode = mode;
    }

    public void setChoiceListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String text = list.get(position);
        // Only the exact mode "group" adds the prefix: an entry "3" reads "专业组3" while a click
        // still reports "3". Calling equals on the literal also works when mode is null.
        holder.text.setText("group".equals(mode) ? "专业组" + text : text);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The text is captured at each bind, so a click reports the entry currently bound
                // to that row; with no listener, nothing is called.
                listener.onChoice(text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ChoiceListener {
        void onChoice(String text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.choice_text);
        }
    }
}

/*
 * Shows the result of a college authenticity lookup: one row per matching school with its province
 * and a colored verdict. A data observer registered in the constructor sets searched on the first
 * full data-change notification. From then on getItemCount turns an empty list into a single
 * notice row; before it, an empty list shows nothing. onBindViewHolder follows the same rule and
 * fills the notice when the list is empty.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.TureAndFalseBean;
import com.hb.gaokao.R;

import java.util.List;

/**
 * 大学真假查询的结果：查到的院校和它是否为教育部认可的高校；查过而没有结果时显示一行提示。
 */
public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

    private final Context context;
    private final List<TureAndFalseBean.DataBean> schools;
    /**
     * Stays false until the first notifyDataSetChanged and is never reset afterwards.
     */
    private boolean searched;

    public SchoolAdapter(Context context, List<TureAndFalseBean.DataBean> schools) {
        this.context = context;
        this.schools = schools;
        // 调用处每查一次都刷新列表：从那时起空列表就是"查无此校"
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only full data-change notifications reach onChanged; ranged notify calls go to
                // other observer methods and leave searched unchanged.
                searched = true;
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_school_check, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reached only as the single notice row. Province and verdict are hidden here and made
        // visible again below, because holders are reused between the two cases.
        if (schools.isEmpty()) {
            holder.name.setText("没有查到这所学校，它不在教育部公布的高校名单中");
            holder.province.setVisibility(View.GONE);
            holder.verdict.setVisibility(View.GONE);
            return;
        }
        TureAndFalseBean.DataBean school = schools.get(position);
        // Only is_bogus equal to 1 marks a fake school; any other value is shown as a recognized
        // one.
        boolean bogus = school.getIs_bogus() == 1;
        holder.name.setText(school.getName());
        holder.province.setText(school.getProvince_name());
        holder.province.setVisibility(View.VISIBLE);
        holder.verdict.setText(bogus ? "虚假大学，未经教育部批准" : "教育部认可的高等学校");
        holder.verdict.setTextColor(Color.parseColor(bogus ? "#E53935" : "#2E9D5B"));
        holder.verdict.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Example: after a search that finds nothing, schools is empty and searched is true, so
        // the count is 1 and position 0 binds the notice.
        return schools.isEmpty() && searched ? 1 : schools.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView province;
        final TextView verdict;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.check_name);
            province = itemView.findViewById(R.id.check_province);
            verdict = itemView.findViewById(R.id.check_verdict);
        }
    }
}

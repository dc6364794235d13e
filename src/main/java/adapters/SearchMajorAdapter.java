/*
 * Binds major search results into two-line item_title_sub rows: the major name as title, and
 * education level with the major code as subtitle. The list is kept by reference and read by
 * position on each bind, so changes show after the adapter is notified; rows have no click
 * handling.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.SearchMajorBean;
import com.hb.gaokao.R;

import java.util.List;

/**
 * 专业搜索结果：专业名称，层次和代码。
 */
public class SearchMajorAdapter extends RecyclerView.Adapter<SearchMajorAdapter.Holder> {

    private final Context context;
    private final List<SearchMajorBean.DataBean.ListBean> majors;

    public SearchMajorAdapter(Context context, List<SearchMajorBean.DataBean.ListBean> majors) {
        this.context = context;
        this.majors = majors;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_title_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SearchMajorBean.DataBean.ListBean major = majors.get(position);
        holder.title.setText(major.getName());
        // Level and code are joined with a dot separator, so level 本科 and code 080901 give 本科 ·
        // 专业代码 080901.
        holder.sub.setText(major.getEduLevel() + " · 专业代码 " + major.getCode());
    }

    @Override
    public int getItemCount() {
        return majors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView sub;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            sub = view.findViewById(R.id.sub);
        }
    }
}

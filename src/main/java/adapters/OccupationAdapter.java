/*
 * Shows careers in one of two modes: a catalog of groups, each a tappable header with its careers
 * listed below, or a flat list of search results. results being non-null selects the flat mode.
 * Any career row opens OccupatinDetainsActivity with the career id under id. In catalog mode a
 * header tap flips the group's own click flag and rebinds that row, so the expanded state is kept
 * in the data items and survives scrolling.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Activity.OccupatinDetainsActivity;
import com.hb.gaokao.Bean.OccupatinBean;
import com.hb.gaokao.Bean.SearchoccupatinBean;
import com.hb.gaokao.R;

import java.util.List;

/**
 * 职业列表，两种：职业目录（每个大类一行，点开列出其下的职业）和搜索结果（每个职业一行）。
 * 点一个职业打开它的详情（OccupatinDetainsActivity，extra id）。
 */
public class OccupationAdapter extends RecyclerView.Adapter<OccupationAdapter.Holder> {

    private final Context context;
    private final List<SearchoccupatinBean.DataBean.ListBean> results;
    private final List<OccupatinBean.DataBean> occupations;

    /**
     * 职业目录。
     */
    public OccupationAdapter(Context context, List<OccupatinBean.DataBean> occupations) {
        this(context, null, occupations, "all");
    }

    /**
     * type 为 "search" 时列出搜索结果 results（唯一这样的调用处）。
     */
    public OccupationAdapter(Context context, List<SearchoccupatinBean.DataBean.ListBean> results,
                             List<OccupatinBean.DataBean> occupations, String type) {
        this.context = context;
        // results is kept only when type is search; for any other type it is null and catalog mode
        // is used, even if results were passed.
        this.results = "search".equals(type) ? results : null;
        this.occupations = occupations;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_occupation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Holders are reused, so career rows from an earlier bind are cleared first; without this
        // they would pile up on each rebind.
        holder.careers.removeAllViews();
        if (results != null) {
            SearchoccupatinBean.DataBean.ListBean career = results.get(position);
            holder.name.setText(career.getName());
            holder.name.setOnClickListener(v -> open(career.getId()));
            // In search mode the nested container has no rows, so it is hidden.
            holder.careers.setVisibility(View.GONE);
            return;
        }
        OccupatinBean.DataBean group = occupations.get(position);
        holder.name.setText(group.getName() + "（" + group.getCount() + "）");
        holder.name.setOnClickListener(v -> {
            group.setClick(!group.isClick());
            // getAdapterPosition is read at tap time rather than the bound position, so the row
            // refreshed is the one tapped even after items move.
            notifyItemChanged(holder.getAdapterPosition());
        });
        // Career rows are built on every bind whether or not the group is expanded; the flag only
        // sets their visibility below.
        for (OccupatinBean.DataBean.CareersBean career : group.getCareers()) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_text, holder.careers, false);
            row.setText(career.getName());
            row.setOnClickListener(v -> open(career.getId()));
            holder.careers.addView(row);
        }
        holder.careers.setVisibility(group.isClick() ? View.VISIBLE : View.GONE);
    }

    private void open(int careerId) {
        context.startActivity(new Intent(context, OccupatinDetainsActivity.class).putExtra("id", careerId));
    }

    @Override
    public int getItemCount() {
        // Counts the same list that binding reads, so in catalog mode occupations must not be
        // null.
        return results != null ? results.size() : occupations.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final LinearLayout careers;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            careers = view.findViewById(R.id.careers);
        }
    }
}

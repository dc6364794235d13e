/*
 * Lists colleges from a school search. Each row shows the logo, name, a place line, features and a
 * followed badge, and a tap opens UniversityInformationActivity with the college id. The badge is
 * checked against the shared AppConfig.followList at bind time, so a change to that list shows
 * only after the rows are rebound.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.Activity.UniversityInformationActivity;
import com.hb.gaokao.Bean.SchoolBean;
import com.hb.gaokao.R;

import java.util.List;

import config.AppConfig;

/**
 * 查大学的列表：一行一所院校，已关注的（id 在 AppConfig.followList 里）标出"已关注"；点一行打开院校详情。
 */
public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.ViewHolder> {

    private final Context context;
    private final List<SchoolBean.DataBean.ListBean> schools;

    /**
     * searchResults 和 type 是调用处给的另一份列表和用途；查大学（"find"）只有 schools 一份列表，searchResults 为 null。
     */
    public SchoolListAdapter(Context context, List<SchoolBean.DataBean.ListBean> schools,
                             List<SchoolBean.DataBean.ListBean> searchResults, String type) {
        this.context = context;
        // Only schools is kept; searchResults and type are dropped, so the list always shows
        // schools.
        this.schools = schools;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_school_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SchoolBean.DataBean.ListBean school = schools.get(position);
        // Glide loads the logo into the reused ImageView, so each bind asks for the current row's
        // logo.
        Glide.with(context).load(school.getLogoUrl()).into(holder.logo);
        holder.name.setText(school.getName());
        holder.place.setText(school.getProvince_name() + " · " + school.getCategories() + " · " + school.getNatureType());
        // Features arrive comma-separated and each comma becomes two spaces, so a,b shows as a  b;
        // a null value shows as empty text.
        holder.features.setText(school.getFeatures() == null ? "" : school.getFeatures().replace(",", "  "));
        // The id is converted to its string form before the lookup in followList.
        holder.followed.setVisibility(AppConfig.followList.contains(String.valueOf(school.getId())) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, UniversityInformationActivity.class);
            // The int id is passed under the key college_id; the listener captures this row's
            // school, so taps always open the college shown.
            intent.putExtra("college_id", school.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView place;
        final TextView features;
        final TextView followed;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.school_logo);
            name = itemView.findViewById(R.id.school_name);
            place = itemView.findViewById(R.id.school_place);
            features = itemView.findViewById(R.id.school_features);
            followed = itemView.findViewById(R.id.followed);
        }
    }
}

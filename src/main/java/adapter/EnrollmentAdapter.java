/*
 * Backs two kinds of list with one adapter. Mode "specialty" shows a college's majors by name and
 * code; any other mode shows enrollment brochures by title and creation time, and those rows open
 * BrochureInfoActivity. Both lists are held by reference from the caller, and mode decides in
 * getItemCount and onBindViewHolder which one is read, so only the list for the active mode has to
 * be non-null. After changing that list, the caller calls refresh to redraw.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Activity.BrochureInfoActivity;
import com.hb.gaokao.Bean.EnrollmentInformationBean;
import com.hb.gaokao.Bean.UniversityInformationBean;
import com.hb.gaokao.R;

import java.util.List;

/**
 * 两种列表：mode 为 "specialty" 时列出院校的专业（majors），为 "list" 时列出招生简章（brochures），
 * 点一条简章打开 BrochureInfoActivity（url、id）。
 */
public class EnrollmentAdapter extends RecyclerView.Adapter<EnrollmentAdapter.ViewHolder> {

    private final Context context;
    private final List<UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean> majors;
    /**
     * Read only when mode is not "specialty"; its rows are the only clickable ones.
     */
    private final List<EnrollmentInformationBean.DataBean.ListBean> brochures;
    private final String mode;

    public EnrollmentAdapter(Context context, List<UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean> majors,
                             List<EnrollmentInformationBean.DataBean.ListBean> brochures, String mode) {
        this.context = context;
        this.majors = majors;
        this.brochures = brochures;
        this.mode = mode;
    }

    /**
     * Redraws every row, because the adapter keeps no record of what changed in the caller's
     * lists.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_enrollment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mode is dereferenced directly here and in getItemCount, so it must not be null.
        if (mode.equals("specialty")) {
            UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean major = majors.get(position);
            holder.title.setText(major.getMajor_name());
            holder.sub.setText(major.getMajor_code());
            // Returning early keeps the brochure click setup below off major rows; because mode is
            // final, a reused holder never brings a brochure listener into this branch.
            return;
        }
        EnrollmentInformationBean.DataBean.ListBean brochure = brochures.get(position);
        holder.title.setText(brochure.getTitle());
        holder.sub.setText(brochure.getCreated_at());
        // The brochure is captured in the lambda, so the intent carries the url and id of the
        // brochure bound at this moment, under the extra keys "url" and "id".
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, BrochureInfoActivity.class);
            intent.putExtra("url", brochure.getUrl());
            intent.putExtra("id", brochure.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The count must use the same branch as onBindViewHolder; otherwise positions would index
        // into the wrong list.
        return mode.equals("specialty") ? majors.size() : brochures.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView sub;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.enrollment_title);
            sub = itemView.findViewById(R.id.enrollment_sub);
        }
    }
}

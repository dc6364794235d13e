/*
 * Shows a college's major plans as two-line rows and lets a tap add or remove that plan in the
 * shared AppConfig.volunteerMajors list, which groups picks by college. Binding finds the plan's
 * college entry with college() and the picked major with chosen() to mark rows already selected. A
 * tap runs toggle() and then rebinds every row. toggle() creates a college entry on the first
 * pick, drops it once its last major is removed, and renumbers indices after each removal so they
 * stay 0..n-1 in list order.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Info.MajorInfoBean;
import com.hb.gaokao.Info.VolunteerDataInfo;
import com.hb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * 院校的专业计划：专业、最低分、录取概率和招生人数。点一行选中或取消这个专业，所选的按院校记在
 * AppConfig.volunteerMajors 里（院校、专业各按选的先后编号，从 0 起）。
 */
public class MajorInfoAdapter extends RecyclerView.Adapter<MajorInfoAdapter.Holder> {

    private final Context context;
    private final List<MajorInfoBean.DataBean.PlansBean> plans;

    public MajorInfoAdapter(Context context, List<MajorInfoBean.DataBean.PlansBean> plans) {
        this.context = context;
        this.plans = plans;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_title_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MajorInfoBean.DataBean.PlansBean plan = plans.get(position);
        // A row counts as chosen when its college id has an entry and that entry holds a major
        // whose majorscoreid equals this plan's id; chosen() accepts a null college, so no
        // separate check is needed here.
        boolean chosen = chosen(college(plan.getCollege_id()), plan.getId()) != null;
        holder.itemView.setSelected(chosen);
        holder.title.setText(chosen ? plan.getMajor_name() + "（已选）" : plan.getMajor_name());
        // The recommend score is printed as it is with a percent sign, so a value of 85 shows as
        // 录取概率 85%.
        holder.sub.setText("最低分 " + plan.getScore() + " · 录取概率 " + plan.getRecommend_score() + "% · 招生 " + plan.getNum() + " 人");
        holder.itemView.setOnClickListener(v -> {
            toggle(plan);
            // Rebinding after the toggle lets this row's selected state and its (已选) suffix pick
            // up the new selection.
            refresh();
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Linear search of the shared list; returns the first entry with a matching id, or null when
     * nothing is chosen yet for that college.
     */
    private static VolunteerDataInfo college(int collegeId) {
        for (VolunteerDataInfo college : AppConfig.volunteerMajors) {
            if (college.getCollege_id() == collegeId) {
                return college;
            }
        }
        return null;
    }

    /**
     * Returns the picked major whose majorscoreid equals planId, or null when none matches or
     * college is null.
     */
    private static VolunteerDataInfo.MajorInfoBean chosen(VolunteerDataInfo college, int planId) {
        for (int i = 0; college != null && i < college.getMajorInfo().size(); i++) {
            if (college.getMajorInfo().get(i).getMajorscoreid() == planId) {
                return college.getMajorInfo().get(i);
            }
        }
        return null;
    }

    private static void toggle(MajorInfoBean.DataBean.PlansBean plan) {
        VolunteerDataInfo college = college(plan.getCollege_id());
        if (college == null) {
            college = new VolunteerDataInfo();
            college.setCollege_id(plan.getCollege_id());
            college.setCollege_name(plan.getCollege_name());
            // New colleges go to the end, so their index is the current size: with two colleges
            // already chosen, the new one gets index 2.
            college.setCollege_index(AppConfig.volunteerMajors.size());
            college.setMajorInfo(new ArrayList<>());
            AppConfig.volunteerMajors.add(college);
        }
        VolunteerDataInfo.MajorInfoBean major = chosen(college, plan.getId());
        if (major == null) {
            major = new VolunteerDataInfo.MajorInfoBean();
            // A new major is appended after the existing ones, so its index is the current count
            // of majors for this college.
            major.setMajor_index(college.getMajorInfo().size());
            major.setMajor_name(plan.getMajor_name());
            major.setMajorscoreid(plan.getId());
            college.getMajorInfo().add(major);
            // Adding ends here; the removal path below runs only when the plan was already picked.
            return;
        }
        college.getMajorInfo().remove(major);
        // After a removal the indices are rewritten to match positions: majors numbered 0, 1, 2
        // with 1 removed become 0, 1.
        for (int i = 0; i < college.getMajorInfo().size(); i++) {
            college.getMajorInfo().get(i).setMajor_index(i);
        }
        // A college left with no majors is removed, and the remaining colleges are renumbered the
        // same way.
        if (college.getMajorInfo().isEmpty()) {
            AppConfig.volunteerMajors.remove(college);
            for (int i = 0; i < AppConfig.volunteerMajors.size(); i++) {
                AppConfig.volunteerMajors.get(i).setCollege_index(i);
            }
        }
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

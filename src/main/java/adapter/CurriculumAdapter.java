/*
 * Lists the courses a major offers, one item_enrollment row each, with the course name as the
 * title and difficulty and practicality on the subtitle line. Courses appear in list order, one
 * row per element.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.MajorInfo;
import com.hb.gaokao.R;

import java.util.List;

/**
 * 专业开设的课程：课程名，以及难度和实用性。mode "all" 为全部课程。
 */
public class CurriculumAdapter extends RecyclerView.Adapter<CurriculumAdapter.ViewHolder> {

    private final Context context;
    private final List<MajorInfo.DataBean.MajorInfoBean.KaishekechengBean.KskcListBean> courses;

    public CurriculumAdapter(Context context, List<MajorInfo.DataBean.MajorInfoBean.KaishekechengBean.KskcListBean> courses, String mode) {
        this.context = context;
        this.courses = courses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_enrollment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MajorInfo.DataBean.MajorInfoBean.KaishekechengBean.KskcListBean course = courses.get(position);
        holder.name.setText(course.getKcmc());
        // Both values are joined as returned, with four spaces between them, so difficulty 3 and
        // practicality 4 show as "难度：3    实用性：4".
        holder.rating.setText("难度：" + course.getDifficulty() + "    实用性：" + course.getPracticality());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so an empty list gives no rows.
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView rating;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.enrollment_title);
            rating = itemView.findViewById(R.id.enrollment_sub);
        }
    }
}

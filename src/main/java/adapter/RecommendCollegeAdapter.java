/*
 * Binds recommended colleges into two-line rows: the name as title, and level, rank and the count
 * of related majors as the subtitle. The list is kept by reference and read by position on each
 * bind.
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
 * 推荐院校：院校名称，层次、排名和开设的相关专业数。type 为 "all" 时列出全部（唯一的调用处）。
 */
public class RecommendCollegeAdapter extends RecyclerView.Adapter<RecommendCollegeAdapter.Holder> {

    private final Context context;
    private final List<MajorInfo.DataBean.MajorInfoBean.TuijiangaoxiaoBean> colleges;

    /**
     * type is accepted but not stored, so every entry of colleges is shown whatever value is
     * passed.
     */
    public RecommendCollegeAdapter(Context context, List<MajorInfo.DataBean.MajorInfoBean.TuijiangaoxiaoBean> colleges, String type) {
        this.context = context;
        this.colleges = colleges;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_title_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MajorInfo.DataBean.MajorInfoBean.TuijiangaoxiaoBean college = colleges.get(position);
        holder.title.setText(college.getYxmc());
        // The rank is cast to int, which drops any fraction: a rank of 12.7 shows as 12.
        holder.sub.setText(college.getCc() + " · 排名 " + (int) college.getRank() + " · 开设相关专业 " + college.getCount() + " 个");
    }

    @Override
    public int getItemCount() {
        return colleges.size();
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

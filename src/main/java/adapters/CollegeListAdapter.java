/*
 * Shows one of two college lists in the same rows, chosen by type: followed colleges when type is
 * like, search results otherwise. from decides what a tap does: score opens the college's score
 * line screen, and anything else hands name and id to the select listener. When type is like and
 * from is score, each row also shows an unfollow button. That button toggles the follow through
 * FollowHelper and then asks the caller to reload through OnReloadListener. setType changes which
 * list is read, so the adapter must be refreshed after it.
 */
package adapters;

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
import com.hb.gaokao.Info.CollegeInfo;
import com.hb.gaokao.Info.FollowCollegeBean;
import com.hb.gaokao.R;

import java.util.List;

import util.FollowHelper;

/**
 * 院校列表：type 为 "like" 时列出关注的院校（follows），为 "search" 时列出搜索结果（searches）。
 * from 为 "score"（院校分数线）时点一行打开院校详情的分数线，关注的院校可以取消关注，之后请调用处重新加载；
 * 为 "accept"（录取率测试）时点一行把校名和 id 交给 OnSelectListener。
 */
public class CollegeListAdapter extends RecyclerView.Adapter<CollegeListAdapter.ViewHolder> {

    private final Context context;
    private final List<FollowCollegeBean.DataBean.ListBean> follows;
    private final List<CollegeInfo.DataBean.ListBean> searches;
    /**
     * Not final, because setType may switch lists after construction.
     */
    private String type;
    private final String from;
    private OnReloadListener reloadListener;
    private OnSelectListener selectListener;

    public CollegeListAdapter(Context context, List<FollowCollegeBean.DataBean.ListBean> follows,
                              List<CollegeInfo.DataBean.ListBean> searches, String type, String from) {
        this.context = context;
        this.follows = follows;
        this.searches = searches;
        this.type = type;
        this.from = from;
    }

    /**
     * Changes only the field; rows keep showing the old list until the adapter is notified, for
     * example through refresh.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_college_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int id;
        String name;
        // Any type other than like reads searches, so searches must be non-null whenever type is
        // not like.
        if (type.equals("like")) {
            FollowCollegeBean.DataBean.ListBean college = follows.get(position);
            id = college.getId();
            name = college.getName();
            Glide.with(context).load(college.getLogoUrl()).into(holder.logo);
            holder.place.setText(college.getProvince_name());
        } else {
            CollegeInfo.DataBean.ListBean college = searches.get(position);
            id = college.getId();
            name = college.getName();
            Glide.with(context).load(college.getLogoUrl()).into(holder.logo);
            holder.place.setText(college.getProvince_name());
        }
        holder.name.setText(name);
        // The unfollow button is shown only for followed colleges on the score screen.
        boolean unfollow = type.equals("like") && from.equals("score");
        holder.unfollow.setVisibility(unfollow ? View.VISIBLE : View.GONE);
        holder.unfollow.setOnClickListener(view -> {
            // A new FollowHelper is made on each tap. Its state callback ignores the state value
            // and only asks for a reload, so the list is refetched after both follow and unfollow.
            FollowHelper followHelper = new FollowHelper();
            followHelper.setFollowStateListener(state -> {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            });
            followHelper.toggleFollow("college", id);
        });
        holder.itemView.setOnClickListener(view -> {
            // Every value of from other than score goes to the select listener; with no listener
            // set, the tap does nothing.
            if (from.equals("score")) {
                Intent intent = new Intent(context, UniversityInformationActivity.class);
                intent.putExtra("college_id", id);
                intent.putExtra("type", "scoreLine");
                context.startActivity(intent);
            } else if (selectListener != null) {
                selectListener.onCollegeSelected(name, id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count uses the same type switch as binding, so a position always indexes the list
        // being bound.
        return type.equals("like") ? follows.size() : searches.size();
    }

    public interface OnReloadListener {
        void onReload();
    }

    public interface OnSelectListener {
        void onCollegeSelected(String name, int collegeId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView place;
        final TextView unfollow;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.college_logo);
            name = itemView.findViewById(R.id.college_name);
            place = itemView.findViewById(R.id.college_place);
            unfollow = itemView.findViewById(R.id.unfollow);
        }
    }
}

/*
 * Adapts a list of groups, each holding a sub list, to an ExpandableListView. Each group row shows
 * the group name and an arrow picked by expanded state, and each child row shows the child's
 * special name with its checkbox hidden. Every row is inflated fresh and data-set observers are
 * ignored, so new data needs a new adapter.
 */
package com.hb.gaokao.ui.college;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.model.data.CollegeProfessionBean;

import java.util.List;

public class CollegeProfessionAdapter implements ExpandableListAdapter {

    /**
     * The group list, stored as given; each group's getSub() supplies that group's children.
     */
    private List<CollegeProfessionBean.DataBean> data;
    private Context context;

    public CollegeProfessionAdapter(Context context, List<CollegeProfessionBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Observers are not kept, so the list view is never told about data changes; the fragment sets
     * a new adapter for each response instead.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its sub list, so a group with a null sub list
        // throws here.
        return data.get(groupPosition).getSub().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getSub().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so the list view does not rely
        // on them staying the same across changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
        TextView tvGroup = view.findViewById(R.id.tv_group);
        ImageView iv_expand = view.findViewById(R.id.iv_expand);
        // sanjiao2 marks an expanded group and sanjiao1 a collapsed one, standing in for the group
        // indicator the fragment removes.
        if (isExpanded) {
            iv_expand.setImageResource(R.drawable.sanjiao2);
        } else {
            iv_expand.setImageResource(R.drawable.sanjiao1);
        }
        tvGroup.setText(data.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child, parent, false);
        TextView tvChild = view.findViewById(R.id.tv_child);
        tvChild.setText(data.get(groupPosition).getSub().get(childPosition).getSpecial_name());

        //将CheckBox隐藏 掉
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        // The shared item_child layout includes a checkbox, which is hidden because this list only
        // shows and opens majors.
        checkBox.setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or the fragment's child-click listener would not fire.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Both combined-id methods return 0 for every row.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}

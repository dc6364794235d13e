/*
 * Feeds a BaseExpandableListAdapter with the sub-categories of one major category, reading groups
 * and children from the data list by position. It inflates each row view fresh on every call. When
 * check is true, each child row gets a check box. A tap on the box calls the OnCheckedChange
 * listener first and then records the box's final state in checkedSet, under a key built from the
 * group and child positions. That key restores the tick when the row is rebuilt.
 */
package com.hb.gaokao.ui.profession;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.model.data.ProfessionAllBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Two-level list of one major category: the sub-categories as groups, their majors as children.
 * In check mode each major has a check box whose taps go to the OnCheckedChange listener.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {

    private List<ProfessionAllBean.StructuredDataBean.SpecialSubBeanX> data;
    private Context context;
    private Boolean check;
    private OnCheckedChange onCheckedChange;
    // 已勾选的专业，键为 "组-子项"，行重建时恢复勾选状态
    private Set<String> checkedSet = new HashSet<>();

    public ExpandListAdapter(List<ProfessionAllBean.StructuredDataBean.SpecialSubBeanX> data, Context context, Boolean check) {
        this.data = data;
        this.context = context;
        this.check = check;
    }

    public void setOnCheckedChange(OnCheckedChange onCheckedChange) {
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public int getGroupCount() {
        // A null list shows as an empty list rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ProfessionAllBean.StructuredDataBean.SpecialSubBeanX.SpecialSubBean> sub = data.get(groupPosition).getSpecial_sub();
        // A group without a sub list reports no children, so expanding it shows nothing.
        return sub == null ? 0 : sub.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getSpecial_sub().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and hasStableIds returns false, so they are not treated as
        // lasting identities.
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
        // convertView is not reused, so no tick or listener from a recycled row can carry over
        // into this one.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
        TextView tvGroup = view.findViewById(R.id.tv_group);
        ImageView ivExpand = view.findViewById(R.id.iv_expand);
        // The arrow image follows the expanded flag that the list passes in.
        ivExpand.setImageResource(isExpanded ? R.drawable.sanjiao2 : R.drawable.sanjiao1);
        tvGroup.setText(data.get(groupPosition).getSpecial_name());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child, parent, false);
        TextView tvChild = view.findViewById(R.id.tv_child);
        tvChild.setText(data.get(groupPosition).getSpecial_sub().get(childPosition).getSpecial_name());

        CheckBox checkBox = view.findViewById(R.id.checkbox);
        // In browse mode the box is hidden, and no key or listener is set up.
        if (!check) {
            checkBox.setVisibility(View.GONE);
            return view;
        }
        // For example, group 2, child 5 gives "2-5". Keys are positions, so they match a row only
        // while the data keeps its order.
        String key = groupPosition + "-" + childPosition;
        // The view is brand new, so its tick must be restored from checkedSet.
        checkBox.setChecked(checkedSet.contains(key));
        // Only a tap on the box reports a change; the row itself still opens the major. The
        // listener may undo the tap (the limit of 4), so the state is read back after it.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckedChange != null) {
                    // isChecked already holds the new state here, because a CheckBox toggles
                    // itself before its click listener runs.
                    onCheckedChange.onChecked(checkBox.isChecked(), groupPosition, childPosition, checkBox);
                }
                if (checkBox.isChecked()) {
                    checkedSet.add(key);
                } else {
                    checkedSet.remove(key);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows must be selectable for the list to deliver row clicks, and a row click is
        // what opens a major.
        return true;
    }

    public interface OnCheckedChange {
        /**
         * b is the box's state after the tap; button is the box itself, so the listener can set it
         * back.
         */
        void onChecked(boolean b, int groupPosition, int childPosition, CompoundButton button);
    }
}

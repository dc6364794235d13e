/*
 * Shows the entries of a volunteer form, one item_form row per college, with its ordinal, the
 * college name and the chosen majors joined by "、". The constructor picks myForms when type is
 * "mine" and forms otherwise, and passes it to BaseAdapter as an untyped list. bindData then tells
 * the two element types apart with instanceof. Reordering is not done here: the two arrow buttons
 * hand the row position and type to the registered listeners, which have to reorder the data and
 * refresh the list.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hb.gaokao.Info.MyVolunteerInfo;
import com.hb.gaokao.Info.RequirementInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿表的各个志愿：序号、院校、所填专业，每行可以往后（序号加一）或往前（序号减一）挪一位。
 * type 为 "mine" 时列已保存的志愿表 myForms，否则列 forms。
 */
public class FormsAdapter extends BaseAdapter<Object> {

    private final String type;
    private OnItemUpListener onItemUpListener;
    private OnItemDownListener onItemDownListener;

    @SuppressWarnings("unchecked")
    public FormsAdapter(List<RequirementInfo.DataBean.FormsBean> forms, Context context, String type,
                        List<MyVolunteerInfo.DataBean.ListBean.FormsBean> myForms) {
        // The raw List cast lets either bean list serve as List<Object>; the ternary evaluates
        // only the list that matches type.
        super((List) ("mine".equals(type) ? myForms : forms), context);
        this.type = type;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_form;
    }

    @Override
    protected void bindData(Object item, VH vh, int position) {
        List<String> majors = new ArrayList<>();
        String college;
        // The element's class, not the type field, decides the branch; anything that is not a
        // saved-form bean is cast as a requirement form bean.
        if (item instanceof MyVolunteerInfo.DataBean.ListBean.FormsBean) {
            MyVolunteerInfo.DataBean.ListBean.FormsBean form = (MyVolunteerInfo.DataBean.ListBean.FormsBean) item;
            college = form.getCollege_name();
            for (MyVolunteerInfo.DataBean.ListBean.FormsBean.MajorsBean major : form.getMajors()) {
                majors.add(major.getMajor_name());
            }
        } else {
            RequirementInfo.DataBean.FormsBean form = (RequirementInfo.DataBean.FormsBean) item;
            college = form.getCollege_name();
            for (RequirementInfo.DataBean.FormsBean.MajorsBean major : form.getMajors()) {
                majors.add(major.getMajor_name());
            }
        }
        ((TextView) vh.getViewById(R.id.row_title)).setText("志愿" + (position + 1) + " " + college);
        ((TextView) vh.getViewById(R.id.row_sub)).setText(TextUtils.join("、", majors));
        View later = vh.getViewById(R.id.move_down);
        View earlier = vh.getViewById(R.id.move_up);
        // INVISIBLE rather than GONE keeps the row layout unchanged at the ends. With three rows,
        // row 0 hides move_up and row 2 hides move_down, so a move never targets a missing
        // neighbour.
        later.setVisibility(position < data.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        earlier.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // move_down reports to the up listener and move_up to the down listener. Both pass the
        // position captured at bind time, and both listeners must be set before any row can be
        // clicked.
        later.setOnClickListener(v -> onItemUpListener.onItemMove(position, type));
        earlier.setOnClickListener(v -> onItemDownListener.onItemMove(position, type));
    }

    /**
     * 往后挪：该行序号加一，与下一行对调。
     */
    public void setOnItemUpListener(OnItemUpListener listener) {
        this.onItemUpListener = listener;
    }

    /**
     * 往前挪：该行序号减一，与上一行对调。
     */
    public void setOnItemDownListener(OnItemDownListener listener) {
        this.onItemDownListener = listener;
    }

    public interface OnItemUpListener {
        void onItemMove(int position, String type);
    }

    public interface OnItemDownListener {
        void onItemMove(int position, String type);
    }
}

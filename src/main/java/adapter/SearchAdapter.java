/*
 * Shows suggested colleges as single-text item_choice rows filled with each item's name, and
 * passes taps on to an OnItemClickListener as the tapped position.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Info.VolunteerMajorInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 输入校名时联想出的院校，点一项就告诉监听者是第几项。
 */
public class SearchAdapter extends BaseAdapter<VolunteerMajorInfo> {

    public SearchAdapter(List<VolunteerMajorInfo> data, Context context) {
        super(data, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_choice;
    }

    @Override
    protected void bindData(VolunteerMajorInfo item, VH vh, int position) {
        TextView text = vh.getViewById(R.id.choice_text);
        text.setText(item.getName());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The method reference forwards the position from BaseAdapter's click callback unchanged
        // to the given listener.
        setOnClickItemListener(listener::onItemClick);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

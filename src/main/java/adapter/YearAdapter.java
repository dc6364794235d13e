/*
 * Lists years as item_choice rows and reports a tapped year to an OnYearSelectedListener that is
 * set after construction.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.ArrayList;

/**
 * 下拉选择框里的年份，点一项就告诉监听者选了哪一年。
 */
public class YearAdapter extends BaseAdapter<Integer> {

    private OnYearSelectedListener listener;

    /**
     * mode is accepted but not used.
     */
    public YearAdapter(Context context, ArrayList<Integer> years, String mode) {
        super(years, context);
        // The click hook is set once and reads the listener field at tap time, so a listener set
        // later still takes effect; taps before that are ignored.
        setOnClickItemListener(position -> {
            if (listener != null) {
                // The position is mapped back through the data list, so tapping position 1 of
                // three years reports the second year, not the index.
                listener.onYearSelected(data.get(position));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.item_choice;
    }

    @Override
    protected void bindData(Integer item, VH vh, int position) {
        TextView text = vh.getViewById(R.id.choice_text);
        text.setText(String.valueOf(item));
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }
}

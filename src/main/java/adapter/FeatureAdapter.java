package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.Arrays;

/**
 * 院校的特色标签（985、211、双一流……）。
 */
public class FeatureAdapter extends BaseAdapter<String> {

    public FeatureAdapter(Context context, String[] tags) {
        super(Arrays.asList(tags), context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_switch_filter;
    }

    @Override
    protected void bindData(String item, VH vh, int position) {
        TextView tag = vh.getViewById(R.id.tv_filter);
        tag.setText(item);
    }
}

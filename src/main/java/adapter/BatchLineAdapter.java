/*
 * Renders the batch control lines of one year, province and subject group by overriding
 * BaseAdapter's getLayout and bindData hooks. Each row puts the batch in the title, the subject
 * category in the subtitle and the score with a "分" suffix as the value, so a score of 520 shows
 * as "520分".
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Info.BatchLineInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 一年一省一科的各批次控制线：批次、科类、分数线。
 */
public class BatchLineAdapter extends BaseAdapter<BatchLineInfo.DataBean.ConfigsBean.LinesBean> {

    public BatchLineAdapter(Context context, List<BatchLineInfo.DataBean.ConfigsBean.LinesBean> lines) {
        super(lines, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    @Override
    protected void bindData(BatchLineInfo.DataBean.ConfigsBean.LinesBean item, VH vh, int position) {
        ((TextView) vh.getViewById(R.id.row_title)).setText(item.getBatch());
        ((TextView) vh.getViewById(R.id.row_sub)).setText(item.getCourse());
        ((TextView) vh.getViewById(R.id.row_value)).setText(item.getScore() + "分");
    }
}

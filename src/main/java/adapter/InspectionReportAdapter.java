/*
 * Lists the colleges from an inspection report by overriding BaseAdapter's getLayout and bindData
 * hooks; it uses item_info_row but fills only the title, with the college name. Rows appear in the
 * order of the list passed in, and the adapter does no sorting of its own.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Info.InspectionReprotInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 志愿表检测报告里可能录取的院校，按录取可能从高到低。
 */
public class InspectionReportAdapter extends BaseAdapter<InspectionReprotInfo.DataBean> {

    public InspectionReportAdapter(Context context, List<InspectionReprotInfo.DataBean> colleges) {
        super(colleges, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    @Override
    protected void bindData(InspectionReprotInfo.DataBean item, VH vh, int position) {
        ((TextView) vh.getViewById(R.id.row_title)).setText(item.getCollege_name());
    }
}

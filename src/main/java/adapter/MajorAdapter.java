/*
 * Shows admission test results by overriding BaseAdapter's getLayout and bindData hooks. The major
 * name is the title, the year and lowest score form the subtitle, and the rate with its text is
 * the value. A rate of 80 with text T shows as "80% T", with no rounding or formatting applied.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Info.TestInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 录取率测试的结果：每个专业的录取概率和往年最低分。
 */
public class MajorAdapter extends BaseAdapter<TestInfo.DataBean.ResultBean> {

    public MajorAdapter(List<TestInfo.DataBean.ResultBean> results, Context context) {
        super(results, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    @Override
    protected void bindData(TestInfo.DataBean.ResultBean item, VH vh, int position) {
        ((TextView) vh.getViewById(R.id.row_title)).setText(item.getMajor_name());
        ((TextView) vh.getViewById(R.id.row_sub)).setText(item.getYear() + "年最低分 " + item.getMin());
        ((TextView) vh.getViewById(R.id.row_value)).setText(item.getRate() + "% " + item.getRateText());
    }
}

/*
 * Renders enrollment plan rows by overriding BaseAdapter's getLayout and bindData hooks. The major
 * name is the title and the lowest admitted score is the value, prefixed "最低分 ". The subtitle is
 * the year followed by "年", then the subject category and the batch name, each separated by a
 * single space.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Bean.MajorScoreBean;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 招生计划：专业、年份科类批次、最低分。
 */
public class EnrollmentPlanAdapter extends BaseAdapter<MajorScoreBean.DataBean.DataBeans.ListBean> {

    public EnrollmentPlanAdapter(Context context, List<MajorScoreBean.DataBean.DataBeans.ListBean> plans) {
        super(plans, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    @Override
    protected void bindData(MajorScoreBean.DataBean.DataBeans.ListBean item, VH vh, int position) {
        ((TextView) vh.getViewById(R.id.row_title)).setText(item.getMajor_name());
        ((TextView) vh.getViewById(R.id.row_sub)).setText(item.getYear() + "年 " + item.getCourse() + " " + item.getBatch_name());
        ((TextView) vh.getViewById(R.id.row_value)).setText("最低分 " + item.getMin());
    }
}

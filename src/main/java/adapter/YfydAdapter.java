/*
 * Each row shows one score band of the score distribution table: the band as title, the rank range
 * as subtitle, and the candidate count on the right.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Info.YifenYiDuanInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 一分一段表：分数段、该段人数、位次区间。
 */
public class YfydAdapter extends BaseAdapter<YifenYiDuanInfo.DataBean.YfydsBean> {

    public YfydAdapter(Context context, List<YifenYiDuanInfo.DataBean.YfydsBean> yfyds) {
        super(yfyds, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    /**
     * The title shows a single score when min equals max, otherwise a range: min 600 and max 602
     * give 600-602分, while min and max both 600 give 600分.
     */
    @Override
    protected void bindData(YifenYiDuanInfo.DataBean.YfydsBean item, VH vh, int position) {
        ((TextView) vh.getViewById(R.id.row_title)).setText(item.getMinScore() == item.getMaxScore()
                ? item.getMinScore() + "分" : item.getMinScore() + "-" + item.getMaxScore() + "分");
        ((TextView) vh.getViewById(R.id.row_sub)).setText("位次 " + item.getHighestRank() + "-" + item.getLowestRank());
        ((TextView) vh.getViewById(R.id.row_value)).setText(item.getSameCount() + "人");
    }
}

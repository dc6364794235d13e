/*
 * Each same-score entry fills one item_info_row row: year and score as title, the rank range as
 * subtitle, and the count of candidates with that score on the right.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Info.SameScoreInfo;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 同分考生：每年与所查分数同分的人数和他们的位次区间。
 */
public class SameScoreAdapter extends BaseAdapter<SameScoreInfo.DataBean.SameScoresBean> {

    /**
     * year is not used; only the list and context are passed on to BaseAdapter.
     */
    public SameScoreAdapter(Context context, List<SameScoreInfo.DataBean.SameScoresBean> scores, String year) {
        super(scores, context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    @Override
    protected void bindData(SameScoreInfo.DataBean.SameScoresBean item, VH vh, int position) {
        ((TextView) vh.getViewById(R.id.row_title)).setText(item.getYear() + "年 " + item.getMinScore() + "分");
        ((TextView) vh.getViewById(R.id.row_sub)).setText("位次 " + item.getHighestRank() + "-" + item.getLowestRank());
        ((TextView) vh.getViewById(R.id.row_value)).setText("同分 " + item.getSameCount() + "人");
    }
}

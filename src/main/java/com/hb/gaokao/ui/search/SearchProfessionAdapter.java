/*
 * Binds one profession search result to a row by setting its level-name text and its name text.
 * Both views are set on every bind, so a reused row keeps nothing from its last item.
 */
package com.hb.gaokao.ui.search;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.SearchBean;

import java.util.List;

public class SearchProfessionAdapter extends BaseAdapter<SearchBean.DataBean.SpecialsBean.ListsBeanX> {
    private TextView tvProfessionName;
    private TextView tvProfessionEdulevel;

    /**
     * Takes a raw List and passes it straight to BaseAdapter, so the element type is not checked
     * here.
     */
    public SearchProfessionAdapter(List data, Context context) {
        super(data, context);
    }

    @Override
    protected void bindData(SearchBean.DataBean.SpecialsBean.ListsBeanX data, VH vh, int position) {
        tvProfessionName = vh.getViewById(R.id.tv_profession_name);
        tvProfessionEdulevel = vh.getViewById(R.id.tv_profession_edulevel);
        tvProfessionEdulevel.setText(data.getEdu_level_name());
        tvProfessionName.setText(data.getSpecial_name());
    }

    @Override
    protected int getLayout() {
        return R.layout.item_search_profession;
    }
}

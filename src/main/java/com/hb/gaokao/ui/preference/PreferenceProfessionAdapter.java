/*
 * Fills each suggested-profession row of itme_preference_profession through the bindData and
 * getLayout hooks of BaseAdapter. The detail text is shown as the profession name, the special's
 * name as its type, and the length limit as the year.
 */
package com.hb.gaokao.ui.preference;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.model.data.SuggestProfessionBean;

import java.util.List;

public class PreferenceProfessionAdapter extends BaseAdapter<SuggestProfessionBean.DataBeanX.DataBean.SpecialsBean> {


    private TextView tvProfessionName;
    private TextView tvType;
    private TextView txtType;
    private TextView tvYear;
    private boolean isVip;

    public PreferenceProfessionAdapter(List<SuggestProfessionBean.DataBeanX.DataBean.SpecialsBean> list, Context context, boolean isVip) {
        super(list, context);
        this.isVip = isVip;
    }

    @Override
    protected void bindData(SuggestProfessionBean.DataBeanX.DataBean.SpecialsBean specialsBean, VH vh, int position) {
        // The view fields are overwritten on every bind, so they hold only the last bound row's
        // views and cannot be used outside bindData.
        tvProfessionName = (TextView) vh.getViewById(R.id.tv_profession_name);
        txtType = (TextView) vh.getViewById(R.id.txt_type);
        tvType = (TextView) vh.getViewById(R.id.tv_type);
        tvYear = (TextView) vh.getViewById(R.id.tv_year);

        tvProfessionName.setText(specialsBean.getSpecial_detail());
        tvType.setText(specialsBean.getSpecial_name());
        tvYear.setText(specialsBean.getLimit_year());
    }

    @Override
    protected int getLayout() {
        // BaseAdapter inflates this layout for each row.
        return R.layout.itme_preference_profession;
    }
}

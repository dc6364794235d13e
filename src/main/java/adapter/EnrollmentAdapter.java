package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Bean.EnrollmentInformationBean;
import com.hb.gaokao.Bean.UniversityInformationBean;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * mode "list"：院校的招生简章（标题、发布日期）；mode "specialty"：院校的特色专业。另一份列表传 null。
 */
public class EnrollmentAdapter extends BaseAdapter<Object> {

    @SuppressWarnings("unchecked")
    public EnrollmentAdapter(Context context, List<UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean> majors,
                             List<EnrollmentInformationBean.DataBean.ListBean> brochures, String mode) {
        super((List) ("specialty".equals(mode) ? majors : brochures), context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    @Override
    protected void bindData(Object item, VH vh, int position) {
        TextView title = vh.getViewById(R.id.row_title);
        if (item instanceof EnrollmentInformationBean.DataBean.ListBean) {
            EnrollmentInformationBean.DataBean.ListBean brochure = (EnrollmentInformationBean.DataBean.ListBean) item;
            title.setText(brochure.getTitle());
            ((TextView) vh.getViewById(R.id.row_sub)).setText(brochure.getCreated_at());
        } else {
            title.setText(((UniversityInformationBean.DataBean.FeatureMajorsBean.MajorsBean) item).getMajor_name());
        }
    }
}

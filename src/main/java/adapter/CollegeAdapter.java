package adapter;

import android.content.Context;
import android.widget.TextView;

import com.hb.gaokao.Info.CollegeInfo;
import com.hb.gaokao.Info.FollowCollegeBean;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;

import java.util.List;

/**
 * 院校列表：type 为 "like" 时列关注的院校，为 "search" 时列搜索到的院校。
 * 在录取率测试里（purpose "accept"）点一所院校，就把它的名字和 id 交给选择监听者。
 */
public class CollegeAdapter extends BaseAdapter<Object> {

    private final List<FollowCollegeBean.DataBean.ListBean> likes;
    private final List<CollegeInfo.DataBean.ListBean> searches;
    private OnSelectListener onSelectListener;

    public CollegeAdapter(Context context, List<FollowCollegeBean.DataBean.ListBean> likes,
                          List<CollegeInfo.DataBean.ListBean> searches, String type, String purpose) {
        super(null, context);
        this.likes = likes;
        this.searches = searches;
        setType(type);
        setOnClickItemListener(position -> {
            if (onSelectListener != null) {
                onSelectListener.onCollegeSelected(name(data.get(position)), id(data.get(position)));
            }
        });
    }

    /**
     * "like" 列关注的院校，"search" 列搜索结果。
     */
    @SuppressWarnings("unchecked")
    public void setType(String type) {
        data = (List) ("search".equals(type) ? searches : likes);
    }

    private static String name(Object college) {
        return college instanceof CollegeInfo.DataBean.ListBean
                ? ((CollegeInfo.DataBean.ListBean) college).getName()
                : ((FollowCollegeBean.DataBean.ListBean) college).getName();
    }

    private static int id(Object college) {
        return college instanceof CollegeInfo.DataBean.ListBean
                ? ((CollegeInfo.DataBean.ListBean) college).getId()
                : ((FollowCollegeBean.DataBean.ListBean) college).getId();
    }

    @Override
    protected int getLayout() {
        return R.layout.item_info_row;
    }

    @Override
    protected void bindData(Object item, VH vh, int position) {
        ((TextView) vh.getViewById(R.id.row_title)).setText(name(item));
        String province = item instanceof CollegeInfo.DataBean.ListBean
                ? ((CollegeInfo.DataBean.ListBean) item).getProvince_name()
                : ((FollowCollegeBean.DataBean.ListBean) item).getProvince_name();
        ((TextView) vh.getViewById(R.id.row_sub)).setText(province);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onCollegeSelected(String name, int collegeId);
    }
}

/*
 * Builds the inherited tree from the vocational major catalogue. Each top category becomes one
 * key, and its value is a flat list of rows: a major-class header row followed by the majors in
 * that class.
 */
package fragment;

import com.hb.gaokao.Bean.AllMajorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专科专业目录：大类、专业类、专业。
 */
public class ZhuanMajorFragment extends MajorTreeFragment {

    public ZhuanMajorFragment(List<AllMajorBean.DataBean.ZhuanBean> categories, String majorCode) {
        super(majorCode);
        for (AllMajorBean.DataBean.ZhuanBean category : categories) {
            List<String[]> rows = new ArrayList<>();
            for (AllMajorBean.DataBean.ZhuanBean.MajorsBean majorClass : category.getMajors()) {
                // A null code marks a class header row; a major row carries the name and the code.
                rows.add(new String[]{majorClass.getName(), null});
                for (AllMajorBean.DataBean.ZhuanBean.MajorsBean.Majors2Bean major : majorClass.getMajors()) {
                    rows.add(new String[]{major.getName(), major.getCode()});
                }
            }
            tree.put(category.getName(), rows);
        }
    }
}

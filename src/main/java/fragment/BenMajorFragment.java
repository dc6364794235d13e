/*
 * The constructor flattens the undergraduate catalogue into the parent's tree before any view
 * exists. For each category it lists each major class as a {name, null} row followed by its majors
 * as {name, code} rows.
 */
package fragment;

import com.hb.gaokao.Bean.AllMajorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本科专业目录：门类、专业类、专业。
 */
public class BenMajorFragment extends MajorTreeFragment {

    public BenMajorFragment(List<AllMajorBean.DataBean.BenBean> categories, String majorCode) {
        // The parent keeps majorCode to select and expand the matching major.
        super(majorCode);
        for (AllMajorBean.DataBean.BenBean category : categories) {
            List<String[]> rows = new ArrayList<>();
            for (AllMajorBean.DataBean.BenBean.MajorsBean majorClass : category.getMajors()) {
                rows.add(new String[]{majorClass.getName(), null});
                for (AllMajorBean.DataBean.BenBean.MajorsBean.Majors3Bean major : majorClass.getMajors()) {
                    rows.add(new String[]{major.getName(), major.getCode()});
                }
            }
            // The map keeps the order of the list passed in; a repeated category name replaces the
            // earlier rows.
            tree.put(category.getName(), rows);
        }
    }
}

/*
 * Lists the majors a school enrols in, grouped in an expandable list. initData reads the school
 * id, asks the presenter for the majors and shows the loading view. The getCollegeProfession
 * callback builds a CollegeProfessionAdapter from the response, wires child taps to open
 * ProfessionInfoActivity with the major's name, and hides the loading view. initData uses
 * loadingView, so it relies on initView having run first.
 */
package com.hb.gaokao.ui.college;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.college.ICollege;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;
import com.hb.gaokao.presenters.CollegePresenter;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class CollegeProfessionFragment extends BaseFragment<ICollege.Presenter> implements ICollege.View {

    private ExpandableListView exProfession;
    private CollegeProfessionAdapter collegeProfessionAdapter;
    private QMUILoadingView loadingView;
    /**
     * Read from the fragment arguments as an int; 0 when the argument is absent.
     */
    private int schoolId;
    private String TAG = "CollegeProfessionFragment";

    @Override
    protected int getLayout() {
        return R.layout.fragment_college_profession;
    }

    @Override
    protected ICollege.Presenter createPresenter() {
        return new CollegePresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Unlike the introduce fragment, this reads the id as an int argument; a missing id gives
        // 0, which is still requested.
        schoolId = getArguments().getInt("schoolId", 0);
        presenter.getCollegeProfession(schoolId);
        // The spinner is shown once the request has been issued, and it is hidden at the end of
        // getCollegeProfession.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        exProfession = inflate.findViewById(R.id.expand_list);
        loadingView = inflate.findViewById(R.id.loading_view);
        // The default arrow and dividers are removed because the adapter's rows draw their own
        // expand icon.
        exProfession.setGroupIndicator(null);
        exProfession.setDivider(null);

    }

    /**
     * 获取 学校招生专业
     *
     * @param collegeProfessionBean
     */
    @Override
    public void getCollegeProfession(final CollegeProfessionBean collegeProfessionBean) {
        // A new adapter is created for each response, since the adapter ignores data-set
        // observers.
        collegeProfessionAdapter = new CollegeProfessionAdapter(getContext(), collegeProfessionBean.getData());
        exProfession.setAdapter(collegeProfessionAdapter);
        exProfession.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The major's name is read from the response by group and child position, the same
                // lookup getChildView uses for the displayed text.
                Intent intent = new Intent(getActivity(), ProfessionInfoActivity.class);
                //学校专业的名字
                intent.putExtra("professionName", collegeProfessionBean.getData().get(groupPosition).getSub().get(childPosition).getSpecial_name());
                startActivity(intent);
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        // Logs the whole response at error level.
        Log.e(TAG, "getCollegeProfession: " + collegeProfessionBean.toString());
        loadingView.setVisibility(View.GONE);
    }


    @Override
    public void getAllCollege(AllCollegeBean allCollegeBean) {

    }

    @Override
    public void getCityCollege(CityCollegeBean cityCollegeBean) {

    }

    @Override
    public void getProfessionCollege(ProfessionCollegeBean professionCollegeBean) {

    }

    @Override
    public void getCollegeInfo(CollegeInfoBean collegeInfoBean) {

    }
}

/*
 * Shows the colleges the user follows and lets them open a college's page or unfollow it. The list
 * is reloaded from the presenter on every resume, with the loading view shown until
 * getFollowSchool arrives. initView passes the `data` list object to FollowSchoolAdapter, and
 * getFollowSchool clears and refills that same object. When the user deletes a row, the activity
 * sends the unfollow request and the adapter removes the row from its own list.
 * getFollowSchoolBack only reports the server's message.
 */
package com.hb.gaokao.ui.follow.college;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.follow.IFollow;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;
import com.hb.gaokao.presenters.FollowPresenter;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FollowCollegeActivity extends BaseActivity<IFollow.Presenter> implements IFollow.View {

    private QMUILoadingView loadingView;
    private String TAG = "FollowCollegeActivity";
    private TitleBar topBar;
    private RecyclerView recyclerCollege;
    private TextView tvDelete;
    private QMUIPullLayout pullLayout;
    /**
     * Rows on screen; the positions passed to the adapter's callbacks are used as indexes into
     * this list.
     */
    private List<CollegeInfoBean.DataBean.SchoolInfoBean> data;
    private FollowSchoolAdapter followSchoolAdapter;

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        recyclerCollege = findViewById(R.id.recycler_college);
        tvDelete = findViewById(R.id.tv_delete);
        loadingView = findViewById(R.id.loading_view);

        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list is created before the adapter so the adapter receives this object; later loads
        // clear and refill it rather than replace it.
        data = new ArrayList<>();
        recyclerCollege.setLayoutManager(new LinearLayoutManager(this));
        followSchoolAdapter = new FollowSchoolAdapter(data, this);
        recyclerCollege.setAdapter(followSchoolAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        followSchoolAdapter.setOnItemDeleteListener(new FollowSchoolAdapter.OnItemDeleteListener() {
            @Override
            public void delete(int position) {
                // The adapter calls this before removing its row, so `position` still indexes the
                // school being unfollowed; the id is turned into a String by concatenation.
                presenter.getFollowSchoolBack(data.get(position).getSchool_id()+"");
            }
        });
        followSchoolAdapter.setOnClickItemListener(new FollowSchoolAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                CollegeInfoBean.DataBean.SchoolInfoBean schoolInfoBean = data.get(position);
                Intent intent = new Intent(FollowCollegeActivity.this, CollegeInfoActivity.class);
                // The id travels as a String extra under "schoolId", not as a number.
                intent.putExtra("schoolId",String.valueOf(schoolInfoBean.getSchool_id()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in initData, refreshes the list each time the user comes back, for
        // example from CollegeInfoActivity.
        presenter.getFollowSchool();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected IFollow.Presenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void getFollowProfession(FollowProfessionBean followProfessionBean) {

    }

    @Override
    public void getFollowSchool(FollowSchoolBean followSchoolBean) {
        loadingView.setVisibility(View.GONE);
        // Clearing first keeps repeated resumes from stacking duplicate rows.
        data.clear();
        Log.e(TAG, "getFollowSchool: "+followSchoolBean);
        // A null list here would throw NullPointerException at size(), and the loading view would
        // already be hidden.
        List<CollegeInfoBean.DataBean.SchoolInfoBean> schools = followSchoolBean.getData();
        // The empty-list hint replaces the layout's hint, which a later load that returns rows
        // puts back.
        if (schools.size() ==0){
            tvDelete.setText("提示：没有关注信息");
        } else {
            tvDelete.setText("提示：点击“删除”可移除关注");
        }
        data.addAll(schools);
        followSchoolAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFollowProfessionBack(FollowBean followDeleteBean) {

    }

    @Override
    public void getFollowSchoolBack(FollowBean followDeleteBean) {
        Log.e(TAG, "getFollowSchoolBack: "+followDeleteBean.toString());
        // Only status 200 shows a toast; for any other code nothing is shown, though the adapter
        // has already dropped the row until the next reload.
        if (followDeleteBean.getStatus_code()==200){
            Toast.makeText(this, followDeleteBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_follow_college;
    }
}

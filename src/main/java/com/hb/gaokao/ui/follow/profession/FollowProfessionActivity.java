/*
 * Shows the majors the user follows, reloading them from the presenter on each resume. Tapping a
 * row opens ProfessionInfoActivity by the major's name. Deleting sends an unfollow request with
 * the name and level. Unlike the college screen, this activity's delete callback removes the row
 * itself; FollowProfessionAdapter only forwards the tap. getFollowProfessionBack then toasts the
 * server message on status 200.
 */
package com.hb.gaokao.ui.follow.profession;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.interfaces.follow.IFollow;
import com.hb.gaokao.model.data.FollowBean;
import com.hb.gaokao.model.data.FollowProfessionBean;
import com.hb.gaokao.model.data.FollowSchoolBean;
import com.hb.gaokao.presenters.FollowPresenter;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FollowProfessionActivity extends BaseActivity<IFollow.Presenter> implements IFollow.View{

    private QMUILoadingView loadingView;
    private String TAG = "FollowProfessionActivity";
    private TitleBar topBar;
    private RecyclerView recyclerProfession;
    /**
     * Rows on screen, indexed by the positions the adapter's callbacks pass in.
     */
    private List<FollowProfessionBean.DataBean> data;
    private FollowProfessionAdapter followProfessionAdapter;
    private TextView tvDelete;

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        recyclerProfession = findViewById(R.id.recycler_profession);
        tvDelete = findViewById(R.id.tv_delete);
        loadingView = findViewById(R.id.loading_view);

        data = new ArrayList<>();
        followProfessionAdapter = new FollowProfessionAdapter(data,this);
        recyclerProfession.setLayoutManager(new LinearLayoutManager(this));
        recyclerProfession.setAdapter(followProfessionAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setOnClickItemListener and this listener type come from BaseAdapter, not from
        // FollowProfessionAdapter.
        followProfessionAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                String special_name = data.get(position).getSpecial_name();
                Intent intent = new Intent(FollowProfessionActivity.this,ProfessionInfoActivity.class);
                // The detail screen gets the major's name under "professionName", not an id.
                intent.putExtra("professionName",special_name);
                startActivity(intent);
            }
        });
        followProfessionAdapter.setOnItemDeleteListener(new FollowProfessionAdapter.OnItemDeleteListener() {
            @Override
            public void delete(int position) {
                // Name and level are read before the removal on the next line. Reversing the two
                // steps would send the following row's data or go out of bounds on the last row.
                presenter.getFollowProfessionBack(data.get(position).getSpecial_name(),data.get(position).getSpecial_level(),null);
                // The row is dropped without waiting for the reply, so a failed request hides the
                // row until the next onResume reload.
                data.remove(position);
                followProfessionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from the detail screen.
        presenter.getFollowProfession();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected IFollow.Presenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void getFollowProfession(FollowProfessionBean followProfessionBean) {
        // Clearing before addAll keeps repeated resumes from duplicating rows.
        data.clear();
        loadingView.setVisibility(View.GONE);
        // The empty hint gives way to the layout's hint again when a later load returns rows.
        if (followProfessionBean.getData().size() ==0){
            tvDelete.setText("提示：没有关注信息");
        } else {
            tvDelete.setText("提示：点击“删除”可移除关注");
        }
        data.addAll(followProfessionBean.getData());
        followProfessionAdapter.notifyDataSetChanged();

    }

    /**
     * Left empty because this screen only requests professions, while IFollow.View also carries
     * the school callbacks.
     */
    @Override
    public void getFollowSchool(FollowSchoolBean followSchoolBean) {

    }

    @Override
    public void getFollowProfessionBack(FollowBean followDeleteBean) {
        Log.e(TAG, "getFollowSchoolBack: "+followDeleteBean.toString());
        // Only status 200 is reported, with the message text taken from the server reply.
        if (followDeleteBean.getStatus_code()==200){
            Toast.makeText(this, followDeleteBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getFollowSchoolBack(FollowBean followDeleteBean) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_follow_profession;
    }
}

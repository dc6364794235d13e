/*
 * Runs an admission lookup chosen by the intent extra "type". Type 1 searches by home location and
 * score, and type 2 by school name; both also pass the "born" extra. MatriculatePresenter answers
 * through the IMatriculate.View callbacks. Each callback shows or hides the empty-state label and
 * installs a fresh adapter on the list.
 */
package com.hb.gaokao.ui.matriculate;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.matriculate.IMatriculate;
import com.hb.gaokao.model.data.MatriculateCityBean;
import com.hb.gaokao.model.data.MatriculateSchoolBean;
import com.hb.gaokao.presenters.MatriculatePresenter;
import com.hb.gaokao.ui.WriteUserInfoActivity;

import java.util.List;

public class MatriculateSearchActivity extends BaseActivity<IMatriculate.Presenter> implements IMatriculate.View, View.OnClickListener {

    private String TAG = "MatriculateSearchActivity";

    private ConstraintLayout topBar;
    private TextView ivBack;
    private RecyclerView recyclerCollege;
    private TextView tvNone;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected IMatriculate.Presenter createPresenter() {
        return new MatriculatePresenter(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        // "type" defaults to 0 when absent. Any value other than 1 or 2 sends no request, so the
        // list stays blank and the empty label keeps its layout visibility.
        int type = intent.getIntExtra("type", 0);
        String born = intent.getStringExtra("born");
        if (type == 1) {
            String score = intent.getStringExtra("score");
            String location = intent.getStringExtra("location");
            // The location search needs Constants.UserType to be filled in. Without it, the user
            // is sent to WriteUserInfoActivity, this screen closes, and no query is made.
            if (Constants.UserType.isEmpty()) {
                startActivity(new Intent(this, WriteUserInfoActivity.class));
                finish();
                Toast.makeText(this,"请补充个人信息",Toast.LENGTH_SHORT).show();
            }else{
                presenter.getMatriculateByCity(born, location, score, null);
            }

        } else if (type == 2) {
            // The school search has no user-info check and sends the school name as given, even
            // null.
            String schoolName = intent.getStringExtra("schoolName");
            presenter.getMatriculateBySchool(born,schoolName);

        }
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        ivBack = findViewById(R.id.iv_back);
        recyclerCollege = findViewById(R.id.recycler_college);
        tvNone = findViewById(R.id.tv_none);

        // The layout manager is set here, before any result callback attaches an adapter.
        recyclerCollege.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_matriculate_search;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getMatriculateByCity(MatriculateCityBean matriculateCityBean) {
        Log.e(TAG, "getMatriculateByCity: " + matriculateCityBean.toString());
        // The result list sits three data levels down. Only the innermost list is checked for null
        // or empty, so the response must include both outer levels.
        List<MatriculateCityBean.DataBeanXX.DataBeanX.DataBean> data = matriculateCityBean.getData().getData().getData();

        if (data == null || data.size() == 0) {
            tvNone.setVisibility(View.VISIBLE);
        } else {
            tvNone.setVisibility(View.GONE);
        }

        // An adapter is installed even for a null or empty list, which replaces any earlier
        // results with an empty list.
        MatriculateByCityAdapter matriculateByCityAdapter = new MatriculateByCityAdapter(data, this);
        recyclerCollege.setAdapter(matriculateByCityAdapter);

    }

    @Override
    public void getMatriculateBySchool(MatriculateSchoolBean matriculateSchoolBean) {
        Log.e(TAG, "getMatriculateBySchool: " + matriculateSchoolBean.toString());
        List<MatriculateSchoolBean.DataBean> data = matriculateSchoolBean.getData();

        if (data == null || data.size() == 0) {
            tvNone.setVisibility(View.VISIBLE);
        } else {
            tvNone.setVisibility(View.GONE);
        }

        // As in the city callback, a fresh adapter replaces the previous one even when there is
        // nothing to show.
        MatriculateBySchoolAdapter matriculateBySchoolAdapter = new MatriculateBySchoolAdapter(data, this);
        recyclerCollege.setAdapter(matriculateBySchoolAdapter);


    }

}

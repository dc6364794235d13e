/*
 * Lists, one page at a time, the colleges returned for one major. initView reads the major name
 * from the arguments and binds CollegeListAdapter over the data list. initData requests page 1,
 * and each load-more raises page and requests the next one. getProfessionCollege appends each
 * reply to data, ends the load-more spinner, and shows the empty text while data is still empty.
 * Tapping a row starts CollegeInfoActivity with that college's school id.
 */
package com.hb.gaokao.ui.profession;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.college.ICollege;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;
import com.hb.gaokao.presenters.CollegePresenter;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 开设院校: the colleges that teach the major named by the argument "professionName", a page at a
 * time through load-more; a row opens the college.
 */
public class ProfessionCollegeFragment extends BaseFragment<ICollege.Presenter> implements ICollege.View {

    private RecyclerView recyclerCollege;
    private SmartRefreshLayout refreshLayout;
    private TextView tvNone;
    private String professionName;
    /**
     * This is the next page to request. It starts at 1 and only the load-more listener raises it.
     */
    private int page = 1;
    /**
     * Accumulates every page received so far; the click listener reads it by row position.
     */
    private List<ProfessionCollegeBean.DataBean> data = new ArrayList<>();
    private CollegeListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_profession_college;
    }

    @Override
    protected void initView() {
        recyclerCollege = inflate.findViewById(R.id.recycler_college);
        refreshLayout = inflate.findViewById(R.id.refresh_layout);
        tvNone = inflate.findViewById(R.id.tv_none);
        // The fragment must be created with arguments holding "professionName"; if the key is
        // missing, the name is null.
        professionName = getArguments().getString("professionName");
        // Pull-to-refresh is off, so the list only grows, through load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        recyclerCollege.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built here so that initListener can attach its click listener to it.
        adapter = new CollegeListAdapter(data, getActivity());
        recyclerCollege.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Asks for page 1; the reply arrives in getProfessionCollege.
        presenter.getProfessionCollege(professionName, page);
    }

    @Override
    protected void initListener() {
        adapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(getActivity(), CollegeInfoActivity.class);
                // Because data holds every loaded page, a row from the third page still maps to
                // its own college.
                intent.putExtra("schoolId", data.get(position).getSchool_id());
                startActivity(intent);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, so the first load-more fetches page 2, the
                // next one page 3, and so on.
                page++;
                presenter.getProfessionCollege(professionName, page);
            }
        });
    }

    @Override
    protected ICollege.Presenter createPresenter() {
        return new CollegePresenter(this);
    }

    @Override
    public void getProfessionCollege(ProfessionCollegeBean professionCollegeBean) {
        // Stops the load-more spinner before anything else, whatever the reply holds, so the
        // footer does not stay spinning.
        refreshLayout.finishLoadMore();
        // A reply with null data appends nothing, and the pages already loaded stay on screen.
        if (professionCollegeBean.getData() != null) {
            data.addAll(professionCollegeBean.getData());
            adapter.notifyDataSetChanged();
        }
        // The empty text shows only when no page so far has brought a college, for example a first
        // reply with no data.
        tvNone.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getAllCollege(AllCollegeBean allCollegeBean) {

    }

    @Override
    public void getCityCollege(CityCollegeBean cityCollegeBean) {

    }

    @Override
    public void getCollegeProfession(CollegeProfessionBean professionBean) {

    }

    @Override
    public void getCollegeInfo(CollegeInfoBean collegeInfoBean) {

    }

    /**
     * One college row, laid out like the ranking list's rows but without an admission line.
     */
    private static class CollegeListAdapter extends BaseAdapter<ProfessionCollegeBean.DataBean> {

        CollegeListAdapter(List<ProfessionCollegeBean.DataBean> data, Context context) {
            super(data, context);
        }

        @Override
        protected int getLayout() {
            return R.layout.item_college;
        }

        @Override
        protected void bindData(ProfessionCollegeBean.DataBean item, VH vh, int position) {
            ImageView ivLogo = vh.getViewById(R.id.iv_logo);
            TextView tvName = vh.getViewById(R.id.tv_name);
            TextView tvProvince = vh.getViewById(R.id.tv_province);
            TextView tvScore = vh.getViewById(R.id.tv_score);
            Glide.with(context).load(item.getSchool_logo()).into(ivLogo);
            tvName.setText(item.getSchool_name());
            tvProvince.setText(item.getProvince());
            // tvScore is hidden on every bind, so a reused row never shows it.
            tvScore.setVisibility(View.GONE);
        }
    }
}

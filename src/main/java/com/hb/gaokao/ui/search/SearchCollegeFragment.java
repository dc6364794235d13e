/*
 * Shows a paged list of schools for the current keyword. setKeyword clears the rows, resets page
 * to 1 and requests again; load-more increments page and requests with the stored keyword. Each
 * response reaches getSearch, which appends the schools list, ends the load-more spinner and
 * toggles the empty-state text. Tapping a row opens CollegeInfoActivity with the school id passed
 * as a string extra.
 */
package com.hb.gaokao.ui.search;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.search.ISearch;
import com.hb.gaokao.model.data.SearchBean;
import com.hb.gaokao.presenters.SearchPresenter;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchCollegeFragment extends BaseFragment<ISearch.Presenter> implements ISearch.View {
    private RecyclerView recyclerCollege;
    private List<SearchBean.DataBean.SchoolsBean.ListsBean> beans;
    private SearchCollegeAdapter searchCollegeAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1, goes up by one on each load-more, and starts over at 1 for a new keyword.
     */
    private int page = 1;
    private TextView tvNone;
    String keyword;

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_fragment;
    }

    @Override
    protected void initView() {
        recyclerCollege = inflate.findViewById(R.id.recycler_college);
        tvNone = inflate.findViewById(R.id.tv_none);
        refreshLayout = inflate.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is turned off, so only load-more at the bottom triggers requests from
        // this view.
        refreshLayout.setEnableRefresh(false);




        // setKeyword and getSearch change this list and then call notifyDataSetChanged on the
        // adapter that was given it, so the field must keep pointing to the same list.
        beans = new ArrayList<>();
        recyclerCollege.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchCollegeAdapter = new SearchCollegeAdapter(beans, getActivity());
        recyclerCollege.setAdapter(searchCollegeAdapter);
    }

    @Override
    protected void initListener() {
        searchCollegeAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // The id is sent as text through String.valueOf; for example, 102 becomes "102".
                int collegeId = beans.get(position).getSchool_id();
                //跳转
                Log.e("TAG", "onClickItem: " + collegeId);
                Intent intent = new Intent(getActivity(), CollegeInfoActivity.class);
                intent.putExtra("schoolId", String.valueOf(collegeId));
                startActivity(intent);
            }
        });
        //加载更多调用搜索接口，不传值正常显示数据。传值搜索数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request. After setKeyword sets page to 1, the
                // first load-more asks for page 2, the next for page 3.
                page++;
                presenter.getSearch(keyword, 0, page);
            }
        });
    }

    @Override
    protected void initData() {
        // Startup request with an empty keyword and page 0; its rows are appended like any other
        // response.
        presenter.getSearch("", 0, 0);
    }

    @Override
    protected ISearch.Presenter createPresenter() {
        return new SearchPresenter(this);
    }


    @Override
    public void getSearch(SearchBean searchBean) {
        // Ends the load-more indicator on every response, whether or not a load-more started the
        // request.
        refreshLayout.finishLoadMore();
        List<SearchBean.DataBean.SchoolsBean.ListsBean> lists = searchBean.getData().getSchools().getLists();
        // Appends rather than replaces; only setKeyword clears the list, so each page of the current
        // keyword adds to the rows already shown.
        beans.addAll(lists);
        // The empty state depends on the accumulated list. It shows only when nothing has been
        // appended since the last clear, for example when page 1 of a keyword returns no rows.
        if (beans.size() == 0) {
            tvNone.setText("未能搜索到相关院校");
            tvNone.setVisibility(View.VISIBLE);
        } else {
            tvNone.setVisibility(View.GONE);
        }
        searchCollegeAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the activity on each text change and on each search action. Clearing first means
     * the appended response starts from an empty list.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        beans.clear();
        searchCollegeAdapter.notifyDataSetChanged();
        page = 1;
        presenter.getSearch(keyword, 0, page);

    }
}

/*
 * Shows a paged list of professions for the current keyword, using the same flow as the school
 * fragment. setKeyword clears the rows, resets page to 1 and requests; load-more increments page
 * and requests with the stored keyword. getSearch appends the specials list from each response and
 * toggles the empty-state text. Tapping a row opens ProfessionInfoActivity with the profession's
 * name, not an id, as the extra.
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
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchProfessionFragment extends BaseFragment<ISearch.Presenter> implements ISearch.View {
    /**
     * The name and view id come from the layout this fragment shares with the school fragment.
     */
    private RecyclerView recyclerCollege;
    private List<SearchBean.DataBean.SpecialsBean.ListsBeanX> beans;
    private String TAG = "SearchProfessionFragment";
    private SearchProfessionAdapter searchProfessionAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1, goes up by one on each load-more, and starts over at 1 for a new keyword.
     */
    private int page = 1;
    private TextView tvNone;
    String keyword;

    @Override
    protected int getLayout() {
        // Same layout resource as the school fragment, which is why the views are looked up by
        // recycler_college, tv_none and refresh_layout.
        return R.layout.fragment_search_fragment;
    }

    @Override
    protected void initView() {

        recyclerCollege = inflate.findViewById(R.id.recycler_college);
        tvNone = inflate.findViewById(R.id.tv_none);
        refreshLayout = inflate.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is disabled, so only load-more adds pages.
        refreshLayout.setEnableRefresh(false);


        // The adapter receives this list, and later code clears or appends to it before calling
        // notifyDataSetChanged, so it is never reassigned.
        beans = new ArrayList<>();
        recyclerCollege.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchProfessionAdapter = new SearchProfessionAdapter(beans, getActivity());
        recyclerCollege.setAdapter(searchProfessionAdapter);
    }

    @Override
    protected void initListener() {
        searchProfessionAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // The name is read from the tapped position in beans, so it matches the row the
                // adapter drew from that same list.
                String professionName = beans.get(position).getSpecial_name();
                Log.e(TAG, "onClickItem: " + professionName);
                //跳转专业
                Intent intent = new Intent(getActivity(), ProfessionInfoActivity.class);
                intent.putExtra("professionName", professionName);
                startActivity(intent);

            }
        });
        //加载更多调用搜索接口，不传值正常显示数据。传值搜索数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before requesting; for example, page 1 becomes 2 for the first
                // load-more after a new keyword.
                page++;
                presenter.getSearch(keyword, 0, page);
            }
        });
    }

    /**
     * Each call discards the rows shown so far and starts again at page 1.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        beans.clear();
        searchProfessionAdapter.notifyDataSetChanged();
        // Clears the rows first, then requests the first page, so the response repopulates the
        // list for the new keyword; replies for an earlier keyword are dropped.
        page = 1;
        presenter.getSearch(keyword, 0, page);

    }

    @Override
    protected void initData() {
        // Startup request with an empty keyword and page 0; its rows are appended to beans.
        presenter.getSearch("", 0, 0);
    }

    @Override
    protected ISearch.Presenter createPresenter() {
        return new SearchPresenter(this);
    }


    @Override
    public void getSearch(SearchBean searchBean) {
        // Stops the load-more indicator for every response.
        refreshLayout.finishLoadMore();
        // Only the specials part of the response is used here; the schools part is left to the
        // other fragment.
        List<SearchBean.DataBean.SpecialsBean.ListsBeanX> lists = searchBean.getData().getSpecials().getLists();
        beans.addAll(lists);
        // Checks the accumulated list, so the message appears only when no rows have been appended
        // since the last clear.
        if (beans.size() == 0) {
            tvNone.setText("未能搜索到相关院校");
            tvNone.setVisibility(View.VISIBLE);
        } else {
            tvNone.setVisibility(View.GONE);
        }
        searchProfessionAdapter.notifyDataSetChanged();
    }
}

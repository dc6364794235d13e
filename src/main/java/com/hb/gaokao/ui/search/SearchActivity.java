/*
 * Runs a search screen made of a text box and a two-tab pager that holds a school results fragment
 * and a profession results fragment. Each text edit, and the keyboard search action, sends the
 * keyword three ways: to this activity's own presenter, which returns the tab counts, and to each
 * fragment's setKeyword, which reloads that fragment's list. getSearch here only writes the
 * schools and specials counts into the tab titles. initListener uses etSearch and both fragments,
 * and those are set in initView and initFragment, so initView has to run first.
 */
package com.hb.gaokao.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.search.ISearch;
import com.hb.gaokao.model.data.SearchBean;
import com.hb.gaokao.presenters.SearchPresenter;
import com.hb.gaokao.ui.college.CollegeInfoActivity;
import com.hb.gaokao.view.NotScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ISearch.Presenter> implements ISearch.View, View.OnClickListener {


    private ConstraintLayout topBar;
    private ImageView ivBack;
    private EditText etSearch;
    private NotScrollViewPager vpSearch;
    private TabLayout tabLayout;
    private CardView cardTab;
    private ArrayList<Fragment> fragments;
    private RecyclerView recyclerSearch;
    /**
     * Tag for the log line in getSearch.
     */
    private String TAG = "SearchActivity";
    private SmartRefreshLayout refreshLayout;
    /**
     * These point to the same instances that initFragment puts in the fragments list, so keyword
     * changes reach the fragments the pager shows.
     */
    private SearchCollegeFragment searchCollegeFragment;
    private SearchProfessionFragment searchProfessionFragment;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        // Only IME_ACTION_SEARCH is consumed and returns true; other actions return false, so the
        // default editor handling still runs for them.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // do search
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // peekDecorView returns null if the window's decor view has not been
                        // created yet; in that case the keyboard is left as it is.
                        View view = getWindow().peekDecorView();
                        if (view != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        // The search action repeats the same three requests that afterTextChanged
                        // has already sent for this text.
                        presenter.getSearch(etSearch.getText().toString(), 0, 0);
                        searchCollegeFragment.setKeyword(etSearch.getText().toString());
                        searchProfessionFragment.setKeyword(etSearch.getText().toString());
                        return true;
                }


                return false;
            }
        });

        // afterTextChanged fires after every edit, so typing one character sends one request from
        // the activity and one from each fragment through setKeyword. That is three requests per
        // keystroke.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.getSearch(etSearch.getText().toString(), 0, 0);
                searchCollegeFragment.setKeyword(etSearch.getText().toString());
                searchProfessionFragment.setKeyword(etSearch.getText().toString());
            }
        });

    }

    /**
     * Binds a SearchPresenter to this activity, so its results come back to getSearch below.
     */
    @Override
    protected ISearch.Presenter createPresenter() {
        return new SearchPresenter(this);
    }


    @Override
    protected void initData() {
        // Startup request with an empty keyword and zeros for both other arguments, which fills
        // the tab counts before any typing.
        presenter.getSearch("", 0, 0);
    }

    /**
     * Opens the college page with the name as the "collegeName" extra; the school fragment's row
     * tap passes a "schoolId" extra instead.
     */
    private void gotoCollegeActivity(String likeName) {
        Intent intent = new Intent(SearchActivity.this, CollegeInfoActivity.class);
        intent.putExtra("collegeName", likeName);
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        vpSearch = findViewById(R.id.vp_search);
        tabLayout = findViewById(R.id.tab_layout);
        cardTab = findViewById(R.id.card_tab);

        // Asks for the soft keyboard to be shown when this window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        initFragment();
    }

    /**
     * The order matters: the list is filled before setAdapter because the adapter's getItem and
     * getCount read it. setupWithViewPager builds one tab per adapter page, so getTabAt(0) and
     * getTabAt(1) exist only after that call.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        searchCollegeFragment = new SearchCollegeFragment();
        searchProfessionFragment = new SearchProfessionFragment();
        fragments.add(searchCollegeFragment);
        fragments.add(searchProfessionFragment);
        vpSearch.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(vpSearch);


        // Titles start with a count of zero until the first response arrives.
        tabLayout.getTabAt(0).setText("学校（0）");
        tabLayout.getTabAt(1).setText("专业（0）");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * This is a field initializer, so it runs while the activity is constructed. Position 0 is the
     * school fragment and position 1 the profession fragment, matching the tab titles.
     */
    private FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    };

    /**
     * Tab titles use the response's count fields, not the length of the returned lists. For
     * example, a schools count of 12 and a specials count of 3 give "学校（12）" and "专业（3）".
     */
    @Override
    public void getSearch(SearchBean searchBean) {
        Log.e(TAG, "getSearch: " + searchBean.toString());
        List<SearchBean.DataBean.SchoolsBean.ListsBean> lists = searchBean.getData().getSchools().getLists();
        List<SearchBean.DataBean.SpecialsBean.ListsBeanX> listsX = searchBean.getData().getSpecials().getLists();
        int collegeSize = searchBean.getData().getSchools().getCount();
        int professionSize = searchBean.getData().getSpecials().getCount();
        tabLayout.getTabAt(0).setText("学校（" + collegeSize + "）");
        tabLayout.getTabAt(1).setText("专业（" + professionSize + "）");

    }
}

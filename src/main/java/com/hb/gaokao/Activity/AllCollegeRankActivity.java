/*
 * Shows one college ranking list per ranking source, with tabs switching between them over a
 * single frame. onCreate fills the parallel tab-title and rank-key lists, then initViews builds
 * one CollegeRankFragment per entry, adds them all to the frame with only the first visible, and
 * attaches the listeners. A tab selection or a search click turns into an index, and that index
 * picks both the fragment and its rank key. That fragment is then asked to search with the key and
 * the current text of the input field. currentIndex is the state shared by the tab listener and
 * the search button.
 */
package com.hb.gaokao.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import pages.CollegeRankFragment;

import utils.StatusBarUtil;

import adapter.TabPagerAdapter;

public class AllCollegeRankActivity extends BaseActivity {

    public ImageView exit;
    public TextView title,search;
    public EditText major;
    public TabLayout tabLayout;
    public FrameLayout frameLayout;
    public FragmentManager fragmentManager;
    /**
     * Index of the visible tab. It starts at 0, matching the fragment initViews shows first, and
     * only the tab listener changes it.
     */
    public int currentIndex;
    /**
     * Filled in tab order by initViews, so index i here pairs with index i of tabTitles and
     * school_rank_key.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles ;
    public TabPagerAdapter pagerAdapter;

    public ArrayList<String> school_rank_key;

    public interface SearchListener{
        void onSearch(String keyword,String rankKey);
    }
    public SearchListener searchListener;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_college_rank);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        // Both lists must be filled before initViews runs, because it loops over tabTitles and
        // reads school_rank_key at the same index.
        tabTitles = new ArrayList<>();
        tabTitles.add("校友会");
        tabTitles.add("软科");
        tabTitles.add("QS");
        tabTitles.add("USNews");


        // Rank keys, in the same order as the tab titles
        school_rank_key = new ArrayList<>();
        school_rank_key.add("XYH");
        school_rank_key.add("RK");
        school_rank_key.add("QS");
        school_rank_key.add("USNews");

        initViews();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public final void initViews(){
        exit = (ImageView) findViewById(R.id.exit);
        title = (TextView) findViewById(R.id.modify_title);

        major = (EditText) findViewById(R.id.input_major);
        search = (TextView) findViewById(R.id.search);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        frameLayout = (FrameLayout) findViewById(R.id.frame);

        for (int i = 0; i < tabTitles.size(); i++){
            CollegeRankFragment fragment = new CollegeRankFragment();
            // Each fragment gets its first search request before it is added to the frame.
            fragment.search(school_rank_key.get(i),major.getText().toString());
            fragments.add(fragment);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }


        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Add all four fragments, show only the first one
        fragmentTransaction.add(R.id.frame,fragments.get(0));
        // These fixed indexes assume exactly four entries in the lists. Fewer entries would throw
        // IndexOutOfBoundsException here.
        fragmentTransaction.add(R.id.frame,fragments.get(1));
        fragmentTransaction.add(R.id.frame,fragments.get(2));
        fragmentTransaction.add(R.id.frame,fragments.get(3));
        fragmentTransaction.show(fragments.get(0));
        fragmentTransaction.hide(fragments.get(1));
        fragmentTransaction.hide(fragments.get(2));
        fragmentTransaction.hide(fragments.get(3));
        fragmentTransaction.commit();
        // Listeners are attached only after the tabs exist, so the automatic selection of the
        // first added tab does not reach onTabSelected.
        initListeners();
    }

    // Shows the fragment at index i and hides all others
    public void switchFragment(int i) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int j = 0; j < fragments.size(); j++) {
            if (j == i) {
                fragmentTransaction.show(fragments.get(i));
            } else {
                fragmentTransaction.hide(fragments.get(j));
            }
        }
        fragmentTransaction.commit();
    }

    public final void initListeners(){
        exit.setOnClickListener(this::onExitClick);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, choosing the third tab gives position 2, which shows
                // fragments.get(2) and searches it with school_rank_key.get(2), "QS". The position
                // is also stored so a later search click targets the same fragment.
                currentIndex = tab.getPosition();
                switchFragment(currentIndex);
                CollegeRankFragment fragment =  (CollegeRankFragment) fragments.get(tab.getPosition());
                fragment.search(school_rank_key.get(tab.getPosition()),major.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        search.setOnClickListener(this::onSearchClick);
    }

    private void onExitClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        // Searches only the visible fragment, using currentIndex to pick both the fragment and its
        // rank key.
        CollegeRankFragment fragment = (CollegeRankFragment)fragments.get(currentIndex);
        fragment.search(school_rank_key.get(currentIndex),major.getText().toString());
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

}

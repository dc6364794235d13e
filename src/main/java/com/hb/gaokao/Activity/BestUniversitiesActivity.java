/*
 * Runs the school recommendation screen: three tabs, each backed by its own ScreenFragment, with a
 * popup filter panel. The panel has five multi-select option grids, and each grid's listener
 * copies its picked ids into a matching selection list. The filters reach the fragments only
 * through applyFilters. That call passes the tab number (1 to 3), all five lists and the major
 * text, and it is made when a tab is selected, when Enter or Search is pressed, and once per
 * fragment at startup. On start a saved volunteer list is restored from preferences into
 * AppConfig.volunteerData, which the volunteer-table button needs to be non-empty. The filter
 * popup, Search, the special-needs screen and the volunteer table are all gated on
 * Constants.isVip.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.gaokao.Constants;
import com.hb.gaokao.Info.VolunteerDataInfo;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import fragment.ScreenFragment;
import utils.StatusBarUtil;
import util.VipUtil;
import adapter.FilterOptionAdapter;

public class BestUniversitiesActivity extends BaseActivity {

    public static final String TAG = "BestUniversitiesActivity";
    public TabLayout tabLayout;
    public FrameLayout frameLayout;
    public TextView intelligenceButton;
    public TextView volunteerTableButton;
    public ImageView exitButton;
    public ArrayList<String> tabTitles;
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    public TextView screenButton;
    /**
     * Read from the "message" extra; when it is non-empty, leaving this screen (Exit or Back)
     * opens MainActivity before finishing.
     */
    public String startMessage;
    public TextView searchButton;

    /**
     * These grids live inside popupView, not the activity layout, so they are looked up on that
     * view.
     */
    public RecyclerView featuresRecycler, schoolTypeRecycler, educationRecycler, natureRecycler, cityRecycler;
    public FilterOptionAdapter featuresAdapter, schoolTypeAdapter, educationAdapter, natureAdapter, cityAdapter;
    /**
     * Each list mirrors the option ids currently picked in the matching adapter. They reach the
     * fragments only through applyFilters.
     */
    public ArrayList<Integer> featuresSelection = new ArrayList<>(), schoolTypeSelection = new ArrayList<>(),
            educationSelection = new ArrayList<>(), natureSelection = new ArrayList<>(), citySelection = new ArrayList<>();

    /**
     * Both buttons also belong to popupView; Enter pushes the filters to the fragments, while
     * Restart only clears them.
     */
    public TextView enterButton;
    public TextView restartButton;

    /**
     * A new window is built on every filter click, and Enter dismisses whichever one was built
     * last.
     */
    public PopupWindow popupWindow;
    public View popupView;
    /**
     * Its current text is sent as the last argument of every applyFilters call.
     */
    public EditText majorInput;

    public ConstraintLayout rootLayout;

    public final void initViews() {
        screenButton = findViewById(R.id.screen);
        majorInput = findViewById(R.id.input_major);
        searchButton = findViewById(R.id.search);
        tabLayout = findViewById(R.id.tab);
        frameLayout = findViewById(R.id.frame);
        intelligenceButton = findViewById(R.id.intelligence);
        volunteerTableButton = findViewById(R.id.volunteer_table);
        exitButton = findViewById(R.id.exit);

        // Inflated once with no parent and reused by every popup window, so the grids keep their
        // picks between openings.
        popupView = getLayoutInflater().inflate(R.layout.screen_window, null);

        featuresRecycler = popupView.findViewById(R.id.features_recycler);
        schoolTypeRecycler = popupView.findViewById(R.id.school_type_recycler);
        educationRecycler = popupView.findViewById(R.id.education_recycler);
        natureRecycler = popupView.findViewById(R.id.nature_recycler);
        cityRecycler = popupView.findViewById(R.id.city_recycler);

        enterButton = popupView.findViewById(R.id.enter);
        restartButton = popupView.findViewById(R.id.restart);

        rootLayout = findViewById(R.id.ll);

        // 恢复已保存的志愿数据
        String vm =
            getSharedPreferences("volunteer_major",MODE_PRIVATE).getString("volunteer_major","");
        // When nothing was saved, the preference returns an empty string, parsing is skipped and
        // AppConfig.volunteerData stays as it was.
        if(!TextUtils.isEmpty(vm)){
            // The TypeToken keeps the generic element type, so Gson builds VolunteerDataInfo
            // objects rather than plain maps.
            Type type =new TypeToken<List<VolunteerDataInfo>>(){}.getType();
            // Replaces the shared global list with the restored one.
            AppConfig.volunteerData =new Gson().fromJson(vm,type);
        }

        // The features grid uses two columns; the other four grids use three.
        featuresAdapter = new FilterOptionAdapter(this, "features");
        featuresRecycler.setAdapter(featuresAdapter);
        featuresRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        schoolTypeAdapter = new FilterOptionAdapter(this, "school_type");
        schoolTypeRecycler.setAdapter(schoolTypeAdapter);
        schoolTypeRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        educationAdapter = new FilterOptionAdapter(this, "education");
        educationRecycler.setAdapter(educationAdapter);
        educationRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        natureAdapter = new FilterOptionAdapter(this, "nature");
        natureRecycler.setAdapter(natureAdapter);
        natureRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        cityAdapter = new FilterOptionAdapter(this, "city");
        cityRecycler.setAdapter(cityAdapter);
        cityRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // Every tab is created and every fragment added in one transaction; the loop depends on
        // tabTitles and fragments being filled by onCreate first.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
            // Each fragment gets its number (i+1, so tab 0 is 1) and the current selections, which
            // are still empty at this point.
            transaction.add(R.id.frame, fragments.get(i));
            ((ScreenFragment)fragments.get(i)).applyFilters(
                    i+1,featuresSelection, schoolTypeSelection,
                educationSelection, natureSelection, citySelection, majorInput.getText().
                            toString()
            );
        }

        // Exactly three fragments are expected here; the first tab starts visible and the other
        // two hidden.
        transaction.show(fragments.get(0));
        transaction.hide(fragments.get(1));
        transaction.hide(fragments.get(2));
        transaction.commit();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The chosen fragment is shown, refreshed with the latest selections and major
                // text, and then its onResume is called directly, outside the normal lifecycle.
                showTab(tab.getPosition());

                ((ScreenFragment)(fragments.get(tab.getPosition())))
                        .applyFilters(tab.getPosition()+1,featuresSelection, schoolTypeSelection,
                                educationSelection, natureSelection, citySelection, majorInput.getText().
              toString()                                  );
                fragments.get(tab.getPosition()).onResume();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the fragment at pos and hides all the others, in one transaction. A
     * pos outside 0..size-1 matches none of them.
     */
    public void showTab(int pos) {
        // Hiding rather than removing keeps each fragment and its state alive between tab
        // switches.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == pos) {
                transaction.show(fragments.get(i));

            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * Order matters: the titles and fragments must exist before initViews reads them, and
     * bindClickListeners needs the adapters that initViews creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_universities);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        // The "message" extra, possibly null, decides where Exit and Back go.
        Intent intent = getIntent();
        startMessage = intent.getStringExtra("message");
        tabTitles = new ArrayList<>();
        tabTitles.add("冲刺型");
        tabTitles.add("稳妥性");
        tabTitles.add("保底型");

        fragments = new ArrayList<>();
        fragments.add(new ScreenFragment());
        fragments.add(new ScreenFragment());
        fragments.add(new ScreenFragment());
        initViews();
        bindClickListeners();
    }


    /**
     * Wires the buttons and the five grid listeners; it must run after initViews, or every view
     * and adapter field is still null.
     */
    public final void bindClickListeners() {

        exitButton.setOnClickListener(this::onExitClick);

        screenButton.setOnClickListener(this::onScreenClick);

        // 为特色专业设置选择监听器（支持多选）
        featuresAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                // Clearing before adding makes the list equal the adapter's latest set rather than
                // growing it: picks {3} then {3,5} leave [3,5], not [3,3,5].
                featuresSelection.clear();

                featuresSelection.addAll(selectedIds);
            }
        });


       // 为类型设置选择监听器（支持多选）
        schoolTypeAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {

            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                schoolTypeSelection.clear();
                schoolTypeSelection.addAll(selectedIds);

            }
        });
       // 为层次设置选择监听器（支持多选）
        educationAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {

            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                educationSelection.clear();

                educationSelection.addAll(selectedIds);
            }
        });
       // 为性质设置选择监听器（支持多选）
        natureAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {

            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                natureSelection.clear();

                natureSelection.addAll(selectedIds);

            }
        });
       // 为城市设置选择监听器（支持多选）
        cityAdapter.setOnSelectListener(new FilterOptionAdapter.OnSelectListener() {

            @Override
            public void onSelect(List<Integer> selectedIds, String option) {
                citySelection.clear();

                citySelection.addAll(selectedIds);

            }
        });



        // Enter, Search and tab selection are the only paths that pass the lists to the fragments.
        enterButton.setOnClickListener(this::onEnterClick);
        intelligenceButton.setOnClickListener(this::onSpecialNeedClick);
        searchButton.setOnClickListener(this::onSearchClick);


        volunteerTableButton.setOnClickListener(this::onVolunteerTableClick);

        restartButton.setOnClickListener(this::onRestartClick);
    }




    /**
     * Same exit as the Back key in onKeyDown: just finish when startMessage is empty, otherwise
     * open MainActivity first.
     */
    private void onExitClick(View v) {
        if (TextUtils.isEmpty(startMessage)) {
            finish();
        }else{
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    /**
     * Opening the filter panel requires a VIP user. Anyone else gets the VIP prompt.
     */
    private void onScreenClick(View v) {
        if (Constants.isVip){
            // The window wraps the shared popupView, sized to its content.
            popupWindow = new PopupWindow(popupView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // Dropped below rootLayout with no offset.
            popupWindow.showAsDropDown(rootLayout, 0, 0, Gravity.BOTTOM);
        }else {
            VipUtil.showVipPrompt(BestUniversitiesActivity.this);
        }
    }

    /**
     * Pushes the same selections and major text to all three fragments, not only the visible one,
     * so switching tabs afterwards shows matching filters.
     */
    private void onEnterClick(View v) {
        for (int i = 0; i < fragments.size(); i++) {

            ((ScreenFragment)fragments.get(i)).applyFilters(i+1,
                    featuresSelection, schoolTypeSelection, educationSelection, natureSelection, citySelection,
                    majorInput.getText().toString());

        }

        popupWindow.dismiss();
    }

    /**
     * Non-VIP users get the prompt instead of SpecialNeedActivity.
     */
    private void onSpecialNeedClick(View v) {


        if (Constants.isVip){
            startActivity(new Intent(this,SpecialNeedActivity.class));
        }else {
            VipUtil.showVipPrompt(BestUniversitiesActivity.this);
        }
    }

    /**
     * Same filter refresh as Enter, but gated on the VIP state and with no popup to close.
     */
    private void onSearchClick(View v){
        if (Constants.isVip){
            for (int i = 0; i < fragments.size(); i++) {

                ((ScreenFragment)fragments.get(i)).applyFilters(i+1,
                        featuresSelection, schoolTypeSelection, educationSelection, natureSelection, citySelection,
                        majorInput.getText().toString());

            }
        }else {
            VipUtil.showVipPrompt(BestUniversitiesActivity.this);
        }
    }

    /**
     * For a VIP user, a null or empty AppConfig.volunteerData shows a toast asking for a choice;
     * otherwise VolunteerTableActivity opens with type "manual".
     */
    private void onVolunteerTableClick(View v) {

        if (Constants.isVip){
            List<VolunteerDataInfo> volunteerDataInfos = AppConfig.volunteerData;
            if (volunteerDataInfos == null || volunteerDataInfos.size() == 0) {
                Toast.makeText(BestUniversitiesActivity.this, "请选择志愿", Toast.LENGTH_SHORT).show();
            } else {

                Intent intent = new Intent(BestUniversitiesActivity.this, VolunteerTableActivity.class);
                intent.putExtra("type","manual");
                startActivity(intent);
            }
        }else {
            VipUtil.showVipPrompt(BestUniversitiesActivity.this);
        }

    }

    /**
     * Resets each adapter, redraws its grid and empties the mirrored lists. The fragments keep
     * their last filters until Enter, Search or a tab switch sends the empty ones.
     */
    private void onRestartClick(View v){
        featuresAdapter.clearSelection();
        featuresAdapter.notifyDataSetChanged();
        schoolTypeAdapter.clearSelection();
        schoolTypeAdapter.notifyDataSetChanged();
        educationAdapter.clearSelection();
        educationAdapter.notifyDataSetChanged();
        natureAdapter.clearSelection();
        natureAdapter.notifyDataSetChanged();
        cityAdapter.clearSelection();
        cityAdapter.notifyDataSetChanged();
        featuresSelection.clear();
        schoolTypeSelection.clear();
        educationSelection.clear();
        natureSelection.clear();
        citySelection.clear();

    }

    /**
     * Empties the shared volunteer list when this screen goes away; the saved preference is left
     * alone, so the next initViews restores it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig.volunteerData.clear();
    }

    /**
     * Back is handled like the Exit button; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (TextUtils.isEmpty(startMessage)) {
            finish();
        }else{
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
        // Back has already been acted on by this point, so the default handling is not called.
        return false;
    }

    /**
     * Pauses and resumes the analytics session together with the activity.
     */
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
}

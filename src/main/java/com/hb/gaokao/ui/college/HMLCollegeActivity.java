/*
 * Shows a paged list of recommended colleges for the user values held in Constants (UserBorn,
 * UserScore, UserType) and the tier passed in the "specific" extra, and lets four filter popups
 * narrow that list. A tap on a tab in the radio group opens the matching popup after a short
 * delay. Picks made inside a popup only stage values in the selected lists or in is_985 and
 * is_211. Confirm copies the staged values into requestCollegeBean, and reset clears one filter;
 * both then empty the shown rows, set page back to 1 and request again. Load-more raises page and
 * resends the same JSON body, and getSuggestCollege appends each response to data. onResume sets
 * the title and the VIP overlay from the tier.
 */
package com.hb.gaokao.ui.college;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.interfaces.suggest.ISuggest;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.RequestCollegeBean;
import com.hb.gaokao.model.data.SuggestCollegeBean;
import com.hb.gaokao.model.data.SuggestProfessionBean;
import com.hb.gaokao.presenters.SuggestPresenter;
import com.hb.gaokao.ui.adapter.CollegeAdapter;
import com.hb.gaokao.ui.adapter.SwitchCityAdapter;
import com.hb.gaokao.ui.adapter.SwitchEducationAdapter;
import com.hb.gaokao.ui.adapter.SwitchLevelAdapter;
import com.hb.gaokao.ui.adapter.SwitchTypeAdapter;
import com.hb.gaokao.Activity.VipActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the view the presenter reports results to, and as the click handler for the back
 * button and the two VIP entries.
 */
public class HMLCollegeActivity extends BaseActivity<ISuggest.Presenter> implements ISuggest.View,View.OnClickListener{

    private ConstraintLayout topBar;
    private TextView ivBack;
    private CardView cardFiltrate;
    private RadioGroup rgFiltrate;
    private RadioButton tvFiltrateLocation;
    private RadioButton tvFiltrateType;
    private RadioButton tvFiltrateRank;
    private RadioButton tvFiltrateEducation;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerCollege;
    /**
     * A 1-based page number sent with each request. Load-more raises it, and it goes back to 1
     * whenever a confirm or reset changes the filters.
     */
    private int page = 1;
    private CollegeAdapter collegeAdapter;
    /**
     * Holds the rows of every page loaded so far for the current filters. Each response is
     * appended here, and the list is emptied before any filtered reload so old rows never mix with
     * the new first page.
     */
    private List<AllCollegeBean.DataBeanX.DataBean> data = new ArrayList<>();
    private PopupWindow cityPopupWindow;
    private PopupWindow typePopupWindow;
    private PopupWindow educationPopupWindow;
    private PopupWindow levelPopupWindow;
    /**
     * Each of these lists holds the very strings from the matching source list, so the names sent
     * in the request are exactly the entries shown in the popup grid.
     */
    private ArrayList<String> selectedCities = new ArrayList<>();
    private ArrayList<String> selectedTypes = new ArrayList<>();
    private ArrayList<String> selectedLevels = new ArrayList<>();
    private ArrayList<String> selectedEducation = new ArrayList<>();

    private TextView tvTitle;
    private ImageView ivDim;
    private ImageView ivLock;
    private TextView tvVip;
    private TextView tvNone;


    /**
     * Holds the filters last confirmed or reset. It is serialized to JSON for every request,
     * including load-more, so picks that were never confirmed are not sent.
     */
    private RequestCollegeBean requestCollegeBean;
    private List<String> cityList;
    private List<String> typeList;
    private List<String> levelList;
    private List<String> educationList;
    private SwitchCityAdapter switchCityAdapter;
    private SwitchTypeAdapter switchTypeAdapter;
    private SwitchLevelAdapter switchLevelAdapter;
    private SwitchEducationAdapter switchEducationAdapter;
    private String TAG = "HMLCollegeActivity";
    private String specific;
    /**
     * Holds "1" while the 985 entry is picked in the rank popup and null otherwise; is_211 works
     * the same way. With Gson's default settings a null field is left out of the JSON.
     */
    private String is_985 = null;
    private String is_211 = null;
    /**
     * Index of the filter tab that was last checked by a tap, or -1 once it was unchecked by a
     * second tap.
     */
    private int position;
    /**
     * Set to true by confirm and by reset, so the next tap on the same tab opens its popup again
     * instead of counting as a second tap that closes it. It is set back to false whenever a tap
     * opens a tab.
     */
    private boolean isChecked;

    /**
     * Finishes the load-more animation when a message with what equal to 2 arrives. Returning
     * false lets the Handler's own handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 2){
                refreshLayout.finishLoadMore(true);
            }
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.activity_switch_college;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        ivBack = findViewById(R.id.iv_back);
        cardFiltrate = findViewById(R.id.card_filtrate);
        rgFiltrate = findViewById(R.id.rg_filtrate);
        tvFiltrateLocation = findViewById(R.id.tv_filtrate_location);
        tvFiltrateType = findViewById(R.id.tv_filtrate_type);
        tvFiltrateRank = findViewById(R.id.tv_filtrate_rank);
        tvFiltrateEducation = findViewById(R.id.tv_filtrate_education);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerCollege = findViewById(R.id.recycler_college);
        tvTitle = findViewById(R.id.tv_title);
        ivDim = findViewById(R.id.iv_dim);
        ivLock = findViewById(R.id.iv_lock);
        tvVip = findViewById(R.id.tv_vip);
        tvNone = findViewById(R.id.tv_none);

        tvFiltrateLocation.setChecked(false);
        // The tier chosen here is sent with every request and also picks the title and overlay in
        // onResume.
        specific = getIntent().getStringExtra("specific");
        cityList = new ArrayList<>();
        typeList = new ArrayList<>();
        levelList = new ArrayList<>();
        educationList = new ArrayList<>();
        requestCollegeBean = new RequestCollegeBean();
        // Only load-more is used on this screen; pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false);
        recyclerCollege.setLayoutManager(new LinearLayoutManager(this));
        // The lists must be filled before the adapters are built from them, and the adapters must
        // exist before the popups attach them, so this order has to hold.
        setCityData();
        setTypeData();
        setRankData();
        setEducationData();
        switchCityAdapter =new SwitchCityAdapter(cityList,HMLCollegeActivity.this);
        switchTypeAdapter =new SwitchTypeAdapter(typeList,HMLCollegeActivity.this);
        switchLevelAdapter =new SwitchLevelAdapter(levelList,HMLCollegeActivity.this);
        switchEducationAdapter =new SwitchEducationAdapter(educationList,HMLCollegeActivity.this);
        initCityPopupwindow();
        initEducationPopupwindow();
        initLevelPopupwindow();
        initTypePopupwindow();
    }

    @Override
    protected void initData() {
        // The first request is sent for page 1 with the filter bean still empty, so no filters
        // apply.
        String string = new Gson().toJson(requestCollegeBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),string);
        presenter.getSuggestCollege(Constants.UserBorn,Constants.UserScore,Constants.UserType,specific,requestBody,page);
        collegeAdapter = new CollegeAdapter(data,this);
        recyclerCollege.setAdapter(collegeAdapter);
    }

    @Override
    protected ISuggest.Presenter createPresenter() {
        return new SuggestPresenter(this);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivLock.setOnClickListener(this);
        tvVip.setOnClickListener(this);

        // The position indexes into data, the same list that was passed to the adapter.
        collegeAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(HMLCollegeActivity.this, CollegeInfoActivity.class);
                intent.putExtra("schoolId",data.get(position).getSchool_id());
                startActivity(intent);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after the first page has loaded, this sends page 2. The filters
                // stay the ones last confirmed, because only confirm and reset change the bean.
                page++;
                String string = new Gson().toJson(requestCollegeBean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),string);
                presenter.getSuggestCollege(Constants.UserBorn,Constants.UserScore,Constants.UserType,specific,requestBody,page);

            }
        });
        // This fires when clearCheck empties the group (checkedId is -1 and the default branch
        // runs) and again when a button is set checked. Each call first closes every popup, so at
        // most one stays open.
        rgFiltrate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                closePopupWindow();
                switch (checkedId){
                    case R.id.tv_filtrate_education:
                        //学历
                        if (tvFiltrateEducation.isChecked()){
                            setPopupwindowShow(educationPopupWindow);
                        }
                        break;
                    case R.id.tv_filtrate_location:
                        //地区
                        if (tvFiltrateLocation.isChecked()){
                            setPopupwindowShow(cityPopupWindow);
                        }
                        break;
                    case R.id.tv_filtrate_rank:
                        //院校排名
                        if (tvFiltrateRank.isChecked()){
                            setPopupwindowShow(levelPopupWindow);
                        }
                        break;
                    case R.id.tv_filtrate_type:
                        //院校类别
                        if (tvFiltrateType.isChecked()){
                            setPopupwindowShow(typePopupWindow);
                        }
                        break;
                    default:
                        //未选中
                        break;
                }
            }
        });
        for (int i = 0; i < rgFiltrate.getChildCount(); i++) {
            final RadioButton radioButton = (RadioButton) rgFiltrate.getChildAt(i);
            final int finalI = i;
            // Trace: tapping the tab at index 2 while position is 0 runs clearCheck, which closes
            // the popups, and then the else branch checks the tab, so position becomes 2 and its
            // popup opens. A second tap finds position 2 and isChecked false, so the tab stays
            // unchecked and position becomes -1. After a confirm, isChecked is true, so the next
            // tap on that tab opens it again.
            radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 清除RadioGroup中所有的RadioButton的checked状态
                    rgFiltrate.clearCheck();
                    //如果本次选中的RadioBUtton和上次选中的RadioButoon是同一个值
                    if (position==finalI && isChecked==false){
                        //清除自身
                        radioButton.setChecked(false);
                        // -1 matches no tab index, so the next tap on any tab takes the else
                        // branch and opens that tab.
                        position=  -1;
                    }else {
                        // Checking the tab after clearCheck fires the group listener again with
                        // this id, and that call is what shows the popup.
                        radioButton.setChecked(true);
                        position =finalI;
                        isChecked = false;
                    }

                }
            });
        }
        // Selections are collected in selectedCities and reach the request only when confirm is
        // pressed. The contains check keeps a deselect of an entry that is not in the list from
        // doing anything.
        switchCityAdapter.setOnSelectedListener(new SwitchCityAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos,Boolean isSelected) {
                if (isSelected){
                    selectedCities.add(cityList.get(pos));
                }else {
                    if (selectedCities.contains(cityList.get(pos))){
                        selectedCities.remove(cityList.get(pos));
                    }
                }
            }
        });

        // Stages college type names the same way the city picks are staged, and logs each entry
        // that changes.
        switchTypeAdapter.setOnSelectedListener(new SwitchTypeAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos,Boolean isSelected) {
                Log.e(TAG, "onSelected: "+typeList.get(pos) );
                if (isSelected){
                    selectedTypes.add(typeList.get(pos));
                }else {
                    if (selectedTypes.contains(typeList.get(pos))){
                        selectedTypes.remove(typeList.get(pos));
                    }
                }
            }
        });

        // Rank choices are staged in is_985 and is_211 and only copied into the request on
        // confirm, deselections as well. Any entry other than "985" counts as 211, which holds
        // because levelList has only those two entries.
        switchLevelAdapter.setOnSelectedListener(new SwitchLevelAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos,Boolean isSelected) {
                if (isSelected){
                    if (levelList.get(pos).equals("985")){
                        is_985 = "1";
                    }else {
                        is_211 = "1";
                    }
                }else {
                    if (levelList.get(pos).equals("985")){
                        is_985 = null;
                    }else {
                        is_211 = null;
                    }
                }
            }
        });

        // Stages the education entries, which confirm sends as level_names.
        switchEducationAdapter.setOnSelectedListener(new SwitchEducationAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos,Boolean isSelected) {
                if (isSelected){
                    selectedEducation.add(educationList.get(pos));
                }else {
                    if (selectedEducation.contains(educationList.get(pos))){
                        selectedEducation.remove(educationList.get(pos));
                    }
                }
            }
        });

    }

    /**
     * Each popup is checked with isShowing first, so only open ones are dismissed.
     */
    private void closePopupWindow(){
        if (cityPopupWindow.isShowing()){
            cityPopupWindow.dismiss();
        }
        if (typePopupWindow.isShowing()){
            typePopupWindow.dismiss();
        }
        if (educationPopupWindow.isShowing()){
            educationPopupWindow.dismiss();
        }
        if (levelPopupWindow.isShowing()){
            levelPopupWindow.dismiss();
        }
    }

    /**
     * The popup appears 10 px below the radio group with no horizontal offset. It is posted 100 ms
     * ahead on the group's queue, so it runs after the current check-change callback and its
     * closePopupWindow dismissals have returned.
     */
    private void setPopupwindowShow(PopupWindow popupWindow){
        rgFiltrate.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAsDropDown(rgFiltrate,0,10);
            }
        },100);

    }

    /**
     * Builds the city popup at full width and content height, with the entries in a four-column
     * grid plus confirm and reset buttons. The 33 cities fill 9 rows, and the last row holds one
     * entry.
     */
    private void initCityPopupwindow(){
        View view = View.inflate(this,R.layout.popup_filtrate,null);
        cityPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerFiltrate = view.findViewById(R.id.recycler_filtrate);
        recyclerFiltrate.setLayoutManager(new GridLayoutManager(this,4));
        recyclerFiltrate.setAdapter(switchCityAdapter);
        TextView btnSure = view.findViewById(R.id.btn_sure);
        TextView btnReset = view.findViewById(R.id.btn_reset);
        cityPopupWindow.setContentView(view);
        // The popup gets a transparent ColorDrawable background, and touches outside it do not
        // dismiss it.
        cityPopupWindow.setBackgroundDrawable(new ColorDrawable());
        cityPopupWindow.setOutsideTouchable(false);
        setPopupwindowBtnClick(btnSure,cityPopupWindow);
        setPopupwindowDisMiss(cityPopupWindow);
        setPopupwindowBtnReset(btnReset,"city");
    }

    /**
     * Uses the same layout as the city popup; the 12 types fill exactly 3 rows of four.
     */
    private void initTypePopupwindow(){
        View view = View.inflate(this,R.layout.popup_filtrate,null);
        typePopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerFiltrate = view.findViewById(R.id.recycler_filtrate);
        recyclerFiltrate.setLayoutManager(new GridLayoutManager(this,4));
        recyclerFiltrate.setAdapter(switchTypeAdapter);
        TextView btnSure = view.findViewById(R.id.btn_sure);
        TextView btnReset = view.findViewById(R.id.btn_reset);
        typePopupWindow.setContentView(view);
        typePopupWindow.setBackgroundDrawable(new ColorDrawable());
        typePopupWindow.setOutsideTouchable(false);
        setPopupwindowBtnClick(btnSure,typePopupWindow);
        setPopupwindowDisMiss(typePopupWindow);
        setPopupwindowBtnReset(btnReset,"type");
    }
    /**
     * Uses the same layout; the two rank entries sit in one row.
     */
    private void initLevelPopupwindow(){
        View view = View.inflate(this,R.layout.popup_filtrate,null);
        levelPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerFiltrate = view.findViewById(R.id.recycler_filtrate);
        recyclerFiltrate.setLayoutManager(new GridLayoutManager(this,4));
        recyclerFiltrate.setAdapter(switchLevelAdapter);
        TextView btnSure = view.findViewById(R.id.btn_sure);
        TextView btnReset = view.findViewById(R.id.btn_reset);
        levelPopupWindow.setContentView(view);
        levelPopupWindow.setBackgroundDrawable(new ColorDrawable());
        levelPopupWindow.setOutsideTouchable(false);
        setPopupwindowBtnClick(btnSure,levelPopupWindow);
        setPopupwindowDisMiss(levelPopupWindow);
        setPopupwindowBtnReset(btnReset,"level");
    }
    /**
     * Uses the same layout; the two education entries sit in one row.
     */
    private void initEducationPopupwindow(){
        View view = View.inflate(this,R.layout.popup_filtrate,null);
        educationPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerFiltrate = view.findViewById(R.id.recycler_filtrate);
        recyclerFiltrate.setLayoutManager(new GridLayoutManager(this,4));
        recyclerFiltrate.setAdapter(switchEducationAdapter);
        TextView btnSure = view.findViewById(R.id.btn_sure);
        TextView btnReset = view.findViewById(R.id.btn_reset);
        educationPopupWindow.setContentView(view);
        educationPopupWindow.setBackgroundDrawable(new ColorDrawable());
        educationPopupWindow.setOutsideTouchable(false);
        setPopupwindowBtnClick(btnSure,educationPopupWindow);
        setPopupwindowDisMiss(educationPopupWindow);
        setPopupwindowBtnReset(btnReset,"education");
    }

    /**
     * Every dismissal, whether from confirm, reset or closePopupWindow, sets the window alpha back
     * to 1.0.
     */
    private void setPopupwindowDisMiss(PopupWindow popupWindow){
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
    }

    /**
     * str picks which filter to clear: "city", "type", "level" or "education". Any other value
     * clears nothing but still reloads.
     */
    private void setPopupwindowBtnReset(TextView view,String str){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: "+str );
                switch (str){
                    case "city":
                        //重置城市
                        selectedCities.clear();
                        requestCollegeBean.setProvince_names(null);
                        switchCityAdapter.setReset();
                        cityPopupWindow.dismiss();
                        break;
                    case "type":
                        //重置类型
                        selectedTypes.clear();
                        requestCollegeBean.setType_names(null);
                        switchTypeAdapter.setReset();
                        typePopupWindow.dismiss();
                        break;
                    case "level":
                        //重置排名
                        is_985 = null;
                        is_211 = null;
                        if (requestCollegeBean.getIs_211() != null){
                            requestCollegeBean.setIs_211(null);
                        }
                        if (requestCollegeBean.getIs_985() != null){
                            requestCollegeBean.setIs_985(null);
                        }
                        switchLevelAdapter.setReset();
                        levelPopupWindow.dismiss();
                        break;
                    case "education":
                        //重置学历
                        selectedEducation.clear();
                        requestCollegeBean.setLevel_names(null);
                        switchEducationAdapter.setReset();
                        educationPopupWindow.dismiss();
                        break;
                    default:
                            break;
                }
                // Then reloads the same way confirm does. It empties the rows, starts again at
                // page 1 and unchecks the tabs, and the request goes out with the cleared field
                // null while the other confirmed filters stay as they were.
                isChecked = true;
                data.clear();
                collegeAdapter.notifyDataSetChanged();
                page = 1;
                rgFiltrate.clearCheck();
                String string = new Gson().toJson(requestCollegeBean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),string);
                presenter.getSuggestCollege(Constants.UserBorn,Constants.UserScore,Constants.UserType,specific,requestBody,page);

            }
        });
    }

    /**
     * One confirm handler is shared by all four popups. It copies every staged filter, not only
     * the one for its own popup, so a confirm in any popup also applies picks left unconfirmed in
     * the others.
     */
    private void setPopupwindowBtnClick(TextView btnSure,PopupWindow popupWindow){
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows are emptied before the request so the new first page is not appended
                // after rows loaded under the old filters.
                data.clear();
                collegeAdapter.notifyDataSetChanged();
                page = 1;
                rgFiltrate.clearCheck();
                isChecked = true;
                // The education selections are sent as level_names, while the rank choices travel
                // separately as is_985 and is_211. Copies are sent, so picks made later without a
                // confirm stay out of the request that load-more sends again.
                requestCollegeBean.setLevel_names(new ArrayList<>(selectedEducation));
                requestCollegeBean.setProvince_names(new ArrayList<>(selectedCities));
                requestCollegeBean.setType_names(new ArrayList<>(selectedTypes));
                // Rank flags are copied whether set or cleared, as the other selections are.
                requestCollegeBean.setIs_211(is_211);
                requestCollegeBean.setIs_985(is_985);

                String string = new Gson().toJson(requestCollegeBean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),string);
                presenter.getSuggestCollege(Constants.UserBorn,Constants.UserScore,Constants.UserType,specific,requestBody,page);
                Log.e(TAG, "onClick: 请求"+string);

                // This dismissal also runs the dismiss listener, which sets the window alpha back
                // to 1.0.
                popupWindow.dismiss();

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. The lock icon and the VIP text share one branch, which records a
        // Umeng event and then opens VipActivity.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_lock:
            case R.id.tv_vip:
                Map<String ,Object> map = new HashMap<>();
                map.put("chancevip","jump");
                MobclickAgent.onEventObject(this,"chancevip",map);
                Intent intent = new Intent(this, VipActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: "+Constants.isVip);
        if (specific.equals("高")){
            tvTitle.setText("保底院校");
            if (Constants.isVip==false){
                ivDim.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
            }else {
                ivDim.setVisibility(View.GONE);
                ivLock.setVisibility(View.GONE);
                tvVip.setVisibility(View.GONE);
            }
        }else if(specific.equals("中")){
            if (Constants.isVip==false){
                ivDim.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
            }else {
                ivDim.setVisibility(View.GONE);
                ivLock.setVisibility(View.GONE);
                tvVip.setVisibility(View.GONE);
            }

            tvTitle.setText("稳妥院校");
        }else if (specific.equals("低")){
            tvTitle.setText("冲刺院校");
        }else if (specific.equals("本")){
            if (Constants.isVip==false){
                ivDim.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
            }else {
                ivDim.setVisibility(View.GONE);
                ivLock.setVisibility(View.GONE);
                tvVip.setVisibility(View.GONE);
            }

            tvTitle.setText("本科院校");
            tvFiltrateEducation.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSuggestProfession(SuggestProfessionBean bean) {

    }

    @Override
    public void getSuggestIntentCollege(SuggestCollegeBean bean) {

    }

    @Override
    public void getSuggestCollege(AllCollegeBean bean) {
        Log.e(TAG, "getAllCollege: "+bean.toString());
        if (bean.getData().getData()!= null){
            data.addAll(bean.getData().getData());
            collegeAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }

        if (data.size()==0){
            if (Constants.isVip){
                tvNone.setVisibility(View.VISIBLE);
            }else {
                tvNone.setVisibility(View.GONE);
            }
        }else {
            tvNone.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the alpha of the whole window; 1.0 is fully opaque.
     */
    private  void setAlpha(float bgAlpha){
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The rank listener compares against the exact string "985", so these entries must keep this
     * spelling.
     */
    private void setRankData(){
        levelList.add("985");
        levelList.add("211");
    }

    /**
     * Holds twelve type names, each sent as written in type_names once it is picked and confirmed.
     */
    private void setTypeData(){
        typeList.add("综合类");
        typeList.add("理工类");
        typeList.add("师范类");
        typeList.add("军事类");
        typeList.add("农林类");
        typeList.add("政法类");
        typeList.add("医药类");
        typeList.add("财经类");
        typeList.add("民族类");
        typeList.add("语言类");
        typeList.add("艺术类");
        typeList.add("体育类");

    }
    /**
     * Holds two entries, sent in level_names.
     */
    private void setEducationData(){
        educationList.add("本科");
        educationList.add("专科");
    }
    /**
     * Holds 33 region names, each sent as written in province_names once it is picked and
     * confirmed.
     */
    private void setCityData(){
        cityList.add("北京");
        cityList.add("上海");
        cityList.add("天津");
        cityList.add("重庆");
        cityList.add("河北");
        cityList.add("山西");
        cityList.add("辽宁");
        cityList.add("吉林");
        cityList.add("黑龙江");
        cityList.add("江苏");
        cityList.add("浙江");
        cityList.add("安徽");
        cityList.add("福建");
        cityList.add("江西");
        cityList.add("山东");
        cityList.add("河南");
        cityList.add("湖北");
        cityList.add("湖南");
        cityList.add("广东");
        cityList.add("四川");
        cityList.add("贵州");
        cityList.add("云南");
        cityList.add("海南");
        cityList.add("陕西");
        cityList.add("甘肃");
        cityList.add("青海");
        cityList.add("广西");
        cityList.add("内蒙古");
        cityList.add("西藏");
        cityList.add("宁夏");
        cityList.add("新疆");
        cityList.add("香港");
        cityList.add("澳门");
    }
}

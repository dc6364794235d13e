/*
 * Shows a paged list of colleges that can be narrowed by four filters: province, school type,
 * 985/211 level and education level. Each filter lives in its own popup, opened from a tab in
 * rgFiltrate. Taps inside a popup only stage choices in local lists and flags. The sure button
 * copies all staged choices into requestCollegeBean, empties the list, resets page to 1 and asks
 * the presenter for page 1. Load-more sends the same request with the next page number,
 * getAllCollege appends each returned page to data for collegeAdapter to show, and reset clears
 * one category and reloads from page 1.
 */
package com.hb.gaokao.ui.college;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.interfaces.college.ICollege;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;
import com.hb.gaokao.model.data.RequestCollegeBean;
import com.hb.gaokao.presenters.CollegePresenter;
import com.hb.gaokao.ui.adapter.CollegeAdapter;
import com.hb.gaokao.ui.adapter.SwitchCityAdapter;
import com.hb.gaokao.ui.adapter.SwitchEducationAdapter;
import com.hb.gaokao.ui.adapter.SwitchLevelAdapter;
import com.hb.gaokao.ui.adapter.SwitchTypeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Of the view callbacks, only getAllCollege does any work; the rest have empty bodies.
 */
public class SwitchCollegeActivity extends BaseActivity<ICollege.Presenter> implements ICollege.View, View.OnClickListener {

    private TextView ivBack;
    private CardView cardFiltrate;
    private RecyclerView recyclerCollege;
    private SmartRefreshLayout refreshLayout;
    private CollegeAdapter collegeAdapter;
    private PopupWindow cityPopupWindow;
    private PopupWindow typePopupWindow;
    private PopupWindow levelPopupWindow;
    private PopupWindow educationPopupWindow;
    private RadioGroup rgFiltrate;
    private RadioButton tvFiltrateLocation;
    private RadioButton tvFiltrateType;
    private RadioButton tvFiltrateRank;
    private RadioButton tvFiltrateEducation;
    private List<String> cityList;
    private List<String> typeList;
    private List<String> levelList;
    private List<String> educationList;
    private SwitchCityAdapter switchCityAdapter;
    private SwitchTypeAdapter switchTypeAdapter;
    private SwitchLevelAdapter switchLevelAdapter;
    private SwitchEducationAdapter switchEducationAdapter;
    private RequestCollegeBean requestCollegeBean;
    private TextView tvTitle;
    private TextView tvVip;
    private ConstraintLayout topBar;
    /**
     * Set true after sure or reset closes a popup. The tab click handler then treats the next tap
     * on the remembered tab as an open rather than a close, and sets it back to false.
     */
    private boolean isChecked;
    private TextView tvNone;
    /**
     * The 1-based page number sent with each request. Load-more increments it, and sure and reset
     * put it back to 1.
     */
    private int page=1;
    /**
     * This same list instance is handed to collegeAdapter, so it is cleared and appended in place,
     * never replaced. Item clicks index into it by adapter position.
     */
    private List<AllCollegeBean.DataBeanX.DataBean> data=new ArrayList<>();
    private String TAG=SwitchCollegeActivity.class.getSimpleName();
    /**
     * Message 2 is posted 2000 ms after each load-more request and ends the footer animation. This
     * covers responses whose inner list is null, since getAllCollege calls finishLoadMore only
     * when data came back.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==2){
                refreshLayout.finishLoadMore(true);
            }
            return false;
        }
    });
    private ImageView ivDim;

    private ImageView ivLock;
    private HashMap<String,ArrayList<String>>selecteds=new HashMap<>();
    /**
     * Staged selections hold the label strings exactly as shown in the popups, and sure sends
     * those strings unchanged. The labels in setCityData and the other data methods are therefore
     * also the values placed in the request.
     */
    private ArrayList<String> selectedCities=new ArrayList<>();
    private ArrayList<String> selectedTypes=new ArrayList<>();
    private ArrayList<String> selectedLevels=new ArrayList<>();
    private ArrayList<String> selectedEducation=new ArrayList<>();
    /**
     * The child index of the tab whose popup the click toggle last opened, or -1 when none is
     * open.
     */
    private int position=-1;
    /**
     * Staged level flags are "1" when chosen and null otherwise. Gson leaves null fields out of
     * the JSON by default, so a null flag omits that field from the request.
     */
    private String is_985=null;
    private String is_211=null;


    @Override
    protected int getLayout() {
        return R.layout.activity_switch_college;
    }

    /**
     * Wires all listeners. It dereferences collegeAdapter, which initData creates, and the four
     * filter adapters and popups made in initView, so it must run after both.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        collegeAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int pos) {
                Intent intent=new Intent(SwitchCollegeActivity.this, CollegeInfoActivity.class);
                // pos is the adapter position, which matches data because collegeAdapter was built
                // on this same list.
                intent.putExtra("schoolId",data.get(pos).getSchool_id());
                startActivity(intent);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is bumped before the request goes out. The body reuses whatever filters
                // sure or reset last left in requestCollegeBean.
                page++;
                String s = new Gson().toJson(requestCollegeBean);
                RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),s);
                presenter.getAllCollege(body,page);
                handler.sendEmptyMessageDelayed(2,2000);
            }
        });

        // Fires on every check change, including the change to no selection that clearCheck
        // causes. Each call first closes any open popup, then opens the popup for the newly
        // checked tab.
        rgFiltrate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                closePopupWindow();
                switch (i) {
                    case R.id.tv_filtrate_education:
                        if (tvFiltrateEducation.isChecked()) {
                            setPopupwindowShow(educationPopupWindow);
                        }
                        break;
                    case R.id.tv_filtrate_location:
                        if (tvFiltrateLocation.isChecked()) {
                            setPopupwindowShow(cityPopupWindow);
                        }
                        break;
                    case R.id.tv_filtrate_rank:
                        if (tvFiltrateRank.isChecked()) {
                            setPopupwindowShow(levelPopupWindow);
                        }
                        break;
                    case R.id.tv_filtrate_type:
                        if (tvFiltrateType.isChecked()) {
                            setPopupwindowShow(typePopupWindow);
                        }
                        break;
                    default:
                }
            }
        });

        // Makes each tab a toggle. clearCheck runs first, which closes any popup through the
        // listener above. The tapped tab is then checked again to open its popup, unless it is the
        // tab already open; in that case it stays unchecked and position returns to -1. Tapping
        // the same tab twice therefore opens and then closes its popup.
        for (int i = 0; i < rgFiltrate.getChildCount(); i++) {
            RadioButton radioButton= (RadioButton) rgFiltrate.getChildAt(i);
            int finalI = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rgFiltrate.clearCheck();
                    // A true isChecked means the popup was closed by sure or reset, so position is
                    // stale and the tap reopens the popup instead of toggling it off.
                    if (position== finalI&&!isChecked){
                        radioButton.setChecked(false);
                        position=-1;
                    }else{
                        radioButton.setChecked(true);
                        isChecked = false;
                        position= finalI;
                    }

                }
            });
        }

        // Selection callbacks only update the staged lists. Nothing reaches requestCollegeBean
        // until sure is pressed.
        switchCityAdapter.setOnSelectedListener(new SwitchCityAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos, Boolean isSelected) {

                if(isSelected){
                    selectedCities.add(cityList.get(pos));
                }else{
                    // A deselect for a label that is not in the list is ignored.
                    if (selectedCities.contains(cityList.get(pos)))
                    selectedCities.remove(cityList.get(pos));
                }

            }
        });
        switchTypeAdapter.setOnSelectedListener(new SwitchTypeAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos, Boolean isSelected) {
                Log.e(TAG, "onSelected: "+typeList.get(pos) );
                if(isSelected){
                    selectedTypes.add(typeList.get(pos));
                }else{
                    // A deselect of a name that was never recorded returns without changing
                    // selectedTypes.
                    if (selectedTypes.contains(typeList.get(pos))){
                        selectedTypes.remove(typeList.get(pos));
                    }else {
                        return;
                    }
                }
            }
        });
        switchLevelAdapter.setOnSelectedListener(new SwitchLevelAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos, Boolean isSelected) {
                  // Only "985" is matched by text. Any other entry in levelList, here "211",
                  // drives is_211.
                  String s=levelList.get(pos);
                  if (isSelected){
                      if(s.equals("985")){
                          is_985="1";
                      }else{
                          is_211="1";
                      }
                  }else{
                     // On deselect, only the staged flag is cleared; setPopupwindowBtnClick copies
                     // it into the request, so the request changes only on sure.
                     if (s.equals("985")){
                         is_985=null;
                     }else{
                         is_211=null;
                     }
                  }
            }
        });
        switchEducationAdapter.setOnSelectedListener(new SwitchEducationAdapter.OnSelectedListener() {
            @Override
            public void onSelected(int pos, Boolean isSelected) {
                if(isSelected){
                    selectedEducation.add(educationList.get(pos));
                }else{
                    if (selectedEducation.contains(educationList.get(pos))){
                        selectedEducation.remove(educationList.get(pos));
                    }else {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Dismisses whichever popups are showing. Each dismissal also runs the dismiss listener, which
     * unchecks every tab.
     */
    private void closePopupWindow() {
        if (cityPopupWindow.isShowing())
        cityPopupWindow.dismiss();
        if (typePopupWindow.isShowing())
            typePopupWindow.dismiss();
        if (educationPopupWindow.isShowing())
            educationPopupWindow.dismiss();
        if (levelPopupWindow.isShowing())
            levelPopupWindow.dismiss();
    }

    /**
     * The level handler in initListener compares against "985", so that text must stay as it is.
     */
    private void setRankData() {
         levelList.add("985");
         levelList.add("211");
    }

    /**
     * Twelve school-type labels. Positions from switchTypeAdapter index this list, and the chosen
     * labels are sent as type_names.
     */
    private void setTypeData() {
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
     * Education labels, sent as level_names when chosen.
     */
    private void setEducationData() {
        educationList.add("本科");
        educationList.add("专科");
          }

    /**
     * Thirty-three region labels shown four per row. The chosen labels are sent as province_names.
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

    @Override
    protected ICollege.Presenter createPresenter() {
        return new CollegePresenter(this);
    }

    /**
     * The first request, page 1 with empty filters, is issued before collegeAdapter is made.
     * Because getAllCollege notifies collegeAdapter, the response must be delivered after this
     * method returns.
     */
    @Override
    protected void initData() {
        String s = new Gson().toJson(requestCollegeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),s);
        presenter.getAllCollege(body,page);
        collegeAdapter=new CollegeAdapter(data,this);
        recyclerCollege.setAdapter(collegeAdapter);
    }

    @Override
    protected void initView() {
        topBar = (ConstraintLayout) findViewById(R.id.top_bar);
        ivBack = (TextView) findViewById(R.id.iv_back);
        cardFiltrate = (CardView) findViewById(R.id.card_filtrate);
        tvFiltrateLocation = (RadioButton) findViewById(R.id.tv_filtrate_location);
        tvFiltrateType = (RadioButton) findViewById(R.id.tv_filtrate_type);
        tvFiltrateRank = (RadioButton) findViewById(R.id.tv_filtrate_rank);
        tvFiltrateEducation = (RadioButton) findViewById(R.id.tv_filtrate_education);
        recyclerCollege = (RecyclerView) findViewById(R.id.recycler_college);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rgFiltrate = (RadioGroup) findViewById(R.id.rg_filtrate);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivDim = (ImageView) findViewById(R.id.iv_dim);
        ivLock = (ImageView) findViewById(R.id.iv_lock);
        tvVip = (TextView) findViewById(R.id.tv_vip);
        tvNone = (TextView) findViewById(R.id.tv_none);
        tvFiltrateLocation.setChecked(false);
        cityList=new ArrayList<>();
        typeList=new ArrayList<>();
        levelList=new ArrayList<>();
        educationList=new ArrayList<>();
        requestCollegeBean = new RequestCollegeBean();
        // Pull-to-refresh is off, and only load-more at the bottom of the list is used.
        refreshLayout.setEnableRefresh(false);
        recyclerCollege.setLayoutManager(new LinearLayoutManager(this));
        setCityData();
        setTypeData();
        setRankData();
        setEducationData();
        switchCityAdapter=new SwitchCityAdapter(cityList, this);
        switchTypeAdapter=new SwitchTypeAdapter(typeList,this);
        switchLevelAdapter=new SwitchLevelAdapter(levelList,this);
        switchEducationAdapter=new SwitchEducationAdapter(educationList,this);
        initCityPopupwindow();
        initEducationPopupwindow();
        initLevelPopupwindow();
        initTypePopupwindow();
    }

    /**
     * Each popup inflates its own copy of popup_filtrate, so the four sure and reset buttons are
     * separate views. The grid shows four labels per row.
     */
    private void initCityPopupwindow() {
        View view = View.inflate(this, R.layout.popup_filtrate,null);
        cityPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerFiltrate = view.findViewById(R.id.recycler_filtrate);
        recyclerFiltrate.setLayoutManager(new GridLayoutManager(this,4));
        recyclerFiltrate.setAdapter(switchCityAdapter);
        TextView btnSure = view.findViewById(R.id.btn_sure);
        TextView btnReset = view.findViewById(R.id.btn_reset);
        cityPopupWindow.setContentView(view);
        cityPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // With outside touch off, taps outside the popup do not dismiss it.
        cityPopupWindow.setOutsideTouchable(false);
        setPopupwindowBtnClick(btnSure,cityPopupWindow);
        setPopupwindowDisMiss(cityPopupWindow);
        // The string key picks the branch in the reset handler. It must match one of its case
        // labels, or reset clears no category but still reloads.
        setPopupwindowBtnReset(btnReset,"city");
    }

    /**
     * Built the same way as the city popup, bound to the type adapter and the "type" reset key.
     */
    private void initTypePopupwindow() {
        View view = View.inflate(this, R.layout.popup_filtrate,null);
        typePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * Built the same way as the city popup, bound to the level adapter and the "level" reset key.
     */
    private void initLevelPopupwindow() {
        View view = View.inflate(this, R.layout.popup_filtrate,null);
        levelPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * Built the same way as the city popup, bound to the education adapter and the "education"
     * reset key.
     */
    private void initEducationPopupwindow() {
        View view = View.inflate(this, R.layout.popup_filtrate,null);
        educationPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * Shows the popup under the tab bar, 10 px lower, after a 100 ms delay. This way it opens
     * after the dismissals that closePopupWindow ran in the same check-change call.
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
     * Every dismissal unchecks all tabs, so a tab shows as checked only while its popup is open.
     */
    private void setPopupwindowDisMiss(PopupWindow popupWindow) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                for (int i = 0; i < rgFiltrate.getChildCount(); i++) {
                    RadioButton radioButton= (RadioButton) rgFiltrate.getChildAt(i);
                    radioButton.setChecked(false);
                }
            }
        });
    }

    /**
     * Clears one category both in its staged list and in the request, resets its adapter's marks
     * and closes its popup. It then reloads page 1 with the other categories' filters unchanged. A
     * request list set to null is omitted by Gson, where sure would send an empty list.
     */
    private void setPopupwindowBtnReset(TextView btnReset,String detail) {
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: " + detail);
                switch (detail) {

                    case "education":
                        selectedEducation.clear();
                        requestCollegeBean.setLevel_names(null);
                        switchEducationAdapter.setReset();
                        educationPopupWindow.dismiss();
                        break;
                    case "city":
                        selectedCities.clear();
                        requestCollegeBean.setProvince_names(null);
                        switchCityAdapter.setReset();
                        cityPopupWindow.dismiss();
                        break;
                    case "type":
                        selectedTypes.clear();
                        requestCollegeBean.setType_names(null);
                        switchTypeAdapter.setReset();
                        typePopupWindow.dismiss();
                        break;
                    case "level":
                        is_985=null;
                        is_211=null;
                        // The request fields are cleared as well as the local flags, as the other
                        // categories clear theirs.
                        if (requestCollegeBean.getIs_211()!=null)
                        requestCollegeBean.setIs_211(null);
                        if (requestCollegeBean.getIs_985()!=null)
                        requestCollegeBean.setIs_985(null);
                        switchLevelAdapter.setReset();
                        levelPopupWindow.dismiss();
                        break;
                    default:
                }

                // This tail is shared by all keys: the shown list is emptied first so that page 1
                // replaces it rather than extends it.
                data.clear();
                collegeAdapter.notifyDataSetChanged();
                page=1;

                // isChecked is set before clearCheck so that the next tap on the same tab reopens
                // its popup.
                isChecked = true;
                rgFiltrate.clearCheck();
                String s = new Gson().toJson(requestCollegeBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),s);
                presenter.getAllCollege(body, page);
            }
        });
    }

    /**
     * Commits every category at once, not just the popup's own. All staged lists and flags are
     * copied into the request, the list is emptied, page 1 is requested, and then the popup is
     * closed.
     */
    private void setPopupwindowBtnClick(TextView btnSure,PopupWindow popupWindow) {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.clear();
                collegeAdapter.notifyDataSetChanged();
                page=1;
                rgFiltrate.clearCheck();
                isChecked = true;
                // These are snapshots of the selection lists, so taps made later without sure do
                // not change what load-more sends.
                requestCollegeBean.setLevel_names(new ArrayList<>(selectedEducation));
                requestCollegeBean.setProvince_names(new ArrayList<>(selectedCities));
                requestCollegeBean.setType_names(new ArrayList<>(selectedTypes));
                // The flags are copied whether set or cleared, so a deselect takes effect here.
                requestCollegeBean.setIs_211(is_211);
                requestCollegeBean.setIs_985(is_985);
                  String s = new Gson().toJson(requestCollegeBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                presenter.getAllCollege(body, page);
                Log.e(TAG, "onClick: 请求"+s );
                popupWindow.dismiss();
            }
        });
    }



    @Override
    public void getCityCollege(CityCollegeBean bean) {

    }

    @Override
    public void getAllCollege(AllCollegeBean bean) {
        Log.e(TAG, "getAllCollege: "+bean.toString());
        if (bean.getData().getData()!=null) {
            data.addAll(bean.getData().getData());
            collegeAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
        // The empty-state text tracks the whole list. It shows when page 1 comes back empty and
        // stays hidden once any page has returned results.
        if (data.size()==0){
            tvNone.setVisibility(View.VISIBLE);
        }else
            tvNone.setVisibility(View.GONE);

    }

    @Override
    public void getProfessionCollege(ProfessionCollegeBean bean) {

    }

    @Override
    public void getCollegeInfo(CollegeInfoBean bean) {

    }

    @Override
    public void getCollegeProfession(CollegeProfessionBean bean) {

    }

    /**
     * Only the back control is routed here, and it closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }

    }
}

/*
 * Shows one college's introduction page. initData asks the presenter for the college's info, and
 * the getCollegeInfo callback fills the screen: a six-cell stats grid, name, logo, city, area, the
 * synopsis, the list of majors, a picture gallery and contact details. The lists made in initView
 * are handed to their adapters once and then filled in place by the callback, so the adapters and
 * the fragment share them. Taps expand or collapse the synopsis and the majors list, long presses
 * copy contact text to the clipboard, and tapping a picture opens a full-screen preview.
 * initListener uses picturesAdapter, so initView must already have created it.
 */
package com.hb.gaokao.ui.college;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseAdapter;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.college.ICollege;
import com.hb.gaokao.model.data.AllCollegeBean;
import com.hb.gaokao.model.data.CityCollegeBean;
import com.hb.gaokao.model.data.CollegeIconBean;
import com.hb.gaokao.model.data.CollegeInfoBean;
import com.hb.gaokao.model.data.CollegeProfessionBean;
import com.hb.gaokao.model.data.ProfessionCollegeBean;
import com.hb.gaokao.presenters.CollegePresenter;
import com.hb.gaokao.ui.adapter.PicturesAdapter;
import com.hb.gaokao.ui.profession.ProfessionInfoActivity;
import com.hb.gaokao.util.GridDividerItemDecoration;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import java.util.ArrayList;
import java.util.List;

public class CollegeIntroduceFragment extends BaseFragment<ICollege.Presenter> implements ICollege.View, View.OnClickListener, View.OnLongClickListener {
    private TextView tvCity, tvArea, txtArea, txtCity, txtName, tvPhone, txtPhone, tvUrl, txtUrl, tvEmail, txtEmail, tvCollegeName, tvSubject, txtSubject, tvIntroduce, tvOpen, tvSubjectOpen;
    private ImageView ivCollegeLogo;
    /**
     * True while the synopsis shows all lines; onClick flips it together with the toggle label.
     */
    private boolean isOpen = false;
    private String TAG = "CollegeIntroduceFragment";
    private ConstraintLayout layoutGrid, layoutCollegeInfo, txtJianjie, txtXueke, txtFengguagn;
    private RecyclerView recyclerInfo, recyclerSubject, recyclerPics;
    private CardView cardIntroduce, cardSubject, cardPics;
    private CollegeIconAdapter collegeIconAdapter;
    private PicturesAdapter picturesAdapter;
    private CollegeSubjectAdapter collegeSubjectAdapter;
    private ArrayList<CollegeIconBean> collegeIconBeans;
    private LinearLayout layoutContact, layoutPhone, layoutUrl, layoutEmail, layoutLine, layoutLine1, layoutLine2;
    /**
     * These are the same list objects the subject and picture adapters were built with, so they
     * are filled with addAll; assigning new lists would leave the adapters showing the old ones.
     */
    private List<String> subject_name, school_pics;
    //是否展开 专业列表
    private boolean isSubjectOpen = false;
    /**
     * Built in getCollegeInfo from school_pics, in the same order, so a gallery position is also
     * an index into this list.
     */
    private List<ImageInfo> imageInfoList;
    private QMUILoadingView loadingView;

    @Override
    protected void initListener() {
        // Single taps drive the expand/collapse toggles; long presses on the three contact fields
        // copy their text.
        tvOpen.setOnClickListener(this);
        tvSubjectOpen.setOnClickListener(this);

        tvPhone.setOnLongClickListener(this);
        tvUrl.setOnLongClickListener(this);
        tvEmail.setOnLongClickListener(this);

        picturesAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // Opens the preview at the tapped position, with a zoom range of 1 to 8 and medium
                // level 3, and buttons for download and original size.
                ImagePreview.getInstance()
                        .setContext(getActivity())
                        .setIndex(position)
                        .setImageInfoList(imageInfoList)
                        .setShowDownButton(true)
                        .setShowOriginButton(true)
                        .setFolderName("BigImageViewDownload")
                        //缩放级别
                        .setScaleLevel(1, 3, 8)
                        .setZoomTransitionDuration(500)
                        .start();
            }
        });
    }

    @Override
    protected void initData() {
        // The id arrives as a String argument and is parsed here; a missing or non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        String schoolId = getArguments().getString("schoolId");
        presenter.getCollegeInfo(Integer.valueOf(schoolId));
    }

    @Override
    protected void initView() {
        layoutGrid = inflate.findViewById(R.id.layout_grid);
        recyclerInfo = inflate.findViewById(R.id.recycler_info);
        cardIntroduce = inflate.findViewById(R.id.card_introduce);
        txtJianjie = inflate.findViewById(R.id.txt_jianjie);
        layoutCollegeInfo = inflate.findViewById(R.id.layout_college_info);
        ivCollegeLogo = inflate.findViewById(R.id.iv_college_logo);
        txtName = inflate.findViewById(R.id.txt_name);
        tvCollegeName = inflate.findViewById(R.id.tv_college_name);
        txtCity = inflate.findViewById(R.id.txt_city);
        tvCity = inflate.findViewById(R.id.tv_city);
        txtArea = inflate.findViewById(R.id.txt_area);
        tvArea = inflate.findViewById(R.id.tv_area);
        layoutLine = inflate.findViewById(R.id.layout_line);
        tvIntroduce = inflate.findViewById(R.id.tv_introduce);
        cardSubject = inflate.findViewById(R.id.card_subject);
        txtXueke = inflate.findViewById(R.id.txt_xueke);
        recyclerSubject = inflate.findViewById(R.id.recycler_subject);
        layoutContact = inflate.findViewById(R.id.layout_contact);
        layoutPhone = inflate.findViewById(R.id.layout_phone);
        txtPhone = inflate.findViewById(R.id.txt_phone);
        tvPhone = inflate.findViewById(R.id.tv_phone);
        layoutUrl = inflate.findViewById(R.id.layout_url);
        txtUrl = inflate.findViewById(R.id.txt_url);
        tvUrl = inflate.findViewById(R.id.tv_url);
        layoutEmail = inflate.findViewById(R.id.layout_email);
        txtEmail = inflate.findViewById(R.id.txt_email);
        tvEmail = inflate.findViewById(R.id.tv_email);
        tvOpen = inflate.findViewById(R.id.tv_open);
        cardPics = inflate.findViewById(R.id.card_pics);
        txtFengguagn = inflate.findViewById(R.id.txt_fengguagn);
        recyclerPics = inflate.findViewById(R.id.recycler_pics);
        loadingView = inflate.findViewById(R.id.loading_view);
        tvSubjectOpen = inflate.findViewById(R.id.tv_subject_open);

        layoutLine1 = inflate.findViewById(R.id.layout_line1);
        layoutLine2 = inflate.findViewById(R.id.layout_line2);

        collegeIconBeans = new ArrayList<>();
        // Three columns, so the six stat entries added in getCollegeInfo form two rows.
        recyclerInfo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerInfo.addItemDecoration(new GridDividerItemDecoration(getActivity()));
        collegeIconAdapter = new CollegeIconAdapter(collegeIconBeans, getActivity());
        recyclerInfo.setAdapter(collegeIconAdapter);

        subject_name = new ArrayList<>();
        // Vertical scrolling is turned off so the list grows inside the page instead of scrolling
        // by itself; getCollegeInfo later swaps this manager for a two-column grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerSubject.setLayoutManager(layoutManager);
        collegeSubjectAdapter = new CollegeSubjectAdapter(subject_name, getActivity());
        recyclerSubject.setAdapter(collegeSubjectAdapter);

        school_pics = new ArrayList<>();
        picturesAdapter = new PicturesAdapter(school_pics, getActivity());
        // Pictures are laid out in two staggered columns, so images of different heights pack
        // together.
        recyclerPics.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerPics.setAdapter(picturesAdapter);
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the system clipboard as plain text labelled "gaokao"; it needs the
        // fragment attached, since getActivity supplies the clipboard service.
        cmb.setPrimaryClip(ClipData.newPlainText("gaokao", content));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_college_introduce;
    }

    @Override
    protected ICollege.Presenter createPresenter() {
        return new CollegePresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                // Collapsed means at most three lines; expanded removes the limit, and the label
                // switches between "展开" and "收起".
                if (isOpen) {
                    tvIntroduce.setEllipsize(null);
                    tvIntroduce.setMaxLines(3);
                    tvOpen.setText("展开");
                    isOpen = false;
                } else {
                    tvOpen.setText("收起");
                    tvIntroduce.setMaxLines(Integer.MAX_VALUE);
                    tvIntroduce.setEllipsize(TextUtils.TruncateAt.END);
                    isOpen = true;
                }
                break;
            case R.id.tv_subject_open:
                //展开 专业列表
                if (isSubjectOpen) {
                    // Collapsed shows only the first 6 majors through the adapter's item count,
                    // expanded shows all of subject_name; the list is not changed, so
                    // notifyDataSetChanged below is what refreshes the rows.
                    collegeSubjectAdapter.setItemCount(6);
                    tvSubjectOpen.setText("展开");
                    isSubjectOpen = false;
                } else {
                    collegeSubjectAdapter.setItemCount(subject_name.size());
                    tvSubjectOpen.setText("收起");
                    isSubjectOpen = true;
                }
                collegeSubjectAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                String s = tvPhone.getText().toString();
                // The phone field may hold several lines, and only the first one is copied; for
                // example "A\nB" copies "A", while text without a newline is copied whole.
                if (s.indexOf("\n") >= 0) {
                    //复制
                    copy(s.substring(0, s.indexOf("\n")));
                } else {
                    copy(s);
                }
                Toast.makeText(getActivity(), "联系方式已复制到粘贴板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_url:
                copy(tvUrl.getText().toString());
                Toast.makeText(getActivity(), "院校网址已复制到粘贴板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_email:
                copy(tvEmail.getText().toString());
                Toast.makeText(getActivity(), "电子邮箱已复制到粘贴板", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returning false leaves the long press unconsumed, so other long-press handling can still
        // run.
        return false;
    }

    @Override
    public void getCollegeInfo(CollegeInfoBean collegeInfoBean) {
        CollegeInfoBean.DataBean.SchoolInfoBean data = collegeInfoBean.getData().getSchool_info();
        Log.e(TAG, "initView: " + data.getSubject_name() + " \nsubject_num : " + data.getNum_subject());
        // Clearing first means the grid holds exactly the six entries below after each response.
        collegeIconBeans.clear();
        // The six cells, in order: school nature name, then the library, lab, subject, master and
        // doctor counts, with each number turned into text by concatenating "".
        collegeIconBeans.add(new CollegeIconBean(R.mipmap.college_info_icon1, data.getSchool_nature_name()));
        collegeIconBeans.add(new CollegeIconBean(R.mipmap.college_info_icon2, data.getNum_library() + ""));
        collegeIconBeans.add(new CollegeIconBean(R.mipmap.college_info_icon3, data.getNum_lab() + ""));
        collegeIconBeans.add(new CollegeIconBean(R.mipmap.college_info_icon4, data.getNum_subject() + ""));
        collegeIconBeans.add(new CollegeIconBean(R.mipmap.college_info_icon5, data.getNum_master() + ""));
        collegeIconBeans.add(new CollegeIconBean(R.mipmap.college_info_icon6, data.getNum_doctor() + ""));
        //通知数据 已改变
        collegeIconAdapter.notifyDataSetChanged();

        //设置校名
        tvCollegeName.setText(data.getSchool_name());
        //设置 院校Logo
        if (getContext() != null)
            Glide.with(getContext()).load(data.getSchool_logo()).into(ivCollegeLogo);
        //设置 所在城市
        tvCity.setText(data.getCity_name());
        //设置 省市信息
        tvArea.setText(data.getArea());
        //院校简介
        if (data.getSchool_synopsis().length() > 0) {
            // A non-empty synopsis is shown. An empty one leaves the text view as laid out and
            // hides the expand toggle. A null synopsis throws on length().
            tvIntroduce.setText(data.getSchool_synopsis());
        } else {
            tvOpen.setVisibility(View.GONE);
        }

        //开设专业
        subject_name.addAll(data.getSubject_name());

        // Replaces the non-scrolling linear manager from initView, so the majors appear in two
        // staggered columns.
        recyclerSubject.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // With fewer than 6 majors the collapsed view already shows them all, so the toggle is
        // hidden; with exactly 6 it stays visible.
        if (subject_name.size() < 6) {
            tvSubjectOpen.setVisibility(View.GONE);
        }

        //通知数据 已改变
        collegeIconAdapter.notifyDataSetChanged();

        //监听 专业点击事件
        collegeSubjectAdapter.setOnClickItemListener(new BaseAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(getActivity(), ProfessionInfoActivity.class);
                // The name is read from the response's own subject list at the clicked position,
                // which matches subject_name when that list started empty.
                intent.putExtra("professionName", data.getSubject_name().get(position));
                startActivity(intent);
            }
        });

        //学校特色图片
        school_pics.addAll(data.getSchool_pics());
        picturesAdapter.notifyDataSetChanged();
        Log.e("TAG", "initView: " + school_pics);

        // A fresh preview list is built each time from school_pics, one ImageInfo per picture, in
        // gallery order.
        imageInfoList = new ArrayList<>();
        for (int i = 0; i < school_pics.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setOriginUrl(school_pics.get(i));
            // The thumbnail URL is the original URL with "-1200" appended, so "…/a.jpg" becomes
            // "…/a.jpg-1200".
            info.setThumbnailUrl(school_pics.get(i).concat("-1200"));
            imageInfoList.add(info);
        }

        //院校电话
        tvPhone.setText(data.getSchool_phone());
        //院校网址
        tvUrl.setText(data.getSchool_url());
        //电子邮箱
        tvEmail.setText(data.getEmail());


        // The host must be CollegeInfoActivity or this cast throws ClassCastException; it is read
        // now, so the delayed task uses the activity present when the data arrived.
        CollegeInfoActivity activity = (CollegeInfoActivity) getActivity();
        //请求完成后  将点击事件设置为 可点击
        tvOpen.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after the data is shown, and lets the host activity accept clicks
                // again.
                activity.setClickable();
            }
        }, 1000);

    }

    /**
     * The remaining ICollege.View callbacks are left empty, because this fragment only requests
     * college info.
     */
    @Override
    public void getAllCollege(AllCollegeBean allCollegeBean) {

    }

    @Override
    public void getCollegeProfession(CollegeProfessionBean collegeProfessionBean) {

    }

    @Override
    public void getCityCollege(CityCollegeBean cityCollegeBean) {

    }

    @Override
    public void getProfessionCollege(ProfessionCollegeBean professionCollegeBean) {

    }
}

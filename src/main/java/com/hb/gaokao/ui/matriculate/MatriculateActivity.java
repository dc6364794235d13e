/*
 * Collects admission-search criteria on two tabs and launches MatriculateSearchActivity with them.
 * A ViewPager holds two fragments, one for region and score and one for school name. Values are
 * stored in this activity through setCollegeLocation, setScore and setSchoolName, and
 * onPageSelected records which tab is showing. The origin region in tvLocation starts from
 * Constants.UserBorn and can be changed with a wheel picker. gotoSearch uses the current tab to
 * choose which fields to check and which extras to send, and a touch hook hides the keyboard on
 * taps outside a focused EditText.
 */
package com.hb.gaokao.ui.matriculate;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.view.NotScrollViewPager;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class MatriculateActivity extends BaseActivity implements View.OnClickListener {
    private TextView ivBack;
    private LinearLayout cardLocation;
    private TextView tvLocation;
    private CardView cardSearch;
    private TabLayout tabLayout;
    private NotScrollViewPager vpFragment;
    private TextView btnSure;
    private ImageView ivLocation;
    private List<Fragment> fragments;
    /**
     * Region names for the picker. The picker returns an index into this list, so the list's order
     * fixes what each index means.
     */
    private List<String> datasBeanList;
    /**
     * Holds the index last chosen in the picker, so the wheel opens on that region next time. It
     * starts at 0, the first list entry, whatever tvLocation shows at first.
     */
    private int nativeSelectOption;
    /**
     * Empty strings mean not yet set; gotoSearch treats any empty required field as missing.
     */
    private String location = "";
    private String score = "";
    private String schoolName = "";
    /**
     * Index of the selected tab, kept in step by onPageSelected: 0 for the region and score tab, 1
     * for the school name tab.
     */
    private int currentItem = 0;

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        datasBeanList = new ArrayList<>();
        datasBeanList.add("北京");
        datasBeanList.add("上海");
        datasBeanList.add("天津");
        datasBeanList.add("重庆");
        datasBeanList.add("河北");
        datasBeanList.add("山西");
        datasBeanList.add("辽宁");
        datasBeanList.add("吉林");
        datasBeanList.add("黑龙江");
        datasBeanList.add("江苏");
        datasBeanList.add("浙江");
        datasBeanList.add("安徽");
        datasBeanList.add("福建");
        datasBeanList.add("江西");
        datasBeanList.add("山东");
        datasBeanList.add("河南");
        datasBeanList.add("湖北");
        datasBeanList.add("湖南");
        datasBeanList.add("广东");
        datasBeanList.add("四川");
        datasBeanList.add("贵州");
        datasBeanList.add("云南");
        datasBeanList.add("海南");
        datasBeanList.add("陕西");
        datasBeanList.add("甘肃");
        datasBeanList.add("青海");
        datasBeanList.add("广西");
        datasBeanList.add("内蒙古");
        datasBeanList.add("西藏");
        datasBeanList.add("宁夏");
        datasBeanList.add("新疆");
        datasBeanList.add("香港");
        datasBeanList.add("澳门");
    }

    @Override
    protected void initView() {
        ivBack = (TextView) findViewById(R.id.iv_back);
        cardLocation = (LinearLayout) findViewById(R.id.card_location);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        cardSearch = (CardView) findViewById(R.id.card_search);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        vpFragment = (NotScrollViewPager) findViewById(R.id.vp_fragment);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        // Origin region shown at start; gotoSearch sends this label's text as the born extra
        // unless the picker has replaced it.
        tvLocation.setText(Constants.UserBorn);
        //fragment
        initFragment();
    }

    /**
     * FRAGMENT包含的页面
     */
    private void initFragment() {
        // The list must be filled before setAdapter, because the adapter's getItem and getCount
        // read it. Positions 0 and 1 here match the tab titles set below.
        fragments = new ArrayList<>();
        fragments.add(new MatriculateLocationFragment());
        fragments.add(new MatriculateSchoolFragment());

        vpFragment.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(vpFragment);
        // Tab titles are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter, and the adapter supplies no page titles.
        tabLayout.getTabAt(0).setText("按学校地区及分数");
        tabLayout.getTabAt(1).setText("按学校名称");
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        // Both the location icon and its text open the same picker through onClick.
        tvLocation.setOnClickListener(this);


        vpFragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page is recorded; gotoSearch relies on it to pick the search
                // type.
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_matriculate;
    }

    //fragmentPagerAdapter(FragmentManager)
    private FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    };

    /**
     * 设置学校地区
     *
     * @param collegeLocation
     */
    public void setCollegeLocation(String collegeLocation) {
        // The value is only stored here; it is not checked until gotoSearch runs on the region and
        // score tab.
        this.location = collegeLocation;
    }

    /**
     * 设置分数
     *
     * @param scoreText 分数
     */
    public void setScore(String scoreText) {
        this.score = scoreText;
    }

    /**
     * 设置学校名称
     *
     * @param schoolName
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                gotoSearch();
                break;
            case R.id.iv_location:
            case R.id.tv_location:
                scrollSwitch();
                break;

            default:
                break;
        }
    }

    /**
     * 地区滚轮选择
     */
    private void scrollSwitch() {
        // Any open keyboard is hidden first so it does not cover the picker. peekDecorView returns
        // null when the window has no decor view yet, and then hiding is skipped.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        //页面上有输入框，出现弹出框后再修改页面是肯定不行了，因为你可能看不到那些控件，所以要隐藏起来
        //问题一，如果点击这个按钮的时候键盘正在显示，那自动收起键盘
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v1, options1, options2, options3) -> {
            //返回的分别是三个级别的选中位置
            tvLocation.setText(datasBeanList.get(options1));
            nativeSelectOption = options1;
            return false;
        })
                .setTitleText("选择地区")
                .setSelectOptions(nativeSelectOption)
                .build();

        pvOptions.setPicker(datasBeanList);
        pvOptions.show();
    }

    /***
     * 进入搜索界面
     */
    private void gotoSearch() {
        //判断是哪个fragment
        //跳转到MATRICULATESEARCHACTIVITY
        //TYPE:判断是哪个FRAGMENT
        //location:高校区域
        Intent intent = new Intent(MatriculateActivity.this, MatriculateSearchActivity.class);
        // Tab 0 needs both region and score and sends type 1. Any other tab needs the school name
        // and sends type 2. subject and born go with both types.
        if (currentItem == 0) {
            if (location.isEmpty() || score.isEmpty()) {
                Toast.makeText(MatriculateActivity.this, "信息不能为空", Toast.LENGTH_SHORT).show();
            } else {
                intent.putExtra("type", 1);
                intent.putExtra("location", location);
                intent.putExtra("score", score);
                intent.putExtra("subject", Constants.UserType);
                // born is read from the label text at click time, so it reflects the latest picker
                // choice.
                intent.putExtra("born", tvLocation.getText().toString());
                startActivity(intent);
            }
        } else {
            if (schoolName.isEmpty()) {
                Toast.makeText(MatriculateActivity.this, "学校名不能为空", Toast.LENGTH_SHORT).show();
            } else {

                intent.putExtra("type", 2);
                intent.putExtra("schoolName", schoolName);
                intent.putExtra("subject", Constants.UserType);
                intent.putExtra("born", tvLocation.getText().toString());
                startActivity(intent);
            }
        }
    }

    /**
     * 关闭软键盘
     *
     * @param activity
     */
    public static void hintKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Hiding needs an active input method and a focused view with a window token; otherwise
        // nothing happens.
        if (imm.isActive() && activity.getCurrentFocus() != null) {

            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so a drag or a lift never hides the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hintKeyboard(MatriculateActivity.this);
            }

        }
        // The event is always passed on, so the touched view still receives its tap after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 手指点击位置是否为EditText的区域
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates, matching the event's x and y for a touch
            // dispatched to the activity. For example, an EditText at left 40 and top 200 that is
            // 300 wide and 60 tall has right 340 and bottom 260. A tap at (100, 230) falls inside
            // and keeps the keyboard, while a tap at (100, 300) falls outside and hides it.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The comparisons are strict, so a tap exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                //点击EditText的事件，忽略它。
                return false;
            } else {

                return true;
            }
        }
        //依赖于EditText 所以忽略它。
        return false;
    }
}

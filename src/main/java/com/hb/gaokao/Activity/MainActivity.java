/*
 * Hosts the three-tab main screen: it builds the tab fragments and their custom tab views, fills
 * shared AppConfig lookup lists from a bundled asset and the server, and drives a chain of popups
 * for the coupon offer, code exchange, payment and app upgrade. onCreate reads the stored token,
 * creates the network client and payment SDK handle, then calls initViews, initCloseListener and
 * the three loaders in that order. Network calls run on an IO scheduler and deliver results on the
 * main thread, where they fill AppConfig lists or build PopupWindows. Popups share state through
 * fields: showYouhuiWindow stores the prices that showVolunteerCard displays, and checkAppUpdate
 * sets packageTag, which the download, installApk and onActivityResult all use to build the same
 * APK path.
 */
package com.hb.gaokao.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiService;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.gaokao.Bean.AllMajorBean;
import com.hb.gaokao.Bean.ConfigBean;
import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.Constants;
import com.hb.gaokao.CustomView.DrawableTextView;
import com.hb.gaokao.Info.AllMajorInfo;
import com.hb.gaokao.Info.AppUpdateInfo;
import com.hb.gaokao.Info.VolunteerMajorInfo;
import com.hb.gaokao.Info.WXInfo;
import com.hb.gaokao.Info.YouHuiInfo;
import com.hb.gaokao.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.DialogHelper;

import config.AppConfig;

import com.hb.gaokao.ui.fragments.AboutMeFragment;
import com.hb.gaokao.ui.fragments.DeliverVolunteerFragment;
import com.hb.gaokao.ui.fragments.HomeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import observer.BaseObserver;

import com.hb.gaokao.util.DownloadUtils;
import util.RetrofitClient;

import utils.StatusBarUtil;

/**
 * Acts as the single host for the tab fragments and every popup; its fields carry views and popup
 * data across asynchronous callbacks, so a value stored by one network response is read later by
 * click handlers.
 */
public class MainActivity extends BaseActivity {
    public static final String TAG = "MainActivity";
    /**
     * Guards the work in onResume that must run once per instance: the one-time coupon popup check
     * and the update check. It is set false after the first pass, so returning from other screens
     * skips both.
     */
    public boolean firstResume = true;
    /**
     * Static, so it is shared by all instances; the first back press sets it and a Timer thread
     * clears it after 2000 ms, which makes a second press inside that window exit the app.
     */
    public static Boolean exitPressed = false;
    //下部Tab
    public TabLayout tabLayout;
    //下部Fragment布局
    public FrameLayout frameLayout;
    //优惠券弹窗关闭按钮
    public ImageView closeButton;
    //优惠券布局
    public PopupWindow youhuiWindow;
    /**
     * Inflated once in initViews and reused as the content of youhuiWindow; the coupon input,
     * exchange button and close button are looked up from it there.
     */
    public View youhuiView;
    //优惠券输入框
    public EditText couponInput;
    //优惠券兑换按钮
    public TextView exchangeButton;
    //志愿卡弹窗
    public PopupWindow cardWindow;
    /**
     * Label beside the download progress bar in the upgrade popup; assigned in checkAppUpdate,
     * then updated with the percentage and, on success, with the install text.
     */
    public TextView progressTitle;
    /**
     * Created in onCreate and used by requestWxPay to hand the signed payment request to the
     * payment SDK.
     */
    public IWXAPI wxApi;

    /**
     * Province list from the last config response; the same items are also appended to
     * AppConfig.provinces.
     */
    public List<ConfigBean.DataBean.ProvincesBean> provinces;
    /**
     * Built in onCreate and rebuilt by loadAllMajors and loadConfig against the same base URL;
     * showYouhuiWindow, requestWxPay and checkAppUpdate use whichever instance is current.
     */
    public ApiService apiService;
    //下部Fragment集合
    public FragmentManager fragmentManager;
    /**
     * Index i holds the fragment for tab i, in step with the icon and title lists below;
     * showFragment and the tab listener rely on this order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    //Tab未选中图标
    public ArrayList<Integer> uncheckedIcons = new ArrayList<>();
    //Tab选中图标
    public ArrayList<Integer> checkedIcons = new ArrayList<>();
    //Tab标题
    public ArrayList<String> tabTitles = new ArrayList<>();
    //文件路径
    public String storagePath = Environment.getExternalStorageDirectory().getPath();
    //优惠券原价
    public int originalPrice;
    //优惠券现价
    public int specialPrice;
    //优惠券过期时间
    public String expiryDate;
    //下载进度条
    public ProgressBar progressBar;
    //下载包名
    public String packageTag;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the framework restores no fragments, so
        // the fresh instances initViews adds are the only ones placed in the frame after a
        // recreation.
        super.onCreate(null);
        setContentView(R.layout.activity_main_tabs);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // The token saved under the key token, if any, is copied into AppConfig.token before any
        // of the loaders below sends a request.
        SharedPreferences preferences = getSharedPreferences("token", MODE_PRIVATE);
        String token = preferences.getString("token", "");
        // The last argument asks the SDK to check the app signature; this one handle is reused for
        // every payment request.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        apiService = RetrofitClient.getRetrofit("https://backend.example/").create(ApiService.class);
        AppConfig.token = token;
        Log.e(TAG, "onCreate: " + AppConfig.appName);
        // initViews must run first because initCloseListener reads closeButton, which initViews
        // assigns; the three loaders then run independently of one another.
        initViews();
        initCloseListener();
        loadConfig();
        loadVolunteerMajors();
        loadAllMajors();
    }
    /**
     * Binds the layout, sets up the guide banner, adds the three fragments with their tabs and
     * attaches the coupon input watcher; the icon and title lists are filled before the loop that
     * calls createTabView, which reads them.
     */
    public final void initViews() {
        //下部Fragment布局 and 下部Tab
        frameLayout = findViewById(R.id.frame);
        //Tab
        tabLayout = findViewById(R.id.tab);

        // Inflated without a parent, so this view is not on screen until showYouhuiWindow sets it
        // as a popup's content.
        youhuiView = LayoutInflater.from(this).inflate(R.layout.youhui_window, null);
        //优惠券输入框
        couponInput = youhuiView.findViewById(R.id.edit_youhui);
        exchangeButton = youhuiView.findViewById(R.id.dui_huan);
        //优惠券关闭
        closeButton = youhuiView.findViewById(R.id.close);
        // The guide views may be absent from the layout, hence the null check before they are
        // used.
        LinearLayout yindao = findViewById(R.id.yindao);
        ImageView greyClose = findViewById(R.id.grey_close);
        SharedPreferences yindaoPrefs = getSharedPreferences("yindao", MODE_PRIVATE);
        boolean isYindao = yindaoPrefs.getBoolean("isYindao", false);
        if(greyClose!=null&&yindao!=null) {
            // isYindao defaults to false, so on first launch both guide views are visible until
            // the grey close button stores true.
            if (isYindao) {
                greyClose.setVisibility(View.GONE);
                yindao.setVisibility(View.GONE);
            } else {
                greyClose.setVisibility(View.VISIBLE);
                yindao.setVisibility(View.VISIBLE);
            }
            // Tapping the guide opens WebActivity with a video address passed in the url extra.
            yindao.setOnClickListener((v) -> {
                startActivity(new Intent(this, WebActivity.class).putExtra("url","https://media.example/video/guide.mp4"));
            });
            // Closing hides both views and persists isYindao synchronously with commit, so the
            // guide stays hidden on later launches.
            greyClose.setOnClickListener((v) -> {
                greyClose.setVisibility(View.GONE);
                yindao.setVisibility(View.GONE);
                yindaoPrefs.edit().putBoolean("isYindao", true).commit();
            });
        }
        //下部Fragment集合
        fragments.add(new HomeFragment());
        fragments.add(new DeliverVolunteerFragment());
        fragments.add(new AboutMeFragment());

        //去除Tab选中底部指示器
        tabLayout.setSelectedTabIndicatorHeight(0);
        //选中图标
        checkedIcons.add(R.mipmap.check_home_icon);
        //选中图标
        checkedIcons.add(R.mipmap.check_recommend_icon);
        checkedIcons.add(R.mipmap.check_my_icon);

        //未选中图标
        uncheckedIcons.add(R.mipmap.uncheck_home_icon);
        //未选中图标
        uncheckedIcons.add(R.mipmap.uncheck_recommend_icon);
        uncheckedIcons.add(R.mipmap.uncheck_my_icon);

        //Tab标题
        tabTitles.add("首页");
        tabTitles.add("最优志愿推荐");
        tabTitles.add("我的");
//初始化FragmentManager
        fragmentManager = getSupportFragmentManager();
        //获取事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //加入布局
        transaction.add(R.id.frame, fragments.get(0));
        // All three fragments are added in one transaction and the second and third hidden, so
        // switching tabs later only toggles visibility instead of adding or recreating fragments.
        transaction.add(R.id.frame, fragments.get(1));
        transaction.add(R.id.frame, fragments.get(2));

        transaction.show(fragments.get(0));
        transaction.hide(fragments.get(1));
        transaction.hide(fragments.get(2));
        transaction.commit();

        //添加Tab样式
        for (int i = 0; i < fragments.size(); i++) {
            // Each tab gets a custom view from createTabView, which highlights only position 0 to
            // match the initially shown fragment.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i)));
        }
        // On selection, showFragment swaps the visible fragment, then every tab's icon and title
        // colour is reset: the selected index gets its checked icon and #EC7347, all others their
        // unchecked icon and #888888.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View tabView = tabLayout.getTabAt(i).getCustomView();
                    ImageView imageView = tabView.findViewById(R.id.tab_icon);
                    TextView textView = tabView.findViewById(R.id.tab_title);

                    if (i == tab.getPosition()) {
                        //将选中的Tab图标改为高亮图标
                        imageView.setImageResource(checkedIcons.get(i));
                        textView.setTextColor(Color.parseColor("#EC7347"));
                    } else {
                        //将未选中的Tab图标改为初始图标
                        imageView.setImageResource(uncheckedIcons.get(i));
                        textView.setTextColor(Color.parseColor("#888888"));
                    }
                }
                //更新选中Tab的Fragment
                fragments.get(tab.getPosition()).onResume();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected is ignored, so its fragment is not
            // refreshed.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        couponInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a code of exactly six characters enables the exchange button: typing the
                // sixth character sets the active background and click listener, and a seventh
                // removes the listener again, so showVolunteerCard never runs from a shorter or
                // longer code.
                if (couponInput.getText().length() == 6) {
                    exchangeButton.setBackgroundResource(R.drawable.is_sign_in);
                    exchangeButton.setOnClickListener((v) -> {
                        showVolunteerCard();
                    });
                } else {
                    exchangeButton.setBackgroundResource(R.drawable.is_not_sing_in);
                    exchangeButton.setOnClickListener(null);
                }
            }
        });
    }
    /**
     * Relies on closeButton from initViews; the click dismisses youhuiWindow, which exists once
     * showYouhuiWindow has created it, and the button is only visible inside that popup.
     */
    public final void initCloseListener() {
        closeButton.setOnClickListener((v) -> youhuiWindow.dismiss());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted here, and handleBackPress decides between showing the
        // exit hint and closing the app.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            handleBackPress();
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another screen can start this activity with a flag extra naming the tab to select; with
        // no extra, tab 1 is selected.
        selectTabAt(intent.getIntExtra("flag",1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isShow preference defaults to true and is written false once the popup is requested,
        // so a non-VIP user triggers the coupon popup at most once across launches, even when the
        // server's price mode turns out not to be 1 and nothing appears; a VIP user never triggers
        // it and the flag stays true.
        if (firstResume) {
            SharedPreferences preferences = getSharedPreferences("isshowWindow", MODE_PRIVATE);
            Boolean isShow = preferences.getBoolean("isShow", true);
            //非会员显示优惠券
            if (isShow == true && !Constants.isVip) {
                showYouhuiWindow();
                preferences.edit().putBoolean("isShow", false).commit();//只显示一次
            }
            // Cleared before checkAppUpdate so later resumes, such as returning from another
            // screen, skip both the popup check and the update check.
            firstResume = false;
            //检查更新
            checkAppUpdate();
        }
        //已是会员时关闭志愿卡弹窗
        if (Constants.isVip&&cardWindow!=null) cardWindow.dismiss();
    }

    /**
     * Two presses within 2000 ms exit: the first press sets exitPressed and shows the hint toast;
     * a second press before the timer fires finishes and exits, while a second press after 2000 ms
     * counts as a new first press.
     */
    public final void handleBackPress() {
        if (!exitPressed) {
            exitPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The TimerTask runs on a Timer thread, not the UI thread, and only resets the static
            // flag; a new Timer is created for each first press.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000);
        } else {
            // finish closes this activity and System.exit then terminates the whole process.
            finish();
            System.exit(0);
        }
    }

    /**
     * Reads the bundled asset c.json line by line into one string and parses it with Gson into a
     * List of VolunteerMajorInfo stored in AppConfig.colleges, replacing any earlier list. Line
     * breaks are dropped, which JSON tolerates. On IOException the stack trace is printed and
     * AppConfig.colleges keeps its previous value.
     */
    public final void loadVolunteerMajors() {
        try {
            AssetManager assetManager = getAssets();//获得assets资源管理器
            // Decoding is fixed to UTF-8 so non-ASCII text in the asset reads the same regardless
            // of the device's default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open("c.json"), "UTF-8");
            //使用utf-8编码
            BufferedReader br = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            inputStreamReader.close();
            //解析json数据
            Type listType = new TypeToken<List<VolunteerMajorInfo>>() {
            }.getType();
            AppConfig.colleges = new Gson().fromJson(builder.toString(), listType);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the major catalogue and flattens it: each top-level item in ben, then in zhuan,
     * holds groups, each group holds majors, and each major's id and name become one AllMajorInfo
     * appended to AppConfig.allMajors.
     */
    public final void loadAllMajors() {
        apiService = RetrofitClient.getRetrofit("https://backend.example/").create(ApiService.class);
        apiService.allMajors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AllMajorBean>() {
                               @Override
                               public void onError(@NonNull Throwable e) {
                                   // A failed request only logs; AppConfig.allMajors stays as it
                                   // was.
                                   Log.e(TAG, "onError: " + e.getMessage());
                               }

                               @Override
                               public void onNext(@NonNull AllMajorBean bean) {
                                   List<AllMajorBean.DataBean.BenBean> ben = bean.getData().getBen();
                                   List<AllMajorBean.DataBean.ZhuanBean> zhuan = bean.getData().getZhuan();
                                   // Three nested loops walk item, group, major. For example, two
                                   // ben items with three groups of four majors each add 2 × 3 × 4
                                   // = 24 entries, all before any zhuan entry. The list is
                                   // appended to and never cleared, so a second successful call
                                   // would add every major again.
                                   for (int i = 0; i < ben.size(); i++) {
                                       for (int j = 0; j < ben.get(i).getMajors().size(); j++) {
                                           for (int k = 0; k < ben.get(i).getMajors().get(j).getMajors().size(); k++) {
                                               AppConfig.allMajors.add(new AllMajorInfo(ben.get(i).getMajors().get(j).getMajors().get(k).getId(), ben.get(i).getMajors().get(j).getMajors().get(k).getName()));
                                           }
                                       }
                                   }
                                   for (int i = 0; i < zhuan.size(); i++) {
                                       for (int j = 0; j < zhuan.get(i).getMajors().size(); j++) {
                                           for (int k = 0; k < zhuan.get(i).getMajors().get(j).getMajors().size(); k++) {
                                               AppConfig.allMajors.add(new AllMajorInfo(zhuan.get(i).getMajors().get(j).getMajors().get(k).getId(), zhuan.get(i).getMajors().get(j).getMajors().get(k).getName()));
                                           }
                                       }
                                   }
                               }

                               @Override
                               public void onComplete() {

                               }

                               @Override
                               public void onSubscribe(@NonNull Disposable d) {

                               }
                           }
                );
    }

    //系统配置
    public final void loadConfig() {
        // Fetches the lookup lists (provinces, features, natures, categories, education levels)
        // and appends each to its AppConfig list; a failure opens RegisterActivity instead.
        apiService = RetrofitClient.getRetrofit("https://backend.example/").create(ApiService.class);
        apiService.config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ConfigBean>() {
                               @Override
                               public void onError(@NonNull Throwable e) {
                                   Log.e(TAG, "onError: " + e.getMessage());
                                   // Any request error sends the user to RegisterActivity; this
                                   // activity is not finished, so it stays in the back stack.
                                   startActivity(new Intent(MainActivity.this,RegisterActivity.class));

                               }
                               @Override
                               public void onNext(@NonNull ConfigBean bean) {
                                   provinces = bean.getData().getProvinces();
                                   List<ConfigBean.DataBean.FeaturesBean> features = bean.getData().getFeatures();
                                   List<ConfigBean.DataBean.NaturesBean> natures = bean.getData().getNatures();
                                   List<ConfigBean.DataBean.CategoriesBean> categories = bean.getData().getCategories();
                                   List<ConfigBean.DataBean.EduLevelsBean> eduLevels = bean.getData().getEduLevels();
                                   // addAll appends without clearing, so each AppConfig list grows
                                   // by one full copy per successful response.
                                   AppConfig.categories.addAll(categories);
                                   AppConfig.eduLevels.addAll(eduLevels);
                                   AppConfig.features.addAll(features);
                                   AppConfig.natures.addAll(natures);
                                   AppConfig.provinces.addAll(provinces);
                               }

                               @Override
                               public void onComplete() {

                               }

                               @Override
                               public void onSubscribe(@NonNull Disposable d) {

                               }
                           }
                );
    }

    //切换下部fragment
    public final void showFragment(int index) {
        // Exactly one of the three fragments is shown and the other two hidden; an index outside 0
        // to 2 falls to the empty default and commits a transaction that changes nothing.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                transaction.show(fragments.get(0));
                transaction.hide(fragments.get(1));
                transaction.hide(fragments.get(2));
                break;
            case 1:
                transaction.show(fragments.get(1));
                transaction.hide(fragments.get(0));
                transaction.hide(fragments.get(2));
                break;
            case 2:
                transaction.show(fragments.get(2));
                transaction.hide(fragments.get(1));
                transaction.hide(fragments.get(0));
                break;
            default:
        }
        transaction.commit();
    }

    /**
     * Builds one tab's custom view from tab_item_view; only position 0 starts with its checked
     * icon and highlight colour, matching fragment 0 being shown first. The position must be
     * within the icon and title lists, which hold three entries each.
     */
    public View createTabView(int tabPosition) {
        View tab = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        ImageView imageView = tab.findViewById(R.id.tab_icon);
        TextView textView = tab.findViewById(R.id.tab_title);
        if (tabPosition == 0) {
            imageView.setImageResource(checkedIcons.get(tabPosition));
            textView.setTextColor(Color.parseColor("#EC7347"));
        } else {
            imageView.setImageResource(uncheckedIcons.get(tabPosition));
            textView.setTextColor(Color.parseColor("#888888"));
        }
        textView.setText(tabTitles.get(tabPosition));
        return tab;
    }

    public void selectTabAt(int position) {
        // getTabAt returns null for a position outside the tab range, so callers must pass 0, 1 or
        // 2; selecting fires the tab listener, which switches the fragment and the icons.
        tabLayout.getTabAt(position).select();
    }

    /**
     * Asks the server for price data and builds the popup only when the price mode is 1; any other
     * mode, or an error, shows nothing.
     */
    public final void showYouhuiWindow() {
        apiService.youhui()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<YouHuiInfo>() {
                    @Override
                    public void onNext(YouHuiInfo info) {
                        YouHuiInfo.DataBean.PriceBean priceBean = info.getData().getPrice();
                        // A new PopupWindow is created here but it reuses the single youhuiView,
                        // so its input keeps whatever text it already held.
                        if (priceBean.getMode() == 1) {
                            //创建弹窗实例
                            youhuiWindow = new PopupWindow();
                            //宽度铺满全屏
                            youhuiWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            //高度铺满全屏
                            youhuiWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            //设置主体布局
                            youhuiWindow.setContentView(youhuiView);
                            //设置透明
                            youhuiWindow.setBackgroundDrawable(null);
                            //非外部不可点击
                            youhuiWindow.setOutsideTouchable(false);
                            //输入时不隐藏
                            youhuiWindow.setFocusable(true);
                            //显示弹窗
                            youhuiWindow.showAtLocation(youhuiView, Gravity.CENTER_HORIZONTAL, 0, 0);
                            // Dims the activity window to 0.6 while the popup is up; the dismiss
                            // listener below restores full opacity.
                            setWindowAlpha(0.6f);
                            // Prices and expiry go into fields because showVolunteerCard, run
                            // later from the exchange button inside this popup, reads them to fill
                            // the card; they are set in the same main-thread callback that shows
                            // the popup, before the user can type a code.
                            originalPrice = priceBean.getOriginal_price();
                            specialPrice = priceBean.getSpecial_price();
                            expiryDate = priceBean.getExpiry_date();
                            youhuiWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setWindowAlpha(1f);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Sends the code from couponInput for verification, then shows the server's message in a
     * centred custom toast for every response; the card popup appears only when the response code
     * is 1.
     */
    public final void showVolunteerCard() {
        RetrofitClient.getRetrofit("https://backend.example/").create(ApiService.class)
                .verificationCode(couponInput.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerificationCodeBean>() {

                    @Override
                    public void onNext(VerificationCodeBean bean) {
                        View toastView = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_toast_view, null);
                        //获取自定义布局的文本框
                        TextView toastText = toastView.findViewById(R.id.toast_context);
                        toastText.setText(bean.getData().getMsg());
                        Toast toast = new Toast(MainActivity.this);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(toastView);
                        toast.show();
                        // The card view is inflated and filled on every response, but it is only
                        // displayed for code 1.
                        View cardView = LayoutInflater.from(MainActivity.this).inflate(R.layout.volunteer_card_window, null);
                        DrawableTextView original = cardView.findViewById(R.id.original_price);
                        DrawableTextView special = cardView.findViewById(R.id.now_price);
                        TextView exData = cardView.findViewById(R.id.ex_data);
                        TextView cancel = cardView.findViewById(R.id.cancel);
                        TextView pay = cardView.findViewById(R.id.pay);
                        TextView moneyOne = cardView.findViewById(R.id.money1);
                        ImageView headBackground = cardView.findViewById(R.id.head_background);
                        // The expiry date and both prices come from the fields set in
                        // showYouhuiWindow, not from this response.
                        exData.setText("有效期至：" + expiryDate);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.volunteer_card_background);
                        // The card header bitmap is wrapped in a drawable with rounded corners of
                        // radius 20 pixels.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        drawable.setCornerRadius(20f);
                        headBackground.setImageDrawable(drawable);
                        // Inside the anonymous observer, this is the observer itself, so these
                        // method references bind to its private closeCard and payWithWx below.
                        cancel.setOnClickListener(this::closeCard);
                        pay.setOnClickListener(this::payWithWx);
                        original.setText(originalPrice + "");
                        special.setText(specialPrice + "");
                        // setFlags replaces every paint flag, so anti-aliasing is combined into
                        // the same mask to keep it alongside the strike-through on the old prices.
                        original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        original.getPaint().setAntiAlias(true);
                        moneyOne.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        moneyOne.getPaint().setAntiAlias(true);
                        // On success the coupon popup is dismissed first, which restores alpha to
                        // 1 through its listener; the card is then shown and dims the window to
                        // 0.6 again.
                        if (bean.getData().getCode() == 1) {
                            youhuiWindow.dismiss();
                            cardWindow = new PopupWindow(cardView);
                            cardWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            cardWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            cardWindow.setBackgroundDrawable(new ColorDrawable());
                            cardWindow.setOutsideTouchable(false);
                            // Not focusable and not touchable outside, so the card closes only
                            // through its cancel button or, in onResume, once Constants.isVip is
                            // true.
                            cardWindow.setFocusable(false);
                            cardWindow.showAtLocation(cardView, Gravity.CENTER, 0, 0);
                            setWindowAlpha(0.6f);
                            cardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setWindowAlpha(1f);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Dismissing triggers the card's dismiss listener, which restores full window
                    // opacity.
                    private void closeCard(View view) {
                        cardWindow.dismiss();
                    }

                    // Payment starts only from this card, and the card stays open while the
                    // payment request runs.
                    private void payWithWx(View view) {
                        // 发起微信支付请求
                        requestWxPay();
                    }
                });
    }

    /**
     * Changes the alpha of the activity's own window so everything behind a popup looks dimmed;
     * callers pass 0.6 or 0.5 when a popup opens and 1 when it closes.
     */
    public final void setWindowAlpha(float alpha) {
        //参数1，透明度；0为全透明，1为完全不透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Asks the server for prepay parameters, copies each one into a PayReq together with the fixed
     * app id and hands it to wxApi; the payment outcome is not handled in this method and request
     * errors are ignored.
     */
    public final void requestWxPay() {
        apiService.wxPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WXInfo>() {
                    @Override
                    public void onNext(WXInfo wxInfo) {
                        Log.e(TAG, "onNext: " + wxInfo.getData().getMsg());
                        WXInfo.DataBean.ParamsBean prepayInfo = wxInfo.getData().getParams();
                        // Every field except the app id comes straight from the server response,
                        // including the sign, so the request is sent exactly as the server built
                        // it; packageValue is read through getPackageX.
                        PayReq req = new PayReq();
                        req.appId = "WX_APP_ID_PLACEHOLDER";
                        req.partnerId = prepayInfo.getPartnerid();
                        req.prepayId = prepayInfo.getPrepayid();
                        req.packageValue = prepayInfo.getPackageX();
                        req.nonceStr = prepayInfo.getNoncestr();
                        req.timeStamp = prepayInfo.getTimestamp();
                        req.sign = prepayInfo.getSign();
                        wxApi.sendReq(req);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Reports the installed version to the server and, if a newer one is offered, shows an upgrade
     * popup whose confirm button requests storage permission, downloads the APK with progress
     * updates and then starts installation through installApk.
     */
    public final void checkAppUpdate() {
        PackageInfo packageInfo = null;
        PackageManager packageManager = getPackageManager();
        try {
            // Flags 0 request only basic package info; versionCode is the integer later compared
            // with the server's version_code.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = packageInfo.versionCode;
        String packageName = packageInfo.packageName;
        HashMap<String, Object> params = new HashMap<>();
        // The server receives the local version code, the package name and a fixed package_tag
        // string.
        params.put("version_code", versionCode);
        params.put("package_name", packageName);
        params.put("package_tag", "gaokao_app_xiaomi");
        apiService.checkUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppUpdateInfo>() {
                    @Override
                    public void onNext(AppUpdateInfo info) {
                        AppUpdateInfo.DataBean dataBean = info.getData();
                        //如果更新模式为1并且返回的最新的Versioncode大于当前客户端的Versioncode
                        if (dataBean.getIs_upgrade() == 1 && dataBean.getVersion_code() > versionCode) {
                            // The popup is built only when is_upgrade is 1 and the server's
                            // version code is higher: a local code of 5 with server code 6 shows
                            // it, while server code 5 does not.
                            View upgradeView = LayoutInflater.from(MainActivity.this).inflate(R.layout.popu_upgrade, null);
                            TextView message = upgradeView.findViewById(R.id.tv_message);
                            progressBar = upgradeView.findViewById(R.id.progress);
                            progressTitle = upgradeView.findViewById(R.id.progress_title);
                            StringBuffer buffer = new StringBuffer();
                            List<String> upgradeLog = dataBean.getUpgrade_log();
                            // Joins the log entries with newlines and no trailing newline, so
                            // entries a, b and c become three lines with nothing after c.
                            for (int i = 0; i < upgradeLog.size(); i++) {
                                if (i == upgradeLog.size() - 1)
                                    buffer.append(upgradeLog.get(i));
                                else buffer.append(upgradeLog.get(i) + "\n");
                            }
                            message.setText(buffer);
                            TextView btnSure = upgradeView.findViewById(R.id.btn_sure);
                            TextView btnCancel = upgradeView.findViewById(R.id.btn_cancel);
                            //如果更新模式为强制更新 取消按钮隐藏
                            if (dataBean.getIs_force() == 1) {
                                // With is_force equal to 1 there is no cancel button, and since
                                // the popup is neither focusable nor touchable outside, the user
                                // cannot close it.
                                btnCancel.setVisibility(View.GONE);
                            }
                            String tag = dataBean.getPackage_tag();
                            // Only the last path segment of the tag is kept: a tag of
                            // apps/release/new gives packageTag new. The same field later builds
                            // the install path in installApk and onActivityResult.
                            packageTag = tag == null ? null : new File(tag).getName();
                            btnSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //隐藏升级按钮
                                    btnSure.setVisibility(View.GONE);
                                    //显示下载标题
                                    progressTitle.setVisibility(View.VISIBLE);
                                    //显示进度条
                                    progressBar.setVisibility(View.VISIBLE);
                                    // Storage permission is requested at click time; on grant the
                                    // APK downloads to external storage, and on denial nothing
                                    // happens, so the progress views stay visible.
                                    PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(@NonNull String[] permissions) {
                                            // The toast is posted through runOnUiThread so it
                                            // shows on the UI thread whichever thread delivers the
                                            // grant.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(MainActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            //拥有存储权限 开始下载APK
                                            DownloadUtils.getInstance().download(dataBean.getDownload_url(), storagePath, "/" + packageTag + ".apk", new DownloadUtils.OnDownloadListener() {
                                                @Override
                                                public void onDownloadFailed(String message) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(MainActivity.this, "下载失败请重试", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDownloading(final int progress) {
                                                    //返回当前下载百分比
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressBar.setProgress(progress);
                                                            progressTitle.setText(progress + "%");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDownloadSuccess() {
                                                    //下载完成 将进度条修改为 安装 并给进度条安装按钮赋予点击事件
                                                    progressTitle.setText("安装");
                                                    // Installation starts at once; the click listener on
                                                    // the progress bar lets the user start it again, for
                                                    // example after granting the install permission.
                                                    installApk();
                                                    progressBar.setOnClickListener((view) -> {
                                                        installApk();
                                                    });

                                                }
                                            });
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permissions) {

                                        }
                                    }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

                                }
                            });
                            Display display = getWindowManager().getDefaultDisplay();
                            // Width is 80% of the display width in pixels, using integer math that
                            // truncates: a 1080-pixel-wide screen gives 1080 × 8 / 10 = 864.
                            PopupWindow window = new PopupWindow(upgradeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            window.setWidth((display.getWidth() * 8) / 10);
                            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            window.setContentView(upgradeView);
                            // An empty ColorDrawable gives the popup a transparent background.
                            window.setBackgroundDrawable(new ColorDrawable());
                            window.setOutsideTouchable(false);
                            window.setFocusable(false);
                            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setWindowAlpha(1f);
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    window.dismiss();
                                }
                            });
                            // Showing is deferred 700 ms through the frame layout's message queue,
                            // because this response can arrive right after the first onResume and
                            // a popup needs the activity window attached to anchor to; the window
                            // is dimmed to 0.5 at the same moment.
                            frameLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //显示弹窗
                                    window.showAtLocation(upgradeView, Gravity.CENTER, 0, 0);
                                    setWindowAlpha(0.5f);
                                }
                            }, 700);


                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * On Android 8.0 (API 26) and later the app must be allowed to install packages; without that,
     * a dialog leads to the settings screen and installation resumes in onActivityResult. On older
     * versions, or once allowed, the APK at storagePath/packageTag.apk goes straight to
     * DownloadUtils.installApk.
     */
    public void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否具有安装其他应用权限
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                //若无权限则弹出提示，确认后跳转设置页
                DialogHelper.showDialog(this, "安装权限", "需要打开允许来自此来源，请去设置中开启此权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestInstallPermission is annotated as API 26 only, so the call sits
                        // inside its own version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //进入权限界面
                            requestInstallPermission();
                        }
                    }
                });

            }
            else DownloadUtils.installApk(this, storagePath + "/" + packageTag + ".apk");
        }
        else DownloadUtils.installApk(this, storagePath + "/" + packageTag + ".apk");
    }

    /**
     * Opens the per-app setting for installing unknown apps, pointed at this package; request code
     * 200 ties the result back to onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void requestInstallPermission() {
        //跳转到允许安装未知应用的设置页
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        //接收反馈
        startActivityForResult(intent, 200);
    }

    /**
     * Installs only for request code 200 with RESULT_OK; with any other result the APK stays on
     * storage, and tapping the progress bar can run installApk again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200)

            DownloadUtils.installApk(this, storagePath + "/" + packageTag + ".apk");
    }
}

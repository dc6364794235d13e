/*
 * Runs the app's entry screen. On first launch it shows a consent popup whose two links open
 * WebActivity. After the user agrees, and on any launch once the stored isSecond flag is set, it
 * dims the window and calls goLogin. goLogin gathers device fields into Constants, signs them with
 * RequestUtil and posts them to the init endpoint; a usable reply stores the token and user
 * fields, then asks the presenter for user info and starts the upgrade check. The presenter
 * answers through getUserInfo, which either opens WriteUserInfoActivity or builds the three tabbed
 * pages, while failures go through loadFailed and an available upgrade shows a download popup.
 */
package com.hb.gaokao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hb.gaokao.interfaces.user.IUser;
import com.hb.gaokao.model.data.LoginBean;
import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.Info.AppUpdateInfo;
import com.hb.gaokao.model.data.UserInfoBean;
import com.hb.gaokao.presenters.UserPresenter;
import com.hb.gaokao.ui.WriteUserInfoActivity;
import com.hb.gaokao.ui.fragments.AboutMeFragment;
import com.hb.gaokao.ui.fragments.DeliverVolunteerFragment;
import com.hb.gaokao.ui.fragments.HomeFragment;
import com.hb.gaokao.Activity.WebActivity;
import com.hb.gaokao.util.DevicesId;
import com.hb.gaokao.util.DownloadUtils;
import com.hb.gaokao.util.HardwareUtil;
import com.hb.gaokao.util.RequestUtil;
import com.hb.gaokao.util.SpUtil;
import com.hb.gaokao.util.WxLogin;
import com.hb.gaokao.view.NotScrollViewPager;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import config.AppConfig;

/**
 * Acts as the IUser.View for UserPresenter, which reports back through getUserInfo with the
 * profile or through tips with an error message.
 */
public class MainActivity extends AppCompatActivity implements IUser.View{
    private TabLayout tabLayout;
    private NotScrollViewPager vpHome;
    /**
     * Consent popup built in onCreate; the agree button dismisses it through this field, which is
     * assigned before the delayed show runs.
     */
    private PopupWindow popupWindow;
    /**
     * Popup that onResume dismisses once the permission check and setting both pass.
     */
    private PopupWindow spopupWindow;
    /**
     * qmuiLoading and layoutLoading form the loading overlay: shown together with a 0.5 window
     * alpha before login, hidden together by getUserInfo or loadFailed.
     */
    private QMUILoadingView qmuiLoading;
    private ConstraintLayout layoutLoading;
    private  String TAG="MainActivity";
    /**
     * Created just before each goLogin call, because goLogin's success callback calls
     * presenter.getUserInfo.
     */
    private IUser.Presenter presenter;
    /**
     * Latest version code reported by the upgrade endpoint; it keeps its previous value when the
     * reply has no data.
     */
    private int version_code;
    /**
     * Directory for the downloaded package; the download and the install step both append
     * /gkzy.apk to it.
     */
    String fileSavePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // 升级包存在应用自己的目录里，别的应用改不了
        fileSavePath = getFilesDir().getPath();
        // Page addresses opened by the two links in the consent text; WebActivity receives them as
        // the url extra.
        Constants.policy = "http://pages.example/page/444";
        Constants.protocol = "http://pages.example/page/445";
        // The token only decides which line is logged below; goLogin runs either way, so every
        // launch re-runs init.
        String token = SpUtil.getInstance().getString("token");
        String refresh_token = SpUtil.getInstance().getString("refresh_token");
        // isSecond is written true when the user agrees in the consent popup and in onResume's
        // setup branch, so only launches before that show the popup.
        Boolean isSecond = SpUtil.getInstance().getBoolean("isSecond");
        // Used only to size the consent popup to 80% of the display width.
        Display dis = this.getWindowManager().getDefaultDisplay();

        if (isSecond) {
            if (token.isEmpty()) {
                Log.e(TAG, "getToken: 未登录 t"+token );
            } else {
                Log.e(TAG, "getToken: 已有token");
            }
            // The presenter must exist before goLogin, whose success path calls
            // presenter.getUserInfo.
            presenter = new UserPresenter(this);
                goLogin();
            // Overlay and half alpha stay until getUserInfo or loadFailed restores them.
            qmuiLoading.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.VISIBLE);
            setAlpha(0.5f);
        } else {
            // Inflated without a parent because it becomes a PopupWindow's content, not part of
            // the activity layout.
            View popuView = LayoutInflater.from(this).inflate(R.layout.popu_protocol, null);
            TextView tvSubMessage = popuView.findViewById(R.id.tv_sub_message);
            // The span offsets below index into this exact text, end exclusive, so 108 to 114 and
            // 115 to 121 each cover six characters; any change to the wording must move them too.
            SpannableString ss = new SpannableString("我们依据法律法规使用手机及个人信息。在使用“高考志愿”软件及相关服务前，请您务必仔细阅读并理解我们的《用户协议》及《隐私政策》。您一旦选择“同意”，即意味着您授权我们收集、保存使用、共享、披露及保护您的信息。点击查看《用户协议》及《隐私政策》");
            //添加点击事件（区间左闭右开）
            ss.setSpan(new ClickableSpan() {//重写ClickableSpan的点击事件

                // Opens WebActivity with Constants.protocol and the detail extra protocol.
                @Override
                public void onClick(View widget) {

                    Log.e(TAG, "onClick: policy");
                    Intent intent = new Intent(MainActivity.this, WebActivity.class);
                                intent.putExtra("url", Constants.protocol);
                                intent.putExtra("detail", "protocol");
                                startActivity(intent);
                }

            }, 108, 114, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            //改变区间字体颜色
            ss.setSpan(new ForegroundColorSpan(Color.BLUE), 108, 114, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This second link opens Constants.policy with the detail extra policy.
            ss.setSpan(new ClickableSpan() {//重写ClickableSpan的点击事件

                @Override
                public void onClick(View widget) {
                    Log.e(TAG, "onClick: protocol");
                    Intent intent = new Intent(MainActivity.this, WebActivity.class);
                    intent.putExtra("url", Constants.policy);
                    intent.putExtra("detail", "policy");
                    startActivity(intent);
                }

            }, 115, 121, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            //改变区间字体颜色
            ss.setSpan(new ForegroundColorSpan(Color.BLUE), 115, 121, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvSubMessage.setText(ss);
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it the ranges
            // are only colored.
            tvSubMessage.setMovementMethod(LinkMovementMethod.getInstance());
            TextView btnSub = popuView.findViewById(R.id.btn_sure);
            TextView btnCancel = popuView.findViewById(R.id.btn_cancel);
            // Agreeing runs the same setup as a later launch, plus the two init calls, and stores
            // isSecond so the popup is skipped next time.
            btnSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    /**
                     * 初始化umeng
                     * 初始化wxlogin
                     */
                    UserApplication.initUmeng();
                    WxLogin.initWx(MainActivity.this);
                    SpUtil.getInstance().setValue("isSecond", true);
                    if (token.isEmpty()) {
                        Log.e(TAG, "getToken: 未登录 t" + token);
                    } else {
                        Log.e(TAG, "getToken: 已有token");
                    }
                    presenter = new UserPresenter(MainActivity.this);
                        goLogin();
                    qmuiLoading.setVisibility(View.VISIBLE);
                    setAlpha(0.5f);
                        layoutLoading.setVisibility(View.VISIBLE);
                }
            });
            // Declining closes the activity without storing anything, so the popup appears again
            // on the next launch.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.finish();
                }
            });
            popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: a display 1080 px wide gives 1080 * 8 / 10 = 864 px; integer division
            // truncates any fraction.
            popupWindow.setWidth(dis.getWidth() * 8 / 10);
            popupWindow.setContentView(popuView);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(false);
            // Showing waits 300 ms, past onCreate, since showAtLocation needs the activity window
            // attached; posting through tabLayout runs the task on the main thread.
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(popuView, Gravity.CENTER, 0, 0);
                }
            }, 300);
        }
    }

    /**
     * Binds the views the other methods use; onCreate calls it before anything else touches them.
     */
    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        vpHome = findViewById(R.id.vp_home);
        qmuiLoading = findViewById(R.id.qmui_loading);
        layoutLoading = findViewById(R.id.layout_loading);
        // The empty listener makes the overlay consume taps, so the pages beneath cannot be used
        // while loading.
        layoutLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Opens this app's system details screen, where the user can grant permissions by hand. From
     * API 9 on it uses the APPLICATION_DETAILS_SETTINGS action with a package URI; the other
     * branch targets an older settings class by name. It starts with request code 100, which
     * onActivityResult passes to super without handling.
     */
    public static void toSelfSetting(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Asks the server whether a newer build exists, sending the installed versionCode and package
     * name in the query and the init token as Authorization. The reply is parsed into
     * AppUpdateInfo, and a popup appears only when data is present, is_upgrade is 1 and the
     * server's version_code exceeds the installed one.
     */
    private void getVersionInfo() {
        /**
         * 升级检测
         */
        PackageInfo pinfo = null;
        PackageManager packageManager = this.getPackageManager();
        try {
            pinfo = packageManager.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String url = Constants.BASE_URL + "/v2/gaokao/upgrade" + "?version_code=" + pinfo.versionCode + "&package_name=" + pinfo.packageName + "&package_tag=" + "gaokao_app_xiaomi";
        Log.e(TAG, "getVersionInfo: "+url  );
        OkHttpClient build = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Constants.TOKEN must already hold the init token, which is why goLogin calls this only
        // after storing it.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept", "application/vnd.box.v2+json")
                .addHeader("Authorization", "bearer" + Constants.TOKEN)
                .build();


        Call call = build.newCall(request);
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread;
        // a failure is only logged and leaves the screen as it is.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + e);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e(TAG, "onResponse: " + json);
                AppUpdateInfo upgradeBean = new Gson().fromJson(json, AppUpdateInfo.class);

                AppUpdateInfo.DataBean data = upgradeBean.getData();
                if (data != null) {
                    version_code = data.getVersion_code();
                }
                PackageInfo info = null;
                PackageManager pm1 = MainActivity.this.getPackageManager();
                try {
                    info = pm1.getPackageInfo(MainActivity.this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int versionCode = info.versionCode;
                // Example: installed 12 and server version_code 13 with is_upgrade 1 shows the
                // popup; server 12, or is_upgrade 0, shows nothing.
                if (data != null && data.getIs_upgrade() == 1 && version_code > versionCode) {
                    View popuView = LayoutInflater.from(MainActivity.this).inflate(R.layout.popu_upgrade, null);
                    TextView message = popuView.findViewById(R.id.tv_message);
                    StringBuffer versionMessage = new StringBuffer();
                    List<String> messages = data.getUpgrade_log();
                    // Joins the log lines with newlines and no trailing one, so two entries a and
                    // b give a, newline, b; an empty list gives empty text.
                    for (int i = 0; i < messages.size(); i++) {
                        if (i == messages.size() - 1) {
                            versionMessage.append(messages.get(i));
                        } else {
                            versionMessage.append(messages.get(i)).append("\n");
                        }
                    }
                    message.setText(versionMessage);
                    TextView btnSub = popuView.findViewById(R.id.btn_sure);
                    TextView btnCancel = popuView.findViewById(R.id.btn_cancel);
                    // A forced upgrade hides cancel, leaving no button that dismisses the popup.
                    if (data.getIs_force()==1){
                        btnCancel.setVisibility(View.GONE);
                    }
                    btnSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Storage read and write permissions are requested before downloading;
                            // if refused, a toast appears and the popup stays open.
                            PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    Toast.makeText(MainActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                                    // Saves to fileSavePath/gkzy.apk, and the success callback
                                    // installs from the same path, so name and directory must
                                    // match in both calls.
                                    DownloadUtils.getInstance().download(data.getDownload_url(), fileSavePath, "gkzy.apk", new DownloadUtils.OnDownloadListener() {

                                        @Override
                                        public void onDownloadSuccess() {
                                            Log.e(TAG, "onDownloadSuccess: " );
                                            DownloadUtils.installApk(MainActivity.this,fileSavePath+"/gkzy.apk");
                                        }

                                        @Override
                                        public void onDownloading(int progress) {
                                            // Progress is only logged; the popup shows no
                                            // progress.
                                            Log.e(TAG, "onDownloading: " );

                                        }

                                        @Override
                                        public void onDownloadFailed(String err) {
                                            Log.e(TAG, "onDownloadFailed: "+err );
                                        }
                                    });
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Toast.makeText(MainActivity.this, "版本更新需要授权", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);


                        }
                    });
                    Display dis = MainActivity.this.getWindowManager().getDefaultDisplay();
                    PopupWindow pop = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pop.setWidth(dis.getWidth() * 8 / 10);
                    pop.setContentView(popuView);
                    pop.setBackgroundDrawable(new ColorDrawable());
                    pop.setOutsideTouchable(false);
                    pop.setFocusable(false);
                    // Dismissal restores full alpha and the tab bar and pager that the show step
                    // hid.
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setAlpha(1);
                            tabLayout.setVisibility(View.VISIBLE);
                            vpHome.setVisibility(View.VISIBLE);
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                    // Posting moves the show onto the main thread, since this callback runs on an
                    // OkHttp worker; the pages are hidden and the window dimmed while the popup is
                    // up.
                    tabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vpHome.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.GONE);
                            pop.showAtLocation(popuView, Gravity.CENTER, 0, 0);
                            setAlpha(0.5f);

                        }
                    }, 300);
                }


            }
        });
    }
    /**
     * Rechecks the three permissions each time the screen returns to the foreground, such as after
     * toSelfSetting. When all are granted and setting is true, it dismisses spopupWindow and runs
     * the same setup as the consent agree button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 载入ui时候判读手机读取电话状态权限和读写文件权限是否赋予
         * 赋予调用授权初始化sdk
         */
        PackageManager pkgManager = getPackageManager();
        // PackageManager.checkPermission against this app's own package name gives the granted
        // state without prompting the user.
        boolean readPhoneState = pkgManager.
                checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean readExternalStorage = pkgManager.
                checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean writeExternalStorage = pkgManager.
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        if (readPhoneState && readExternalStorage && writeExternalStorage&&setting) {
            spopupWindow.dismiss();
            /**
             * 初始化umeng
             * 初始化wxlogin
             */
            UserApplication.initUmeng();
            WxLogin.initWx(this);
            SpUtil.getInstance().setValue("isSecond", true);
            presenter = new UserPresenter(this);
            goLogin();
            qmuiLoading.setVisibility(View.VISIBLE);
            setAlpha(0.5f);
            layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the pages once user info is known. The list is captured by the adapter, so positions
     * 0 to 2 map to the home, volunteer and about-me fragments.
     */
    private void initFragment() {
        List<Fragment> fragmentList = new ArrayList();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new DeliverVolunteerFragment());
        fragmentList.add(new AboutMeFragment());
        vpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, so titles are set after it;
        // getTabAt(0) through getTabAt(2) rely on the adapter count being exactly 3.
        tabLayout.setupWithViewPager(vpHome);
        tabLayout.getTabAt(0).setText("首页");
        tabLayout.getTabAt(1).setText("报志愿");
        tabLayout.getTabAt(2).setText("我的");
    }

    /**
     * Collects device identifiers into Constants, builds a field map, signs it and posts the same
     * fields as a form to the init endpoint. Callers must assign presenter first.
     */
    private void goLogin() {
                /**
                 * 收集设备信息并生成签名
                 */
                Constants.IMEI = HardwareUtil.getIMEI(this);
                Constants.MAC = HardwareUtil.getMacAddressFromIp(this);
                Constants.ANDROID_ID = HardwareUtil.getAndroidId(this);
                Constants.BRAND = HardwareUtil.getPhoneBrand();
                Constants.MODEL = HardwareUtil.getModel();
                Constants.OS_VERSION = HardwareUtil.getOSVersion();
        Constants.OS_TYPE = HardwareUtil.getOSType();
        Constants.SERIAL_NO = HardwareUtil.getSerialNumber();
        Constants.VENDOR = HardwareUtil.getVendor();

        // The map serves only as input to the sign; the form below repeats the same pairs, and
        // they must stay in step or the sign will not describe what is posted.
        Map<String, String> infos = new HashMap<>();
                infos.put("imei", Constants.IMEI);
                infos.put("mac", Constants.MAC);
                infos.put("androidid", Constants.ANDROID_ID);
                infos.put("oaid", Constants.OAID);
                infos.put("brand", Constants.BRAND);
                infos.put("model", Constants.MODEL);
                infos.put("os_type","1");
                infos.put("os_version",String.valueOf(Constants.OS_VERSION));
                infos.put("serial_no",Constants.SERIAL_NO);
                infos.put("vendor",Constants.VENDOR);

                // AppTag is appended to the device id both here and in the form, so both sides see
                // the same value.
                infos.put("device_id", DevicesId.getDeviceId(MainActivity.this)+Constants.AppTag);
                infos.put("productId", Constants.ProductId);
                infos.put("appTag", Constants.AppTag);
                infos.put("package_tag","gaokao_app_xiaomi");
                try {
                    // Version code and name come from this app's own PackageInfo; if lookup
                    // throws, both keys are left out of the map.
                    infos.put("version_code", String.valueOf(((MainActivity.this).getPackageManager().getPackageInfo((MainActivity.this).getPackageName(), 0)).versionCode));
                    infos.put("version_name", (MainActivity.this).getPackageManager().getPackageInfo((MainActivity.this).getPackageName(), 0).versionName);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The sign is computed before the sign entry itself is added, so it covers every
                // other entry in the map.
                String sign = RequestUtil.createUrlSign(infos, true);
                infos.put("sign", sign);
                Log.e(TAG, "goLogin: sign"+sign+"\nmap:"+infos );



                /**
                 *发送登录请求，请求init接口返回token等信息/v2/gaokao/init
                 */
                String url = Constants.BASE_URL + "/v2/gaokao/init";
                Log.e(TAG, "goLogin: " + url);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            FormBody formBody = null;
            try {
                // Field values match the map above; the form is built separately because FormBody
                // takes pairs through its builder.
                formBody = new FormBody
                        .Builder()
                        .add("device_id", DevicesId.getDeviceId(MainActivity.this)+Constants.AppTag)
                        .add("appTag", Constants.AppTag)
                        .add("productId", Constants.ProductId)
                        .add("package_tag","gaokao_app_xiaomi")
                        .add("version_code", String.valueOf(((MainActivity.this).getPackageManager().getPackageInfo((MainActivity.this).getPackageName(), 0)).versionCode))
                        .add("version_name", (MainActivity.this).getPackageManager().getPackageInfo((MainActivity.this).getPackageName(), 0).versionName)

                        .add("imei", Constants.IMEI)
                        .add("mac", Constants.MAC)
                        .add("androidid", Constants.ANDROID_ID)
                        .add("oaid", Constants.OAID)

                        .add("brand", Constants.BRAND)
                        .add("model", Constants.MODEL)
                        .add("sign", sign)
                        .add("os_type","1")
                        .add("os_version",String.valueOf(Constants.OS_VERSION))
                        .add("serial_no",Constants.SERIAL_NO)
                        .add("vendor",Constants.VENDOR)
                        .add("sign", sign)

                        .build();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // No Authorization header is sent here, unlike getVersionInfo, since this request is
            // what yields the token.
            Request request = new Request.Builder()
                        .post(formBody).url(url)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/vnd.box.v2+json")
                        .build();

                Call call = client.newCall(request);
                // Both callbacks run on an OkHttp worker thread, which is why loadFailed switches
                // to the UI thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "goLogin:" + "eee " + e.getMessage());
                        loadFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        Log.e(TAG, "goLogin: 收到响应");
                        LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                        // A body without data counts as a failure and clears the overlay through
                        // loadFailed.
                        if (loginBean != null && loginBean.getData() != null) {
                            Constants.TOKEN = loginBean.getData().getAccess_token();
                            // util.RetrofitClient, which the VIP screen uses, sends AppConfig.token
                            AppConfig.token = Constants.TOKEN;
                            Constants.UserId = loginBean.getData().getUserId() + "";
                            Constants.VIP_PNG=loginBean.getData().getVip_png();
                            Constants.UNVIP_PNG=loginBean.getData().getUn_vip_png();
                            Constants.COUPON_PNG=loginBean.getData().getCoupon_png();
                            Log.e(TAG, "onResponse: "+Constants.VIP_PNG+"---"+Constants.UNVIP_PNG+"---"+Constants.COUPON_PNG );
                            Log.e(TAG, "LoginBackBean: " + "初始化登陆" + "      \nUSERID" + Constants.UserId);
                            // Order matters: TOKEN is stored above before getVersionInfo, whose
                            // Authorization header reads it; the presenter's reply then drives
                            // getUserInfo.
                            presenter.getUserInfo();
                            getVersionInfo();
                        } else {
                            loadFailed();
                        }
                    }
                });
    }
    /**
     * Extra gate for onResume's setup branch, checked together with the three permission results.
     */
    private boolean setting;

    // 请求失败：去掉加载遮罩并提示
    private void loadFailed() {
        // Called from network callbacks and from tips, so the view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qmuiLoading.setVisibility(View.GONE);
                setAlpha(1);
                layoutLoading.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dims the whole activity window through its LayoutParams alpha: 0.5 while a popup or the
     * loading overlay is up, 1 to restore.
     */
    private void setAlpha(float v) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = v;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Presenter callback with the user's profile. It hides the loading overlay, then sets login
     * and VIP flags in Constants; this method only ever sets them to true and never clears them.
     */
    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        Log.e(TAG, "getUserInfo: "+userInfoBean);
        qmuiLoading.setVisibility(View.GONE);
        setAlpha(1);
        layoutLoading.setVisibility(View.GONE);
        UserInfoBean.DataBean.BaseBean base = userInfoBean.getData().getBase();
        // bind_status 1 means an account is linked, so the name and icon from getWeChatInfo become
        // the displayed user.
        if(base.getBind_status()==1){
            UserInfoBean.DataBean.WeChatInfoBean weChatInfo = userInfoBean.getData().getWeChatInfo();
            Constants.UserName=weChatInfo.getName();
            Constants.UserHead=weChatInfo.getIconurl();
            Constants.isLogin=true;
        }
        if(base.getIs_vip()==1){
            Constants.isVip=true;

        }
        // With no score the user has not filled in details, so WriteUserInfoActivity opens and
        // this activity finishes; the tabs are never built in that case.
        UserInfoBean.DataBean.ScoreBean score = userInfoBean.getData().getScore();
        if (score==null){
            startActivity(new Intent(MainActivity.this,WriteUserInfoActivity.class));
            this.finish();
        }else{
            Constants.UserBorn=score.getBorn();
            Constants.UserScore=score.getScore()+"";
            Constants.UserType=score.getType();
            // Posted sticky before initFragment runs, so pages that register after being created
            // still receive refreshData.
            EventBus.getDefault().postSticky("refreshData");
        runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initFragment();
                }
            });}


    }

    /**
     * Presenter's error path: logs the message and clears the overlay with a generic failure
     * toast; the message itself is not shown.
     */
    @Override
    public void tips(String msg) {
        Log.e(TAG, "tips: "+msg );
        loadFailed();
    }

    /**
     * Left empty; this screen acts on no report or loading progress callbacks.
     */
    @Override
    public void toReportUserInfo(ReportBean reportBean) {

    }

    @Override
    public void loading(int i) {
    }
}

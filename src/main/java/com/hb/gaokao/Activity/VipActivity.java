/*
 * Shows a VIP purchase screen to users who are not VIP. It loads prices from a remote service and
 * fills one of three price layouts chosen by the server's price mode. It also lets the user redeem
 * a coupon code and starts a WeChat payment from prepay parameters the server returns. Leaving by
 * the back key or the exit button opens a confirmation popup that shows a limited-time-offer
 * countdown driven by the shared timer in AppConfig. This screen attaches a tick listener to that
 * timer in onResume, removes it in onPause, and restarts the timer in showExitPopup if it has
 * finished. Each network call runs on an io thread and delivers its result on the main thread,
 * where the views bound by initViews are updated.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.Constants;
import com.hb.gaokao.MainActivity;
import com.hb.gaokao.Info.WXInfo;
import com.hb.gaokao.Info.YouHuiInfo;
import com.hb.gaokao.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.Glide;

import config.AppConfig;

import api.ApiService;

import util.CountdownTimer;
import util.RetrofitClient;
import utils.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class VipActivity extends BaseActivity {
    public ConstraintLayout card;
    public ImageView rechargeVipIcon;
    public TextView timeLimit;
    public TextView priceText;
    public TextView originalPriceText;
    public LinearLayout timeLimitPrice;
    public TextView limitedTimeOffer;
    public TextView openButton;
    public ImageView exitButton;
    public static final String TAG = "VipActivity";

    public WXInfo.DataBean.ParamsBean payParams;
    public IWXAPI wxApi;
    public LinearLayout youHuiPriceLayout;
    public ImageView      appLogo;
    public TextView       appName;   // 应用的名称
    public TextView       youHuiPriceText;
    public LinearLayout   youHuiLayout;
    public EditText       editYouHui;
    public TextView       duiHuanButton;
    public ApiService     apiService;
    public TextView downPriceText;
    /**
     * Price values that loadPriceInfo stores in mode 1 and in the default mode; redeemCoupon shows
     * specialPrice, originalPrice, icon and intro after a successful redemption, so it relies on
     * loadPriceInfo having filled them first.
     */
    public int currentPrice;
    public int specialPrice;
    public String icon;
    public int userPrice;
    public int originalPrice;
    public String intro;

    public View      popupView;
    public PopupWindow backPopup;
    public TextView  expiryDateText;
    /**
     * Extra read from the launching intent; when it is non-empty, confirming the exit popup opens
     * MainActivity before this screen finishes.
     */
    public String message;
    /**
     * 限时优惠弹窗弹窗时间
     */
    public TextView popupTimeText;
    /**
     * Kept in a field so that onPause removes the same listener instance that onResume added.
     */
    public CountdownTimer.TickListener tickListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // 状态栏透明化
        StatusBarUtil.setTransparent(VipActivity.this);

        // WeChat API handle that requestWxPay later uses to hand the built PayReq to the WeChat
        // app.
        wxApi  = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        apiService = RetrofitClient
                .getRetrofit("https://api.console.example/")
                .create(ApiService.class);

        message = getIntent().getStringExtra("message");

        // initViews must run first: loadPriceInfo's callbacks and initListeners both use the view
        // fields it assigns, and onResume's tick listener writes to popupTimeText, which is also
        // set there.
        initViews();
        loadPriceInfo();
        initListeners();
    }

    private void onOpenClick(View view) {
        requestWxPay();
    }


    /**
     * Open starts payment, the exit icon shows the same popup as the back key, and the redeem
     * button submits the typed coupon code.
     */
    public final void initListeners() {
        exitButton.setOnClickListener(this::onExitClick);
        openButton.setOnClickListener(this::onOpenClick);
        duiHuanButton.setOnClickListener(this::onRedeemClick);
    }

    private void onExitClick(View view) {
        showExitPopup();
    }

    /**
     * 微信支付的接口
     */
    public final void requestWxPay() {

        // Asks the server for prepay parameters; onNext copies them field by field into a PayReq
        // and sends it to WeChat.
        apiService.wxPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXInfo>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(WXInfo wxInfo) {

                        Log.e(TAG, "onNext: "+wxInfo.getData().getMsg());

                        // The server's parameters are kept in payParams, and each PayReq field
                        // below is read from it.
                        payParams = wxInfo.getData().getParams();
                        PayReq request = new PayReq();
                        request.appId         = "YOUR_WX_APP_ID";
                        request.partnerId     = payParams.getPartnerid();
                        request.prepayId      = payParams.getPrepayid();
                        request.packageValue  = payParams.getPackageX();
                        request.nonceStr      = payParams.getNoncestr();
                        request.timeStamp     = payParams.getTimestamp();
                        request.sign          = payParams.getSign();

                        // 调起微信支付
                        wxApi.sendReq(request);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key opens the exit popup instead of closing the screen, and returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showExitPopup();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // VIP users (Constants.isVip, from the user info) never see this screen; it closes as soon
        // as it resumes, and showExitPopup closes it the same way.
        if ( Constants.isVip ) {
            finish();
        } else {
            limitedTimeOffer.setVisibility(View.VISIBLE);
            // A tick listener is added on every resume and removed in onPause, so the shared
            // timer holds at most one listener for this screen, and none once it is left.
            tickListener = new CountdownTimer.TickListener() {
                @Override
                public void onTick(long remainingTimeMillis) {
                    // 更新倒计时文本框的值
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    String formattedTime = dateFormat.format(new Date(remainingTimeMillis));
                    limitedTimeOffer.setText("限时优惠 " + formattedTime);
                    // Writes the same value to the popup's countdown text, so the popup shows the
                    // current time even while it is hidden.
                    popupTimeText.setText(formattedTime);
                }
            };
            AppConfig.countdownTimer.addTickListener(tickListener);

            // When the countdown ends, the flag set here makes showExitPopup restart the timer the
            // next time the popup opens, and the offer label is hidden and cleared.
            AppConfig.countdownTimer.setFinishListener(new CountdownTimer.FinishListener() {
                @Override
                public void onFinish() {
                    // 处理倒计时结束后的操作
                    AppConfig.countdownFinished = true;
                    limitedTimeOffer.setVisibility(View.GONE);
                    limitedTimeOffer.setText("");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener added in onResume, so ticks stop updating this screen's views while
        // it is not in the foreground.
        AppConfig.countdownTimer.removeTickListener(tickListener);
    }

    public final void loadPriceInfo() {
        apiService.youhui()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YouHuiInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YouHuiInfo youHuiInfo) {

                        YouHuiInfo.DataBean.PriceBean price = youHuiInfo.getData().getPrice();

                        // 根据价格模式进行分类处理
                        // 如果mode == 1 显示优惠券输入
                        // 如果mode == 2 显示优惠券优惠
                        // 默认显示固定价格

                        if (price.getMode() == 1) {

                            youHuiLayout.setVisibility(View.VISIBLE);
                            currentPrice = price.getCurrent_price();
                            specialPrice = price.getSpecial_price();
                            intro = price.getIntro();
                            icon = price.getIcon();
                            userPrice = price.getUser_price();
                            // These values are stored only in this branch and the default one;
                            // mode 2 reads them straight from the response without storing them.
                            originalPrice = price.getOriginal_price();

                            // originalPriceText was given strike-through in initViews, so the
                            // original price shows crossed out.
                            originalPriceText.setText("原价 " + originalPrice);

                            priceText.setText("¥" + currentPrice);

                            // downPriceText holds the amount shown as payable: the current price
                            // here, and the special price after a discount.
                            downPriceText.setText(currentPrice+"");

                        } else if (price.getMode() == 2) {
                            // 优惠券兑换

                            youHuiPriceLayout.setVisibility(View.VISIBLE);
                            youHuiLayout.setVisibility(View.GONE);
                            // setFlags replaces all paint flags with just anti-aliasing and
                            // strike-through, so the current price is shown crossed out next to
                            // the special price.
                            priceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
                            priceText.getPaint().setAntiAlias(true);

                            //原价上面加中间一条线
                            priceText.setText("¥" + price.getCurrent_price());
                            downPriceText.setText(price.getSpecial_price()+"");
                            youHuiPriceText.setText("" + price.getSpecial_price());

                            // Loads the icon URL from the response into the logo view of the
                            // discount layout.
                            Glide.with(VipActivity.this)
                                    .load(price.getIcon())
                                    .into(appLogo);

                            appName.setText(price.getIntro());
                        } else {
                            // Default mode: only the fixed current price is offered, and the
                            // coupon input keeps its layout visibility.
                            originalPrice = price.getOriginal_price();
                            currentPrice = price.getCurrent_price();
                            specialPrice = price.getSpecial_price();
                            userPrice = price.getUser_price();
                            originalPrice = price.getOriginal_price();

                            originalPriceText.setText("原价 " + originalPrice);

                            priceText.setText("¥" + price.getCurrent_price());
                            downPriceText.setText(price.getCurrent_price()+"");
                        }

                        // The expiry date is shown whichever mode was chosen.
                        expiryDateText.setText("有效期至：" + price.getExpiry_date());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void initViews() {
        card = findViewById(R.id.card);
        rechargeVipIcon = findViewById(R.id.recharge_vip_icon);
        timeLimit = findViewById(R.id.time_limit);
        priceText = findViewById(R.id.price);
        originalPriceText = findViewById(R.id.original_price);
        timeLimitPrice = findViewById(R.id.time_limit_price);
        limitedTimeOffer = findViewById(R.id.Limited_time_offer);
        openButton = findViewById(R.id.open);
        exitButton = findViewById(R.id.exit);
        youHuiPriceLayout = findViewById(R.id.you_hui_price);
        appLogo = findViewById(R.id.app_logo);
        appName = findViewById(R.id.app_name);
        youHuiPriceText = findViewById(R.id.youhui_price);
        youHuiLayout = findViewById(R.id.you_hui);
        editYouHui = findViewById(R.id.edit_youhui);
        duiHuanButton = findViewById(R.id.dui_huan);
        downPriceText = findViewById(R.id.down_price);
        expiryDateText = findViewById(R.id.ex_data);

        // Kept hidden until onResume shows it for non-VIP users.
        limitedTimeOffer.setVisibility(View.GONE);


        //原价上面加中间一条线
        originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceText.getPaint().setAntiAlias(true);

        // 弹出的页面
        Display display = getWindowManager().getDefaultDisplay();

        // The popup view is inflated once and reused each time showExitPopup displays it.
        popupView = LayoutInflater.from(this).inflate(R.layout.popu_vip_back, null);
        // 创建弹框
        backPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Width is 80% of the display width; multiplying before dividing keeps integer precision,
        // so 1080 px gives 8640 / 10 = 864 px.
        backPopup.setWidth(display.getWidth() * 8 / 10);
        backPopup.setContentView(popupView);
        backPopup.setBackgroundDrawable(new ColorDrawable());
        // Touches outside the popup do not dismiss it; it closes through cancel or confirm.
        backPopup.setOutsideTouchable(false);


        View cancel     = popupView.findViewById(R.id.tv_cancel);
        TextView sure       = popupView.findViewById(R.id.tv_sure);
        CheckBox agree      = popupView.findViewById(R.id.rb_agree);
        popupTimeText      = popupView.findViewById(R.id.tv_time);

        // The confirm button works only while the checkbox is ticked; unticking disables it again
        // and greys its style.
        agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sure.setClickable(true);
                    sure.setBackgroundResource(R.drawable.cancel_background);
                    sure.setTextColor(Color.parseColor("#EC7347"));
                } else {
                    sure.setClickable(false);
                    sure.setBackgroundResource(R.drawable.no_click_cancel_background);
                    sure.setTextColor(Color.parseColor("#AAAAAA"));
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPopup.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no message extra the screen just closes; otherwise MainActivity is started
                // first and then this screen finishes.
                if (TextUtils.isEmpty(message)) {
                    finish();
                } else {
                    startActivity(new Intent(VipActivity.this, MainActivity.class));
                    finish();
                }
            }
        });

        // Must come after setOnClickListener, since setting a click listener makes a view
        // clickable; this line disables confirm until the checkbox is ticked.
        sure.setClickable(false);

        // Undoes the 0.5 window dimming that showExitPopup applies, whether the popup is closed by
        // cancel or any other dismissal.
        backPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复原界面
                setBackgroundAlpha(1.0f);
            }
        });
    }

    private void onRedeemClick(View view) {
        redeemCoupon();
    }

    /**
     * 优惠券兑换按钮
     */
    public final void redeemCoupon() {

        // An empty code returns at once and sends no request.
        String code = editYouHui.getText().toString();

        if (TextUtils.isEmpty(code)) {
            return;
        }
        apiService.verificationCode(editYouHui.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerificationCodeBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {

                        VerificationCodeBean.DataBean data = verificationCodeBean.getData();

                        // The server's message is shown as a toast whether the redemption
                        // succeeded or not.
                        Toast.makeText(VipActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();

                        // Only code 1 counts as success; it switches to the discount layout using
                        // the prices, icon and intro that loadPriceInfo stored.
                        if (data.getCode() == 1) {
                            // 优惠券兑换成功
                            youHuiPriceLayout.setVisibility(View.VISIBLE);
                            youHuiLayout.setVisibility(View.GONE);
                            priceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
                            priceText.getPaint().setAntiAlias(true);

                            //原价上面加中间一条线
                            priceText.setText("¥" + originalPrice);
                            downPriceText.setText(specialPrice+"");
                            youHuiPriceText.setText("" + specialPrice);

                            Glide.with(VipActivity.this)
                                    .load(icon)
                                    .into(appLogo);

                            appName.setText(intro);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 设置窗口透明度
     */
    public final void setBackgroundAlpha(float alpha) {
        // Changing the window's alpha fades the whole activity behind the popup; 1.0 is fully
        // opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 退出按钮点击事件
     */
    public final void showExitPopup() {
        // 设置背景变暗
        if (Constants.isVip) {
            finish();
        } else {
            // If the countdown ended earlier, it is restarted and the flag cleared, so the popup
            // shows a running timer again instead of a finished one.
            if (AppConfig.countdownFinished) {
                AppConfig.countdownTimer.start();
                AppConfig.countdownFinished = false;
            }
            // The window is dimmed to half opacity first, and the popup's dismiss listener
            // restores it later.
            setBackgroundAlpha(0.5f);
            backPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
    }
}

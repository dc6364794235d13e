/*
 * Builds the "me" tab: it binds the views, shows a countdown to the next June 7 exam date, and
 * fills the profile area (score, type, region, avatar, login and VIP state) from static fields in
 * Constants. Those fields are read again in onResume, and again when a sticky "bindWx" String
 * arrives on EventBus; the fragment is registered for that only between onResume and onPause. Taps
 * on the cards go through onClick to other activities, the WxLogin sign-in or a chat link. A
 * span-styled line opens the policy and agreement pages in WebActivity. countTwoDate and
 * parseServerTime supply the day arithmetic for the countdown.
 */
package com.hb.gaokao.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.ui.UserInfoActivity;
import com.hb.gaokao.ui.follow.college.FollowCollegeActivity;
import com.hb.gaokao.ui.follow.intent.IntentBackActivity;
import com.hb.gaokao.ui.follow.profession.FollowProfessionActivity;
import com.hb.gaokao.Activity.VipActivity;
import com.hb.gaokao.Activity.WebActivity;
import com.hb.gaokao.util.WxLogin;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的
 *
 */
public class AboutMeFragment extends BaseFragment implements View.OnClickListener {
    private CardView cardScore;
    private TextView tvUserType;
    private TextView tvLocation;
    private TextView tvType;
    private TextView tvScore;
    private TextView tvCountDown;
    private TextView tvLogin;
    private TextView tvRedact;
    private TextView tvProtocol;

    private ConstraintLayout cardVip;
    private ConstraintLayout layoutFollowCollege;
    private ConstraintLayout layoutFollowProfession;
    private ConstraintLayout layoutFeedback;
    private ConstraintLayout layoutCustomer;

    private TextView tvUserNumber;
    private ImageView ivUserHead;
    private ImageView ivAboutmeBackground;
    private ConstraintLayout cardUser;
    private ImageView ivVip;
    private static String TAG = "AboutMeFragment";
    /**
     * Uses the views looked up in initView, so that method must have run first; every listener is
     * this fragment, whose onClick dispatches by view id.
     */
    @Override
    protected void initListener() {
        cardScore.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        layoutFollowCollege.setOnClickListener(this);
        layoutFollowProfession.setOnClickListener(this);
        layoutFeedback.setOnClickListener(this);
        cardVip.setOnClickListener(this);
        ivVip.setOnClickListener(this);
        layoutCustomer.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_about_me;
    }

    /**
     * Looks up every view in the inflated layout, then sets the countdown text, the first profile
     * values and the clickable policy line; the countdown is computed only here, so its text
     * changes only when this method runs again.
     */
    @Override
    protected void initView() {
        tvUserType =  inflate.findViewById(R.id.tv_user_type);
        tvCountDown = inflate.findViewById(R.id.tv_count_down);
        cardScore = inflate.findViewById(R.id.card_score);
        tvLocation = inflate.findViewById(R.id.tv_location);
        tvType = inflate.findViewById(R.id.tv_type);
        tvScore = inflate.findViewById(R.id.tv_score);
        cardVip = inflate.findViewById(R.id.card_vip);
        layoutFollowCollege = inflate.findViewById(R.id.layout_follow_college);
        layoutFollowProfession = inflate.findViewById(R.id.layout_follow_profession);
        layoutFeedback = inflate.findViewById(R.id.layout_feedback);
        tvUserNumber = inflate.findViewById(R.id.tv_user_number);
        ivUserHead = inflate.findViewById(R.id.iv_user_head);
        ivAboutmeBackground = inflate.findViewById(R.id.iv_aboutme_background);
        cardUser = inflate.findViewById(R.id.card_user);
        tvLogin = inflate.findViewById(R.id.tv_login);
        tvRedact = inflate.findViewById(R.id.tv_redact);
        layoutCustomer = inflate.findViewById(R.id.layout_customer);
        ivVip = inflate.findViewById(R.id.iv_vip);
        tvProtocol = inflate.findViewById(R.id.tv_protocol);
        // The current time is compared with dates parsed in GMT+8. countTwoDate reads the day of
        // month in the device's default zone.
        long nowTime = new Date(System.currentTimeMillis()).getTime();
        // Count toward 2021-06-07. Once that date has passed (the count is negative), count toward
        // June 7 of the next year, and so on until the exam still to come.
        Date startDate = parseServerTime("2021-06-07", "yyyy-MM-dd");
        int days = countTwoDate(new Date(nowTime),startDate);
        // Example with the device in GMT+8: at 2024-06-08 10:00 the count for 2024-06-07 is -1, so
        // the loop moves on and stops at 2025-06-07; on 2024-06-07 itself countTwoDate returns 0,
        // so the label shows 0 days.
        for (int year = 2022; days < 0; year++) {
            Date endDate = parseServerTime(year + "-06-07", "yyyy-MM-dd");
            days  = countTwoDate(new Date(nowTime),endDate);
        }
        tvCountDown.setText("高考倒计时" + days  + "天");
        Date startDate1 = parseServerTime("2021-09-01", "yyyy-MM-dd");
        int days1 = countTwoDate(new Date(nowTime),startDate1);
        // days1 is positive only while the current time is before 2021-09-01 00:00 (device in
        // GMT+8), so only in that span does the greeting replace the countdown; after it the
        // countdown text stays.
        if(days1>0){
            tvCountDown.setText("祝各位考生金榜题名！");
        }

        tvScore.setText(Constants.UserType);
        tvType.setText(Constants.UserType);
        // Falls back to the bundled head image when UserHead is null or empty; unlike onResume and
        // refreshData, no circle crop is applied here.
        Glide.with(getActivity())
                .load(Constants.UserHead != null && !Constants.UserHead.isEmpty() ? Constants.UserHead : R.mipmap.about_me_head)
                .into(ivUserHead);
        tvLocation.setText(Constants.UserBorn);
        //设置隐私与协议可点击
        SpannableString spannableString = new SpannableString("《隐私政策》与《用户协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both links open WebActivity with the page address under "url" and a "detail" tag
                // naming which page it is.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", Constants.policy);
                intent.putExtra("detail", "policy");
                startActivity(intent);
            }
        };
        // The policy link covers offsets 0 to 6, the six characters of the first bracketed title;
        // the end is exclusive, so the joining character at offset 6 stays plain and unclickable.
        spannableString.setSpan(clickableSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(colorSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", Constants.protocol);
                intent.putExtra("detail", "protocol");
                startActivity(intent);
            }
        };
        // The protocol link covers offsets 7 to 13, the whole second bracketed title.
        spannableString.setSpan(protocolSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(colorSpan2, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so
        // neither link would open.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initData() {

    }

    /**
     * Pairs with the register in onResume; the isRegistered check means unregister is only called
     * when a registration is actually held.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles only the "bindWx" message; any other String is logged and ignored. Delivery on the
     * main thread lets it set views directly. It repeats onResume's profile refresh, but labels
     * VIP users "Vip用户" and leaves ivVip's visibility as it was.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(String s) {
        Log.e(TAG, "refreshData: "+s );
        if (s.equals("bindWx")) {
            tvScore.setText(Constants.UserScore);
            tvType.setText(Constants.UserType);
            tvLocation.setText(Constants.UserBorn);
            Glide.with(getActivity())
                    .load(Constants.UserHead != null && !Constants.UserHead.isEmpty() ? Constants.UserHead : R.mipmap.about_me_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivUserHead);
            if(Constants.isLogin){
                tvUserNumber.setText(Constants.UserName);
                tvLogin.setVisibility(View.GONE);
                tvUserType.setVisibility(View.VISIBLE);
                if(Constants.isVip){
                    tvUserType.setText("Vip用户");
                }else{
                    tvUserType.setText("普通用户");
                }
            }else{
                tvUserNumber.setText("登录后查看更多信息");
                tvUserNumber.setTextSize(12);
                tvUserType.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered while shown, as onPause unregisters: a "bindWx" posted (sticky) while another
        // screen was on top, such as the WeChat sign-in, is delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvScore.setText(Constants.UserScore);
        tvType.setText(Constants.UserType);
        tvLocation.setText(Constants.UserBorn);
        Glide.with(getActivity())
                .load(Constants.UserHead != null && !Constants.UserHead.isEmpty() ? Constants.UserHead : R.mipmap.about_me_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUserHead);
        // Logged-out users get a prompt at 12sp and the login button; logged-in VIP users get the
        // VIP label with the upgrade icon hidden, and all other logged-in users the ordinary label
        // with it shown.
        if(Constants.isLogin){
            tvUserNumber.setText(Constants.UserName);
            tvLogin.setVisibility(View.GONE);
            tvUserType.setVisibility(View.VISIBLE);
            if(Constants.isVip){
                tvUserType.setText("VIP用户");
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                tvUserType.setText("普通用户");
            }
        }else{
            tvUserNumber.setText("登录后查看更多信息");
            tvUserNumber.setTextSize(12);
            tvUserType.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches by view id; card_vip and iv_vip fall through to the same VIP screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_score://个人信息
                gotoUserInfo();
                break;
            case R.id.tv_login:
                gotoLogin();
                break;
            case R.id.layout_follow_college://关注院校
                gotoFollowCollege();
                break;
            case R.id.layout_follow_profession://关注专业
                gotoFollowProfession();
                break;
            case R.id.layout_feedback://意见反馈
                gotoFeedBack();
                break;
            case R.id.card_vip://开通会员
            case R.id.iv_vip://开通会员
                gotoVip();
                break;
            case R.id.layout_customer://联系客服
               contactQQ(getActivity(), "100000000");
                break;
        }
    }

    /**
     * 跳转到qq
     *
     * @param context
     * @param qq
     */
    public static void contactQQ(Context context, String qq) {
        // Opens the mqqwpa chat URI with ACTION_VIEW; when no installed app handles that scheme,
        // startActivity throws ActivityNotFoundException, which the catch turns into a toast, and
        // any other exception is reported the same way.
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(context, "还没安装qq", Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoVip() {
        Intent intent = new Intent(getActivity(), VipActivity.class);
        startActivity(intent);
    }

    private void gotoFollowCollege() {
        Intent intent = new Intent(getActivity(), FollowCollegeActivity.class);
        startActivity(intent);
    }

    private void gotoFollowProfession() {
        Intent intent = new Intent(getActivity(), FollowProfessionActivity.class);
        startActivity(intent);
    }

    private void gotoFeedBack() {
        Intent intent = new Intent(getActivity(), IntentBackActivity.class);
        startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    private void gotoLogin() {
        //登录
        WxLogin.initWx(getActivity());
        WxLogin.loginWx();
    }

    private void gotoUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 倒计时算法
     *
     * @param startDate
     * @param endDate
     * @return
     */
    private int countTwoDate(Date startDate, Date endDate) {
        // Counts whole days from the truncated millisecond difference, then adds one when end,
        // moved back by that count plus one more day, lands on start's day of month, so a leftover
        // part day counts as a full day. Example in GMT+8: start 2024-06-05 10:00, end 2024-06-07
        // 00:00 is 38 h, diffDays 1; end moves back to 06-05, the days match, result 2.
        int days = 0;
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        long startTime = start.getTime().getTime();
        long endTime = end.getTime().getTime();
        // The cast truncates toward zero, so a gap under a day in either direction gives 0; with
        // end 10 h in the past the day check then fails and the result is 0, while 34 h in the
        // past gives -1.
        int diffDays = (int) ((endTime - startTime) / (1000 * 60 * 60 * 24));
        days += diffDays;
        end.add(Calendar.DAY_OF_MONTH, -diffDays);
        end.add(Calendar.DAY_OF_MONTH, -1);
        int startDay = start.get(Calendar.DAY_OF_MONTH);
        int endDay = end.get(Calendar.DAY_OF_MONTH);
        if (startDay == endDay) {
            days++;
        } else {
            days += 0;
        }
        return days;
    }

    public static Date parseServerTime(String dateStr, String format) {
        // A null or empty format falls back to date and time; parsing is always done in GMT+8,
        // whatever the device zone.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
            Log.e(TAG, "parseServerTime: " + e.getMessage());
        }
        return date;
    }
}

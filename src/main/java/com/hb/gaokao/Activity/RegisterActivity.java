/*
 * Drives phone-number sign-in: the user enters an 11-digit number, agrees to the user and privacy
 * agreements, requests an SMS code, types it into the code view and submits. initViews wires every
 * listener and builds apiService, which requestVerificationCode and submitLogin both use, so it
 * must run first. The shared notAgreed flag gates both the code request and the login.
 * countDownTimer is non-null only while the 60-second resend countdown runs, and that keeps
 * repeated taps from sending again. A successful login stores the token in preferences and in
 * static AppConfig fields, then afterLogin routes to profile setup or the main screen and closes
 * this screen.
 */
package com.hb.gaokao.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.gaokao.Bean.SignBean;
import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.Constants;
import com.hb.gaokao.CustomView.PhoneCode;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import config.AppConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import androidx.annotation.NonNull;

import api.ApiService;

import utils.ClickUtil;
import util.RetrofitClient;
import utils.StatusBarUtil;

public class RegisterActivity extends BaseActivity {
    public static final String TAG = "RegisterActivity";

    // 为true时表示未勾选协议
    public boolean notAgreed = false;

    public ImageView agreeCheck;
    public EditText phoneInput;
    public TextView codeButton;
    public ImageView deleteButton;
    public TextView agreeText;
    public TextView loginButton;

    /**
     * Built in initViews from the fixed base URL and null before that, so both network methods
     * rely on initViews having run.
     */
    public ApiService apiService;

    public PhoneCode phoneCodeView;

    /**
     * Non-null exactly while a resend countdown is active: it is set when a code is requested and
     * reset to null in onFinish. Its nullness is what lets the code button fire again.
     */
    public CountDownTimer countDownTimer;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        StatusBarUtil.setTransparent(RegisterActivity.this);
        StatusBarUtil.setLightMode(RegisterActivity.this);
        initViews();
    }

    public final void initViews() {
        phoneInput = findViewById(R.id.input_phone_number);
        codeButton = findViewById(R.id.verification_code);
        phoneCodeView = findViewById(R.id.phone_code);
        agreeCheck = findViewById(R.id.is_check);
        deleteButton = findViewById(R.id.delete);
        loginButton = findViewById(R.id.login);
        agreeText = findViewById(R.id.agree);

        // The agreement sentence carries two clickable spans; LinkMovementMethod is what lets taps
        // on those spans reach their onClick handlers.
        agreeText.setText(createAgreementText());
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

        apiService = RetrofitClient.getRetrofit("https://api.app-backend.example/").create(ApiService.class);

        // A caller can pass "isClick" as true to open with the agreement already accepted; when
        // the extra is absent it defaults to false and the box starts unchecked.
        boolean preAgreed = getIntent().getBooleanExtra("isClick",false);
        if (preAgreed) {
            agreeCheck.setImageResource(R.mipmap.check);
            notAgreed = false;

        } else {
            agreeCheck.setImageResource(R.drawable.no_check);
            notAgreed = true;

        }

        agreeCheck.setOnClickListener(this::toggleAgree);

        // Button state is recomputed after every edit from the whole text rather than from the
        // change arguments, so the other two callbacks do nothing.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String phoneNumber = phoneInput.getText().toString();

                // Only a length of exactly 11 enables the button, and the characters themselves
                // are not checked. A length of 10 or 12 removes the click listener altogether, and
                // every edit that keeps the length at 11 installs a fresh listener.
                if (phoneNumber.length() == 11) {
                    codeButton.setBackgroundResource(R.drawable.is_get_verification_code_background);
                    codeButton.setTextColor(Color.parseColor("#FFFFFF"));
                    deleteButton.setVisibility(View.VISIBLE);
                    codeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The agreement flag is read at tap time, not when the listener was
                            // created, so ticking the box later takes effect without editing the
                            // number again.
                            if (notAgreed) {
                                @SuppressLint("InflateParams") View toastView = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.custom_toast_view, null);
                                TextView toastText = toastView.findViewById(R.id.toast_context);
                                toastText.setText("请先同意隐私协议与用户协议");
                                Toast toast = new Toast(RegisterActivity.this);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(toastView);

                                // 显示Toast
                                toast.show();
                            } else if (countDownTimer == null) {
                                // A tap while the countdown runs is ignored: the code was just sent.
                                codeButton.setBackgroundResource(R.drawable.is_not_get_verification_code_background);
                                codeButton.setTextColor(Color.parseColor("#888888"));

                                // 开启倒计时
                                countDownTimer = new CountDownTimer(60000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Integer division truncates the remaining time: 45300 ms
                                        // left shows 45.
                                        codeButton.setText(millisUntilFinished / 1000+ "秒");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Clearing the field re-arms the tap branch above, and the
                                        // button now offers a resend.
                                        countDownTimer = null;
                                        codeButton.setBackgroundResource(R.drawable.is_get_verification_code_background);
                                        codeButton.setText("重新发送");
                                        codeButton.setTextColor(Color.parseColor("#FFFFFF"));
                                    }
                                };
                                countDownTimer.start();

                                requestVerificationCode();
                            }
                        }
                    });
                } else {
                    codeButton.setBackgroundResource(R.drawable.is_not_get_verification_code_background);
                    // Removing the listener, not just greying the button, is what blocks a code
                    // request for a number of the wrong length.
                    codeButton.setOnClickListener(null);
                    codeButton.setTextColor(Color.parseColor("#888888"));
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });


        deleteButton.setOnClickListener(this::clearPhoneInput);
        loginButton.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {

        // Repeated taps inside ClickUtil's fast-click window are dropped before any check runs.
        if (ClickUtil.isFastClick(view)) {
            return;
        }
        // Length is checked first and the agreement second; submitLogin repeats the agreement
        // check and also checks for an empty number and code.
        if (phoneInput.getText().length() != 11) {
            @SuppressLint("InflateParams") View toastView = LayoutInflater.from(this).inflate(R.layout.custom_toast_view, null);
            TextView toastText = toastView.findViewById(R.id.toast_context);
            toastText.setText("手机号格式不正确");
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);

            // 显示Toast
            toast.show();
        } else {
            if (notAgreed) {
                @SuppressLint("InflateParams") View toastView = LayoutInflater.from(this).inflate(R.layout.custom_toast_view, null);
                TextView toastText = toastView.findViewById(R.id.toast_context);
                toastText.setText("请先同意隐私协议与用户协议");
                Toast toast = new Toast(this);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastView);

                // 显示Toast
                toast.show();
            } else {
                submitLogin();
            }
        }

    }

    private void clearPhoneInput(View view) {
        phoneInput.setText("");
    }

    /**
     * Flips the flag and its icon together; the icon shown is always the check mark when notAgreed
     * is false.
     */
    private void toggleAgree(View view) {
        if (notAgreed) {
            agreeCheck.setImageResource(R.mipmap.check);
            notAgreed = false;
        } else {
            agreeCheck.setImageResource(R.drawable.no_check);
            notAgreed = true;
        }
    }

    public final SpannableString createAgreementText() {
        // The character offsets index this exact sentence. 9 to 13 covers the four characters of
        // the user-agreement phrase, and 14 to 18 covers the privacy-agreement phrase at the end,
        // so changing the text means recomputing both ranges.
        SpannableString spannableString = new SpannableString("我已认真阅读并同意用户协议和隐私协议");
        spannableString.setSpan(new NoUnderlineSpan(), 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the protocol URL with detail "protocol"; the privacy span below does the
                // same with policyUrl and detail "policy".
                startActivity(new Intent(RegisterActivity.this, WebActivity.class).putExtra("url", AppConfig.protocolUrl).putExtra("detail","protocol"));
            }
        }, 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new NoUnderlineSpan(), 14, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(RegisterActivity.this, WebActivity.class).putExtra("url", AppConfig.policyUrl).putExtra("detail","policy"));
            }
        }, 14, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Draws its range with no underline in the fixed blue #0184FD. Because it is an inner class,
     * each instance holds a reference to the activity.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#0184FD"));
        }
    }

    // 发送验证码请求到服务器
    public final void requestVerificationCode() {

        // Input is opened on the code view as soon as the request is sent, before any response
        // arrives.
        phoneCodeView.showSoftInput(RegisterActivity.this);

        // The request runs on the IO scheduler and its callbacks arrive on the main thread, and
        // the subscription is added to the inherited disposables collection. The response is only
        // logged, so the user gets no feedback on the send beyond the running countdown.
        apiService.getVerificationCode(phoneInput.getText().toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull VerificationCodeBean verificationCodeBean) {
                        Log.e(TAG, "onNext: " + verificationCodeBean.getData().getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 清理资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so that onTick and onFinish stop touching this screen's
        // views after destruction; a null field means no countdown is running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void submitLogin() {
        SharedPreferences devicePreferences = getSharedPreferences("device",
                MODE_PRIVATE);
        // The device id is read from the "device" preferences file. It is 0 when nothing was ever
        // stored, and it is sent as is.
        AppConfig.deviceId = devicePreferences.getInt("device",
                0);

        // 输入的手机号
        String phoneNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 输入的验证码
        String code = phoneCodeView.getPhoneCode();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (notAgreed) {
            Toast.makeText(this, "请先同意隐私协议与用户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        // The number and code are read from the views again instead of reusing the checked locals;
        // the values are the same.
        HashMap<String, Object> params = new HashMap<>();

        params.put("mobile", phoneInput.getText().toString());
        params.put("code", phoneCodeView.getPhoneCode());
        params.put("device_id", AppConfig.deviceId);
        params.put("package_tag", "gaokao_app_xiaomi");

        apiService.login(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SignBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SignBean signBean) {
                        SignBean.DataBean data = signBean.getData();

                        Log.e(TAG, "onNext: " + data.getMessage());

                        // The server signals failure with a non-empty message: any message shows
                        // the wrong-code toast and nothing is stored, while an empty message means
                        // success.
                        if (!TextUtils.isEmpty(data.getMessage())) {
                            @SuppressLint("InflateParams") View toastView = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.custom_toast_view, null);
                            TextView toastText = toastView.findViewById(R.id.toast_context);
                            toastText.setText("验证码错误");
                            Toast toast = new Toast(RegisterActivity.this);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setView(toastView);

                            // 显示Toast
                            toast.show();
                        } else {
                            // commit() writes synchronously, so the token is on disk before the
                            // next screen starts.
                            SharedPreferences tokenPreferences = getSharedPreferences("token",
                                    MODE_PRIVATE);
                            //使用Eidtior的edit()方法来获取编辑器
                            android.content.SharedPreferences.Editor editor = tokenPreferences.edit();

                            //使用putString()方法保存键值对
                            editor.putString("token", signBean.getData().getToken());
                            //commit()方法提交新值
                            editor.commit();

                            // The token and user profile are copied into static AppConfig fields
                            // that other screens read; the VIP state goes to the program's Constants.isVip.
                            AppConfig.token = signBean.getData().getToken();

                            SignBean.DataBean.UserBean userBean = data.getUser();
                            AppConfig.provinceName = userBean.getProvince_name();
                            // isVip is true only when is_vip is exactly 1; any other value, 0
                            // included, counts as not VIP.
                            Constants.isVip = userBean.getIs_vip() == 1;
                            AppConfig.mobile = userBean.getMobile();
                            AppConfig.score = userBean.getScore();
                            AppConfig.provinceCode = userBean.getProvince_code();
                            AppConfig.subjects = userBean.getSubjects();
                            // Ties the analytics session to the server's user id, converted to a
                            // string.
                            MobclickAgent.onProfileSignIn(String.valueOf(signBean.getData().getUser().getId()));


                            afterLogin(userBean, data.getLocation());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e);
                        // A transport or parsing error shows the same wrong-code toast as a
                        // rejected code.
                        @SuppressLint("InflateParams") View toastView = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.custom_toast_view, null);
                        TextView toastText = toastView.findViewById(R.id.toast_context);
                        toastText.setText("验证码错误");
                        Toast toast = new Toast(RegisterActivity.this);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(toastView);

                        // 显示Toast
                        toast.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void afterLogin(SignBean.DataBean.UserBean userBean, SignBean.DataBean.LocationBean locationBean) {
        // An empty province name marks a profile that still needs filling in. The setup screen
        // opens in register mode, prefilled with the province the server returned in the location.
        if (TextUtils.isEmpty(userBean.getProvince_name())) {
            startActivity(new Intent(RegisterActivity.this, PersonalInformationActivity.class).putExtra("type", "register").putExtra("province_code", locationBean.getProvince_code()).putExtra("province_name", locationBean.getProvince_name()));
        } else {

            // Only users who already have a province get the "isRegister" = "main" marker in the
            // "isFirst" preferences before the main screen opens.
            SharedPreferences firstRunPreferences = getSharedPreferences("isFirst",
                    MODE_PRIVATE);
            //使用Eidtior的edit()方法来获取编辑器
            android.content.SharedPreferences.Editor editor = firstRunPreferences.edit();

            //使用putString()方法保存键值对
            editor.putString("isRegister", "main");
            //commit()方法提交新值
            editor.commit();
            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        }
        // Both branches close this screen, so pressing back on the next screen doesn't return to
        // login.
        finish();
    }

}

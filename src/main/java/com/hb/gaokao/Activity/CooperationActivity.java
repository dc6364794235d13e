/*
 * Collects a cooperation request made of name, WeChat ID, province, city, phone number and a
 * verification code, and posts them with submitCooperation. The province comes from a popup list
 * built from AppConfig.provinces. Tapping the city field before a province is chosen opens a
 * full-screen notice. The phone field gates the send-code button: at exactly 11 characters a tap
 * starts a 60-second countdown and calls sendCode. The code field gates the submit button: at
 * exactly 4 characters submission is enabled, and the remaining fields are checked in turn before
 * submitForm runs. A single apiService created in onCreate serves both network calls.
 */
package com.hb.gaokao.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import observer.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;

import config.AppConfig;

import api.ApiService;

import util.RetrofitClient;

import utils.StatusBarUtil;

import adapter.ChoiceAdapter;

public class CooperationActivity extends BaseActivity {

    public ImageView exit;

    public TextView title;

    public EditText nameEdit;

    public EditText wxEdit;

    public LinearLayout provinceLayout;

    public LinearLayout cityLayout;

    public EditText phoneEdit;

    public EditText numberEdit;

    public TextView codeText;

    public TextView reportText;

    public ImageView arrow;

    /**
     * Built once in onCreate before initView runs. sendCode and submitForm both use this instance.
     */
    public ApiService apiService;

    public TextView provinceName;

    /**
     * Province list content, inflated once and reused as the content of each new PopupWindow.
     */
    public View view;

    public RecyclerView recyclerView;

    /**
     * Recreated on every tap of the province row. onChoice dismisses whichever one was created
     * last.
     */
    public PopupWindow popupWindow;

    public EditText unusedEdit;

    public EditText cityEdit;

    public List<String> provinces = new ArrayList<>();

    /**
     * Non-null while a countdown runs. The send-code tap uses this as its guard, and onFinish sets
     * it back to null.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // Assigned before initView because the listeners installed there call sendCode and
        // submitForm, which use it.
        apiService =
                RetrofitClient.getRetrofit("https://api.service.example/")
                        .create(ApiService.class);
        initView();
    }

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


    public final void initView() {
        exit = (ImageView)findViewById(R.id.exit);
        title = (TextView)findViewById(R.id.modify_title);
        nameEdit = (EditText)findViewById(R.id.edit_name);
        wxEdit = (EditText)findViewById(R.id.edit_wx);
        provinceLayout = (LinearLayout)findViewById(R.id.choose_provinces);
        cityLayout = (LinearLayout)findViewById(R.id.choose_city);
        phoneEdit = (EditText)findViewById(R.id.edit_phone);
        numberEdit = (EditText)findViewById(R.id.edit_number);
        codeText = (TextView)findViewById(R.id.verification_code);
        reportText = (TextView)findViewById(R.id.report);
        arrow = (ImageView)findViewById(R.id.province_arrow);
        provinceName = (TextView)findViewById(R.id.province_name);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent since it becomes PopupWindow content, not part of the activity
        // layout.
        view = inflater.inflate(R.layout.area_window, null);
        recyclerView = (RecyclerView)view.findViewById(R.id.area_recycler);
        cityEdit = (EditText)findViewById(R.id.edit_city);
        // Province names are copied from AppConfig.provinces in order. An empty list gives an
        // empty popup.
        for (int i = 0; i < AppConfig.provinces.size(); i++) {
            provinces.add(AppConfig.provinces.get(i).getProvince_name());
        }
        ChoiceAdapter adapter = new ChoiceAdapter(this, provinces, "");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A choice can only happen inside the shown popup, so popupWindow has been assigned by the
        // time this runs.
        adapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String province) {
                provinceName.setText(province);
                popupWindow.dismiss();
            }
        });
        setListener();
    }

    public final void setListener() {
        exit.setOnClickListener(v -> finish());
        provinceLayout.setOnClickListener(v -> {
            // A fresh popup wraps the same content view on each tap. Its width is fixed at 800
            // pixels and its height follows the list.
            popupWindow = new PopupWindow(view);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(800);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // Focusable together with outside-touchable lets a tap outside the popup or the back
            // key close it, which fires the dismiss listener.
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(provinceLayout,
                    0,
                    0,
                    Gravity.BOTTOM);
            // The arrow points up while the list is open, and the dismiss listener turns it back
            // down however the popup closes.
            arrow.setImageResource(
                    R.mipmap.new_arrow_up);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrow.setImageResource(
                            R.mipmap.new_arrow_down);
                }
            });
        });
        // Only an empty province name opens the notice. Once a province is chosen, this click adds
        // nothing and the field is typed into normally.
        cityEdit.setOnClickListener(v -> {
            // 未选择省份时弹出提示窗口
            if (TextUtils.isEmpty(provinceName.getText().toString())) {
                View cardView = LayoutInflater.from(CooperationActivity.this).inflate(R.layout.cooperation_card_window, null);
                TextView enter = (TextView)cardView.findViewById(R.id.enter);
                ImageView close = (ImageView)cardView.findViewById(R.id.close);
                PopupWindow cardPopupWindow = new PopupWindow(cardView);
                cardPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                cardPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                cardPopupWindow.setBackgroundDrawable(null);
                // Outside touches do not close this card. Only its enter and close buttons dismiss
                // it, and both just dismiss.
                cardPopupWindow.setOutsideTouchable(false);
                cardPopupWindow.showAtLocation(cardView, Gravity.CENTER, 0, 0);
                enter.setOnClickListener(view1 -> {
                    cardPopupWindow.dismiss();
                });

                close.setOnClickListener(view1 -> {
                    cardPopupWindow.dismiss();
                });
            }
        });
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 4 characters enables submission. Shorter or longer input greys the
                // button out and removes its click listener.
                if (numberEdit.getText().length() == 4) {
                    reportText.setBackgroundResource(R.drawable.is_sign_in);
                    reportText.setOnClickListener(v -> {
                        // Checks run in this order and stop at the first failure with its own
                        // toast. For example, a 10-digit phone shows the phone toast even when the
                        // name is also empty.
                        if (phoneEdit.getText().length() != 11) {
                            Toast.makeText(CooperationActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                            Toast.makeText(CooperationActivity.this, "请输入名字", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(cityEdit.getText().toString())) {
                            Toast.makeText(CooperationActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                            Toast.makeText(CooperationActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(wxEdit.getText().toString())) {
                            Toast.makeText(CooperationActivity.this, "请输入微信号", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(provinceName.getText().toString())) {
                            Toast.makeText(CooperationActivity.this, "请输入省份", Toast.LENGTH_SHORT).show();
                        } else {
                            submitForm();
                        }
                    });

                } else {
                    reportText.setBackgroundResource(R.drawable.is_not_sing_in);
                    reportText.setOnClickListener(null);
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Any length other than 11 greys the button and removes its listener, so a code
                // can only be requested for an 11-character number.
                if (phoneEdit.getText().length() == 11) {
                    codeText.setBackgroundResource(R.drawable.is_get_verification_code_background);
                    codeText.setTextColor(Color.parseColor("#FFFFFF"));
                    codeText.setOnClickListener(v -> {
                        // A tap while the countdown runs is ignored: the code was just sent.
                        if (countDownTimer != null) {
                            return;
                        }
                        codeText.setBackgroundResource(R.drawable.is_not_get_verification_code_background);
                        codeText.setTextColor(Color.parseColor("#888888"));
                        // Counts down 60000 ms in 1000 ms ticks. l / 1000 truncates, so 45600 ms
                        // left shows as 45 seconds.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long l) {
                                codeText.setText(l / 1000 + "秒");
                            }
                            @Override public void onFinish() {
                                // Cleared here so the next tap passes the guard above and can
                                // start a new countdown.
                                countDownTimer = null;
                                codeText.setBackgroundResource(R.drawable.is_get_verification_code_background);
                                codeText.setText("重新发送");
                                codeText.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }.start();
                        // The countdown starts before the request and runs whatever the request
                        // returns.
                        sendCode();
                    });

                } else {
                    codeText.setBackgroundResource(R.drawable.is_not_get_verification_code_background);
                    codeText.setOnClickListener(null);
                    codeText.setTextColor(Color.parseColor("#888888"));
                }
            }
        });
    }
    /**
     * Reads the phone text at call time. Both the response and any error are ignored, so the
     * countdown is the only feedback the user gets.
     */
    public final void sendCode() {
        apiService.getVerificationCode(phoneEdit.getText().toString()).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new BaseObserver<VerificationCodeBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {}

            @Override
            public void onNext(@NonNull VerificationCodeBean response) {}

            @Override
            public void onError(@NonNull Throwable e) {
                // 请求错误回调
            }

            @Override
            public void onComplete() {
                // 请求完成回调
            }
        });
    }


    /**
     * Each value is the current text of its view at submit time, stored under the keys the request
     * body expects.
     */
    public final void submitForm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", nameEdit.getText().toString());
        params.put("mobile", phoneEdit.getText().toString());
        params.put("code", numberEdit.getText().toString());
        params.put("wechat", wxEdit.getText().toString());
        params.put("province_name", provinceName.getText().toString());
        params.put("city_name", cityEdit.getText().toString());
        apiService.submitCooperation(params).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // Any response, whatever its code, shows the server message and closes the
                    // screen. Only onError keeps the form open for another try.
                    @Override
                    public void onNext(@NonNull VerificationCodeBean response) {
                        Toast.makeText(CooperationActivity.this, response.getData().getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(CooperationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

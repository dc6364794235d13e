/*
 * Lets the user pick one reason from a radio group and send it to the server with
 * submitCancellation. A check in the group sets the reason text and decides which of the two input
 * fields can take focus. It also installs the click listener on the report button. When the server
 * answers with code 1, two preference flags are written and MainActivity is started before the
 * process exits. Any other answer only shows the server's message.
 */
package com.hb.gaokao.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import observer.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.annotation.NonNull;

import api.ApiService;

import util.RetrofitClient;

import utils.StatusBarUtil;

public class CancellationReasonActivity extends BaseActivity {

    public ImageView exit;

    public TextView title;

    public RadioButton button1;

    public RadioButton button2;

    public RadioButton button3;

    public RadioButton button4;

    public RadioButton button5;

    public RadioButton button6;


    /**
     * Can take focus only after the fifth option is checked. For that option its text is what gets
     * sent.
     */
    public EditText edit0;

    /**
     * Can take focus after either the fifth option or the "other" option is checked. For "other"
     * its text is what gets sent.
     */
    public EditText edit1;

    public RadioGroup radioGroup;

    public TextView report;

    /**
     * Label of the currently checked option. It stays empty until the radio group reports a check,
     * and the report listener reads it only when pressed.
     */
    public String reason = "";
    /**
     * The layout must be set before StatusBarUtil and initView run, because both work on the
     * inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_reason);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        initView();
    }

    /**
     * MobclickAgent pause and resume calls are paired here so each visit to this screen is tracked
     * as a session.
     */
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
        button1 = (RadioButton)findViewById(R.id.checkbox1);
        button2 = (RadioButton)findViewById(R.id.checkbox2);
        button3 = (RadioButton)findViewById(R.id.checkbox3);
        button4 = (RadioButton)findViewById(R.id.checkbox4);
        button5 = (RadioButton)findViewById(R.id.checkbox5);
        button6 = (RadioButton)findViewById(R.id.other);
        edit0 = (EditText)findViewById(R.id.info_no);
        edit1 = (EditText)findViewById(R.id.edit_no);
        report = (TextView)findViewById(R.id.report);
        radioGroup = (RadioGroup)findViewById(R.id.radio);
        // Both fields start without focus, so nothing can be typed until an option that needs text
        // is checked.
        edit0.setFocusable(false);
        edit0.setFocusableInTouchMode(false);
        edit1.setFocusable(false);
        edit1.setFocusableInTouchMode(false);
        setListener();
    }

    public final void setListener() {
        exit.setOnClickListener(v -> finish());
        button1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Report has no click listener until this fires, so pressing it before any option is
        // checked does nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The report button switches to its active background on the first check, and no
                // path here switches it back.
                report.setBackgroundResource(R.drawable.is_get_verification_code_background);
                switch (checkedId) {
                    case R.id.checkbox1:
                        reason = "已经完成志愿填报，后续没有使用需求";
                        edit0.setFocusable(false);
                        edit0.setFocusableInTouchMode(false);
                        edit1.setFocusable(false);
                        edit1.setFocusableInTouchMode(false);
                        break;
                    case R.id.checkbox2:
                        reason = "功能不太会使用";
                        edit0.setFocusable(false);
                        edit0.setFocusableInTouchMode(false);
                        edit1.setFocusable(false);
                        edit1.setFocusableInTouchMode(false);
                        break;
                    case R.id.checkbox3:
                        reason = "收费太高";
                        edit0.setFocusable(false);
                        edit0.setFocusableInTouchMode(false);
                        edit1.setFocusable(false);
                        edit1.setFocusableInTouchMode(false);
                        break;
                    case R.id.checkbox4:
                        reason = "推荐不准确";
                        edit0.setFocusable(false);
                        edit0.setFocusableInTouchMode(false);
                        edit1.setFocusable(false);
                        edit1.setFocusableInTouchMode(false);
                        break;
                    case R.id.checkbox5:
                        reason = "高考信息不全";
                        edit0.setFocusable(true);
                        edit0.setFocusableInTouchMode(true);
                        edit1.setFocusable(true);
                        edit1.setFocusableInTouchMode(true);
                        break;
                    // Only edit1 is made focusable here. edit0 keeps whatever focusability the
                    // previous choice left it with.
                    case R.id.other:
                        reason = "其他";
                        edit1.setFocusable(true);
                        edit1.setFocusableInTouchMode(true);
                        break;
                }
                // A new listener replaces the old one on every check change. It reads reason and
                // the field text at press time, so the latest choice and the latest typed text are
                // what get sent.
                report.setOnClickListener(v -> {
                    ApiService
                            apiService =
                            RetrofitClient.getRetrofit("https://api.service.example/")
                                    .create(ApiService.class);
                    // These two labels act as markers. For them, the text typed into the matching
                    // field is sent in place of the label, so an empty field sends an empty
                    // reason. The label itself stays, so a later press sends what is typed then.
                    String sent = reason;
                    if (reason.equals("高考信息不全")) {
                        sent = edit0.getText().toString();
                    } else if (reason.equals("其他")) {
                        sent = edit1.getText().toString();
                    }
                    // The request runs on the io scheduler and the callbacks run on the main
                    // thread, so the toasts and startActivity touch the UI from that thread.
                    apiService.submitCancellation(sent).subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).subscribe(new BaseObserver<VerificationCodeBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull VerificationCodeBean response) {
                            // Code 1 is the only value that writes the flags and restarts the app.
                            // Any other value falls through to the toast below.
                            if (response.getData().getCode() == 1) {
                                // commit() writes synchronously, so both flags are stored before
                                // the process is ended a few lines later.
                                getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putString("isRegister", "register").commit();
                                getSharedPreferences("isshowWindow", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();

                                Intent intent = new Intent(CancellationReasonActivity.this, com.hb.gaokao.MainActivity.class);
                                startActivity(intent);

                                // The process ends right after MainActivity is launched. The flags
                                // committed above are what carry the new state into the next
                                // start.
                                System.exit(0);
                                finish();
                            }
                            // The server's message is shown for every response that reaches this
                            // line, whatever its code.
                            Toast.makeText(CancellationReasonActivity.this, response.getData().getMsg(), Toast.LENGTH_SHORT).show();
                        }


                        @Override
                        public void onError(@NonNull Throwable e) {
                            // 请求错误回调，在这里处理错误逻辑
                            Toast.makeText(CancellationReasonActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            // 请求完成回调
                        }
                    });
                });

            }
        });
    }
}

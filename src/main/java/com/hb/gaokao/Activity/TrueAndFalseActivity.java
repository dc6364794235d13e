/*
 * Looks up a school name through a remote API and lists the matches. onCreate inflates the layout
 * and reads the optional message extra, and only then does initViews find and wire the widgets. A
 * search hides the keyboard and shows a loading dialog. It then runs the request off the main
 * thread and copies the results into dataList, which the SchoolAdapter shares, so the list
 * refreshes in place. The exit button and the back key follow one rule: with a non-empty message
 * they start MainActivity before finishing.
 */
package com.hb.gaokao.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Bean.TureAndFalseBean;
import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import util.LoadingDialog;
import util.RetrofitClient;
import utils.StatusBarUtil;

import adapter.SchoolAdapter;

import api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrueAndFalseActivity extends BaseActivity {
    public ImageView bigImg;
    public ImageView exitButton;
    public EditText schoolInput;
    public TextView searchButton;
    public RecyclerView recyclerView;
    public TextView addressView;
    public SchoolAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced;
     * notifyDataSetChanged depends on that.
     */
    public List<TureAndFalseBean.DataBean> dataList = new ArrayList<>();
    /**
     * Optional intent extra; when it is null or empty, exiting only finishes this screen.
     */
    public String message;

    /**
     * Draws its range in a fixed blue with no underline; it is used over the styled part of the
     * address notice.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        public NoUnderlineSpan() {
        }

        @Override
        public void updateDrawState(TextPaint paint) {

            paint.setUnderlineText(false);

            paint.setColor(Color.parseColor("#0184FD"));
        }
    }

    public final void bindListeners() {
        exitButton.setOnClickListener(view -> handleExit(view));
        searchButton.setOnClickListener(view -> handleSearch(view));
    }

    /**
     * Same rule as the back-key branch in onKeyDown, so change both together.
     */
    private void handleExit(View view) {
        if (TextUtils.isEmpty(message)) {

            TrueAndFalseActivity.this.finish();
        } else {
            Intent it = new Intent(TrueAndFalseActivity.this, MainActivity.class);
            startActivity(it);
            TrueAndFalseActivity.this.finish();
        }
    }

    private void handleSearch(View view) {
        hideKeyboard();


        // Created per search and dismissed once the request ends.
        final LoadingDialog dialog = new LoadingDialog(TrueAndFalseActivity.this);
        dialog.show();
        // A client is fetched for each search. The request runs on the io scheduler and results
        // arrive on the main thread, which the adapter update needs. The input text is sent as
        // typed, even when it is empty.
        RetrofitClient
                .getRetrofit("https://api.schoolcheck.example/")
                .create(ApiService.class)
                .searchSchool(schoolInput.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TureAndFalseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull TureAndFalseBean trueAndFalseBean) {
                        // Each response replaces the earlier results: three old entries followed
                        // by two new ones leave two rows.
                        dataList.clear();
                        List<TureAndFalseBean.DataBean> list = trueAndFalseBean.getData();

                        dataList.addAll(list);

                        adapter.notifyDataSetChanged();
                        // The dialog is closed here or in onError, because onComplete does
                        // nothing.
                        dialog.dismiss();


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dialog.dismiss();
                        Toast.makeText(TrueAndFalseActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void initViews() {
        bigImg = findViewById(R.id.big_img);
        exitButton = findViewById(R.id.exit);
        schoolInput = findViewById(R.id.input_school);
        searchButton = findViewById(R.id.search);
        recyclerView = findViewById(R.id.recyclerView);
        // The view gets both the spanned text and a listener on the whole view that opens the
        // listing page.
        addressView = (TextView) findViewById(R.id.inter_address);
        addressView.setText(createAddressSpan());
        addressView.setOnClickListener(view -> openMoeWebsite(view));
        bindListeners();
        // Built after the views are found and bound to the same dataList instance that searches
        // refill.
        adapter = new SchoolAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    public SpannableString createAddressSpan() {
        String add = "\u771f\u5b9e\u5927\u5b66\u540d\u5355\uff0c\u8bf7\u4ee5\u6559\u80b2\u90e8\u5b98\u65b9\u4e3a\u51c6\uff0c\u6559\u80b2\u90e8\u5168\u56fd\u9ad8\u7b49\u5b66\u6821\u540d\u5355\u67e5\u8be2\u7cfb\u7edf \u7f51\u5740:https://hudong.moe.gov.cn/qggxmd/";

        SpannableString address = new SpannableString(add);
        // The styled range runs from index 35 up to, but not including, 69 (35 plus 34). If the
        // text changes, both indices must be recomputed, or setSpan throws for offsets past the
        // end.
        int indexBegin = 35;
        int indexEnd = indexBegin + 34;

        address.setSpan(new NoUnderlineSpan(), indexBegin, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                TrueAndFalseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TrueAndFalseActivity.this, "\u70b9\u51fb", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // Browser中加载一个网页
                        Uri content_url = Uri.parse("http://www.cnblogs.com");
                        intent.setData(content_url);
                        // 设置Browser启动时自动打开的网页
                        intent.setClassName("com.android.browser",
                                "com.android.browser.BrowserActivity");
                        startActivity(intent);
                    }
                });
            }
        };

        address.setSpan(span, indexBegin, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Adds a second no-underline span over the same range, after the clickable span, so the
        // range carries one before and one after it.
        address.setSpan(new NoUnderlineSpan(), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return address;
    }

    private void openMoeWebsite(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("https://hudong.moe.gov.cn/qggxmd/");
        intent.setData(uri);
        startActivity(intent);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById call there depends
        // on it.
        setContentView(R.layout.activity_true_and_false);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // Read before initViews so both exit paths see it; a missing extra gives null, which
        // TextUtils.isEmpty treats as empty.
        message = getIntent().getStringExtra("message");
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same exit path as the exit button; other keys go to super. Returning
        // false then lets the system handle the key as well.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (TextUtils.isEmpty(message)) {

            TrueAndFalseActivity.this.finish();
        } else {
            Intent it = new Intent(TrueAndFalseActivity.this, MainActivity.class);
            startActivity(it);
            TrueAndFalseActivity.this.finish();
        }

        return false;
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown explicitly.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(schoolInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics calls mirror the lifecycle and run after super in both onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

/*
 * Opens a web page from the "url" extra in a WebView and offers a follow toggle for the news item
 * given by the "id" extra. A FollowHelper is asked for the current follow state and toggles it on
 * tap. It reports back through two listeners, and both switch the icon and label between the
 * followed and not-followed looks.
 */
package com.hb.gaokao.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import util.FollowHelper;

import utils.StatusBarUtil;

public class BrochureInfoActivity extends BaseActivity {

    public ImageView finishButton;
    public String url;
    /**
     * Set from the "id" extra, which defaults to 0 when it is missing.
     */
    public int newsId;
    public WebView webView;
    public ImageView followButton;
    public static final String TAG = "BrochureInfoActivity";
    public TextView followTitleView;
    public LinearLayout followLayout;

    public final void initViews() {
        finishButton = findViewById(R.id.finish);
        followButton = findViewById(R.id.follow);
        followTitleView = findViewById(R.id.follow_title);
        followLayout=findViewById(R.id.follow_ll);
        webView = findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets a secure page load some insecure sub-resources in the WebView's compatibility mode.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Log.e(TAG, "initView: "+url);
        // Only http and https addresses are loaded; for anything else the WebView stays empty.
        if (isWebUrl(url)) {
            webView.loadUrl(url);
        }
        finishButton.setOnClickListener(v -> finish());

        // A single helper serves the initial check, both listeners and the click lambda below.
        FollowHelper followHelper=new FollowHelper();
        followHelper.checkFollow("news",newsId);
        followHelper.setFollowCountListener(new FollowHelper.FollowCountListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onFollowCount(int count) {
                // Any count above zero shows the followed icon and the cancel label; zero or less
                // shows the follow label.
                if(count>0){
                    followButton.setImageResource(R.mipmap.follow);
                    followTitleView.setText("取消");
                }else{
                    followButton.setImageResource(R.mipmap.isnot_follow);
                    followTitleView.setText("关注");
                }


            }
        });
        followHelper.setFollowStateListener(new FollowHelper.FollowStateListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onFollowState(String state) {
                // Only the exact string "liked" counts as followed; any other value shows the
                // not-followed look.
                if(state.equals("liked")){
                    followTitleView.setText("取消");
                    followButton.setImageResource(R.mipmap.follow);
                }else{
                    followTitleView.setText("关注");
                    followButton.setImageResource(R.mipmap.isnot_follow);
                }

            }
        });
        followLayout.setOnClickListener(v -> onFollowClick(followHelper,v));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brochure_info);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // url and newsId must be read before initViews, which uses both.
        Intent intent=getIntent();
        url=intent.getStringExtra("url");
        newsId =intent.getIntExtra("id",0);

        initViews();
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

    /**
     * Only asks the helper to toggle; the icon and label change only when a listener is called.
     */
    private void onFollowClick(FollowHelper helper,View view){

        helper.toggleFollow("news",newsId);
    }

    private static boolean isWebUrl(String u) {
        if (u == null) {
            return false;
        }
        String scheme = Uri.parse(u).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }




}

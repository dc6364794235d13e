/*
 * Displays the page or media at the "url" intent extra in an in-app WebView with JavaScript and
 * zoom enabled. The back key steps through the WebView's history before leaving the screen, while
 * the back icon closes it at once. Page pause and resume are reported to MobclickAgent for usage
 * statistics.
 */
package com.hb.gaokao.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import utils.StatusBarUtil;

public class WebActivity extends BaseActivity {

    public WebView webView;
    public ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        webView = findViewById(R.id.web_view);
        backIcon = findViewById(R.id.iv_back);
        // The "url" extra must be present, since equals is called on it next.
        String url = getIntent().getStringExtra("url");
        Log.e("pushHelper", "onResume: " + url);

        // Only this exact video address switches the status bar to black. Any other URL keeps the
        // transparent light-mode bar.
        if (url.equals("https://assets.example/video/guide.mp4")) {
            StatusBarUtil.setStatusBarColor(this, R.color.black);
        }

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);//支持javascript
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport with overview mode makes the page start zoomed out to fit the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume the back key while there is history. Otherwise the default
        // handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 页面统计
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
}

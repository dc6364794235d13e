package com.hb.gaokao.Activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Common base for these screens: pins font scale to the default and locks portrait orientation.
 * The requests a screen adds to disposables are disposed when it is destroyed, so no answer reaches a left screen.
 */
public class BaseActivity extends FragmentActivity {
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public Resources getResources() { //禁止app字体大小跟随系统字体大小调节
        // When fontScale differs from 1, the whole configuration is reset to defaults, not only
        // fontScale, before returning the resources.
        Resources resources = super.getResources();
        Configuration configuration;
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//监听在系统中切换了字体样式
        if(newConfig.fontScale!=1){//非默认值
            // Called for its side effect of resetting the configuration; the return value is
            // unused.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}

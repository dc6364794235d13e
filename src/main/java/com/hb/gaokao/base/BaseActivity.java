/*
 * Gives every screen one startup order and a Toast-based tips for the IBaseView contract, while
 * subclasses supply the layout, the presenter and the three init steps.
 */
package com.hb.gaokao.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;

/**
 * Base for the screens: onCreate sets the layout, makes the presenter, then runs initView,
 * initData and initListener in that order.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the views that initView looks up already exist.
        setContentView(getLayout());
        // The presenter is made before the init steps so initData can already call it.
        presenter = createPresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract P createPresenter();

    // 加载动画：各页面自己管理加载视图，这里不显示任何东西
    @Override
    public void loading(int visibility) {
    }

    // 提示框
    @Override
    public void tips(String tipStr) {
        // The activity itself is the Toast context, so this works at any point after onCreate.
        Toast.makeText(this, tipStr, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Gives fragments the same startup contract as the screens, and keeps the root view so subclasses
 * can search it before it is returned; tips shows a short Toast and loading does nothing.
 */
package com.hb.gaokao.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hb.gaokao.interfaces.IBasePresenter;
import com.hb.gaokao.interfaces.IBaseView;

/**
 * Base for the fragments: onCreateView inflates the layout into {@link #inflate}, makes the
 * presenter, then runs initView, initData and initListener in that order.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    // 根视图
    protected View inflate;
    protected P presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container because the fragment manager adds the returned
        // view; inflate is assigned before initView so subclasses can find their views in it.
        inflate = inflater.inflate(getLayout(), container, false);
        // The presenter exists before initData runs, so data loading can start from there.
        presenter = createPresenter();
        initView();
        initData();
        initListener();
        return inflate;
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
        // Needs an attached fragment, since getContext() returns null once the fragment is
        // detached.
        Toast.makeText(getContext(), tipStr, Toast.LENGTH_SHORT).show();
    }
}

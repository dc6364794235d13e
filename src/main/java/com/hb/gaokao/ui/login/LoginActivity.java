/*
 * Shows a login screen with username and password fields, a login button, a register button and a
 * title bar. It hands its layout, view lookup and listener wiring to BaseActivity through the
 * getLayout, initView and initListener hooks, and routes both buttons through one onClick switch
 * on the view id. The register button opens RegisterActivity, and the title bar's left action
 * closes this screen.
 */
package com.hb.gaokao.ui.login;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextInputLayout inputLayoutUsername;
    private ClearEditText inputUsername;
    private TextInputLayout inputLayoutPassword;
    private PasswordEditText inputPassword;
    private ButtonView btnLogin;
    private ButtonView btnRegister;
    private TitleBar topBar;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        inputLayoutUsername = (TextInputLayout) findViewById(R.id.input_layout_username);
        inputUsername = (ClearEditText) findViewById(R.id.input_username);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.input_layout_password);
        inputPassword = (PasswordEditText) findViewById(R.id.input_password);
        btnLogin = (ButtonView) findViewById(R.id.btn_login);
        btnRegister = (ButtonView) findViewById(R.id.btn_register);
        topBar = (TitleBar) findViewById(R.id.top_bar);
        // The title bar's left action finishes the activity, returning to whichever screen started
        // it.
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // Both buttons share this activity as their listener, so onClick tells them apart by view
        // id; any new button needs its own case there too.
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                gotoLogin();
                break;
            case R.id.btn_register:
                gotoRegister();
                break;
        }
    }

    private void gotoRegister() {
        // Registration starts on top of this screen without finishing it, so closing
        // RegisterActivity returns here.
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    private void gotoLogin() {

    }
}

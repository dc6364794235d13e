/*
 * Shows a registration form whose username must be an 11-digit number starting with 13 to 19 and
 * whose password only has to be non-empty. Each register click goes through onClick to
 * gotoRegister, which reads both fields, checks them and answers with a toast. On a valid number
 * it reports success and finishes, returning to the screen that opened it.
 */
package com.hb.gaokao.ui.login;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseActivity;
import com.hb.gaokao.interfaces.IBasePresenter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextInputLayout inputLayoutUsername;
    private ClearEditText inputUsername;
    private TextInputLayout inputLayoutPassword;
    private PasswordEditText inputPassword;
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
        btnRegister = (ButtonView) findViewById(R.id.btn_register);
        topBar = (TitleBar) findViewById(R.id.top_bar);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initListener() {
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                gotoRegister();
                break;
        }
    }

    /**
     * 注册账号
     * <p>
     * 判断不能为空
     * 判断是否符合要求
     */
    private void gotoRegister() {
        String userName = inputUsername.getText().toString();
        String userPassword = inputPassword.getText().toString();
        // Only empty text is rejected here; a name made only of spaces passes this check and then
        // fails the pattern below.
        if (userName.isEmpty() || userPassword.isEmpty()) {
            Toast.makeText(RegisterActivity.this, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            //校验账号是否为电话号码
            String regex = "^((13[0-9])|(14[0-9])|(15[^4\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";

            //用正则表达式进行校验
            boolean isMobile = Pattern.compile(regex).matcher(userName).matches();
            // The pattern needs 11 digits: 13, 14, 16, 17, 18 or 19 followed by any digit, or 15
            // followed by any digit except 4, and then eight more digits. For example 13812345678
            // matches, while 15412345678 and the 10-digit 1381234567 do not. The password is never
            // checked beyond being non-empty.
            if (isMobile) {
                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                // Finishing closes the form right after the success toast and sends the user back
                // to the previous screen.
                finish();
            } else {
                Toast.makeText(RegisterActivity.this, "手机号不符合规范，请重新输入", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

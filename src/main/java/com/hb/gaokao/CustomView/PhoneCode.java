/*
 * An edit text limited to digits and to at most four characters, with helpers to focus it and show
 * the keyboard and to read what was entered.
 */
package com.hb.gaokao.CustomView;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 短信验证码输入框：4 位数字。
 */
public class PhoneCode extends AppCompatEditText {

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any maxLength set in XML. LengthFilter cuts off anything past the
        // fourth character, so pasting "123456" leaves "1234".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    /**
     * 让输入框获得焦点并弹出键盘。
     */
    public void showSoftInput(Activity activity) {
        requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called after requestFocus because the input method manager shows the keyboard for the
        // focused view; SHOW_IMPLICIT is only a soft request.
        manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 已输入的验证码。
     */
    public String getPhoneCode() {
        // The result may have fewer than four digits, so callers must check its length themselves.
        return String.valueOf(getText());
    }
}

/*
 * Tests RegisterActivity as opened from LoginActivity's register button. A tap with empty fields
 * or a phone number that fails the screen's pattern gives a toast and leaves the screen open; a
 * valid number gives 注册成功 and finishes it.
 */
package com.hb.gaokao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ui/login: 注册 opens RegisterActivity, which checks the phone number with its own pattern. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void registerChecksThePhoneNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UiDriver.tap(login.findViewById(R.id.btn_register));
        // Built from the intent the login screen started, so it is the same screen the button
        // opens.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TextView phone = register.findViewById(R.id.input_username);
        TextView password = register.findViewById(R.id.input_password);

        UiDriver.tap(register.findViewById(R.id.btn_register));
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // A 154 prefix is refused while 158 below is accepted, so the check depends on the prefix
        // and not only on eleven digits.
        phone.setText("15412345678");
        password.setText("secret");
        UiDriver.tap(register.findViewById(R.id.btn_register));
        assertEquals("手机号不符合规范，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // A comma among the digits is refused too.
        phone.setText("18,12345678");
        UiDriver.tap(register.findViewById(R.id.btn_register));
        assertEquals("手机号不符合规范，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        phone.setText("15812345678");
        UiDriver.tap(register.findViewById(R.id.btn_register));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerTakesTheNumbersOfEveryMobilePrefix() {
        // One number for each of the 147, 166, 177, 183 and 199 prefixes. A fresh screen is built
        // for each, since a success finishes the screen.
        for (String number : new String[]{"14712345678", "16612345678", "17712345678", "18312345678", "19912345678"}) {
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            ((TextView) register.findViewById(R.id.input_username)).setText(number);
            ((TextView) register.findViewById(R.id.input_password)).setText("secret");
            UiDriver.tap(register.findViewById(R.id.btn_register));
            // The number is passed as the assertion message, so a failure names the prefix that
            // was refused.
            assertEquals(number, "注册成功", ShadowToast.getTextOfLatestToast());
            assertTrue(register.isFinishing());
        }
    }
}

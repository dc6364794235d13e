/*
 * Shows whether notifications are enabled for this app and opens the system settings page for this
 * app so the user can change that. onCreate wires the views and click handlers once. onResume
 * reads the notification state again each time the screen becomes visible, so the label matches
 * whatever was changed in system settings.
 */
package com.hb.gaokao.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.hb.gaokao.R;

import utils.StatusBarUtil;

/**
 * 消息设置：显示本应用的通知是否开启，点击进入系统里本应用的设置页修改。
 */
public class MessageSettingActivity extends BaseActivity {

    public TextView stateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        stateView = findViewById(R.id.notify_state);
        findViewById(R.id.exit).setOnClickListener(v -> finish());
        // The "package:" URI points the settings intent at this app's own details page, not at the
        // general settings list.
        findViewById(R.id.notify_setting).setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从系统设置页回来时刷新
        stateView.setText(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "已开启" : "已关闭");
    }
}

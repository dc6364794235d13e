/*
 * Settings screen that opens the user agreement and privacy pages in WebActivity, account
 * cancellation, message settings, and a logout. onCreate calls only initViews, which binds the
 * views, shows the app version name from AssetUtils, and then calls setListeners itself. Each
 * row's click handler only starts another activity, except logout. Logout writes flags to two
 * preference files, signs off analytics, starts the root-package MainActivity and ends the
 * process.
 */
package com.hb.gaokao.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.gaokao.R;
import com.umeng.analytics.MobclickAgent;

import config.AppConfig;

import utils.AssetUtils;
import utils.StatusBarUtil;

public class SettingActivity extends BaseActivity {

    /**
     * logoutButton is bound to the view with id "report".
     */
    public TextView modifyTitle, logoutButton;
    public ImageView exitButton;
    public LinearLayout deleteUserLayout, privacyLayout, userAgreementLayout, currentVersionLayout, messageSettingLayout;

    public final void initViews() {
        exitButton = findViewById(R.id.exit);
        modifyTitle = findViewById(R.id.modify_title);
        deleteUserLayout = findViewById(R.id.delete_user);
        privacyLayout = findViewById(R.id.privacy);
        userAgreementLayout = findViewById(R.id.user_agreement);
        currentVersionLayout = findViewById(R.id.current_version);
        logoutButton = findViewById(R.id.report);
        messageSettingLayout = findViewById(R.id.message_setting);


        TextView versionView = findViewById(R.id.version_code);
        // Shows the version name returned by AssetUtils for this context.
        versionView.setText(AssetUtils.getVersionName(this));

        // Listeners are attached here, so setListeners must run only after all views above are
        // bound.
        setListeners();
    }

    public final void setListeners() {
        exitButton.setOnClickListener(v -> this.finish());

        userAgreementLayout.setOnClickListener(v -> onUserAgreementClick(v));

        privacyLayout.setOnClickListener(v -> onPolicyClick(v));

        deleteUserLayout.setOnClickListener(v -> onCancellationClick(v));

        logoutButton.setOnClickListener(v -> onLogoutClick(v));

        messageSettingLayout.setOnClickListener(v -> onMessageSettingClick(v));
    }

    private void onUserAgreementClick(View view) {
        Intent intent = new Intent(SettingActivity.this, WebActivity.class);
        // WebActivity receives the page URL plus a "detail" tag telling the agreement ("protocol")
        // apart from the privacy policy ("policy").
        intent.putExtra("url", AppConfig.protocolUrl);
        intent.putExtra("detail", "protocol");
        startActivity(intent);
    }

    private void onPolicyClick(View view) {
        Intent intent = new Intent(SettingActivity.this, WebActivity.class);
        intent.putExtra("url", AppConfig.policyUrl);
        intent.putExtra("detail", "policy");
        startActivity(intent);

    }

    /**
     * Handles the "report" view (退出登录). It resets the first-run and popup flags, signs out
     * analytics, starts the splash screen and kills the process.
     */
    private void onLogoutClick(View view) {
        // commit writes synchronously, so the flag is on disk before System.exit below ends the
        // process.
        SharedPreferences sharedPreferences = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        sharedPreferences.edit().
                putString("isRegister", "register")
                .commit();
        // The fully qualified name selects MainActivity in com.hb.gaokao, not the class of the
        // same name in this Activity package.
        Intent intent=new Intent(SettingActivity.this, com.hb.gaokao.MainActivity.class);
        // 重置状态后退出进程并回到启动页
        SharedPreferences shared = getSharedPreferences("isshowWindow", Context.MODE_PRIVATE);
        //存入数据
        SharedPreferences.Editor editor = shared.edit();
        // Also committed synchronously, for the same reason as the first flag.
        editor.putBoolean("isShow", true).commit();
        MobclickAgent.onProfileSignOff();

        startActivity(intent);
        // System.exit does not return, so everything that must persist or be reported is done
        // before this call.
        System.exit(0);
        SettingActivity.this.finish();
    }

    private void onMessageSettingClick(View view) {
        startActivity(new Intent(SettingActivity.this, MessageSettingActivity.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        initViews();
    }

    private void onCancellationClick(View view) {
        startActivity(new Intent(SettingActivity.this, CancellationActvity.class));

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
}

package com.hb.gaokao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hb.gaokao.util.WxLogin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to the payment that VipActivity sends: by the SDK's convention WeChat opens
 * <package>.wxapi.WXPayEntryActivity. It posts "payBack", so that the screens listening reload what
 * the server now holds (the VIP state comes only from the server), and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Posted for every pay result alike, whether success, failure or cancel. The listeners ask
        // the server rather than reading errCode.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A plain post, not sticky, so only subscribers registered at this moment receive it.
            EventBus.getDefault().post("payBack");
        }
    }
}

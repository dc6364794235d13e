/*
 * initWx must run before loginWx: it fills the static context and API handle that loginWx then
 * uses.
 */
package com.hb.gaokao.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: initWx registers the app with WeChat, loginWx asks WeChat for an auth code.
 */
public class WxLogin {

    // 微信开放平台的 AppID（占位值）
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private static IWXAPI api;
    private static Context context;

    public static void initWx(Context context) {
        WxLogin.context = context.getApplicationContext();
        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(WxLogin.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void loginWx() {
        // Without WeChat installed, a short toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "还没安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "gaokao_wx_login";
        // The answer comes back through WXEntryActivity, not through this method.
        api.sendReq(req);
    }
}

package com.hb.gaokao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.hb.gaokao.Constants;
import com.hb.gaokao.interfaces.bind.IBindWx;
import com.hb.gaokao.interfaces.user.IUser;
import com.hb.gaokao.model.data.BindWxBean;
import com.hb.gaokao.model.data.ReportBean;
import com.hb.gaokao.model.data.UserInfoBean;
import com.hb.gaokao.presenters.BindWxPresenter;
import com.hb.gaokao.presenters.UserPresenter;
import com.hb.gaokao.util.WxLogin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat's answer to the sign-in that WxLogin.loginWx asks for: by the SDK's convention WeChat opens
 * <package>.wxapi.WXEntryActivity. The auth code is bound to this device's user on the server; the
 * user info then gives the WeChat name and avatar, and "bindWx" tells the 我的 tab. The screen shows
 * nothing and closes at once; the answers arrive after it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IBindWx.View, IUser.View {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID, false);
        api.handleIntent(getIntent(), this);
        // Finishing at once keeps this screen invisible. The callbacks below still run afterwards,
        // which is why tips uses the application context.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the answer being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // a cancelled or denied sign-in leaves the user as they were
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Map<String, String> params = new HashMap<>();
            params.put("code", ((SendAuth.Resp) resp).code);
            new BindWxPresenter(this).toBindWx(params);
        }
    }

    @Override
    public void toBindWx(BindWxBean bean) {
        // A code of 1 in data marks a successful bind. Otherwise the data message is shown, or the
        // top-level message when data is null.
        if (bean.getData() != null && bean.getData().getCode() == 1) {
            new UserPresenter(this).getUserInfo();
        } else {
            tips(bean.getData() != null ? bean.getData().getMsg() : bean.getMessage());
        }
    }

    /** As the launcher reads the user info: a bound user is logged in under the WeChat name and avatar. */
    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        UserInfoBean.DataBean.BaseBean base = userInfoBean.getData().getBase();
        if (base.getBind_status() == 1) {
            UserInfoBean.DataBean.WeChatInfoBean weChatInfo = userInfoBean.getData().getWeChatInfo();
            Constants.UserName = weChatInfo.getName();
            Constants.UserHead = weChatInfo.getIconurl();
            Constants.isLogin = true;
        }
        // Updated whether or not the user is bound.
        Constants.isVip = base.getIs_vip() == 1;
        // Sticky, so a 我的 tab that subscribes later still receives it.
        EventBus.getDefault().postSticky("bindWx");
    }

    @Override
    public void toReportUserInfo(ReportBean reportBean) {
    }

    @Override
    public void loading(int isLoading) {
    }

    @Override
    public void tips(String tipStr) {
        Toast.makeText(getApplicationContext(), tipStr, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Receives WeChat's reply to an authorization request. onCreate hands the launch intent to the
 * shared IWXAPI, which calls onResp. onResp posts the returned code on the event bus, shows a
 * toast on denial or cancel, and closes the screen after any reply.
 */
package com.obroria.cloudphone.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.selvalio.core.utils.ToastUtils;

/**
 * 微信授权回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String EVENT_WECHAT_LOGIN = "wechat_login";
    public static final String EVENT_WECHAT_BIND = "wechat_bind";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            WechatManager.getInstance().getWxApi().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes an ERR_OK reply here is a SendAuth response. Its state string,
                // sent with the original request, is used as the bus key, so it picks which
                // subscriber receives the code.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                //用户同意
                LiveEventBus.get(resp.state).post(resp.code);//分发code通知不同模块
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showToast("授权出错");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                ToastUtils.showToast("取消登录");
                break;
            default:
                break;
        }
        finish();
    }
}

/*
 * Receives WeChat's reply to a payment request through the shared IWXAPI and posts true on the
 * event bus under EVENT_WECHAT_PAY when the payment succeeds.
 */
package com.obroria.cloudphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String EVENT_WECHAT_PAY = "wechat_bind";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            WechatManager.getInstance().getWxApi().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current when the activity is reused, and the
        // new intent is dispatched the same way as in onCreate.
        setIntent(intent);
        WechatManager.getInstance().getWxApi().handleIntent(intent, this);
    }

    /**
     * 微信向第三方应用发起的请求信息
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment replies close the screen. A failed payment closes it without posting, and
        // other reply types leave it open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付返回
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                //成功
                LiveEventBus.get(EVENT_WECHAT_PAY).post(true);
            } else {
                //失败
            }
            finish();
        }
    }
}

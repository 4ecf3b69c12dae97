/*
 * Holds the app's single WeChat API client and sends payment requests through it. The private
 * constructor creates and registers the client once, and the entry activities reuse it to decode
 * WeChat's replies.
 */
package com.obroria.cloudphone.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvalio.core.utils.AppInfo;

public class WechatManager {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static volatile WechatManager instance;

    private static IWXAPI mApi;

    public static WechatManager getInstance() {
        if (instance == null) {
            synchronized (WechatManager.class) {
                if (instance == null) {
                    instance = new WechatManager();
                }
            }
        }
        return instance;
    }

    private WechatManager() {
        mApi = WXAPIFactory.createWXAPI(AppInfo.getApplication(), APP_ID, true);
        mApi.registerApp(APP_ID);
    }

    public IWXAPI getWxApi() {
        return mApi;
    }

    public void pay(String payReq) {
        PayReq req = new PayReq();
        // payReq is JSON whose fields map onto WechatOrder, with the package key landing in
        // _package; the appId comes from this class, not from the order.
        WechatOrder order = AppInfo.getGson().fromJson(payReq, WechatOrder.class);
        req.appId = APP_ID;
        req.partnerId = order.partnerId;
        req.prepayId= order.prepayId;
        req.packageValue = order._package;
        req.nonceStr= order.nonceStr;
        req.timeStamp= order.timeStamp;
        req.sign= order.sign;

        mApi.sendReq(req);
    }

    public String getAppId() {
        return APP_ID;
    }
}

/*
 * Gson target for the WeChat payment fields that WechatManager.pay copies into a PayReq.
 */
package com.obroria.cloudphone.wxapi;

import com.google.gson.annotations.SerializedName;

public class WechatOrder {

    public String partnerId;

    public String nonceStr;

    public String timeStamp;

    public String sign;

    public String prepayId;

    @SerializedName("package")
    public String _package;

}

/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (not served; QQ sign-in is a service of
 * the QQ app): only the members QqManager and QqEntryActivity call. loginServerSide asks the QQ app
 * for a sign-in with an Intent for a result; the QQ app's answer is the Intent the activity hands
 * to onActivityResultData / handleResultData, and it goes to the listener as given: extra
 * KEY_RESPONSE (the login JSON: access_token, expires_in, openid) or KEY_ERROR_CODE /
 * KEY_ERROR_MSG / KEY_ERROR_DETAIL. An answer is delivered once.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** 0: the QQ app was asked; 2: no QQ app here (the caller offers the H5 page). */
    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra("app_id", appId).putExtra("scope", scope);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) return 2;
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        expiresIn = null;
        openId = null;
    }

    public void setAccessToken(String token, String expires) {
        accessToken = token;
        expiresIn = expires;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) return false;
        if (resultCode == Activity.RESULT_CANCELED && !hasAnswer(data)) {
            listener.onCancel();
            return true;
        }
        return deliver(data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return listener != null && deliver(data, listener);
    }

    private static boolean hasAnswer(Intent data) {
        return data != null && (data.hasExtra(KEY_RESPONSE) || data.hasExtra(KEY_ERROR_CODE));
    }

    private static boolean deliver(Intent data, IUiListener listener) {
        if (!hasAnswer(data)) return false;
        String json = data.getStringExtra(KEY_RESPONSE);
        int code = data.getIntExtra(KEY_ERROR_CODE, 0);
        String msg = data.getStringExtra(KEY_ERROR_MSG);
        String detail = data.getStringExtra(KEY_ERROR_DETAIL);
        data.removeExtra(KEY_RESPONSE);
        data.removeExtra(KEY_ERROR_CODE);
        if (json == null) {
            listener.onError(new UiError(code, msg, detail));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(json));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", json));
        }
        return true;
    }
}

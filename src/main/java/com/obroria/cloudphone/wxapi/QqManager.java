/*
 * Wraps the Tencent SDK for QQ login. A lazily created singleton builds one Tencent client, login
 * starts a server-side login and reacts to its return code, and BaseUiListener copies token,
 * expiry and openid from a completed response into that client. The client sits in a static field
 * set by the private constructor, so getInstance must run before a BaseUiListener handles a
 * response. QqEntryActivity ensures this by logging in from onCreate.
 */
package com.obroria.cloudphone.wxapi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.selvalio.core.utils.AppInfo;
import com.selvalio.core.utils.LogUtils;
import com.selvalio.core.utils.ToastUtils;

import org.json.JSONObject;

public class QqManager {
    private static final String TAG = "QqManager";
    private static final String APP_ID = "YOUR_QQ_APP_ID";

    private static volatile QqManager instance;

    private static Tencent mTencent;

    public static QqManager getInstance() {
        if (instance == null) {
            synchronized (QqManager.class) {
                if (instance == null) {
                    instance = new QqManager();
                }
            }
        }
        return instance;
    }

    private QqManager() {
        mTencent = Tencent.createInstance(APP_ID, AppInfo.getApplication(), "com.obroria.cloudphone.fileprovider");
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public void login(Activity activity) {
        int ret = QqManager.getInstance().getTencent().loginServerSide(activity, "all", new QqManager.BaseUiListener());
        // Return code -1 and any unlisted value close the calling activity after a toast. Codes 0,
        // 1 and 2 leave it open so the login reply can reach its onActivityResult.
        switch (ret) {
            case -1:
                ToastUtils.showToast("登录异常");
                QqManager.getInstance().getTencent().logout(AppInfo.getApplication());
                // No login result will come back to close the asking screen.
                activity.finish();
                break;
            case 0:
            case 1:
                // 不提示
                break;
            case 2:
                ToastUtils.showToast("使用H5登陆或显示下载页面");
                break;
            default:
                ToastUtils.showToast("登录出错");
                activity.finish();
                break;
        }
    }

    public static class BaseUiListener extends DefaultUiListener {
        @Override
        public void onComplete(Object response) {
            initOpenidAndToken((JSONObject) response);
        }

        /**
         * 设置当前用户的Token:
         * Token:AccessToken
         * expires:Token有效期
         * openId:当前用户的openid
         *
         * @param jsonResponse 登录回调返回的数据
         */
        private void initOpenidAndToken(JSONObject jsonResponse) {
            try {
                String token = jsonResponse.getString("access_token");
                String expires = jsonResponse.getString("expires_in");
                String openId = jsonResponse.getString("openid");
                // The client is updated only when all three values are non-empty. A missing key
                // makes getString throw, and the catch below then leaves the client unchanged.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {
                    mTencent.setAccessToken(token, expires);
                    mTencent.setOpenId(openId);
                }
                LogUtils.d(TAG, "expires = " + expires);
                LogUtils.d(TAG, "openId = " + openId);
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Errors are only logged here, with no toast.
            Log.e(TAG, "onError: " + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消登录");
        }
    }
}

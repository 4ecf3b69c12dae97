/*
 * Hosts a QQ login for either a login or a bind flow and forwards the access token on the event
 * bus. showLogin and showBind start it with an event key in the intent. onCreate stores that key
 * and starts the login through QqManager. onActivityResult feeds the reply to the Tencent SDK,
 * posts the token under the stored key if the listener reports completion, and then finishes.
 */
package com.obroria.cloudphone.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tauth.Tencent;
import com.selvalio.core.utils.LogUtils;

public class QqEntryActivity extends Activity {

    private static final String TAG = "QqManager";

    public static final String DATA_EVENT = "event";
    public static final String EVENT_QQ_LOGIN = "qq_login";
    public static final String EVENT_QQ_BIND = "qq_bind";

    private String eventKey;

    public static void showLogin(Context context) {
        Intent intent = new Intent(context, QqEntryActivity.class);
        intent.putExtra(DATA_EVENT, EVENT_QQ_LOGIN);
        context.startActivity(intent);
    }

    public static void showBind(Context context) {
        Intent intent = new Intent(context, QqEntryActivity.class);
        intent.putExtra(DATA_EVENT, EVENT_QQ_BIND);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key set by showLogin or showBind becomes the bus channel for the token; when it is
        // missing or empty, no token is posted.
        eventKey = getIntent().getStringExtra(DATA_EVENT);

        QqManager.getInstance().login(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only a completed login posts its token; a cancel or an error posts nothing.
        final boolean[] completed = {false};
        QqManager.BaseUiListener listener = new QqManager.BaseUiListener() {
            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                completed[0] = true;
            }
        };
        // Both SDK calls share one listener, so a completion reported through either sets the
        // flag. Its inherited onComplete also stores the token and openid in the shared Tencent
        // client before they are read below.
        Tencent.onActivityResultData(reqCode, resultCode, data, listener);
        Tencent.handleResultData(data, listener);
        if (completed[0] && !TextUtils.isEmpty(eventKey)) {
            LogUtils.d(TAG, "OpenId : " + QqManager.getInstance().getTencent().getOpenId());
            LiveEventBus.get(eventKey).post(QqManager.getInstance().getTencent().getAccessToken());
        }

        finish();
    }
}

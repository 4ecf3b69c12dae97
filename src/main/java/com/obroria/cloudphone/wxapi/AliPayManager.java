/*
 * Runs an Alipay payment for an order string from the caller and reports the outcome as a boolean
 * on the event bus under EVENT_ALI_PAY. pay starts a new thread that calls payV2, which hands back
 * the result map directly. That map then goes to a Handler, which reads the status and posts true
 * or false. The singleton and its Handler are both created on the first getInstance call, so that
 * call decides which thread's looper receives the results.
 */
package com.obroria.cloudphone.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.selvalio.core.utils.LogUtils;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPayManager {

    private static final String TAG = "AliPayManager";

    public static final String EVENT_ALI_PAY = "ali_pay";

    private static volatile AliPayManager instance;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton, so
     * results reach the main thread only if getInstance first runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.d(TAG, "支付成功");
                        // Subscribers to EVENT_ALI_PAY get true here; any other status, including
                        // a null one, posts false.
                        LiveEventBus.get(EVENT_ALI_PAY).post(true);
                    } else {
                        LogUtils.d(TAG, "支付失败");
                        LiveEventBus.get(EVENT_ALI_PAY).post(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static AliPayManager getInstance() {
        if (instance == null) {
            synchronized (AliPayManager.class) {
                if (instance == null) {
                    instance = new AliPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 支付宝支付
     */
    public void pay(Activity activity, String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.d(TAG, result.toString());


                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}

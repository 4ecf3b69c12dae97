/*
 * Hosts a full-screen remote session with one cloud phone through the IUPhone SDK, and implements
 * ICallSetting so settings code can drive it. onCreate builds the SDK object, registers the
 * connection listener and then initialises the SDK with the launching extras. The init success
 * callback connects the stream into the surface view, and connection failures are retried before
 * an error dialog closes the page. Overlay buttons and a float-ball menu send key names, volume
 * control codes, resolution changes and file uploads to the phone. While the page is visible a
 * one-second timer shows network delay and lowers quality after repeated high delays, and an
 * accelerometer listener records the orientation reported by isBSensorPortrait.
 */
package com.obroria.cloudphone.ui.call.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;

import com.hjq.shape.view.ShapeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.utils.DensityUtil;
import com.selvalio.core.base.BaseLogActivity;
import com.selvalio.core.utils.AppMethod;
import com.selvalio.uphonesdk.IUPhone;
import com.selvalio.uphonesdk.IUPhoneListener;
import com.selvalio.uphonesdk.OnInitCallBackListener;
import com.selvalio.uphonesdk.OrientationListener;
import com.selvalio.uphonesdk.UPhone;
import com.selvalio.uphonesdk.USurfaceView;
import com.selvalio.uphonesdk.adapter.OnGestureListenerAdapter;
import com.selvalio.uphonesdk.bean.LiveInfoCapabilityBean;
import com.selvalio.uphonesdk.bean.MultiStartResponse;
import com.selvalio.uphonesdk.util.CommonUtils;
import com.selvalio.uphonesdk.util.Constant;
import com.obroria.cloudphone.R;
import com.obroria.cloudphone.rtc.PreviewRtcManager;
import com.obroria.cloudphone.ui.call.dialog.ErrorDialog;
import com.obroria.cloudphone.ui.call.dialog.SettingDialog;
import com.obroria.cloudphone.ui.call.dialog.TipsDialog;
import com.obroria.cloudphone.ui.call.manager.ICallSetting;
import com.obroria.cloudphone.ui.phone.dialog.UploadMenuDialogFragment;
import com.obroria.cloudphone.utils.DisplayUtil;
import com.obroria.cloudphone.utils.loading.LoadingUtils;
import com.obroria.cloudphone.view.floatball.FloatBallCfg;
import com.obroria.cloudphone.view.floatball.FloatBallManager;
import com.obroria.cloudphone.view.floatball.menu.FloatMenuCfg;
import com.obroria.cloudphone.view.floatball.menu.MenuItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PhoneDetailActivity extends BaseLogActivity implements ICallSetting {
    private static final String TAG = "CloudPhone";
    public String uPhoneId;
    /**
     * Connects only after the SDK reports a successful init, which is why uPhoneView must already
     * be looked up when initSdk runs in onCreate. A failed init is logged and its message is shown
     * as a toast on the main thread; no retry is made.
     */
    private final OnInitCallBackListener initCallBackListener = new OnInitCallBackListener() {
        @Override
        public void success() {
            if (null != iUPhone) {
                Log.d(TAG, "uphone sdk init success.");
                iUPhone.connectUPhone(uPhoneView);
            }
        }

        @Override
        public void fail(String msg) {
            Log.e(TAG, "init error: " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PhoneDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });

        }
    };
    /**
     * Set true just before the page leaves on a confirmed quit, and when another terminal forces
     * this session out.
     */
    public boolean isBack = false;
    private USurfaceView uPhoneView;
    private IUPhone iUPhone = null;
    /**
     * Counts reconnection attempts since the last successful connection; onConnectionSuccess
     * resets it to zero.
     */
    private int retryTimes = 0;
    /**
     * Up to this many reconnections are tried; with 10, the eleventh consecutive failure shows the
     * error dialog instead.
     */
    private int RETRY_MAX_TIMES = 10;
    /**
     * Counts duplicate-connection failures; at the third one reconnection(true) is requested and
     * the count starts again from zero.
     */
    private int retryTimes1026 = 0;
    private ImageView iv_clear, iv_home, iv_back, iv_exit, iv_setting;
    private SensorManager mSensorManager;
    //网速显示
    private Timer netStatusTimer;
    private View llNetStatusLayout;
    private FloatBallManager mFloatballManager;
    private TextView tvNetDelay;
    /**
     * Last clipboard text a long press sent to the phone, kept so the same text is not sent twice
     * in a row.
     */
    private String clipboardData;
    /**
     * Counts delay samples of 200 ms or more over the whole life of the page. It is only ever
     * incremented, so the quality drop at exactly 3 happens at most once per page.
     */
    private int badNetCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog stays up until the connection succeeds, or until retries run out and
        // the error is reported.
        LoadingUtils.showLoading(this, false);
        // The gesture detector is handed to the SDK object; a long press it detects pushes the
        // local clipboard text to the phone.
        iUPhone = new UPhone(this,
                new GestureDetectorCompat(this, new OnGestureListenerAdapter() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Sends code 201 with a clipboard_paste body only when local text exists
                        // and differs from clipboardData, so repeated long presses with unchanged
                        // text send nothing. JSON errors are caught and only printed.
                        try {
                            String content = getClipboardContent();
                            if (!TextUtils.isEmpty(content)
                                    && !content.equals(clipboardData)) {
                                JSONObject cmd = new JSONObject();
                                cmd.put("code", 201);
                                JSONObject body = new JSONObject();
                                body.put("type", "clipboard_paste");
                                body.put("content", content);
                                cmd.put("body", body);
                                iUPhone.sendCommonCmd(cmd);
                                clipboardData = content;
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }
                })
        );
        setContentView(R.layout.activity_phone_detail);
        // Must be set before initSdk, because the init success callback passes this view to
        // connectUPhone.
        uPhoneView = findViewById(R.id.u_phone_view);
        // Registered before initSdk, so connection events that follow a successful init reach
        // mUPhoneListener.
        iUPhone.registerUphoneListener(mUPhoneListener);
        // The launching intent must carry extras holding PHONE_ID, and the whole bundle is also
        // handed to initSdk.
        Bundle bundle = getIntent().getExtras();
        uPhoneId = bundle.getString("PHONE_ID");
        Log.d(TAG, "phone id: " + uPhoneId);
        iUPhone.initSdk(bundle, initCallBackListener);
        initNetStatus();
        initVirtualKeyboard();

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Only 1 (portrait) and 0 (not portrait) change the stored flag; any other value keeps the
        // previous one, which starts as portrait.
        mOrientationListener = new OrientationListener(new OrientationListener.OnOrientationChangeListener() {
            @Override
            public void orientationChanged(int orientation) {
                switch (orientation) {
                    case 1:
                        bSensorPortrait = true;
                        break;
                    case 0:
                        bSensorPortrait = false;
                        break;
                    default:
                        break;
                }
            }
        });
        mSensorManager.registerListener(mOrientationListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // mFloatballManager is read later by onConnectionSuccess, the settings button and the
        // float menu items.
        initSinglePageFloatBall();
    }

    private void initNetStatus() {
        llNetStatusLayout = findViewById(R.id.ll_net_status);
        tvNetDelay = findViewById(R.id.tv_net_delay);
    }

    private void startNetWatcher() {
        // A running timer is stopped first, so a resume without a stop does not add a second
        // poll. A cancelled java.util.Timer cannot schedule again, so a fresh one is created here.
        // The first poll runs one second after start, then every second.
        stopNetWatcher();
        if (null == netStatusTimer) {
            netStatusTimer = new Timer();
        }
        netStatusTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Each tick hops from the timer thread to the main thread, so the SDK delay read
                // and all view updates run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Delay is in milliseconds. For example, 80 shows white, 150 orange, and
                        // 250 the warning color plus one bad sample; samples need not be
                        // consecutive, so readings of 250, 90, 300, 220 reach 3 on the fourth
                        // tick.
                        int delay = iUPhone.getNetDelay();
                        //delay 不超过100毫秒为白色，200毫秒以下为橙色，其余为警告色
                        if (delay <= 100) {
                            tvNetDelay.setTextColor(getResources().getColor(R.color.white));
                        } else if (delay < 200) {
                            tvNetDelay.setTextColor(getResources().getColor(R.color.text_orange));
                        } else {
                            tvNetDelay.setTextColor(getResources().getColor(R.color.text_warn));
                            badNetCounter++;
                        }
                        // 延时达到200毫秒及以上累计3次时，切换为标准画质并提示网络不稳定
                        if (badNetCounter == 3) {
                            // getMode always returns true here, so this picks
                            // RESOLUTION_WIDE_STANDARD.
                            setResolution(getMode() ? CommonUtils.RESOLUTION_WIDE_STANDARD : CommonUtils.RESOLUTION_STANDARD);
                            Toast toast = Toast.makeText(getBaseContext(), R.string.common_net_bad_tips, Toast.LENGTH_SHORT);
                            // The instanceof checks also pass over a null toast view; the toast
                            // then shows with its default text alignment.
                            View toastView = toast.getView();
                            if (toastView instanceof ViewGroup) {
                                ViewGroup vg = (ViewGroup) toastView;
                                View textView = vg.getChildAt(0);
                                if (textView instanceof TextView) {
                                    ((TextView) textView).setGravity(Gravity.CENTER);
                                }
                            }
                            toast.show();
                        }
                        // The label is rewritten on every tick even while ll_net_status is hidden;
                        // only the float menu item toggles that panel.
                        tvNetDelay.setText("网络延时：" + delay + "ms");
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Does nothing when no timer is running, so onStop and onDestroy can both call it.
     */
    private void stopNetWatcher() {
        if (netStatusTimer != null) {
            netStatusTimer.cancel();
            netStatusTimer = null;
        }
    }

    /**
     * Returns the text of the first primary clip item. It returns null when there is no clipboard
     * service, no clip, no items, an item without text, or empty text.
     */
    public String getClipboardContent() {
        String clipText = null;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            String content = item.getText() == null ? null : item.getText().toString();
            if (!TextUtils.
                    isEmpty(content)) {

                clipText = content;
            }
        }
        return clipText;
    }

    private OrientationListener mOrientationListener;

    /**
     * Starts as portrait until the accelerometer listener reports 1 or 0; settings read it through
     * isBSensorPortrait.
     */
    private boolean bSensorPortrait = true;

    private void initVirtualKeyboard() {
        iv_clear = findViewById(R.id.iv_clear);
        iv_home = findViewById(R.id.iv_home);
        iv_back = findViewById(R.id.iv_back);
        iv_exit = findViewById(R.id.iv_exit);
        iv_setting = findViewById(R.id.iv_setting);

        // After confirmation, home is sent at once and clean is posted on the button 100 ms later,
        // so clean always goes out after home with a gap.
        iv_clear.setOnClickListener(view -> {
            TipsDialog dialog = new TipsDialog(PhoneDetailActivity.this);
            dialog.setMessage(R.string.common_add_speed_tips).setOnRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendKeyByName("home");
                    iv_clear.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendKeyByName("clean");
                        }
                    }, 100);
                    dialog.dismiss();
                }
            });
            dialog.show();
        });

        iv_home.setOnClickListener(view ->
                sendKeyByName("home")
        );

        iv_back.setOnClickListener(view ->
                sendKeyByName("back")
        );

        iv_exit.setOnClickListener(view ->
                confirmQuit()
        );
        // The settings button opens the float ball as if it had been tapped.
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFloatballManager.onFloatBallClick();
            }
        });
    }

    private void showQualityDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_quality_setting) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ImageView iv_close = v.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                ShapeTextView stv_super = v.findViewById(R.id.stv_super);

                ShapeTextView stv_high = v.findViewById(R.id.stv_high);
                ShapeTextView stv_standard = v.findViewById(R.id.stv_standard);

                // Wide and normal variants share one button. Any other resolution value highlights
                // no button.
                int resolution = getResolution();
                switch (resolution) {
                    case CommonUtils.RESOLUTION_WIDE_STANDARD:
                    case CommonUtils.RESOLUTION_STANDARD:
                        stv_standard.setTextColor(AppMethod.getColor(R.color.text_main));
                        stv_standard.getShapeDrawableBuilder().setStrokeColor(AppMethod.getColor(R.color.stroke_main)).intoBackground();
                        break;
                    case CommonUtils.RESOLUTION_HIGH:
                    case CommonUtils.RESOLUTION_WIDE_HIGH:
                        stv_high.setTextColor(AppMethod.getColor(R.color.text_main));
                        stv_high.getShapeDrawableBuilder().setStrokeColor(AppMethod.getColor(R.color.stroke_main)).intoBackground();
                        break;
                    case CommonUtils.RESOLUTION_ULTRA:
                    case CommonUtils.RESOLUTION_WIDE_ULTRA:
                        stv_super.setTextColor(AppMethod.getColor(R.color.text_main));
                        stv_super.getShapeDrawableBuilder().setStrokeColor(AppMethod.getColor(R.color.stroke_main)).intoBackground();
                        break;
                }


                // Each choice applies the wide variant because getMode returns true, then closes
                // the dialog.
                stv_super.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResolution(getMode() ? CommonUtils.RESOLUTION_WIDE_ULTRA : CommonUtils.RESOLUTION_ULTRA);
                        dialog.dismiss();
                    }
                });
                stv_high.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResolution(getMode() ? CommonUtils.RESOLUTION_WIDE_HIGH : CommonUtils.RESOLUTION_HIGH);
                        dialog.dismiss();
                    }
                });
                stv_standard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResolution(getMode() ? CommonUtils.RESOLUTION_WIDE_STANDARD : CommonUtils.RESOLUTION_STANDARD);
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(R.color.black30));
    }

    /**
     * 唤醒屏幕
     */
    private void wakeupScreen() {
        // Called from onResume, so the remote screen is woken each time the page returns to the
        // foreground.
        iUPhone.wakeupScreen();
    }

    @Override
    protected void onResume() {
        // Resume unmutes audio, wakes the remote screen, restarts delay polling and hides the
        // navigation bar again. onPause mutes, and onStop stops polling.
        super.onResume();
        setAudioMute(false);
        wakeupScreen();
        startNetWatcher();
        //隐藏底部导航栏。
        DisplayUtil.hiddenBottomNavigation(getWindow());

    }

    @Override
    protected void onPause() {
        super.onPause();
        setAudioMute(true);
    }

    /**
     * Back is forwarded to the phone as a key instead of closing the page. The page finishes
     * itself only through finishForResult, which is called from the quit and error dialogs.
     */
    @Override
    public void onBackPressed() {
        DisplayUtil.hiddenBottomNavigation(getWindow());
        sendKeyByName("back");

    }

    @Override
    public boolean isUPhone() {
        return true;
    }

    @Override
    public String getUPhoneId() {
        return uPhoneId;
    }

    @Override
    public boolean isBSensorPortrait() {
        return bSensorPortrait;
    }

    @Override
    public LiveInfoCapabilityBean getLiveInfoCapabilityBean() {
        // Returns null, so callers get no capability data from this page.
        return null;
    }

    @Override
    public boolean getMode() {
        // Always true, so every resolution choice made in this page uses the wide variant.
        return true;
    }

    /**
     * When iUPhone is null the key is dropped; the names used in this page are home, back and
     * clean.
     */
    @Override
    public void sendKeyByName(String keystr) {
        if (null != iUPhone) {
            iUPhone.sendKeyByName(keystr);
        }
    }

    @Override
    public void startLive(String url) {
        if (null != iUPhone) {
            iUPhone.startLive(url);
        }
    }

    @Override
    public void stopLive() {
        if (null != iUPhone) {
            iUPhone.stopLive();
        }
    }

    @Override
    public void screenShareStart(int sharePhones, boolean combineBool) {
        // Both arguments are ignored; only startMultiScreen is called.
        iUPhone.startMultiScreen();
    }

    @Override
    public List<MultiStartResponse.DataBean> getRecentSuccessMultiList() {
        return null;
    }

    @Override
    public void screenShareStop() {
        iUPhone.stopMultiScreen();
    }

    @Override
    public void volumeDown() {
        // Sends raw control code 1003; volumeUp sends 1005.
        iUPhone.sendControlMsg(1003);
    }

    @Override
    public void volumeUp() {
        iUPhone.sendControlMsg(1005);
    }

    @Override
    public void isVisibleVirtualStickView(boolean isShow) {
    }

    @Override
    public void setVisibleSpeedDelayLoss(boolean isVisible) {

    }

    @Override
    public void setResolution(int resolution) {
        // The requested level is stored first so getResolution reflects it at once.
        // onControlResult later overwrites it with the value the phone reports in desc.
        this.resolution = resolution;
        setResolutionToQuality();
        iUPhone.setResolution(resolution);
    }

    @Override
    public int getResolution() {
        return resolution;
    }

    @Override
    public void setAudioMute(boolean isMute) {
        // Null-checked because onResume and onPause call it on every visibility change.
        if (null != iUPhone) {
            iUPhone.setAudioMute(isMute);
        }
    }

    @Override
    public void confirmQuit() {
        // Listeners are attached after show. Confirming marks isBack, disconnects, closes the
        // dialog and finishes with RESULT_OK; the left button only hides the navigation bar again.
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.show();
        tipsDialog.setOnRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBack = true;
                if (null != iUPhone) {
                    iUPhone.disconnectUPhone();
                }
                tipsDialog.cancel();
                finishForResult(RESULT_OK);
            }
        });
        tipsDialog.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtil.hiddenBottomNavigation(getWindow());
            }
        });
    }


    @Override
    protected void onStop() {
        // Polling stops once the page is no longer visible, and onResume starts it again with a
        // fresh timer.
        super.onStop();
        stopNetWatcher();
    }

    @Override
    protected void onDestroy() {
        // Removes the accelerometer listener registered in onCreate. The stopNetWatcher call that
        // follows does nothing if onStop already stopped the timer.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mOrientationListener);
        }
        stopNetWatcher();
        LoadingUtils.dismissDialog(this);
        super.onDestroy();
    }

    /**
     * Starts at RESOLUTION_HIGH until a control result of type 10001 or TYPE_CHANGE_RESOLUTION
     * replaces it.
     */
    private int resolution = CommonUtils.RESOLUTION_HIGH;

    private void setResolutionToQuality() {
        getResolution();
    }

    /**
     * Receives SDK connection and control events. Success clears the retry count and hides the
     * loading dialog; failures drive the retry and error path.
     */
    private final IUPhoneListener mUPhoneListener = new IUPhoneListener() {
        @Override
        public void onConnectionSuccess() {
            retryTimes = 0;
            Log.d(TAG, "connect success.");
            //连接成功，关闭加载框
            LoadingUtils.dismissDialog(PhoneDetailActivity.this);
            // post queues show on the main thread's message queue rather than calling it from the
            // callback directly.
            uPhoneView.post(new Runnable() {
                @Override
                public void run() {
                    mFloatballManager.show();
                }
            });

        }


        @Override
        public void onConnectionFailure(int code, String reason) {
            Log.e(TAG, "fail code: " + code + "fail reason: " + reason);
            // With RETRY_MAX_TIMES at 10, failures seen with retryTimes 0 through 9 request a
            // reconnection and increment it; the failure seen at 10 reports the error instead.
            if (retryTimes < RETRY_MAX_TIMES) {
                // Duplicate-connection failures are counted separately. Three of them in a row
                // request reconnection(false), reconnection(false), then reconnection(true), and
                // the count resets.
                if (code == Constant.ERROR_DUPLICATE_CONNECTION) {
                    retryTimes1026++;
                } else if (code == Constant.ERROR_CREATE_CONTROL) {
                    //错误码1003时等待一秒后继续重试
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (null != iUPhone) {
                    if (retryTimes1026 == 3) {
                        retryTimes1026 = 0;
                        iUPhone.reconnection(true);
                    } else {
                        iUPhone.reconnection(false);
                    }
                    Log.d(TAG, "retry connect " + retryTimes);
                }

                retryTimes++;
            } else {
                Log.e(TAG, "onChannelError");
                LoadingUtils.dismissLoading(PhoneDetailActivity.this);
                // For a duplicate connection, the SDK reason is replaced by a localized resource
                // message before reporting.
                String showReason = reason;
                if (code == Constant.ERROR_DUPLICATE_CONNECTION) {
                    showReason = getResources().getString(R.string.phone_connection_fail_tips);
                }

                reportError(showReason);
            }
        }


        @Override
        public void onConnectionClose(int code, String reason) {
            Log.d(TAG, "connect close.");
        }

        @Override
        public void onDrawFirstFrame() {

        }

        @Override
        public void onChannelStatus(String status) {
            Log.d(TAG, "channel status: " + status);
            if (status.equals("open")) {

            } else if (status.equals("closed")) {
            }
        }

        @Override
        public void onChannelMessage(byte[] data) {
            //将云手机通道返回的数据转发给批量操作
            PreviewRtcManager.Companion.getInstance().sendBatchOperationChannelMessage(uPhoneId,data);
        }

        @Override
        public void onControlResult(int type, int result, String desc) {
            Log.d(TAG, "type = " + type + "  result = " + result + "  desc = " + desc);
            switch (type) {
                case Constant.TYPE_CLIPBOARD_DATA:
                    // Clipboard text coming from the phone replaces the local primary clip as
                    // plain text.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", desc));
                    break;
                case Constant.TYPE_FORCE_CONNECTION:
                    Log.e(TAG, "被强制踢出 : " + desc);
                    // Marks the page as leaving before the error dialog disconnects; confirming
                    // that dialog finishes with RESULT_CANCELED.
                    isBack = true;
                    reportError("此云手机正在其他终端连接，您被强制退出。");
                    break;
                case 10001:
                    Log.d(TAG, "启动分辨率获取成功. " + desc);
                    resolution = SettingDialog.transformationResolution(desc);
                    break;
                case Constant.TYPE_CHANGE_RESOLUTION:
                    if (result == 0) {
                        Log.d(TAG, "分辨率设置成功. " + desc);
                    } else {
                        Log.d(TAG, "分辨率设置失败, error: " + desc);
                    }
                    // The stored resolution is taken from desc whether result reports success or
                    // failure.
                    resolution = SettingDialog.transformationResolution(desc);
                    break;
            }
        }
    };

    /**
     * Runs on the main thread and does nothing once the page is finishing, so a late failure after
     * quitting opens no dialog. Otherwise it disconnects first, then shows a dialog whose right
     * button finishes with RESULT_CANCELED.
     */
    private void reportError(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    // 已经不在该页面时，不需要再做下面处理
                    return;
                }
                iUPhone.disconnectUPhone();
                final ErrorDialog dialog = new ErrorDialog(PhoneDetailActivity.this, errorMsg, true);
                dialog.setOnRightBtnClickListner(new ErrorDialog.OnRightBtnClickListner() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        finishForResult(RESULT_CANCELED);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Passes the launching intent back as the result data before finishing.
     */
    private void finishForResult(int resultCode) {
        setResult(resultCode, getIntent());
        finish();
    }

    private void initSinglePageFloatBall() {

        // Uses a 55 dp ball with center gravity and a 50 dp menu radius, both converted to pixels
        // for the screen density.
        int floatballSize = DensityUtil.dip2px(getApplicationContext(), 55);
        FloatBallCfg ballCfg = new FloatBallCfg(floatballSize, R.drawable.ic_float_ball, FloatBallCfg.Gravity.CENTER);
        int menuRadius = DensityUtil.dip2px(getApplicationContext(), 50);
        FloatMenuCfg menuCfg = new FloatMenuCfg(menuRadius);
        mFloatballManager = new FloatBallManager(this, ballCfg, menuCfg);
        addFloatMenuItem();
    }

    /**
     * Items are added in the order volume up, volume down, upload, network status, resolution, not
     * the order they are declared. The volume items leave the menu open; the others close it after
     * acting.
     */
    private void addFloatMenuItem() {
        MenuItem volumeUp = new MenuItem(R.drawable.bg_float_menu_item, R.string.phone_volume_add) {
            @Override
            public void action() {
                PhoneDetailActivity.this.volumeUp();
            }
        };
        MenuItem volumeDown = new MenuItem(R.drawable.bg_float_menu_item, R.string.phone_volume_down) {
            @Override
            public void action() {
                PhoneDetailActivity.this.volumeDown();
            }
        };
        MenuItem netStatus = new MenuItem(R.drawable.bg_float_menu_item, R.string.phone_net_status) {
            @Override
            public void action() {
                // isShown is also false when an ancestor is hidden, and in that case this branch
                // sets the panel VISIBLE.
                if (llNetStatusLayout.isShown()) {
                    llNetStatusLayout.setVisibility(View.GONE);
                } else {
                    llNetStatusLayout.setVisibility(View.VISIBLE);
                }
                mFloatballManager.closeMenu();
            }
        };

        MenuItem resolution = new MenuItem(R.drawable.bg_float_menu_item, R.string.phone_resolution_switch) {
            @Override
            public void action() {
                showQualityDialog();
                mFloatballManager.closeMenu();
            }
        };
        MenuItem upload = new MenuItem(R.drawable.bg_float_menu_item, R.string.phone_upload_file) {
            @Override
            public void action() {
                UploadMenuDialogFragment.show(PhoneDetailActivity.this, uPhoneId, "");
                mFloatballManager.closeMenu();
            }
        };

        mFloatballManager.addMenuItem(volumeUp)
                .addMenuItem(volumeDown)
                .addMenuItem(upload)
                .addMenuItem(netStatus)
                .addMenuItem(resolution)
                .buildMenu();

    }

    @Override
    public void onDetachedFromWindow() {
        // Hides the float ball when the page's window detaches.
        super.onDetachedFromWindow();
        mFloatballManager.hide();
    }
}

package com.selvalio.uphonesdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;

import com.google.protobuf.Any;
import com.selvalio.uphonesdk.AppRTCClient.SignalingParameters;
import com.selvalio.uphonesdk.bean.LiveInfoCapabilityBean;
import com.selvalio.uphonesdk.bean.MultiStartResponse;
import com.selvalio.uphonesdk.bean.MultiStopResponse;
import com.selvalio.uphonesdk.bean.VideoBean;
import com.selvalio.uphonesdk.util.BitmapUtils;
import com.selvalio.uphonesdk.util.Constant;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

import wumi.Control.finger;
import wumi.Control.raw_msg;
import wumi.Control.secm;

public final class UPhone implements AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents, IUPhone {

    private static final String TAG = "UPhone";
    /**
     * Returned as is by getVersionCode.
     */
    private static final String UPHONE_VERSION_CODE = "v1.0.5";
    private static final String input_body = "body";
    private static final String input_code = "code";
    private static final String[] MANDATORY_PERMISSIONS = {
            "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO",
            "android.permission.INTERNET"};
    /**
     * Bundle keys read by initSdk. Missing string keys become empty strings and missing boolean
     * keys become false; only an empty phone id makes initialisation fail.
     */
    public static final String DATA_PHONE_ID = "PHONE_ID";
    public static final String DATA_GAME_PACKAGE_NAME = "GAME_PACKAGE_NAME";
    public static final String DATA_JOB_ID = "JOB_ID";
    public static final String DATA_TOKEN = "TOKEN";
    public static final String DATA_NEED_CAMERA = "NEED_CAMERA";
    public static final String DATA_NEED_MIC = "NEED_MIC";
    /**
     * Codes sent as set_resolution and written by saveResolution. When screenRatioMode is 2,
     * adjustedResolution maps 0, 3 and 6 to 1, 2 and 5 before they are sent.
     */
    public static final int RESOLUTION_STANDARD = 0; // 480P
    public static final int RESOLUTION_HIGH = 3; // 720P
    public static final int RESOLUTION_ULTRA = 6; // 1080P

    private static final boolean showLocalVideo = false;
    /**
     * Stats period in milliseconds passed to enableStatsEvents; getCurrentBitrate treats each
     * report's byte growth as one second's worth because of it.
     */
    private static final int STAT_CALLBACK_PERIOD = 1000;

    /**
     * Forwards frames to a target that can be swapped. Both methods lock the sink, so a target
     * change and a frame delivery cannot interleave. While the target is null, frames are dropped
     * with a log line; disconnect relies on this when it clears both targets before releasing the
     * renderers.
     */
    private static class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (target == null || frame == null) {
                Log.d(TAG, "ProxyVideoSink:onFrame target or frame is null");
                return;
            }
            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * The only entry placed in remoteSinks. setSwappedFeeds always points it at uSurfaceView.
     */
    private final ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    /**
     * Passed to createPeerConnection as the local sink. It gets a target only if pipRenderer is
     * set when setSwappedFeeds runs.
     */
    private final ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();
    /**
     * startGameInternal appends remoteProxyRenderer each time it runs, so a second connectUPhone
     * on the same instance lists the proxy twice.
     */
    private final List<VideoSink> remoteSinks = new ArrayList<>();
    private boolean activityRunning = false;
    @Nullable
    private PeerConnectionClient peerConnectionClient;
    @Nullable
    private AppRTCClient appRtcClient;
    @Nullable
    private AppRTCAudioManager audioManager;
    @Nullable
    private SurfaceViewRenderer pipRenderer;
    @Nullable
    private USurfaceView uSurfaceView;
    /**
     * Set from onLocalVideoShow on the main handler. onStart and onStop only toggle local video
     * while it is true.
     */
    private boolean captureRunning = false;
    // Controls
    private float xMove;
    /**
     * Pointer position as a fraction of the view size. For example, x = 540 on a view 1080 px wide
     * gives 0.5.
     */
    private float yMove;//只获取点的相对位置
    /**
     * Refreshed by getscreenwh on every touch. If the view has not been laid out yet these are 0,
     * and the float division in sendProtoMotion gives Infinity, or NaN for a coordinate of 0.
     */
    private int fullscreenRendererw;
    private int fullscreenRendererh;//获取uSurfaceView宽高

    private Context mContext = null;
    private String phoneId = null;
    private String gamePackName = null;
    private String jobId = null;
    private String accessToken = null;
    private boolean needCamera = false;
    private boolean needMic = false;

    private IUPhoneListener iUPhoneListener = null;
    /**
     * Gates startLive and stopLive; onLiveInfoCapability replaces it.
     */
    private boolean bSupportLive = true;
    /**
     * Written only by updateFromServerResolutiondata, from whether width is less than height.
     */
    private boolean bPortrait = true;
    /**
     * Returned by getQRCodeData. updateFromServerResolutiondata fills width and height as strings;
     * it sets bPortrait only in the portrait branch and leaves it unchanged for landscape sizes.
     */
    private VideoBean videoBean = new VideoBean();

    /**
     * Cache for getLastOperationTimestamp, refreshed only while a client exists.
     */
    private long long_LastUserOperationTimestamp = 0;

    /**
     * Written by the accelerometer listener: 0 sets it to false, 1 sets it to true, and any other
     * value leaves it unchanged.
     */
    public boolean bSensorPortrait = true;
    private SensorManager mSensorManager;
    private OrientationListener mOrientationListener;
    /**
     * Both orientations only refresh the display and view sizes; any other orientation value does
     * nothing.
     */
    private void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getscreenwh();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getscreenwh();
        }
    }

    /**
     * Same setup as the one-argument constructor. The detector then sees every touch on the view
     * before handleTouch turns it into a remote command.
     */
    public UPhone(Context mContext, GestureDetectorCompat mGestureDetector) {
        this(mContext);
        this.mGestureDetector = mGestureDetector;
    }

    private GestureDetectorCompat mGestureDetector;

    /**
     * Creates the main-looper handler that every posted callback runs on. Only when the context is
     * an AppCompatActivity does it lock the activity to portrait, hide the title and system bars,
     * keep the screen on and start listening to the accelerometer.
     */
    public UPhone(Context mContext) {
        this.mContext = mContext;
        handler = new Handler(Looper.getMainLooper());
        mOrientationListener = new OrientationListener(new OrientationListener.OnOrientationChangeListener() {
            @Override
            public void orientationChanged(int orientation) {
                switch (orientation) {
                    case 0://横屏
                        bSensorPortrait = false;
                        Log.e(TAG, " orientationChanged  横屏:" + orientation);
                        break;
                    case 1://竖屏
                        bSensorPortrait = true;
                        Log.e(TAG, " orientationChanged  竖屏:" + orientation);
                        break;
                }
            }
        });
        if (mContext != null) {
            if (mContext instanceof AppCompatActivity) {
                AppCompatActivity uPhoneActivity = (AppCompatActivity) mContext;
                uPhoneActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // AppCompat rejects window-feature requests once its content view is installed, so
                // this constructor has to run before the activity calls setContentView.
                uPhoneActivity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                uPhoneActivity.getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_TURN_SCREEN_ON);
                uPhoneActivity.getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());
                mSensorManager = (SensorManager) uPhoneActivity.getSystemService(Context.SENSOR_SERVICE);
                // The listener stays registered until disconnect unregisters it.
                mSensorManager.registerListener(mOrientationListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }


    /**
     * Sends a JSON message of the form {"code": CODE_MODIFY_RESOLUTION, "body": {"set_resolution":
     * r}}, and only when a client exists. For example, RESOLUTION_HIGH (3) under 16:9 mode goes
     * out as 2. Nothing is saved here; saveResolution runs only when
     * updateFromServerResolutiondata reports the server's size.
     */
    @Override
    public void setResolution(int resolution) {
        resolution = adjustedResolution(resolution);
        JSONObject jsObj_Res = new JSONObject();
        JSONObject jsonObject_Res = new JSONObject();
        try {
            jsObj_Res.put("code", Constant.CODE_MODIFY_RESOLUTION);
            jsonObject_Res.put("set_resolution", resolution);
            jsObj_Res.put("body", jsonObject_Res);
            String resolutionMsg = jsObj_Res.toString();
            Log.d("resolutionMsg:", resolutionMsg);
            if (peerConnectionClient != null) sendChannelMessage(false, resolutionMsg, null);
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
    }

    //设置画面比例
    private int screenRatioMode = 1;//分辨率18:9
    private int boot_width = 1080;//接收流宽度
    private int boot_height = 2160;//接收流高度

    private int screenDirection = 2;

    /**
     * Applies only in mode 2, which checkScreenRatio sets from the first frame. There 0→1, 3→2 and
     * 6→5, and any other code passes through unchanged; in mode 1 every code passes through.
     */
    private int adjustedResolution(int resolution) {
        if (screenRatioMode == 2) {
            switch (resolution) {
                case 0:
                    resolution = 1;
                    break;
                case 3:
                    resolution = 2;
                    break;
                case 6:
                    resolution = 5;
                    break;
            }
        }
        return resolution;
    }


    @Override
    public void setAudioMute(boolean mute) {
        // Does nothing before connectUPhone or after disconnect.
        if (null != peerConnectionClient)
            this.peerConnectionClient.setAudioMute(mute);
    }


    /**
     * 1 turns the volume up; any other value, not only -1, turns it down. Either way a key-down
     * and a delayed key-up are sent.
     */
    @Override
    public void setVolume(int postionVolume) {
        int key;
        String name;
        if (1 == postionVolume) {
            key = Constant.key_add_volume;
            name = "addVolume";
        } else {
            key = Constant.key_dec_volume;
            name = "decVolume";
        }
        sendKey(name, key);
    }

    @Override
    public VideoBean getQRCodeData() {
        return this.videoBean;
    }

    @Override
    public int getNetDelay() {
        // Round-trip time taken from googRtt of the active candidate pair in collectStatistics; it
        // stays 0 until the first connected stats batch.
        return netDelay;
    }

    @Override
    public double getNetworkSpeed() {
        // Despite the field name, this is the MiB received over the last stats period, summed over
        // video and audio.
        return totalBytesPerSec;
    }

    @Override
    public double getLossRate() {
        // A fraction, not a percentage, computed from cumulative video counts, so it covers the
        // whole call so far.
        return lossPacketsRate;
    }


    @Override
    public long getLastOperationTimestamp() {
        // After disconnect the client is null, so the last value read is returned unchanged.
        if (peerConnectionClient != null) {
            long_LastUserOperationTimestamp = peerConnectionClient.getLong_LastUserOperationTimestamp();
        }
        return long_LastUserOperationTimestamp;
    }

    //获取是否支持直播
    public void getLiveInfoCapability() {
        JSONObject jsObj_lic = new JSONObject();
        try {
            jsObj_lic.put("code", Constant.CODE_LIVE_INFO_CAPABILITY);
            String jsobj_lic = jsObj_lic.toString();
            Log.e(TAG, "jsonObject_lic:" + jsobj_lic);
            if (peerConnectionClient != null)
                sendChannelMessage(false, jsobj_lic, null);

        } catch (JSONException ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void onLiveInfoCapability(LiveInfoCapabilityBean bean) {
        // bSupportLive starts as true; the server's report replaces it either way.
        bSupportLive = bean.getData().isSupport();
    }


    //返回服务器监听结果回调
    @Override
    public void onDataChannelMsg(int code, int state, String descript) {
        // Passes server replies straight to the listener on the caller's thread, with no handler
        // post.
        if (iUPhoneListener != null) iUPhoneListener.onControlResult(code, state, descript);
    }

    @Override
    public void onChannelStateChanged(String channelState) {
        if (iUPhoneListener != null) {
            iUPhoneListener.onChannelStatus(channelState);
        }
    }

    //服务器格式改变
    public void updateFromServerResolutiondata(int width, int height) {
        if (width < height) {
            bPortrait = true;
            videoBean.bPortrait = true;
            if (width == 480 && height == 960) {
                saveResolution(RESOLUTION_STANDARD);//0
                videoBean.width = "480";
                videoBean.height = "960";
            } else if (width == 720 && height == 1440) {
                saveResolution(RESOLUTION_HIGH);
                videoBean.width = "720";
                videoBean.height = "1440";
            } else if (width == 1080 && height == 2160) {
                saveResolution(RESOLUTION_ULTRA);//6
                videoBean.width = "1080";
                videoBean.height = "2160";
            } else {
                saveResolution(RESOLUTION_HIGH);
                videoBean.width = "720";
                videoBean.height = "1440";
            }
        } else {
            bPortrait = false;
            if (width == 960 && height == 480) {
                saveResolution(RESOLUTION_STANDARD);
                videoBean.width = "960";
                videoBean.height = "480";
            } else if (width == 1440 && height == 720) {
                saveResolution(RESOLUTION_HIGH);
                videoBean.width = "1440";
                videoBean.height = "720";
            } else if (width == 2160 && height == 1080) {
                saveResolution(RESOLUTION_ULTRA);
                videoBean.width = "2160";
                videoBean.height = "1080";
            } else {
                saveResolution(RESOLUTION_HIGH);
                videoBean.width = "1440";
                videoBean.height = "720";
            }
        }
    }

    private void saveResolution(int resolution) {
        Log.e(TAG, "on Server msg saveResolution:" + resolution);
        // Needs a non-null mContext. commit writes synchronously on the calling thread, so the
        // value is on disk before this returns.
        SharedPreferences sp = mContext.getSharedPreferences("ucloud_game_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("set_resolution", resolution);
        editor.commit();
    }

    /**
     * Sends a key-down message at once and the matching key-up from a new thread 50 ms later, so
     * this returns without waiting. Both go through sendChannelMessage, which checks the client
     * again at send time, so the key-up is skipped if disconnect ran in between. The label is only
     * used for logging.
     */
    private void sendKey(String label, int keyCode) {
        JSONObject jsObj_down = new JSONObject();
        JSONObject jsObj_down_body = new JSONObject();
        final JSONObject jsObj_up = new JSONObject();
        final JSONObject jsObj_up_body = new JSONObject();
        try {
            jsObj_down.put("code", Constant.CODE_KEY_DOWN);
            jsObj_down_body.put("key", keyCode);
            jsObj_down.put("body", jsObj_down_body);
            final String jsobj_down = jsObj_down.toString();

            jsObj_up.put("code", Constant.CODE_KEY_UP);
            jsObj_up_body.put("key", keyCode);
            jsObj_up.put("body", jsObj_up_body);
            final String jsobj_up = jsObj_up.toString();
            Log.e(TAG, "label:" + label + " jsobj_down:" + jsobj_down + " jsobj_up:" + jsobj_up);
            if (peerConnectionClient != null) {
                sendChannelMessage(false, jsobj_down, null);
                // A fresh thread per key, so several quick sendKey calls can deliver their key-ups
                // in any order.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(50);
                            sendChannelMessage(false, jsobj_up, null);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendCommonCmd(JSONObject jsObj) {
        // Sends even when no client exists; in that case the listener still receives the echo.
        sendChannelMessage(false, jsObj.toString(), null);
    }

    //按下Home和返回键
    @Override
    public void sendKeyByName(String label) {
        // Unknown labels are ignored. "clean" sends the menu key code.
        switch (label) {
            case "back":
                sendKey("back", Constant.key_value_back);
                break;
            case "home":
                sendKey("home", Constant.key_value_home);
                break;
            case "clean":
                sendKey("clean", Constant.key_value_menu);
                break;
            default:
                break;
        }
    }

    /*重连机制*/
    @Override
    public void reconnection(boolean forceConnect) {
        // The force flag is set even when reconnect then returns early, because the session is
        // still connected or appRtcClient is null.
        if (appRtcClient != null)
            appRtcClient.setForceConnect(forceConnect);
        reconnect();

    }

    @Override
    public void initSdk(Bundle argv, OnInitCallBackListener onInitCallBackListener) {
        // A null Bundle fails at once and leaves every field unchanged; this also means startGame
        // later finds gamePackName null.
        if (argv != null) {
            phoneId = argv.getString(DATA_PHONE_ID, "");
            gamePackName = argv.getString(DATA_GAME_PACKAGE_NAME, "");
            jobId = argv.getString(DATA_JOB_ID, "");
            accessToken = argv.getString(DATA_TOKEN, "");

            needCamera = argv.getBoolean(DATA_NEED_CAMERA, false);
            needMic = argv.getBoolean(DATA_NEED_MIC, false);

            // Only the phone id is required. An empty game package name or job id is accepted
            // here, but startGame then returns without sending anything.
            if (phoneId.isEmpty()) {
                onInitCallBackListener.fail("Phone id is null.");
                return;
            }

            // success is reported before the audio manager starts, so the caller cannot tell
            // whether audio setup completed.
            onInitCallBackListener.success();

            if (needMic) {
                // Create and audio manager that will take care of audio routing,
                // audio modes, audio device enumeration etc.
                audioManager = AppRTCAudioManager.create(mContext.getApplicationContext());
                Log.d(TAG, "Starting the audio manager...");
                audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
                    // This method will be called each time the number of available audio
                    // devices has changed.
                    @Override
                    public void onAudioDeviceChanged(
                            AppRTCAudioManager.AudioDevice audioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
                    }
                });
            }
        } else {
            onInitCallBackListener.fail("Parameters is null.");
        }
    }


    @Override
    public void connectUPhone(USurfaceView fsv) {
        // initSdk must run first, because the parameters built here read needCamera and needMic,
        // and HttpRTCClient gets phoneId and accessToken.
        startGameInternal(fsv);
    }


    @Override
    public void setCameraRender(SurfaceViewRenderer pipRender) {
        // Set this before connectUPhone or before the connection comes up: setSwappedFeeds, which
        // runs in both places, is where localProxyVideoSink is pointed at it.
        this.pipRenderer = pipRender;
    }


    /**
     * Written only by collectStatistics and its helpers while connected, and read by the public
     * getters.
     */
    private int netDelay = 0;//网络时延
    private double totalBytesPerSec = 0;//网络速度
    private double lossPacketsRate = 0;//网络丢包率
    private long lastVideoBytes = 0;//视频流字节数
    private long lastAudioBytes = 0;//音频流字节数


    /**
     * Id of the pointer being lifted in the current ACTION_POINTER_UP; -1 once sendProtoMotion has
     * skipped it.
     */
    private int saved_action_pointer_up_id;
    /**
     * Real display size including system bars; passed into PeerConnectionParameters when a session
     * starts.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Shared by the view and every PeerConnectionClient, including those created by reconnect;
     * disconnect releases it last.
     */
    private EglBase eglBase;


    /**
     * Delay before reconnect's posted restart runs.
     */
    private int reconnectTime = 1000;//默认1000ms去重连

    private void startGameInternal(USurfaceView fsv) {
        // Clears the state of any earlier session, so stats stay ignored and reconnect can act
        // until onConnected sets connected again.
        connected = false;
        signalingParameters = null;
        getscreenwh();
        uSurfaceView = fsv;
        // Every touch goes to the detector, if any, and then to handleTouch, which always returns
        // true, so the view consumes all touches.
        uSurfaceView.setOnTouchListener((v, event) -> {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            return handleTouch(event);
        });

        remoteSinks.add(remoteProxyRenderer);

        // Create video renderers.
        eglBase = EglBase.create();
        // The view must be initialised with the same EGL context as the peer connection before it
        // can draw decoded frames.
        uSurfaceView.init(eglBase.getEglBaseContext(), null);
        uSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        uSurfaceView.setEnableHardwareScaler(false);
        // EglRenderer drops a frame listener after calling it once, so this runs only for the
        // first rendered frame. Scale 1 makes the bitmap the stream's full size. That size sets
        // screenRatioMode, which adjustedResolution uses later.
        uSurfaceView.addFrameListener(new EglRenderer.FrameListener() {
            @Override
            public void onFrame(Bitmap bitmap) {
                // 获取服务端传送到流宽高
                if (bitmap != null) {
                    boot_width = bitmap.getWidth();
                    boot_height = bitmap.getHeight();
                    Log.e(TAG, "onFrame width:" + boot_width + "  height:" + boot_height);
                    checkScreenRatio(boot_width, boot_height);
                    if (iUPhoneListener != null) {
                        iUPhoneListener.onDrawFirstFrame();
                    }
                }
            }
        }, 1);
        // Needs uSurfaceView to be set, which happened above.
        setSwappedFeeds(false);

        PeerConnectionClient.DataChannelParameters dataChannelParameters =
                new PeerConnectionClient.DataChannelParameters(true, -1, -1, "", false, -1);

        peerConnectionParameters =
                new PeerConnectionClient.PeerConnectionParameters(false, false, screenWidth, screenHeight, 0, 0,
                        "",
                        true, false,
                        0,
                        "", false, false, false, false,
                        false, false, false, false, false, dataChannelParameters, needCamera, needMic);
        // startCall posts its signaling work to the main handler. When this method runs on the
        // main thread, that work runs only after appRtcClient below has been assigned, and
        // onLocalDescription needs appRtcClient to send the offer.
        startCall(eglBase);
        appRtcClient = new HttpRTCClient(this);
        appRtcClient.setClientParams(phoneId, accessToken);
        if (mContext != null) {
            if (mContext instanceof Activity) {
                Activity uPhoneActivity = (Activity) mContext;
                // Makes the hardware volume keys adjust the music stream while this activity is in
                // front.
                uPhoneActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
        }
    }


    @Override
    public void sendControlMsg(int key) {
        // Maps 1001 to starting refresh, 1002 to stopping refresh, 1003 to volume down and 1005 to
        // volume up; other values are ignored.
        switch (key) {
            case 1002:
                sendRefreshMsg(false);
                break;
            case 1001:
                sendRefreshMsg(true);
                break;
            case 1003:
                setVolume(-1);
                break;
            case 1005:
                setVolume(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void wakeupScreen() {
        try {
            sendKey("sleep_down", 0x01020004);
            sendKey("sleep_up", 0x01020004);
            Thread.sleep(50);
            sendKey("wakeup_down", 16777400);
            sendKey("wakeup_up", 16777400);
        } catch (Exception e) {
            Log.e("UPhone", e.getMessage());
        }
    }

    /**
     * Goes straight to sendProtoMsg, bypassing the listener echo. The start message carries a
     * packed secm with v set to 2, and the stop message carries only its code.
     */
    private void sendRefreshMsg(boolean isRefresh) {
        try {
            raw_msg.Builder builder = raw_msg.newBuilder();
            if (isRefresh) {
                builder.setCode(Constant.CODE_START_REFRESH);

                secm.Builder secmBuilder = secm.newBuilder();
                secmBuilder.setV(2);
                builder.setMsg(Any.pack(secmBuilder.build()));

            } else {
                builder.setCode(Constant.CODE_STOP_REFRESH);
            }
            Log.d(TAG, builder.build().toString());
            if (peerConnectionClient != null) peerConnectionClient.sendProtoMsg(builder.build().toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1080 or 720 wide is 18:9 (mode 1) only at exactly twice the height, e.g. 1080x2160 gives 1
     * and 1080x1920 gives 2. Other widths give mode 2 only when the height is 960 and the width is
     * not 480, e.g. 540x960 gives 2. Anything else, such as 1440x720, gives 1.
     */
    private void checkScreenRatio(int boot_w, int boot_h) {
        if (boot_w == 1080) {
            if (boot_h != 2160) {
                screenRatioMode = 2;//16∶9
            } else {
                screenRatioMode = 1;//18:9
            }
        } else if (boot_w == 720) {
            if (boot_h != 1440) {
                screenRatioMode = 2;//16∶9
            } else {
                screenRatioMode = 1;//18:9
            }
        } else {
            if (boot_h == 960) {
                if (boot_w != 480) {
                    screenRatioMode = 2;//16∶9
                } else {
                    screenRatioMode = 1;//18:9
                }
            } else {
                screenRatioMode = 1;
            }

        }
    }


    /**
     * The view size is read only when a view exists, so before connectUPhone the previous view
     * values are kept.
     */
    private void getscreenwh() {
        DisplayMetrics metrics = getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if (uSurfaceView != null) {
            fullscreenRendererw = uSurfaceView.getWidth();
            fullscreenRendererh = uSurfaceView.getHeight();
        }
    }


    /**
     * Acts only when not connected and when both appRtcClient and peerConnectionClient exist. The
     * old client is closed right away. The restart is posted on the view after 1000 ms with the
     * EglBase of the connection, unless a disconnect came first; if there is no view, the client
     * is closed and nothing restarts.
     */
    public void reconnect() {
        Log.d(TAG, "connected: " + connected + " appRtcClient: " + appRtcClient + " peerConnectionClient: " + peerConnectionClient);
        if (!this.connected && null != this.appRtcClient) {
            if (null != this.peerConnectionClient) {
                Log.d(TAG, "reconnect called.");
                if (peerConnectionClient != null) {
                    peerConnectionClient.close();
                    peerConnectionClient = null;
                }
                if (uSurfaceView != null) {
                    uSurfaceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (appRtcClient == null) {
                                return;
                            }
                            startCall(eglBase);
                        }
                    }, reconnectTime);
                }
            }
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Needs a non-null mContext. getRealMetrics includes the areas covered by the status and
        // navigation bars.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics;
    }

    // Cycle through likely device names for the camera and return the first
    // capturer that works, or null if none do.
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isBackFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new MediaCapturerEventHandler());
                if (videoCapturer != null) {
                    if (peerConnectionClient != null)
                        peerConnectionClient.setCameraType("back");
                    return videoCapturer;
                }
            }
        }
        Logging.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {

                Logging.d(TAG, "Creating front facing camera capturer." + deviceName);
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new MediaCapturerEventHandler());
                if (videoCapturer != null) {
                    if (peerConnectionClient != null)
                        peerConnectionClient.setCameraType("front");
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    @Override
    public void onStart() {
        activityRunning = true;
        if (peerConnectionClient != null && captureRunning) {
            peerConnectionClient.enableLocalVideo(true);
        }
    }

    @Override
    public void onStop() {
        activityRunning = false;
        if (peerConnectionClient != null && captureRunning) {
            peerConnectionClient.enableLocalVideo(false);
        }
    }


    /**
     * Creates a new client on each call, so reconnect can discard the old one. Instead of asking a
     * signaling server for room parameters, it builds them itself with initiator true:
     * onLocalDescription then sends offers, and onRemoteDescription never creates an answer.
     */
    private void startCall(EglBase egl) {
        // Create peer connection client.
        peerConnectionClient = new PeerConnectionClient(mContext, egl, peerConnectionParameters, this,this.phoneId);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        peerConnectionClient.createPeerConnectionFactory(options);

        // Baseline for the delay values logged by the signaling and ICE callbacks.
        callStartedTimeMs = System.currentTimeMillis();

        // Join the room with a fixed TURN server.
        PeerConnection.IceServer iceServer =
                new PeerConnection.IceServer("turn:turn.cloudphone.example:3478", "<TURN_USERNAME>", "<TURN_PASSWORD>");
        List<PeerConnection.IceServer> list = new ArrayList<>();
        list.add(iceServer);
        SignalingParameters params =
                new SignalingParameters(

                        list, true,/*initiator*/"1", "1", "1", null, null);
        // Called directly, but it still posts to the handler, so the peer connection is created on
        // the main thread.
        onConnectedToRoom(params);
    }

    /**
     * Runs from onConnected after connected is set true; without that flag the stats it enables
     * would be dropped in onPeerConnectionStatsReady.
     */
    private void callConnected() {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        Log.i(TAG, "Call connected: delay=" + delta + "ms");
        if (peerConnectionClient == null) {
            Log.w(TAG, "Call is connected in closed or error state");
            return;
        }
        // Enable statistics callback.
        peerConnectionClient.enableStatsEvents(true, STAT_CALLBACK_PERIOD);
        // Points the proxy sinks again, which wires in a pipRenderer that was set after
        // connectUPhone.
        setSwappedFeeds(false);
    }


    @Override
    public void disconnectUPhone() {
        disconnect();
    }


    @Override
    public void registerUphoneListener(IUPhoneListener listener) {
        // A null listener is ignored, so the listener cannot be removed by passing null.
        if (listener != null) {
            iUPhoneListener = listener;
        }
    }

    @Override
    public void sendChannelMessage(byte[] protobuf) {
        if (peerConnectionClient != null) {
            peerConnectionClient.sendProtoMsg(protobuf);
        }
    }

    @Override
    public String getVersionCode() {
        return UPHONE_VERSION_CODE;
    }


    @Override
    public void enableShortcut() {
        // Needs uSurfaceView, which connectUPhone sets and disconnect clears.
        uSurfaceView.enableBitmap_shortcut();
    }

    /**
     * Samples only the centre pixel and the left column. If the centre is opaque white and the
     * whole column matches, it returns 4; if the centre is fully transparent and every column
     * pixel has alpha 0, it returns 2; if the centre is any other colour and the column matches it
     * exactly, it returns 1. A mismatch or zero width returns 3, and an empty bitmap returns -1.
     * For example, an all-black bitmap takes the last branch and returns 1.
     */
    @Override
    public int checkBitmap(Bitmap bitmap) {
        bitmap = BitmapUtils.compressBitmap(bitmap, 800, 800);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.e(TAG, "checkBitmap bitmap.getWidth():" + bitmap.getWidth() + "bitmap.getHeight():" + bitmap.getHeight());
        // 检查画面是全黑还是全白
        if (bitmap.getByteCount() > 0) {
            int centerColor = bitmap.getPixel(width / 2, height / 2);
            if (centerColor == Color.WHITE) {
                int y = 0;
                if (bitmap.getWidth() > 0) {
                    while (y < bitmap.getHeight()) {
                        if (bitmap.getPixel(0, y) != Color.WHITE)
                            break;
                        y++;
                    }
                }
                if (bitmap.getWidth() == 0 || y != bitmap.getHeight())
                    return 3;
                else
                    return 4;
            } else if (Color.alpha(centerColor) == 0) {
                int y = 0;
                if (bitmap.getWidth() > 0) {
                    while (y < bitmap.getHeight()) {
                        if (Color.alpha(bitmap.getPixel(0, y)) != 0)
                            break;
                        y++;
                    }
                }
                if (bitmap.getWidth() == 0 || y != bitmap.getHeight())
                    return 3;
                else
                    return 2;

            } else {
                int y = 0;
                if (bitmap.getWidth() > 0) {
                    while (y < bitmap.getHeight()) {
                        if (bitmap.getPixel(0, y) != centerColor)
                            break;
                        y++;
                    }
                }
                if (bitmap.getWidth() == 0 || y != bitmap.getHeight())
                    return 3;
                else
                    return 1;
            }

        }
        return -1;
    }


    @Override
    public boolean isSupportLiving() {
        // True until onLiveInfoCapability reports otherwise, even if getLiveInfoCapability was
        // never sent.
        return bSupportLive;
    }

    @Override
    public void startLive(String url) {
        Log.e(TAG, "startLive rtmp_url: " + url + "  bSupportLive:" + bSupportLive);
        // While bSupportLive is false the call does nothing at all, not even a log of the payload.
        // The URL goes in body.rtmp_uri.
        if (bSupportLive) {
            JSONObject jsObj_start_live = new JSONObject();
            JSONObject jsonObject_start_live = new JSONObject();
            try {
                jsObj_start_live.put("code", Constant.CODE_START_LIVE);
                jsonObject_start_live.put("rtmp_uri", url);
                jsObj_start_live.put("body", jsonObject_start_live);
                String jsobj_start_live = jsObj_start_live.toString();
                Log.e(TAG, " jsobj_start_live:" + jsObj_start_live);
                if (peerConnectionClient != null) {
                    sendChannelMessage(false, jsobj_start_live, null);
                }
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
        }

    }

    //停止直播
    @Override
    public void stopLive() {
        // Sends a code-only stop message, and only when live streaming is reported as supported.
        if (bSupportLive) {
            JSONObject jsObj_stop_live = new JSONObject();
            try {
                jsObj_stop_live.put("code", Constant.CODE_STOP_LIVE);
                String jsobj_stop_live = jsObj_stop_live.toString();
                Log.e(TAG, " jsobj_stop_live:" + jsObj_stop_live);
                if (peerConnectionClient != null) sendChannelMessage(false, jsobj_stop_live, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startMultiScreen() {
        // Always asks for a count of 3 with control enabled.
        screen_share_start(3, true);
    }

    @Override
    public void stopMultiScreen() {
        screen_share_stop();
    }

    /**
     * Filled from a successful start response; screen_share_stop sends its ids back to the server.
     */
    private List<MultiStartResponse.DataBean> recentSuccessMultiList = new ArrayList<>();

    //开始多屏协控
    public void screen_share_start(int count, boolean controls) {
        JSONObject jsObj_start_share = new JSONObject();
        JSONObject jsonObject_start_share = new JSONObject();
        try {
            jsObj_start_share.put("code", Constant.CODE_SCREEN_SHARE_START);
            jsonObject_start_share.put("count", count);
            jsonObject_start_share.put("controls", controls ? 1 : 0);
            jsObj_start_share.put("data", jsonObject_start_share);
            String jsobj_start_share = jsObj_start_share.toString();
            Log.e(TAG, " jsobj_start_share:" + jsObj_start_share);
            if (peerConnectionClient != null)
                sendChannelMessage(false, jsobj_start_share, null);
        } catch (JSONException ee) {
            ee.printStackTrace();
        }

    }

    //停止多屏协控
    public void screen_share_stop() {
        JSONObject jsObj_stop_share = new JSONObject();
        JSONObject jsonObject_stop_share = new JSONObject();
        JSONArray jsArr_stop_share = new JSONArray();
        try {
            // With no successful start on record, this sends an empty ids array.
            for (int i = 0; i < recentSuccessMultiList.size(); i++) {
                jsArr_stop_share.put(recentSuccessMultiList.get(i).getId());
            }
            jsonObject_stop_share.put("ids", jsArr_stop_share);
            jsObj_stop_share.put("code", Constant.CODE_SCREEN_SHARE_STOP);
            jsObj_stop_share.put("data", jsonObject_stop_share);
            String jsobj_stop_share = jsObj_stop_share.toString();
            Log.e(TAG, " jsobj_stop_share sw_multi:" + jsObj_stop_share);
            if (peerConnectionClient != null)
                sendChannelMessage(false, jsobj_stop_share, null);
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void ServerMsgStartMulti(MultiStartResponse startResponse) {
        // Any status other than "success" keeps the previous list. clear empties the old list
        // object before the response's list replaces it.
        if (startResponse.getStatus().equals("success")) {
            Log.d(TAG, "ServerMsgStartMulti response: " + startResponse.toString());
            recentSuccessMultiList.clear();
            this.recentSuccessMultiList = startResponse.getData();
        }
    }

    @Override
    public void ServerMsgStopMulti(MultiStopResponse multiStopResponse) {
        Log.e(TAG, "ServerMsgStopMulti:" + multiStopResponse);
        // Only a "success" reply forgets the ids; otherwise the next stop sends them again.
        if (multiStopResponse.getStatus().equals("success"))
            recentSuccessMultiList.clear();
    }


    /**
     * Clears the sink targets first, so frames still arriving are dropped instead of reaching
     * renderers that are about to be released. Signaling is closed before the peer connection, and
     * the peer connection before the EGL context it was created with. With appRtcClient null, any
     * pending reconnect restart and later reconnect calls do nothing.
     */
    private void disconnect() {
        Log.d(TAG, "disconnect called.");
        activityRunning = false;
        remoteProxyRenderer.setTarget(null);
        localProxyVideoSink.setTarget(null);
        if (appRtcClient != null) {
            appRtcClient.disconnectFromRoom();
            appRtcClient = null;
        }
        if (pipRenderer != null) {
            pipRenderer.release();
            pipRenderer = null;
        }
        if (uSurfaceView != null) {
            uSurfaceView.release();
            uSurfaceView = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }

        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }

        if(mSensorManager!=null){
            mSensorManager.unregisterListener(mOrientationListener);
        }
    }


    /**
     * Uses Camera2 when the device supports it and Camera1 otherwise. The result can be null;
     * onConnectedToRoomInternal then creates the connection without a capturer.
     */
    @SuppressWarnings("deprecation")
    private VideoCapturer createVideoCapturer() {
        final VideoCapturer videoCapturer;

        boolean camera2supported = Camera2Enumerator.isSupported(mContext);
        if (camera2supported) {
            videoCapturer = createCameraCapturer(new Camera2Enumerator(mContext));
        } else {
            videoCapturer = createCameraCapturer(new Camera1Enumerator());
        }

        return videoCapturer;
    }

    /**
     * Needs a non-null uSurfaceView. The remote stream always goes to uSurfaceView whatever the
     * argument; the flag only sets mirroring, so false leaves the remote view unmirrored and
     * mirrors the local preview.
     */
    private void setSwappedFeeds(boolean isSwappedFeeds) {
        Logging.d(TAG, "setSwappedFeeds: " + isSwappedFeeds);
        remoteProxyRenderer.setTarget(uSurfaceView);
        uSurfaceView.setMirror(isSwappedFeeds);
        if (pipRenderer != null) {
            localProxyVideoSink.setTarget(pipRenderer);
            pipRenderer.setMirror(!isSwappedFeeds);
        }
    }


    /**
     * Main-looper handler. Posting here runs callbacks from other threads one at a time with UI
     * work.
     */
    private Handler handler;

    private long callStartedTimeMs;//开始通话时间戳
    /**
     * Set true only by onConnected; cleared by startGameInternal, onIceDisconnected and
     * onDisconnected. It gates stats collection and reconnect.
     */
    private boolean connected;
    /**
     * Null until the first onConnectedToRoomInternal runs. onRemoteDescription and
     * onLocalDescription read its initiator flag.
     */
    private AppRTCClient.SignalingParameters signalingParameters;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;


    private void onConnectedToRoomInternal(final SignalingParameters param) {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        signalingParameters = param;

        PeerConnection.IceServer iceServer =
                new PeerConnection.IceServer("turn:turn.cloudphone.example:3478", "<TURN_USERNAME>", "<TURN_PASSWORD>");

        // Appends to the list built in startCall, which already holds this server, so the
        // connection gets it twice. This works only because startCall passes a mutable ArrayList.
        signalingParameters.iceServers.add(iceServer);
        Log.d(TAG, "onConnectedToRoomInternal Creating peer connection, delay=" + delta + "ms");
        VideoCapturer videoCapturer = null;
        // A camera is opened only when initSdk asked for one.
        if (peerConnectionParameters.needCamera) {
            videoCapturer = createVideoCapturer();
        }

        // If disconnect ran before this posted task, the client is null and no connection or offer
        // is made.
        if (peerConnectionClient != null) {
            peerConnectionClient.createPeerConnection(
                    localProxyVideoSink,
                    remoteSinks, videoCapturer, signalingParameters);
            peerConnectionClient.createOffer();
        }

    }

    @Override
    public void onConnectedToRoom(final SignalingParameters params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onConnectedToRoomInternal(params);
            }
        });
    }

    //handle public acts in AppRTCCLient->SignalingEvents
    @Override
    public void onRemoteDescription(final SessionDescription desc) {
        // Measured when the callback arrives, not when the posted task runs.
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnectionClient == null) {
                    Log.e(TAG, "Received remote SDP for non-initilized peer connection.");
                    return;
                }
                Log.d(TAG, "Received remote " + desc.type + ", delay=" + delta + "ms");
                peerConnectionClient.setRemoteDescription(desc);
                // Always true for parameters built by startCall, so no answer is created.
                if (!signalingParameters.initiator) {
                    Log.d(TAG, "Creating ANSWER...");
                    // Create answer. Answer SDP will be sent to offering client in
                    // PeerConnectionEvents.onLocalDescription event.
                    peerConnectionClient.createAnswer();
                }
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate) {
        System.out.println("---------------- on remote ice candidate -----------------");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnectionClient == null) {
                    Log.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
                    return;
                }
                peerConnectionClient.addRemoteIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnectionClient == null) {
                    Log.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
                    return;
                }
                peerConnectionClient.removeRemoteIceCandidates(candidates);
            }
        });
    }

    //生命周期接口
    @Override
    public void onChannelClose() {
        // Only logs; the connection is neither closed nor reconnected here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "Remote end hung up; dropping PeerConnection");
            }
        });
    }

    @Override
    public void onChannelError(int code, String description) {
        // Forwarded at once on the caller's thread, without posting to the handler.
        if (iUPhoneListener != null) iUPhoneListener.onConnectionFailure(code, description);
    }

    //PeerConnection events
    //Send offer and answer sdp to rtc server
    @Override
    public void onLocalDescription(final SessionDescription desc) {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appRtcClient != null) {
                    Log.d(TAG, "Sending " + desc.type + ", delay=" + delta + "ms");
                    // Always the offer branch here, because startCall sets initiator to true.
                    if (signalingParameters.initiator) {
                        appRtcClient.sendOfferSdp(desc);
                    } else {
                        appRtcClient.sendAnswerSdp(desc);
                    }
                }
                if (peerConnectionParameters.videoMaxBitrate > 0) {
                    Log.d(TAG, "Set video maximum bitrate: " + peerConnectionParameters.videoMaxBitrate);
                    peerConnectionClient.setVideoMaxBitrate(peerConnectionParameters.videoMaxBitrate);
                }
            }
        });
    }

    /**
     * local ice candidate to rtc server
     * @param candidate
     * 发送ice到服务器
     */
    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        // Each local candidate is sent to the server as it is found, through appRtcClient, if it
        // still exists.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appRtcClient != null) {
                    appRtcClient.sendLocalIceCandidate(candidate);
                }
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appRtcClient != null) {
                    appRtcClient.sendLocalIceCandidateRemovals(candidates);
                }
            }
        });
    }

    @Override
    public void onIceConnected() {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        Log.d(TAG, "ICE connected, delay=" + delta + "ms");
        // This does not set connected; only onConnected does.
        if (appRtcClient != null)
            appRtcClient.setIceConnectionState(PeerConnection.IceConnectionState.CONNECTED);
    }

    @Override
    public void onIceDisconnected() {
        Log.d(TAG, "ICE disconnected");
        // Clearing the flag stops stats collection and lets reconnect act.
        connected = false;
        if (appRtcClient != null)
            appRtcClient.setIceConnectionState(PeerConnection.IceConnectionState.DISCONNECTED);
    }

    @Override
    public void onConnected() {
        // The listener hears about success before connected is set and stats are turned on.
        if (iUPhoneListener != null) iUPhoneListener.onConnectionSuccess();
        connected = true;
        callConnected();
    }

    @Override
    public void onDisconnected() {
        connected = false;
        // Reports a network error code; reconnecting is left to the caller.
        if (iUPhoneListener != null) iUPhoneListener.onConnectionClose(Constant.ERROR_NETWORK_DISCONNECTED, "connection disconnected.");
    }

    @Override
    public void onPeerConnectionClosed() {

    }

    @Override
    public void onClosed() {
        if (iUPhoneListener != null)
            iUPhoneListener.onConnectionClose(Constant.ERROR_CONN_CLOSE, "connection closed.");
    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Batches arriving while not connected are dropped, so the getters keep their last
                // values.
                if (connected)
                    collectStatistics(reports);
            }
        });
    }

    /**
     * If a report repeats a value name, the later value overwrites the earlier one.
     */
    private Map<String, String> getReportMap(StatsReport report) {
        Map<String, String> reportMap = new HashMap<>();
        for (StatsReport.Value value : report.values) {
            reportMap.put(value.name, value.value);
        }
        return reportMap;
    }

    /**
     * Resets the speed total and then adds the contribution of each received ssrc report, so video
     * and audio in one batch are summed. For example, 16,384 new audio bytes add 0.015625 to the
     * total.
     */
    private void collectStatistics(StatsReport[] reports) {
        totalBytesPerSec = 0;
        for (StatsReport report : reports) {
            if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("recv")) {
                Map<String, String> reportMap = getReportMap(report);
                getCurrentBitrate(reportMap);
                getPacketLoss(reportMap);
            }
            // Only the candidate pair marked active updates netDelay.
            if (report.type.equals("googCandidatePair")) {
                Map<String, String> reportMap = getReportMap(report);
                String activeConnection = reportMap.get("googActiveConnection");
                if (activeConnection != null && activeConnection.equals("true")) {
                    String rttMsString = reportMap.get("googRtt");
                    if (!rttMsString.isEmpty()) {
                        netDelay = Integer.parseInt(rttMsString);
                    }
                }
            }
        }
    }

    @Override
    public void onPeerConnectionError(final String description) {
        Log.e(TAG, "connection error: " + description);
    }

    // -----Implementation of onTouchListener ---------------
    private boolean handleTouch(MotionEvent event) {
        // Controls
        getscreenwh();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                sendProtoMotion(event);
                break;
            case MotionEvent.ACTION_UP:
                // The last finger lifting sends a motion with no fingers, which signals that every
                // touch has ended. ACTION_CANCEL falls to default and sends nothing.
                sendEmptyMotion();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Records the lifted pointer so sendProtoMotion leaves it out of this motion.
                saved_action_pointer_up_id = event.getPointerId(event.getActionIndex());
                sendProtoMotion(event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sends one raw_msg per event, listing every pointer still down with coordinates as fractions
     * of the view. Pointer ids are shifted by one, so the first finger is fid 1. For example,
     * fingers 0 and 1 at (270, 480) and (810, 1440) on a 1080x1920 view become fid 1 (0.25, 0.25)
     * and fid 2 (0.75, 0.75).
     */
    private void sendProtoMotion(MotionEvent event) {
        try {
            raw_msg.Builder builder = raw_msg.newBuilder();
            int pointerCount = event.getPointerCount();
            if (pointerCount < 1) {
                return;
            }
            for (int i = 0; i < pointerCount; i++) {
                int actid = event.getPointerId(i);
                // Resetting the saved id to -1 means it is skipped only once, in the event that
                // lifts it.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && saved_action_pointer_up_id == actid) {
                    saved_action_pointer_up_id = -1;
                    continue;
                }
                float x = event.getX(event.findPointerIndex(actid));
                float y = event.getY(event.findPointerIndex(actid));
                xMove = x / fullscreenRendererw;
                yMove = y / fullscreenRendererh;
                finger.Builder fingerBuilder = finger.newBuilder();
                fingerBuilder.setFid(actid + 1);
                fingerBuilder.setX(xMove);
                fingerBuilder.setY(yMove);
                builder.addMotionFs(fingerBuilder);
            }
            builder.setCode(Constant.CODE_FINGER_MOTION);
            // Microseconds from the monotonic nanoTime clock, so the value orders events but is
            // not wall-clock time.
            long ts = System.nanoTime() / 1000;
            builder.setTimestamp(ts);
            sendChannelMessage(true, "", builder.build().toByteArray());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Carries a code and a timestamp but no finger entries.
     */
    private void sendEmptyMotion() {
        try {
            raw_msg.Builder builder = raw_msg.newBuilder();
            builder.setCode(Constant.CODE_FINGER_MOTION);
            long ts = System.nanoTime() / 1000;
            builder.setTimestamp(ts);
            Log.d(TAG, builder.build().toString());
            sendChannelMessage(true, "", builder.build().toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the growth in bytesReceived since the previous report of the same media type. Because
     * stats arrive every STAT_CALLBACK_PERIOD (1000 ms), that growth is close to bytes per second,
     * and dividing by 1024*1024 gives MiB/s. For example, video moving from 3,000,000 to 5,097,152
     * bytes is 2,097,152 bytes, which gives 2.0. Each call counts only the media type of the
     * report it is given, and collectStatistics sums the video and audio reports of one batch. On
     * the first report the last value is 0, so the whole running total is counted.
     */
    private void getCurrentBitrate(Map<String, String> reportMap) {
        double videoBitrates = 0, audioBitrates = 0;
        String mediaType = reportMap.get("mediaType");
        if (mediaType.equals("video")) {
            long currentVideoBytes = Long.parseLong(reportMap.get("bytesReceived"));
            videoBitrates = currentVideoBytes - lastVideoBytes;
            lastVideoBytes = currentVideoBytes;
        } else if (mediaType.equals("audio")) {
            long currentAudioBytes = Long.parseLong(reportMap.get("bytesReceived"));
            audioBitrates = currentAudioBytes - lastAudioBytes;
            lastAudioBytes = currentAudioBytes;
        }
        totalBytesPerSec += (videoBitrates + audioBitrates) / (1024 * 1024);
    }


    /**
     * Only video reports are used; audio loss is ignored. packetsLost and packetsReceived are
     * cumulative, so for example 50 lost against 10,000 received gives 0.005. When nothing has
     * been received yet, the previous rate is kept.
     */
    private void getPacketLoss(Map<String, String> reportMap) {
        String mediaType = reportMap.get("mediaType");
        double packetLoss, packetReceived;
        if (mediaType.equals("video")) {
            String videoPacketLoss = reportMap.get("packetsLost");
            String videoPacketReceived = reportMap.get("packetsReceived");
            packetLoss = Integer.parseInt(videoPacketLoss);
            packetReceived = Integer.parseInt(videoPacketReceived);
            if (packetReceived > 0) {
                lossPacketsRate = packetLoss / packetReceived;
            }

        }
    }

    @Override
    public void onStartGame() {
        // Called back by the peer-connection side; startGame sends nothing unless both the package
        // name and the job id are non-empty.
        startGame();
    }

    @Override
    public void onLocalVideoShow(final boolean bShow, String cameraName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bShow) {
                    captureRunning = true;
                    if (pipRenderer!=null) {
                        pipRenderer.setVisibility(View.VISIBLE);
                    }
                } else {
                    captureRunning = false;
                    if (pipRenderer!=null) {
                        pipRenderer.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        if (bShow) {
            sendCameraResponse(true, 0, "success", cameraName);
        } else {
            sendCameraResponse(false, 0, "success", cameraName);
        }

    }

    /**
     * cmd is "0x01" when the camera is shown and "0x00" when it is hidden. The message goes
     * straight to sendCtrlMsg, so the listener gets no echo.
     */
    private void sendCameraResponse(boolean bShow, int retcode, String desc, String cameraName) {
        JSONObject jsObj_camera = new JSONObject();
        JSONObject jsonObject_camera = new JSONObject();
        try {
            if (bShow)
                jsonObject_camera.put("cmd", "0x01");
            else
                jsonObject_camera.put("cmd", "0x00");
            jsObj_camera.put("code", Constant.CODE_CAMERA_RESPONSE);
            jsonObject_camera.put("camera", cameraName);
            jsonObject_camera.put("retcode", retcode);
            jsonObject_camera.put("desc", desc);
            jsObj_camera.put("body", jsonObject_camera);
            String sendToServerMsg = jsObj_camera.toString();
            Log.e(TAG, " jsobj_camera:" + jsObj_camera);
            if (peerConnectionClient != null)
                peerConnectionClient.sendCtrlMsg(sendToServerMsg);

        } catch (JSONException ee) {
            ee.printStackTrace();
        }

    }

    /**
     * initSdk must have run with a non-null Bundle; otherwise gamePackName is null and the isEmpty
     * check throws.
     */
    private void startGame() {
        if (gamePackName.isEmpty()) {
            return;
        }
        if (jobId.isEmpty()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectBody = new JSONObject();
        try {
            jsonObject.put("code", Constant.CODE_START_GAME);
            jsonObjectBody.put("name", gamePackName);
            jsonObjectBody.put("jobid", jobId);
            jsonObject.put("body", jsonObjectBody);
            Log.e(TAG, "start game :" + jsonObject.toString());
            if (peerConnectionClient != null)
                peerConnectionClient.sendCtrlMsg(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener gets a copy even when no client exists to send it. Text is echoed as its UTF-8
     * bytes and binary messages as the same array.
     */
    private void sendChannelMessage(boolean isBinary, String stringMsg, byte[] binaryMsg) {
        if (isBinary) {
            if (peerConnectionClient != null) {
                peerConnectionClient.sendProtoMsg(binaryMsg);
            }
            if (iUPhoneListener != null) {
                iUPhoneListener.onChannelMessage(binaryMsg);
            }
        } else {
            if (peerConnectionClient != null) {
                peerConnectionClient.sendCtrlMsg(stringMsg);
            }
            if (iUPhoneListener != null) {
                iUPhoneListener.onChannelMessage(stringMsg.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * IMMERSIVE is not the sticky variant: after the user swipes, the bars stay visible until
     * these flags are applied again.
     */
    private static int getSystemUiVisibility() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE;

        return flags;
    }

    /**
     * Only logs camera events; none of them changes the capture or the connection state.
     */
    private class MediaCapturerEventHandler implements CameraVideoCapturer.CameraEventsHandler {
        @Override
        public void onCameraError(String s) {
            Log.e(TAG, "onCameraError s=" + s);
        }

        @Override
        public void onCameraDisconnected() {
            Log.d(TAG, "onCameraDisconnected");
        }

        @Override
        public void onCameraFreezed(String s) {
            Log.d(TAG, "onCameraFreezed s=" + s);
        }

        @Override
        public void onCameraOpening(String s) {
            Log.d(TAG, "onCameraOpening s=" + s);
        }

        @Override
        public void onFirstFrameAvailable() {
            Log.d(TAG, "onFirstFrameAvailable");
        }

        @Override
        public void onCameraClosed() {
            Log.d(TAG, "onCameraClosed");
        }
    }

}

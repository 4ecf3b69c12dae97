/*
 * Declares the SDK's public contract. initSdk sets up the environment from a Bundle and reports
 * the result through OnInitCallBackListener, and registerUphoneListener sets the receiver for
 * connection and message callbacks. connectUPhone and disconnectUPhone start and end a session
 * shown on a USurfaceView. The rest are commands to the remote device (keys, volume, resolution,
 * live streaming, multi-screen) and readings of delay, loss rate and speed.
 */
package com.selvalio.uphonesdk;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.selvalio.uphonesdk.bean.VideoBean;

import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;

/**
 * 系统 API 接口
 */
public interface IUPhone {
    /**
     * app端及云真机服务器等环境初始化
     */
    public void initSdk(Bundle bundle, OnInitCallBackListener listener);

    /**
     * SDK版本信息
     */
    public String getVersionCode();

    /**
     * 将视频流数据渲染到第三方自定义的控件上
     */
    public void setCameraRender(SurfaceViewRenderer render);

    /**
     * 模拟键盘按键输出
     *
     * @param keyValue 键盘的键值
     */
    public void sendKeyByName(String keyValue);

    /**
     * 点亮手机屏幕并解锁
     */
    public void wakeupScreen();

    /**
     * 进行主动重连
     */
    public void reconnection(boolean bNow);

    /**
     * 是否支持直播能力
     *
     * @return true 支持
     */
    public boolean isSupportLiving();


    /**
     * 开启直播能力
     *
     * @param liveUrl 直播地址
     */
    public void startLive(String liveUrl);

    /**
     * 停止直播
     */
    public void stopLive();

    /**
     * 注册SDK的回调
     */
    public void registerUphoneListener(IUPhoneListener listener);

    /**
     * 开启截图
     */
    public void enableShortcut();


    /**
     * 根据参数下发状态指令
     */
    public void sendControlMsg(int flag);

    /**
     * 设置视频分辨率
     */
    public void setResolution(int definition);

    /**
     * 控制设备音量大小
     */
    public void setVolume(int value);

    /**
     * 控制音频静音/取消静音
     *
     * @param bFlag true 静音，false 取消静音
     */
    public void setAudioMute(boolean bFlag);

    /**
     * 应用层和服务端的一些通信
     */
    public void sendChannelMessage(byte[] bData);


    /**
     * Takes an arbitrary JSONObject, unlike sendChannelMessage, which takes raw bytes.
     */
    public void sendCommonCmd(JSONObject jsObj);

    /**
     * 多窗口功能 启动多窗口功能
     */
    public void startMultiScreen();

    /**
     * 多窗口功能 停用多窗口功能
     */
    public void stopMultiScreen();

    /**
     * 检查bitmap图片
     */
    public int checkBitmap(Bitmap bmp);

    public VideoBean getQRCodeData();

    public long getLastOperationTimestamp();

    public int getNetDelay();

    /**
     * Requires this package's USurfaceView, whereas setCameraRender accepts any
     * SurfaceViewRenderer.
     */
    public void connectUPhone(USurfaceView sv);

    public double getLossRate();

    public double getNetworkSpeed();

    public void disconnectUPhone();

    /**
     * Lifecycle hooks with no parameters; the host gives them no state through this call.
     */
    public void onStart();
    public void onStop();

}

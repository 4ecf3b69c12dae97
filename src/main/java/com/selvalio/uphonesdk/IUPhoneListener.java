package com.selvalio.uphonesdk;

/**
 * Sdk对外的数据回调监听接口
 */
public interface IUPhoneListener {
    /**
     * 收到对方回传的通用数据
     */
    public void onChannelMessage(byte[] bData);

    /**
     * 云真机建立连接与app建立连接返回成功
     */
    public void onConnectionSuccess();

    /**
     * 云真机中WebRTC与APP端webRTC连接失败
     */
    public void onConnectionFailure(int code, String message);

    /**
     * 云真机与APP端WebRTC断开连接
     */
    public void onConnectionClose(int code, String message);

    /**
     * 云真机响应对应的操作通知
     */
    public void onControlResult(int type, int code, String info);

    /**
     * 当有视频第一个视频帧渲染的时候回调
     */
    public void onDrawFirstFrame();

    /**
     * 断开重连
     */
    public void onChannelStatus(String type);
}

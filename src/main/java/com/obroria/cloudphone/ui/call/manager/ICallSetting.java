/*
 * Declares what a call screen offers its settings UI: quitting, screen sharing, volume and key
 * input, the speed, delay and loss display, live streaming, audio mute and resolution. It also
 * offers queries about the current device, live capability and recent successful multi-start
 * results.
 */
package com.obroria.cloudphone.ui.call.manager;

import com.selvalio.uphonesdk.bean.LiveInfoCapabilityBean;
import com.selvalio.uphonesdk.bean.MultiStartResponse;

import java.util.List;

public interface ICallSetting {

    void confirmQuit();

    void screenShareStop();

    void isVisibleVirtualStickView(boolean show);

    void volumeUp();

    void volumeDown();

    void sendKeyByName(String keyName);

    void setVisibleSpeedDelayLoss(boolean visibility);

    boolean getMode();

    /**
     * 推流
     * @param url 推流地址
     */
    void startLive(String url);

    void stopLive();

    void setAudioMute(boolean mute);

    void setResolution(int value);

    boolean isBSensorPortrait();

    void screenShareStart(int requestCode, boolean isPortraitSSMode);

    String getUPhoneId();

    boolean isUPhone();

    int getResolution();

    LiveInfoCapabilityBean getLiveInfoCapabilityBean();

    List<MultiStartResponse.DataBean> getRecentSuccessMultiList();
}

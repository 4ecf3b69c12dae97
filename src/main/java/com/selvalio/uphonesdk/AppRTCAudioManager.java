/*
 * start() records the speakerphone, microphone mute and mode settings, requests transient audio
 * focus on the voice call stream, switches to communication mode with the microphone on, and picks
 * an output. Wired or USB headsets come first, then Bluetooth SCO, then the speaker; the earpiece
 * is reported as available but never picked. running guards the pair of calls: a second start() is
 * logged and ignored, and stop() without start() does nothing.
 */
package com.selvalio.uphonesdk;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Puts the device's audio in call mode while a session runs and routes it to the best device: a
 * wired headset, else a Bluetooth headset, else the speaker. stop() gives back the audio state
 * found at start().
 */
public class AppRTCAudioManager {
    private static final String TAG = "AppRTCAudioManager";

    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE}

    public interface AudioManagerEvents {
        /**
         * The selected device or the set of available devices changed.
         */
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private boolean running;
    /**
     * Starts as MODE_INVALID and holds the mode read at start() until stop() restores it.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsSpeakerPhoneOn;
    private boolean savedIsMicrophoneMute;
    /**
     * The same listener instance must be passed to abandonAudioFocus for the focus request to be
     * released; the listener itself only logs changes.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener =
            focusChange -> Log.d(TAG, "onAudioFocusChange: " + focusChange);

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start(AudioManagerEvents events) {
        if (running) {
            Log.e(TAG, "AudioManager is already active");
            return;
        }
        running = true;
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();

        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // A refused focus request is only logged; start() goes on to change the mode anyway.
        Log.d(TAG, "Audio focus request " + (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "granted" : "failed"));
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);

        Set<AudioDevice> available = availableDevices();
        AudioDevice selected;
        if (available.contains(AudioDevice.WIRED_HEADSET)) {
            selected = AudioDevice.WIRED_HEADSET;
        } else if (available.contains(AudioDevice.BLUETOOTH)) {
            selected = AudioDevice.BLUETOOTH;
        } else {
            selected = AudioDevice.SPEAKER_PHONE;
        }
        // Example: with wired headphones plugged in, selected is WIRED_HEADSET and the speaker is
        // switched off.
        audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
        if (selected == AudioDevice.BLUETOOTH) {
            // Bluetooth voice audio goes over SCO, which needs both starting the SCO link and
            // turning SCO on.
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
        Log.d(TAG, "Audio device " + selected + " of " + available);
        if (events != null) {
            events.onAudioDeviceChanged(selected, available);
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // SCO is turned off only when it is on, as after a Bluetooth selection in start().
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        // The saved values are written back whatever start() picked, undoing its changes.
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMicrophoneMute(savedIsMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(focusListener);
    }

    private Set<AudioDevice> availableDevices() {
        Set<AudioDevice> devices = new HashSet<>();
        // The speaker is always added, so the set is never empty and start() always has its
        // speaker fallback.
        devices.add(AudioDevice.SPEAKER_PHONE);
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (info.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                // Headphones without a microphone and USB headsets also count as wired.
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    devices.add(AudioDevice.WIRED_HEADSET);
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    devices.add(AudioDevice.BLUETOOTH);
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                    devices.add(AudioDevice.EARPIECE);
                    break;
                default:
                    break;
            }
        }
        return devices;
    }
}

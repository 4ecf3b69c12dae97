// Stand-in for org.webrtc.CapturerObserver (WebRTC's native library cannot run on a JVM).
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}

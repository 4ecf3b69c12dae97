// Stand-in for org.webrtc.VideoSink (WebRTC's native library cannot run on a JVM).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}

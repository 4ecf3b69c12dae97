// Stand-in for org.webrtc.RtpReceiver (WebRTC's native library cannot run on a JVM): its track and
// the counters its legacy stats report (no media arrives, so they stay as counted).
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;
    volatile long remoteSsrc;
    volatile long bytesReceived;
    volatile long packetsReceived;
    volatile long packetsLost;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}

// Stand-in for org.webrtc.StatsObserver (WebRTC's native library cannot run on a JVM).
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}

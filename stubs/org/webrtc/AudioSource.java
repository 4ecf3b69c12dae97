// Stand-in for org.webrtc.AudioSource (WebRTC's native library cannot run on a JVM): no microphone
// is read.
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}

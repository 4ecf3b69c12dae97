// Stand-in for org.webrtc.AudioTrack (WebRTC's native library cannot run on a JVM): no sound.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, "audio");
    }
}

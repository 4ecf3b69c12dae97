// Stand-in for org.webrtc.MediaStreamTrack (WebRTC's native library cannot run on a JVM).
package org.webrtc;

public class MediaStreamTrack {
    public enum MediaType {MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO}

    private final String id;
    private final String kind;
    private volatile boolean enabled = true;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    /**
     * Always true; the library throws here for a disposed track.
     */
    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}

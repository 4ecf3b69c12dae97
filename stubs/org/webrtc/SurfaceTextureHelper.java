// Stand-in for org.webrtc.SurfaceTextureHelper (WebRTC's native library cannot run on a JVM): no
// texture behind it.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}

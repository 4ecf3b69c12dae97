// Stand-in for org.webrtc.Camera2Enumerator (WebRTC's native library cannot run on a JVM): the
// stand-in device has no Camera2 support; its cameras are those Camera1Enumerator lists.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}

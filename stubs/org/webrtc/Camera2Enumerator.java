// Stand-in for org.webrtc.Camera2Enumerator (WebRTC's native library cannot run on a JVM): the
// stand-in device offers its cameras through Camera1Enumerator only.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator {
    public static boolean isSupported(Context context) {
        return false;
    }
}

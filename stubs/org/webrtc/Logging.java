// Stand-in for org.webrtc.Logging (WebRTC's native library cannot run on a JVM): logs to android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
